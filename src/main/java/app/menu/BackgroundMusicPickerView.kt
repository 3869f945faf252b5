/*
 * Builds an overlay from an inflated layout that holds five background-music labels and a close
 * label, and keeps them in binding. Construction throws NullPointerException naming the first
 * required child ID it cannot find. applyMusic highlights the label for one BackgroundMusic with
 * caller-given colours and repaints the other four with theme colours. setMusicChangeListener
 * wires one shared handler to all five labels and a separate one to the close label.
 */
package app.menu

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.backup.ActionIdClickListener
import app.binding.LayoutBackgroundMusicPickerBinding
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.enums.BackgroundMusic
import app.coroutine.core.ViewUtils
import app.graphics.DrawableUtils
import handlers.ViewAction
import app.ui.resources.AppUtils
import androidx.navigation.ActionLambda
import androidx.viewbinding.ViewBindings

/**
 * An overlay shown over the timer screen that lets the user choose a background music track.
 */
class BackgroundMusicPickerView(activity: FragmentActivity) : RelativeLayout(activity, null, 0) {

    /**
     * Assigned once in init from bindViews. Holds layoutContent, the close label and the five
     * track labels.
     */
    val binding: LayoutBackgroundMusicPickerBinding

    init {
        val inflatedView = LayoutInflater.from(activity).inflate(
            R.layout.layout_timer_background_music_picker, this, false
        )
        // Inflating against this with attachToRoot false gives the root RelativeLayout child
        // params; addView then attaches it before bindViews runs.
        addView(inflatedView)
        binding = bindViews(inflatedView)
    }

    private fun bindViews(inflatedView: View): LayoutBackgroundMusicPickerBinding {
        // The message uses the missing ID's full resource name, so a layout lacking any of these
        // children fails construction.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(id))

        // imageView and textViewTitle are required to exist, but the binding does not keep them.
        val imageView = ViewBindings.findChildViewById<ImageView>(inflatedView, R.id.imageView) ?: throw missingView(R.id.imageView)
        val layoutContent = ViewBindings.findChildViewById<RelativeLayout>(inflatedView, R.id.layoutContent) ?: throw missingView(R.id.layoutContent)
        val textViewClose = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.textViewClose) ?: throw missingView(R.id.textViewClose)
        val textViewMusic1 = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.text_view_music_1) ?: throw missingView(R.id.text_view_music_1)
        val textViewMusic2 = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.text_view_music_2) ?: throw missingView(R.id.text_view_music_2)
        val textViewMusic3 = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.text_view_music_3) ?: throw missingView(R.id.text_view_music_3)
        val textViewMusic4 = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.text_view_music_4) ?: throw missingView(R.id.text_view_music_4)
        val textViewMusic5 = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.text_view_music_5) ?: throw missingView(R.id.text_view_music_5)
        val textViewTitle = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.textViewTitle) ?: throw missingView(R.id.textViewTitle)

        val binding = LayoutBackgroundMusicPickerBinding(
            layoutContent, textViewClose, textViewMusic1, textViewMusic2,
            textViewMusic3, textViewMusic4, textViewMusic5
        )
        tag = AppUtils.getString2(R.string.timer_screen_background_music_picker_view_tag)
        // Root and layoutContent get separate listeners. A click inside the clickable content is
        // consumed there and does not reach the root's listener.
        setOnClickListener(ActionIdClickListener(18))
        layoutContent.setOnClickListener(ActionIdClickListener(19))
        return binding
    }

    /**
     * i tints the selected label's background and i2 colours its text. For example, MUSIC_3 paints
     * textViewMusic3 with i and i2 and the other four with popup_unselected_item and
     * popup_unselected_item_text.
     */
    fun applyMusic(backgroundMusic: BackgroundMusic, i: Int, i2: Int) {
        val unselectedViews = listOf(
            binding.textViewMusic1, binding.textViewMusic2, binding.textViewMusic3,
            binding.textViewMusic4, binding.textViewMusic5
        ).toMutableList()
        val selectedView = when (backgroundMusic) {
            BackgroundMusic.MUSIC_1 -> binding.textViewMusic1
            BackgroundMusic.MUSIC_2 -> binding.textViewMusic2
            BackgroundMusic.MUSIC_3 -> binding.textViewMusic3
            BackgroundMusic.MUSIC_4 -> binding.textViewMusic4
            BackgroundMusic.MUSIC_5 -> binding.textViewMusic5
        }
        unselectedViews.remove(selectedView)
        // mutate gives this view its own drawable state, so the tint does not spread to other
        // views sharing that background.
        DrawableUtils.tint(selectedView.background.mutate(), i)
        selectedView.setTextColor(i2)
        // The context is the FragmentActivity given to the constructor, so this cast holds.
        val activity = context as Activity
        for (unselectedView in unselectedViews) {
            DrawableUtils.tint(
                unselectedView.background.mutate(),
                AppUtils.getActivityThemeColor(activity, R.attr.popup_unselected_item)
            )
            unselectedView.setTextColor(
                AppUtils.getActivityThemeColor(activity, R.attr.popup_unselected_item_text)
            )
        }
    }

    fun setMusicChangeListener(changeListener: (BackgroundMusic) -> Unit) {
        // One ActionLambda, built from this view and changeListener, is shared by all five track
        // labels.
        val view = ActionLambda(14, this, changeListener)
        for (view2 in listOf(
            binding.textViewMusic1, binding.textViewMusic2, binding.textViewMusic3,
            binding.textViewMusic4, binding.textViewMusic5
        )) {
            ViewUtils.setClickListener(view2, view)
        }
        ViewUtils.setClickListener(binding.textViewClose, ViewAction(this, 12))
    }

    companion object {
        const val TAG_KEY = 0
    }
}
