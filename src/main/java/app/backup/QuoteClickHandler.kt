/*
 * Click listener for the today screen's quote card; its action is picked from the kind fixed at
 * construction.
 */
package app.backup

import android.view.View
import app.binding.TodayScreenBinding
import app.coroutine.core.hide
import core.AppFlags

 class QuoteClickHandler(
    private val views: TodayScreenBinding,
    private val kind: Int
) : (View) -> Unit {
    // kind 0 closes the quote, any other kind refreshes it
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                views.layoutQuote.hide()
                AppFlags.quoteHidden = true

            }

            else -> {
                // After rebinding, both the skip and refresh icons are hidden and the shared
                // display counter goes up by one.
                QuoteBinder.bindQuote(views, true)
                views.imageViewQuoteSkip.hide()
                views.imageViewQuoteRefresh.hide()
                QuoteBinder.displayCount++
            }
        }
    }
}
