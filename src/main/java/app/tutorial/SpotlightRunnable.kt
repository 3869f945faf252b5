/*
 * Computes a rounded shape and a window-space center from the target view, appends a
 * SpotlightTarget to the caller's targets list, wires the continue button, and hands the whole
 * list to a SpotlightBuilder. The builder's settings are read back to construct a SpotlightView
 * and a SpotlightController over the activity's decor view, and an alpha animation fades the
 * overlay in with SpotlightAnimatorListener attached. Because the list belongs to the caller and
 * only grows here, each run adds another target that later runs pass on too.
 */
package app.tutorial

import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import app.backup.ActionIdClickListener
import app.binding.SuggestTemplatesContinuation
import app.coroutine.core.ViewUtils
import app.spotlight.TargetListener
import app.startup2.AppHelper
import app.ui.handlers.TodayFragmentCallback
import app.ui.resources.AppUtils
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.ThemeManager
import drawing.SpotlightAnimatorListener
import drawing.SpotlightBuilder
import drawing.SpotlightController
import drawing.SpotlightTarget
import drawing.SpotlightView
import drawing.TargetBuilder
import shapes.SpotlightShape

/**
 * Runnable that sets up a spotlight overlay around the target view.
 * Adds a target for the view, wires the continue button, and fades in
 * the spotlight with the background color of the current theme.
 */
class SpotlightRunnable(
    private val targetView: View,
    private val spotlightWorkspaceViewHolder: FrameLayout,
    private val targets: ArrayList<SpotlightTarget>,
    private val spotLightWorkspaceView: RelativeLayout,
    private val spotlightPadding: Int,
    private val spotLightWorkspaceViewBinding: SuggestTemplatesContinuation,
    fragmentActivity: FragmentActivity,
    private val workspaceNavigator: TodayFragmentCallback
) : Runnable {
    private val activity: Activity = fragmentActivity

    override fun run() {
        // The shape covers the view plus extra height from e_2.x(20) and extra width of three
        // horizontal margins, so for a view 200 wide and a margin m the width is 200 + 3m.
        val shapeHeight = e_2.x(20) + targetView.height.toFloat()
        val shapeWidth = AppUtils.getDimension2(R.dimen.activity_all_tasks_horizontal_margin) * 3 + targetView.width.toFloat()
        val shapeRadius = e_2.x(2)

        val centerRef = TargetBuilder()
        val viewPos = IntArray(2)
        // getLocationInWindow gives the top-left corner in the same window whose decor view goes
        // to the controller; a view at (100, 400) sized 200 by 60 centers at (200, 430).
        targetView.getLocationInWindow(viewPos)

        val cx = viewPos[0].toFloat() + (targetView.width.toFloat() / 2.0f)
        val cy = viewPos[1].toFloat() + (targetView.height.toFloat() / 2.0f)
        centerRef.point = PointF(cx, cy)

        val shape = SpotlightShape(shapeHeight, shapeWidth, shapeRadius)

        // The target is appended to the caller's list rather than a copy, so repeated runs
        // accumulate targets.
        targets.add(SpotlightTarget(
            centerRef.point,
            shape,
            centerRef.effect,
            spotlightWorkspaceViewHolder,
            TargetListener()
        ))

        ViewUtils.applyPadding(spotLightWorkspaceView, spotlightPadding)

        // Set continue button listener
        ViewUtils.setOnClickAction(
            spotLightWorkspaceViewBinding.textViewContinue,
            TutorialContinueClickListener(
                spotLightWorkspaceView,
                workspaceNavigator,
                targetView,
                spotLightWorkspaceViewBinding,
                spotlightWorkspaceViewHolder,
                1
            )
        )

        val builder = SpotlightBuilder(activity)

        require(targets.isNotEmpty()) { "targets should not be empty. " }
        val spotlightTargets = targets.toTypedArray()
        builder.targets = spotlightTargets
        // The when has no else branch, so a new AppTheme value stops compilation until it gets a
        // color; the value stored is a color resource id, not a resolved color.
        builder.backgroundColor = when (Preferences.appTheme) {
            ThemeManager.AppTheme.DARK_BLUE -> R.color.spotlightBackground
            ThemeManager.AppTheme.LIGHT -> R.color.theme_2_spotlightBackground
            ThemeManager.AppTheme.DARK -> R.color.theme_3_spotlightBackground
            ThemeManager.AppTheme.PURPLE -> R.color.theme_4_spotlightBackground
            ThemeManager.AppTheme.PINK -> R.color.theme_5_spotlightBackground
        }
        // The 200 ms duration and the decelerate interpolator are read back below for both the
        // controller and the fade animation.
        builder.duration = 200L
        builder.interpolator = DecelerateInterpolator(2.0f)
        builder.listener = AppHelper()

        val spotlightView = SpotlightView(activity, builder.backgroundColor)
        // The view and the controller use the values stored in the builder, not the locals set
        // above.
        val spotlightTargetsLocal = builder.targets ?: throw IllegalArgumentException("targets should not be null. ")
        val window = activity.window
        val decorView = window.decorView as ViewGroup
        val rootView: ViewGroup = decorView
        val spotLightViewDuration = builder.duration
        val spotLightViewInterpolator = builder.interpolator
        val spotLightHelper = builder.listener

        val spotlightController = SpotlightController(spotlightView, spotlightTargetsLocal, spotLightViewDuration, spotLightViewInterpolator, rootView, spotLightHelper)
        // Assigning c_2.b replaces any controller stored there by an earlier run.
        c_2.b = spotlightController

        val animatorListener = SpotlightAnimatorListener(spotlightController, 1)
        // The fade takes the view's alpha from transparent to opaque, and the listener is attached
        // before start so it also receives the start event.
        val walkthroughAnimator = ObjectAnimator.ofFloat(spotlightView, "alpha", 0.0f, 1.0f)
        walkthroughAnimator.duration = spotLightViewDuration
        walkthroughAnimator.interpolator = spotLightViewInterpolator
        walkthroughAnimator.addListener(animatorListener)
        walkthroughAnimator.start()

        val model = spotlightWorkspaceViewHolder
        // The holder's click listener is set only after the fade has started, with action id 25.
        model.setOnClickListener(ActionIdClickListener(25))
    }
}
