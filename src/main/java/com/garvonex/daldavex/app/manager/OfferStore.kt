package com.garvonex.daldavex.app.manager

import app.calendar.CalendarDay
import app.calendar.ConfigurableOfferParser
import app.calendar.OfferType2Loader
import app.calendar.OneTimeOfferStore
import app.calendar.RetentionOffersLoader
import app.calendar.SpecialDaysOfferParser
import com.garvonex.daldavex.model.data.ConfigurableOffer
import com.garvonex.daldavex.model.data.OfferType2
import com.garvonex.daldavex.model.data.OneTimeOffer
import com.garvonex.daldavex.model.data.RetentionOffers
import com.garvonex.daldavex.model.data.SpecialDaysOffer

/*
 * What OffersManager reads under other names: the offers as the remote settings give them
 * (fromJson) or as they stand saved, through the parsers of app.calendar, and the user's state.
 */

/** The first run of the app (MainActivity counts the runs); no offer shows on it. */
val Preferences.isFirstEntrance: Boolean?
    get() = appRunCount <= 1

/** False once the user asked, on an offer screen, not to be shown offers again. */
fun Preferences.isEligibleForOffers() = doNotShowOffersRequested != true

/** The premium SKU that a store purchase records; nothing in this build stores one. */
val Preferences.subscribedSkuId: String?
    get() = null

fun CalendarDay.isAfter(other: CalendarDay) = !isOnOrBefore(other)

fun OfferType2.Companion.fromJson(json: String?): OfferType2? {
    // OfferType2Loader parses the stored text; the remote text is parsed the same way.
    val saved = Preferences.backingFieldOfferType2
    Preferences.backingFieldOfferType2 = json
    return try { OfferType2Loader.load() } finally { Preferences.backingFieldOfferType2 = saved }
}

fun OfferType2.Companion.getSavedOffer(): OfferType2? = OfferType2Loader.load()

val OfferType2.isRunning get() = isRunning()

fun ConfigurableOffer.Companion.fromJson(json: String?): ConfigurableOffer? =
    ConfigurableOfferParser.parseConfigurableOffer(json)

fun ConfigurableOffer.Companion.getSavedOffer() = fromJson(Preferences.backingFieldConfigurableOffer)

val ConfigurableOffer.isRunning get() = isRunning()

fun OneTimeOffer.Companion.fromJson(json: String?): OneTimeOffer? = OneTimeOfferStore.parse(json)

fun OneTimeOffer.Companion.getSavedOffer() = fromJson(Preferences.backingFieldOneTimeOffer)

fun OneTimeOffer.Companion.setSavedOffer(offer: OneTimeOffer?) {
    if (offer == null) Preferences.backingFieldOneTimeOffer = null else offer.save()
}

val OneTimeOffer.isRunning get() = isRunning()

/** The one-time offer that OffersManager started and saved. */
fun OneTimeOffer.Companion.activeOffer() = getSavedOffer()

/** The retention offers of the remote settings. */
fun RetentionOffers.Companion.getSavedOffers(): RetentionOffers? = RetentionOffersLoader.load()

fun RetentionOffers.Companion.load(): RetentionOffers? = RetentionOffersLoader.load()

val RetentionOffers.firstValidRetentionOffer get() = getFirstValidRetentionOffer()

/** The special-days offer of the remote settings. */
fun SpecialDaysOffer.Companion.getSavedOffer(): SpecialDaysOffer? = SpecialDaysOfferParser.loadOffer()
