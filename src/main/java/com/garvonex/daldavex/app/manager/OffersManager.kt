package com.garvonex.daldavex.app.manager

import androidx.annotation.Keep
import base.common.core.model.enums.NormalizedStringEnum
import app.backup.RemoteConfigManager
import app.ui.resources.AppUtils as ResourceUtils
import app.logging.AppLogger
import com.garvonex.daldavex.app.App
import managers.AppSession
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.data.ConfigurableOffer
import com.garvonex.daldavex.model.data.OfferType2
import com.garvonex.daldavex.model.data.OneTimeOffer
import com.garvonex.daldavex.model.data.RetentionOffer
import com.garvonex.daldavex.model.data.RetentionOffers
import com.garvonex.daldavex.model.data.SpecialDaysOffer
import app.helpers.AppFactory as CalendarDay
import java.util.Date

/**
 * Every getter here returns an offer only for freemium users with offers enabled and past the
 * first entrance; a null isFirstEntrance counts as past it.
 */
object OffersManager {
    fun getActiveRetentionOffer(): RetentionOffer? {
        // Unlike the type2 and one-time getters, eligibility via isEligibleForOffers is not
        // checked here.
        if (EntitlementManager.isFreemium() && !AppSession.isOfferSuppressed && Preferences.isFirstEntrance != true) {
            return RetentionOffers.getSavedOffers()?.getFirstValidRetentionOffer()
        }
        return null
    }

    fun getActiveOfferType2(): OfferType2? {
        if (EntitlementManager.isFreemium() &&
            !AppSession.isOfferSuppressed &&
            Preferences.isFirstEntrance != true &&
            Preferences.isEligibleForOffers()
        ) {
            // Declared var because the when below may swap it for the saved offer or null.
            var firebaseOffer = try {
                // Parse the offer from the remote config value; a failure yields no offer
                OfferType2.fromJson(
                    RemoteConfigManager.getString(
                        "offer_type_2"
                    )
                )
            } catch (e: Exception) {
                null
            }

            val localOffer = OfferType2.getSavedOffer()

            // Check if there's a saved offer
            when {
                // Start showing the fetched offer once it is enabled
                localOffer == null && firebaseOffer?.isValidToStart() == true -> {
                    // startedAt is set before save so the stored copy carries the start time; once
                    // saved, this branch no longer applies.
                    firebaseOffer?.let { offer ->
                        offer.startedAt = Date()

                        // Save offer
                        offer.save()
                    }
                }
                // A running saved offer wins over the remote value, so remote edits do not change
                // it while it runs.
                localOffer?.isRunning == true -> {
                    firebaseOffer = localOffer
                }

                // If there is an offer existing locally but not running, consider it expired
                localOffer?.startedAt != null -> {
                    AppLogger.info(
                        "Offers: Offer type2 found but expired."
                    )

                    // The expired offer stays saved, so localOffer stays non-null and this method
                    // never starts the remote offer again.
                    firebaseOffer = null
                }

                // If the offer is not enabled, don't show any offers.
                else -> firebaseOffer = null
            }

            return firebaseOffer
        }

        return null
    }

    /**
     * Same flow as getActiveOfferType2, but without the isEligibleForOffers check.
     */
    fun getActiveConfigurableOffer(): ConfigurableOffer? {
        if (EntitlementManager.isFreemium()) {
            if (!AppSession.isOfferSuppressed &&
                Preferences.isFirstEntrance != true
            ) {
                var firebaseOffer = try {
                    // Parse the offer from the remote config value; a failure yields no offer
                    ConfigurableOffer.fromJson(
                        RemoteConfigManager.getString(
                            "configurable_offer"
                        )
                    )
                } catch (e: Exception) {
                    null
                }

                val localOffer = ConfigurableOffer.getSavedOffer()

                // Check if there's a saved offer
                when {
                    // Start showing the fetched offer once it is enabled
                    localOffer == null && firebaseOffer?.isValidToStart() == true -> {
                        firebaseOffer?.let { offer ->
                            offer.startedAt = Date()

                            // Save offer
                            offer.save()
                        }
                    }
                    localOffer?.isRunning == true -> {
                        firebaseOffer = localOffer
                    }

                    // If there is an offer existing locally but not running, consider it expired
                    localOffer?.startedAt != null -> {
                        AppLogger.info(
                            "Offers: Configurable offer found but expired."
                        )

                        firebaseOffer = null
                    }

                    // If the offer is not enabled, don't show any offers.
                    else -> firebaseOffer = null
                }

                return firebaseOffer
            }
        }

        return null
    }

