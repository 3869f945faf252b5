package app.datastore.internal

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import analytics.EventParams
import app.backup.FirebaseEngageEvents
import app.logging.AppLogger
import app.model.CategoryAdapter
import app.model.CategoryViewHolder
import app.ui.handlers.ActionTemplateCategoriesToTemplateTasks
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.SubscriptionScreenType
import com.garvonex.daldavex.model.data.CategoryTemplate
import kotlin.jvm.internal.Lambda

/**
 * One function object whose behaviour is picked by kind. owner, payload and target are untyped
 * slots whose meaning depends on kind, and each branch casts them to what it expects. The kinds
 * of screens not yet in the build wait in src/outside/java under the same path.
 */
class ClickDispatcher(
    val owner: Any?,
    val payload: Any?,
    val target: Any?,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /** Kind 7 receives the clicked View; kind 6 the closed success dialog of a purchase. */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            7 -> onClick(p1 as View)
            6 -> {
                val offerType = owner as SubscriptionScreenType
                // Only these offer screen types open the subscription screen. Every other type
                // does nothing.
                when (offerType) {
                    SubscriptionScreenType.OFFER_FOR_CHURNED_USER,
                    SubscriptionScreenType.ONE_TIME_OFFER,
                    SubscriptionScreenType.SPECIAL_DAYS_OFFER,
                    SubscriptionScreenType.RETENTION_OFFER,
                    SubscriptionScreenType.CONFIGURABLE_OFFER,
                    SubscriptionScreenType.OFFER_TYPE_2 ->
                        (payload as NavController).navigate(R.id.fragmentSubscription, null, null)
                    else -> {}
                }
            }
        }
        return Unit
    }

    fun onClick(view: View) {
        when (kind) {
            7 -> {
                // Kinds 7 to 11 ignore the click when this check returns NO_POSITION. RecyclerView
                // uses that value for a holder no longer tied to an adapter position.
                if ((owner as CategoryViewHolder).bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val holder = (payload as CategoryAdapter).listener
                    val item = target as CategoryTemplate
                    // Analytics and navigation share one try, so a failure in either is logged and
                    // reported instead of crashing the click.
                    try {
                        FirebaseEngageEvents.logEvent(
                            CustomEvent.PRE_DEFINED_HABIT_CATEGORY_CLICKED.eventName,
                            EventParams(item.id, 3)
                        )
                        val fragment = holder.fragment
                        val action = ActionTemplateCategoriesToTemplateTasks(item.id)
                        NavHostFragment.findNavController(fragment).navigate(action)
                    } catch (ex: Exception) {
                        AppLogger.logException(ex)
                        CrashlyticsManager.logException(ex)
                    }
                }
            }
        }
    }
}
