/*
 * Acts as one two-argument function whose meaning, and the type of arg, depend on callbackIndex.
 * For index 0, a is a CustomerInfo passed to SubscriptionManager, and arg is synced as an
 * AuthUser, with exceptions only logged. For index 1, UserAccountSuspendAction is launched on the
 * app scope with the fragment from arg, the code from b and the dialog from a. Any other index
 * folds a coroutine context element into an Int count and checks that an emitting Job descends
 * from the collector's Job.
 */
package app.backup

import app.ui.handlers.UserAccountSuspendAction
import app.util.AppLogger
import com.garvonex.daldavex.view.fragment.UserAccountFragment
import com.revenuecat.purchases.CustomerInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

internal class PurchaseAndDialogHandler(
    private val arg: Any,
    private val callbackIndex: Int,
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {

    /**
     * Indexes 0 and 1 return Unit, and every other index returns an Int. Casts that do not match
     * the chosen branch throw ClassCastException.
     */
    override fun invoke(a: Any?, b: Any?): Any {
        return when (callbackIndex) {
            0 -> run {
                val customerInfo = a as CustomerInfo

                try {
                    SubscriptionManager.onCustomerInfoUpdated(customerInfo)
                    SubscriptionManager.syncUserProfile(arg as AuthUser)

                } catch (e: Exception) {
                    AppLogger.logException(e)
                }
                Unit
            }

            1 -> run {
                val dialog = a as LoadingDialog
                val code = b as String
                val fragment = arg as UserAccountFragment
                // The action runs inside launch, so invoke returns Unit before it has finished.
                App.coroutineScope().launch {
                    UserAccountSuspendAction(fragment, code, dialog)
                }
                Unit
            }

            else -> run {
                // a is the running count and b is the current context element. The Int returned is
                // the updated count.
                val index = (a as Number).toInt()
                val element: CoroutineContext.Element = b as CoroutineContext.Element
                val key: CoroutineContext.Key<*> = element.key
                // collectElement is the element stored under the same key in arg's b, and may be
                // null.
                val collectElement = (arg as nh.e_2).b[key]
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    // Walks up through scope coroutines until the collector's job or a non-scope job is reached
                    var emissionParentJob: Job? = element as Job
                    while (emissionParentJob != null) {
                        if (emissionParentJob === collectJob || emissionParentJob !is oh.q_2<*>) break
                        val parentHandle = jh.j1_2.b.get(emissionParentJob as jh.j1_2) as jh.o_2?
                        emissionParentJob = parentHandle?.parent
                    }
                    // If the walk ended on a different Job, the emission did not come from the
                    // collector's coroutine, so it is rejected.
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                "$emissionParentJob, expected child of $collectJob" +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A matching Job adds one only when the collector has a Job. For example,
                    // index 2 with a null collectJob stays 2.
                    return@run if (collectJob != null) index + 1 else index
                }

                // Other keys must hold the very same instance. For example, index 3 becomes 4 on a
                // match, or Int.MIN_VALUE on any mismatch.
                if (element !== collectElement) Int.MIN_VALUE else index + 1
            }
        }
    }
}
