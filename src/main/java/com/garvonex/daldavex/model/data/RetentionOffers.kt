/*
 * Picks the first offer in list order whose isValid holds, or null when none does or the list is
 * empty.
 */
package com.garvonex.daldavex.model.data

import androidx.annotation.Keep

@Keep
data class RetentionOffers(
    val list: List<RetentionOffer>
) {
    fun getFirstValidRetentionOffer(): RetentionOffer? =
        list.find { retentionOffer ->
            retentionOffer.isValid()
        }

    companion object
}
