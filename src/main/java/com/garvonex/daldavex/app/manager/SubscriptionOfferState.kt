package com.garvonex.daldavex.app.manager

/** Whether an offer screen has been shown in this process. */
object SubscriptionOfferState {
    var offerScreenShown = false
}
