package helpers

import app.util.NewFeatures
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.NewFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ticker.Ticker

/** How often Today refreshes its tips and what's-new icons. */
const val TICKER_PERIOD_MILLIS = 60_000L

/** The scope of the application, which outlives the screens. */
fun appScope(): CoroutineScope = App.instance

/** The new feature that Today's what's-new icon shows, or null. */
fun newFeatureToDisplay(): NewFeature? = NewFeatures.currentFeature

/** Runs [action] on the main thread once a period until the ticker is stopped. */
fun startTicker(scope: CoroutineScope, action: () -> Unit): Ticker = Ticker(scope.launch(Dispatchers.Main) {
    while (isActive) {
        delay(TICKER_PERIOD_MILLIS)
        action()
    }
})

fun stopTicker(ticker: Ticker?) {
    ticker?.job?.cancel()
}
