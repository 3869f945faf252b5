/*
 * Holds four untyped arguments and casts each one in run to the type the chosen branch needs. Kind
 * 0 looks up a transport backend, decorates an event, hands scheduling work to a guard object and
 * reports the outcome to a callback. Kind 1 waits for a task and passes its result to a client.
 * Kind 2 plays a spotlight slide animation with a hand image over a view. Any other kind forwards
 * to the RevenueCat payments helper. Arguments that do not match the kind fail with
 * ClassCastException.
 */
package app.scheduling

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.animation.SpotlightAnimatorListener
import app.coroutine.core.ViewUtils
import app.databinding.SpotlightWorkspaceBinding
import app.tasks.DeferredTask
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.garvonex.daldavex.R
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.interfaces.Callback
import com.revenuecat.purchases.models.BillingFeature
import h3.d_2
import h3.m_2
import java.util.concurrent.ExecutionException
import m4.f_2
import p4.i_2
import p4.j_2
import app.scheduling.b_2
import app.scheduling.c_2
import v4.l_2
import xa.n_2

/** Runs one of several tasks, chosen by [kind], on the objects it was given. */
@Suppress("UNCHECKED_CAST")
class TaskRunnable(
    val target: Any?,
    val finalTransportToUse: Any?,
    val transportMetricName: Any?,
    val finalEncodedEvent: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val scheduler = target as c_2
                val transportContext = finalTransportToUse as j_2
                val callback = transportMetricName as f_2
                val event = finalEncodedEvent as i_2
                val logger = c_2.f
                try {
                    val backend = scheduler.c.a(transportContext.a)
                    // An unregistered backend name is reported through the callback as an
                    // IllegalArgumentException instead of thrown, so a name x logs and passes
                    // "Transport backend 'x' is not registered".
                    if (backend == null) {
                        val string = String.format("Transport backend '%s' is not registered", transportContext.a)
                        logger.warning(string)
                        callback.a(IllegalArgumentException(string))
                    } else {
                        val decorated = (backend as n4.e_2).a(event)
                        val guard = scheduler.e
                        (guard as l_2).L(b_2(scheduler, transportContext, decorated, 0))
                        // The callback receives null as soon as L returns, without any result from
                        // b_2.
                        callback.a(null)
                    }
                } catch (e: Exception) {
                    // Any exception from lookup, decoration or submission is logged and passed to
                    // the callback rather than rethrown.
                    logger.warning("Error scheduling event " + e.message)
                    callback.a(e)
                }
            }
            1 -> {
                val client = target as n_2
                val source = finalTransportToUse as TaskCompletionSource<*>
                val context = transportMetricName as Context
                val settings = finalEncodedEvent as com.google.firebase.firestore.n_2
                try {
                    // Tasks.await blocks the calling thread until the task completes, so this
                    // branch must not run on the main thread. Interruption or task failure is
                    // rethrown wrapped in RuntimeException.
                    client.a(context, Tasks.await(source.task) as wa.e_2, settings)
                } catch (e: InterruptedException) {
                    throw RuntimeException(e)
                } catch (e: ExecutionException) {
                    throw RuntimeException(e)
                }
            }
            2 -> {
                val view = target as View
                val spotLightWorkspaceViewBinding = finalTransportToUse as SpotlightWorkspaceBinding
                val spotlightWorkspaceViewHolder = transportMetricName as FrameLayout
                val spotLightWorkspaceView = finalEncodedEvent as RelativeLayout
                val location = ViewUtils.locationOf(view)
                // The hand's corner sits 80% across and 70% down the view's on-screen position, so
                // a 200 px wide view at x 40 gives left 200.
                val left = (view.width * 0.8 + location.first.toDouble()).toInt()
                val top = (view.height * 0.7 + location.second.toDouble()).toInt()
                val layoutRoot = spotLightWorkspaceViewBinding.layoutRoot
                ViewUtils.show(layoutRoot)
                val hand = ImageView(spotlightWorkspaceViewHolder.context)
                hand.setImageResource(R.drawable.hand)
                hand.scaleType = ImageView.ScaleType.FIT_CENTER
                hand.adjustViewBounds = true
                val params = FrameLayout.LayoutParams(com.bumptech.glide.e_2.x(50), FrameLayout.LayoutParams.WRAP_CONTENT)
                params.topMargin = top
                params.leftMargin = left
                spotlightWorkspaceViewHolder.addView(hand, params)
                hand.bringToFront()
                val parent = view.parent as ViewGroup
                // The view and the hand both slide left by 105% of the actions row width over 1000
                // ms, so they move together. A 300 px row gives an offset of -315.
                val distance = -parent.findViewById<LinearLayout>(R.id.layoutActions).width * 1.05
                val offset = distance.toFloat()
                val animator = ObjectAnimator.ofFloat(view, "translationX", offset)
                animator.duration = 1000L
                animator.start()
                animator.addListener(SpotlightAnimatorListener(view, 0))
                val handAnimator = ObjectAnimator.ofFloat(hand, "translationX", offset)
                handAnimator.duration = 1000L
                handAnimator.addListener(SpotlightAnimatorListener(hand, 1))
                handAnimator.start()
                // After 3000 ms, two seconds after both 1000 ms slides end, DeferredTask kind 20
                // runs with the binding and the workspace view.
                spotlightWorkspaceViewHolder.postDelayed(
                    DeferredTask(20, spotLightWorkspaceViewBinding, spotLightWorkspaceView),
                    3000L
                )
            }
            else -> `PurchasesOrchestrator$Companion$canMakePayments$2$1`.b(
                target as m_2,
                finalTransportToUse as Callback<Boolean>,
                transportMetricName as d_2,
                finalEncodedEvent as List<BillingFeature>
            )
        }
    }
}