    fun getActiveOneTimeOffer(): OneTimeOffer? {
        if (EntitlementManager.isFreemium()) {
            if (!AppSession.isOfferSuppressed && Preferences.isFirstEntrance != true && Preferences.isEligibleForOffers()) {
                var firebaseOffer = try {
                    // Parse the offer from the remote config value; a failure yields no offer
                    OneTimeOffer.fromJson(
                        RemoteConfigManager.getString(
                            "one_time_offer"
                        )
                    )
                } catch (e: Exception) {
                    null
                }

                val localOffer = OneTimeOffer.getSavedOffer()

                // Check if there's a saved offer
                when {
                    // Start showing the fetched offer once it is enabled
                    localOffer == null && firebaseOffer?.isValidToStart() == true -> {
                        firebaseOffer?.let { offer ->
                            offer.startedAt = Date()
                            offer.save()
                        }
                    }
                    localOffer?.isRunning == true -> {
                        firebaseOffer = localOffer
                    }

                    // If there is an offer existing locally but not running, consider it expired
                    localOffer?.startedAt != null && CalendarDay.today()
                        .isAfter(localOffer.endDay) -> {
                        // Counted as expired only while today.y(endDay) holds; otherwise a started
                        // offer falls to the else branch below.
                        AppLogger.info(
                            "Offers: One-time offer found but expired."
                        )

                        firebaseOffer = null
                    }

                    else -> {
                        // Clear the saved offer
                        if (localOffer != null && CalendarDay.today().isOnOrAfter(localOffer.endDay)) {
                            // Dropping the saved offer lets the next call see no local offer.
                            OneTimeOffer.setSavedOffer(null)
                        }
                        // If the offer is not enabled, don't show any offers.
                        if (firebaseOffer?.isValidToStart() != true) {
                            firebaseOffer = null
                        } else {
                            // Unlike the other getters, a one-time offer can start again here with
                            // a fresh start time, even right after the old one was cleared.
                            firebaseOffer?.startedAt = Date()
                            firebaseOffer?.save()
                        }
                    }
                }

                return firebaseOffer
            }
        }

        return null
    }

    fun getActiveSpecialDaysOffer(): SpecialDaysOffer? {
        if (EntitlementManager.isFreemium()) {
            if (!AppSession.isOfferSuppressed && Preferences.isFirstEntrance != true) {
                // Read only from saved storage; no remote config lookup for this type.
                val offer = SpecialDaysOffer.getSavedOffer()

                if (offer != null && offer.isValid()) {
                    return offer
                }
            }
        }

        return null
    }

    @Keep
    enum class OfferType(override val normalizedString: String) : NormalizedStringEnum {
        ONE_TIME_OFFER("One-time Offer"),
        OFFER_TYPE_2("Offer Type2"),
        SPECIAL_DAYS_OFFER("Special Days Offer"),
        RETENTION_OFFER("Retention offer"),
        CONFIGURABLE_OFFER("Configurable offer");

        companion object
    }

    /**
     * Thresholds are 172800 s (2 days) and 86400 s (1 day), both inclusive.
     */
    fun formatRemainingTime(timeInSeconds: Long) = if (timeInSeconds >= 48 * 60 * 60) {
        // Display "ends soon" when time left more than 2 days
        ResourceUtils.getString2(R.string.ends_soon)
    } else if (timeInSeconds >= 24 * 60 * 60) {
        // Display "ends today" when time is greater than 1 day but less than 2 days
        ResourceUtils.getString2(R.string.ends_today)
    } else {
        // Display the countdown when time left is below 1 day
        val hours = timeInSeconds / 3600
        // Example: 3725 s gives hours 1, minutes 2, seconds 5; 125 s gives 0, 2, 5.
        val minutes = (timeInSeconds % 3600) / 60
        val seconds = timeInSeconds % 60

        val hoursString = String.format(java.util.Locale.ROOT, "%02d", hours.toInt())
        val minutesString = String.format(java.util.Locale.ROOT, "%02d", minutes.toInt())
        val secondsString = String.format(java.util.Locale.ROOT, "%02d", seconds.toInt())

        // From 3600 s up the hours form is used; below it hours is 0 and is left out.
        if (timeInSeconds >= 60 * 60) {
            App.instance.resources.getString(
                R.string.ends_after_hours_minutes_seconds,
                hoursString,
                minutesString,
                secondsString
            )
        } else {
            App.instance.resources.getString(
                R.string.ends_after_minutes_seconds,
                minutesString,
                secondsString
            )
        }
    }
}
