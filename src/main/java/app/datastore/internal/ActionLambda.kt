package app.datastore.internal

import android.view.View
import app.coroutine.core.ViewUtils
import app.menu.FeatureTipView
import app.util.FeatureUtils
import com.garvonex.daldavex.app.manager.NewFeature
import kotlin.jvm.internal.Lambda

/**
 * One class serves many callbacks and switches on kind. Each kind expects a specific target type,
 * so pairing a kind with the wrong target throws ClassCastException. The kinds of screens not yet
 * in the build wait in src/outside/java under the same path.
 */
class ActionLambda(
    val target: Any?,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(t: Any?): Any? {
        when (kind) {
            7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 18 -> onClick(t as View)
        }
        // Every branch except 26 and the substring branch returns Unit.
        return Unit
    }

    fun onClick(view: View) {
        when (kind) {
            9 -> {
                // The popup that a thanks or close button belongs to (an info popup, a tip) hides.
                ViewUtils.hide(target as View)
            }
            10 -> {
                FeatureUtils.markFeatureSeen(NewFeature.ISLAMIC_HABITS)
                val tipView = target as FeatureTipView
                tipView.action?.invoke()
                ViewUtils.hide(tipView)
            }
            11 -> {
                FeatureUtils.markFeatureSeen(NewFeature.MOODS)
                val tipView = target as FeatureTipView
                tipView.action?.invoke()
                ViewUtils.hide(tipView)
            }
        }
    }
}
