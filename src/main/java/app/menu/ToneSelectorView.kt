/*
 * Builds the notification tone popup, a RelativeLayout that inflates a picker holding five tone
 * TextViews and a close TextView. It wraps them in a ToneBinding and tags itself. selectTone maps
 * a NotificationTone to its TextView, paints that view with the caller's colors and resets the
 * other four to theme colors. setToneChangeListener wires one shared ActionLambda to all five tone
 * views and a separate handler to the close view, using the binding filled in init.
 */
package app.menu

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActionLambda
import app.backup.ActionIdClickListener
import app.binding.ToneBinding
import app.coroutine.core.ViewUtils
import app.graphics.DrawableUtils
import app.ui.resources.AppUtils
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.enums.NotificationTone

class ToneSelectorView(activity: FragmentActivity) : RelativeLayout(activity) {
    /**
     * Holds the content layout, the close view and the five tone views in tone order.
     */
    val binding: ToneBinding

    init {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_tone_picker, this, false)
        addView(view)

        // The image and title are only checked for presence. The calls throw NullPointerException
        // when the layout lacks them.
        requireChildView<ImageView>(view, R.id.imageView)
        val layout: RelativeLayout = requireChildView(view, R.id.layoutContent)
        val textViewClose: TextView = requireChildView(view, R.id.textViewClose)
        requireChildView<TextView>(view, R.id.textViewTitle)
        val textViewTone1: TextView = requireChildView(view, R.id.textViewTone1)
        val textViewTone2: TextView = requireChildView(view, R.id.textViewTone2)
        val textViewTone3: TextView = requireChildView(view, R.id.textViewTone3)
        val textViewTone4: TextView = requireChildView(view, R.id.textViewTone4)
        val textViewTone5: TextView = requireChildView(view, R.id.textViewTone5)
        binding = ToneBinding(
            layout,
            textViewClose,
            textViewTone1,
            textViewTone2,
            textViewTone3,
            textViewTone4,
            textViewTone5
        )
        tag = AppUtils.getString2(R.string.tone_picker_view_tag)

        // The outer view and the inner content layout get different codes, 20 and 21. Because the
        // content layout has its own listener, it consumes taps inside its bounds, so only taps
        // outside the content reach the outer listener.
        setOnClickListener(ActionIdClickListener(20))

        layout.setOnClickListener(ActionIdClickListener(21))
    }

    // Throws when a required child view is missing from the inflated layout
    private fun <T : View> requireChildView(root: View, id: Int): T =
        root.findViewById<T>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )

    fun selectTone(notificationTone: NotificationTone, selectedBgColor: Int, selectedTextColor: Int) {
        //"un"select all tones
        val textViews: MutableList<TextView> = arrayListOf(
            binding.textViewTone1, binding.textViewTone2, binding.textViewTone3,
            binding.textViewTone4, binding.textViewTone5
        )

        // This when is exhaustive over NotificationTone; for example, TONE_3 picks textViewTone3.
        // A new enum constant stops compilation until it gets a branch.
        val textView = when(notificationTone) {
            NotificationTone.TONE_1 -> binding.textViewTone1
            NotificationTone.TONE_2 -> binding.textViewTone2
            NotificationTone.TONE_3 -> binding.textViewTone3
            NotificationTone.TONE_4 -> binding.textViewTone4
            NotificationTone.TONE_5 -> binding.textViewTone5
        }
        // Removing the chosen view leaves exactly four views for the reset loop, so the selected
        // one is not repainted with unselected colors.
        textViews.remove(textView)

        //"select" the tone
        DrawableUtils.tint(textView.background.mutate(), selectedBgColor)
        textView.setTextColor(selectedTextColor)

        // The cast holds because the constructor takes a FragmentActivity as context.
        val activity = context as Activity
        //"un"select all remaining views
        for (tv in textViews) {
            DrawableUtils.tint(
                tv.background.mutate(),
                AppUtils.getActivityThemeColor(activity, R.attr.popup_unselected_item)
            )
            tv.setTextColor(
                AppUtils.getActivityThemeColor(
                    activity,
                    R.attr.popup_unselected_item_text
                )
            )
        }
    }

    fun setToneChangeListener(changeListener: (NotificationTone) -> Unit) {
        // One ActionLambda instance with code 15 is shared by all five tone views. It receives
        // this view and the caller's listener.
        val clickListener = ActionLambda(
            15,
            this,
            changeListener
        )
        ViewUtils.setClickListener(
            binding.textViewTone1,
            clickListener
        )
        ViewUtils.setClickListener(
            binding.textViewTone2,
            clickListener
        )
        ViewUtils.setClickListener(
            binding.textViewTone3,
            clickListener
        )
        ViewUtils.setClickListener(
            binding.textViewTone4,
            clickListener
        )
        ViewUtils.setClickListener(
            binding.textViewTone5,
            clickListener
        )
        // The close view gets a different ActionLambda type, from app.datastore.internal, built
        // with code 13 and no listener.
        ViewUtils.setClickListener(
            binding.textViewClose,
            app.datastore.internal.ActionLambda(this, 13)
        )
    }

    companion object {
        /** Read by the decompiled click ids 20 and 21 (ActionIdClickListener); no tone is picked by it. */
        const val defaultTone = 0
    }
}
