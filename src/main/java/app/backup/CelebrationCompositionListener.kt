package app.backup

import app.binding.CelebrationBinding
import app.coroutine.core.ViewUtils
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

/**
 * Puts the loaded centre animation of a celebration ([kind]: thumbs-up, one-hundred, happy emoji or
 * success) into its view and plays it while the celebration lasts ([delay]).
 */
class CelebrationCompositionListener(
    private val delay: Long,
    private val views: CelebrationBinding,
    private val kind: Int,
) : LottieListener<LottieComposition> {
    constructor(views: CelebrationBinding, delay: Long, kind: Int) : this(delay, views, kind)

    override fun onResult(composition: LottieComposition) {
        views.imageViewWellDone.setComposition(composition)
        ViewUtils.pulse(views.imageViewWellDone, delay, null)
    }
}
