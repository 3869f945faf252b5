/*
 * Turns a dialog callback or a view click into an action chosen by kind, with target holding the
 * object the action works on. Kind 4 receives a dialog, dismisses it, and opens the store's
 * subscription page from the target activity. The click kinds pass through onClick. That method
 * hides tip, popup and picker views. For kind 16 it checks the selection on the freemium pick
 * screen against the free habits limit, then shows either a message or a confirmation dialog
 * inflated from a layout.
 */
package app.datastore.internal

import app.menu.ToneSelectorView
import android.view.View
import app.coroutine.core.ViewUtils
import app.menu.FeatureTipView
import app.util.FeatureUtils
import com.garvonex.daldavex.app.manager.NewFeature
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.backup.ClickActionHandler
import app.backup.DismissClickListener
import app.backup.HabitDialogs
import app.coroutine.core.setOnSafeClickListener
import app.logging.AppLogger
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.view.fragment.PickFreemiumTasksFragment
import kotlin.jvm.internal.Lambda
import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.backup.SubscriptionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import java.util.Locale

/**
 * One class serves many callbacks and switches on kind. Each kind expects a specific target type,
 * so pairing a kind with the wrong target throws ClassCastException. The kinds of screens out
 * of the build stand in src/outside/java under the same path.
 */
class ActionLambda(
    val target: Any?,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(t: Any?): Any? {
        // Kinds outside both lists do nothing here, and every call returns Unit, so callers never
        // get a result from the action itself.
        when (kind) {
            4 -> navigateToSubscriptionManagement(t as MaterialDialog)
            7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 18 -> onClick(t as View)
        }
        return Unit
    }

    private fun navigateToSubscriptionManagement(dialog: MaterialDialog) {
        // The dialog is dismissed before the try block, so it closes even when building or
        // starting the intent fails.
        dialog.dismiss()
        try {
            // With no customer info, no premium entitlement or no product identifier, oldSku is
            // null and the plain subscriptions page is opened. Otherwise the sku and this app's
            // package name are added as query parameters, formatted with Locale.ROOT so the text
            // doesn't change with the device locale.
            val oldEntitlement = SubscriptionManager.customerInfo
                ?.entitlements?.get("premium")
            val oldSku = oldEntitlement?.productIdentifier
            val url = when (oldSku) {
                null -> "https://play.google.com/store/account/subscriptions"
                else -> String.format(
                    Locale.ROOT,
                    "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                    oldSku, App.instance.packageName
                )
            }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            (target as Activity).startActivity(intent)
        }
        catch (e: Exception) {
            // Any failure inside the try is logged to both loggers and swallowed. This includes a
            // target that isn't an Activity, or an ActivityNotFoundException when no app can open
            // the link.
            AppLogger.logException(e)
            CrashlyticsManager.logException(e)
        }
    }

    fun onClick(view: View) {
        when (kind) {
            9 -> {
                // The popup that a thanks or close button belongs to (an info popup, a tip) hides.
                ViewUtils.hide(target as View)
            }
            10 -> {
                // The feature is marked seen before the tip's optional action runs, so it stays
                // marked even if that action throws and the hide below is skipped.
                FeatureUtils.markFeatureSeen(NewFeature.ISLAMIC_HABITS)
                val tipView = target as FeatureTipView
                tipView.action?.invoke()
                ViewUtils.hide(tipView)
            }
            11 -> {
                // Same steps as kind 10, for the moods feature.
                FeatureUtils.markFeatureSeen(NewFeature.MOODS)
                val tipView = target as FeatureTipView
                tipView.action?.invoke()
                ViewUtils.hide(tipView)
            }
            13 -> {
                ViewUtils.hide(target as ToneSelectorView)
            }
            16 -> {
                val fragment = target as PickFreemiumTasksFragment
                val selectedTasks = fragment.tasks
                    .filter { it.isSelected }
                val i = AppLogger.freeHabitsLimit()
                // The order of branches decides the outcome. With p() true, a limit of 3 and 10
                // tasks: 2 selected shows the hint that more can be picked; 3 selected fails 3 < 3
                // but passes 3 <= 3, so the confirmation opens; 4 selected falls to the too-many
                // message. If every task is selected while under the limit, say 2 of 2, the first
                // test fails and the confirmation opens. With p() false the confirmation always
                // opens.
                when {
                    com.bumptech.glide.c_2.p() && selectedTasks.size < i && selectedTasks.size < fragment.tasks.size ->
                        HabitDialogs.showMessageWithButton(
                            HabitDialogs.INSTANCE, fragment.requireActivity(),
                            fragment.getString(R.string.you_can_pick_more),
                            fragment.getString(R.string.cancel), null, null, 0
                        )
                    !com.bumptech.glide.c_2.p() || selectedTasks.size <= i -> {
                        val context = fragment.requireActivity()
                        // Carries the fragment and this same selected list into the Yes button's
                        // handler.
                        val onConfirmed = androidx.navigation.ActionLambda(17, fragment, selectedTasks)
                        val v = LayoutInflater.from(context)
                            .inflate(R.layout.layout_dialog_confirm_picking_freemium_tasks, null, false)
                        // Each required child is looked up by id, and a layout without it fails at
                        // once with a NullPointerException naming the missing id. The image and
                        // space lookups only check that those views exist; their results are not
                        // kept.
                        val buttonCancel = ViewBindings.findChildViewById<TextView>(v, R.id.buttonClose)
                            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.buttonClose))
                        val buttonYes = ViewBindings.findChildViewById<TextView>(v, R.id.buttonYes)
                            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.buttonYes))
                        ViewBindings.findChildViewById<ImageView>(v, R.id.imageViewChoice)
                            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.imageViewChoice))
                        ViewBindings.findChildViewById<Space>(v, R.id.space)
                            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.space))
                        val textViewMessage = ViewBindings.findChildViewById<TextView>(v, R.id.textViewMessage)
                            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.textViewMessage))
                        // The inflated layout's root must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        val dialog = HabitDialogs.createDialog(context, v as RelativeLayout, true, true)
                        // Selected task names, one per line, are inserted into the confirmation
                        // question.
                        val message = selectedTasks.joinToString("\n", transform = { it.name })
                        textViewMessage.text = App.instance.getString(R.string.question_confirm_picking_freemium_habits, message)
                        @Suppress("UNCHECKED_CAST")
                        buttonYes.setOnSafeClickListener(ClickActionHandler(onConfirmed as (com.afollestad.materialdialogs.MaterialDialog) -> Unit, dialog, 3))
                        buttonCancel.setOnSafeClickListener(DismissClickListener(dialog, 6))
                        dialog.show()
                        HabitDialogs.applyDialogPadding(dialog)
                    }
                    else -> {
                        // The limit is passed as text into the string resource, so a limit of 3
                        // becomes "3".
                        val message = fragment.getString(R.string.you_cant_add_more_than_x_habits, i.toString())
                        HabitDialogs.showMessageWithButton(
                            HabitDialogs.INSTANCE, fragment.requireActivity(),
                            message,
                            fragment.getString(R.string.cancel), null, null, 0
                        )
                    }
                }
            }
        }
    }
}
