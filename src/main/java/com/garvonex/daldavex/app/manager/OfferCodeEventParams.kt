package com.garvonex.daldavex.app.manager

import app.analytics.AnalyticsEventBuilder

/** Adds the offer code id to an offer screen's analytics event. */
class OfferCodeEventParams(private val offerCodeId: String) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(builder: AnalyticsEventBuilder) {
        builder.param(CustomParam.OFFER_CODE_ID.parameterName, offerCodeId)
    }
}
