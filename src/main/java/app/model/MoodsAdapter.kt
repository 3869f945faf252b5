/*
 * Shows a list of Mood entries in a RecyclerView. onCreateViewHolder inflates one row layout,
 * checks that every required child view exists, and wraps the row in a MoodItemBinding inside a
 * TemplateViewHolder. onBindViewHolder fills each row with the date and time, the mood name, the
 * feelings, up to five activity icons and the note. It also starts an asynchronous Lottie load for
 * the mood icon, whose result goes to ChartResultListener. New lists arrive only through
 * submitMoods, which passes them to submitList one caller at a time under a mutex.
 */
package app.model

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import app.binding.MoodItemBinding
import app.calc.Mood
import com.garvonex.daldavex.app.App
import app.coroutine.core.ViewUtils
import app.datastore.internal.ClickDispatcher
import com.airbnb.lottie.LottieCompositionFactory
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.utils.colorInt
import com.garvonex.daldavex.model.data.Feeling
import app.logging.AppLogger
import app.ui.handlers.MoodsHistoryFragmentHolder
import app.ui.resources.AppUtils
import androidx.core.view.children
import com.airbnb.lottie.LottieAnimationView
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.mikepenz.iconics.view.IconicsImageView
import com.vanniktech.emoji.EmojiTextView
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MoodsAdapter(activity: FragmentActivity, val listener: MoodsHistoryFragmentHolder) : ListAdapter<Mood, TemplateViewHolder>(IndexedItem<Mood>(2)) {
    /**
     * Held around submitList so that concurrent submitMoods callers hand over their lists one at a
     * time, in the order they get the lock.
     */
    val mutex = Mutex()
    val inflater: LayoutInflater
    val activity: Activity

    init {
        this.activity = activity
        // The inflater comes from the activity, so inflated rows use that activity's theme.
        inflater = LayoutInflater.from(this.activity)
    }

    override fun onBindViewHolder(viewHolder: TemplateViewHolder, position: Int) {
        AppLogger.log("Moods: calling onBindViewHolder for mood with position = $position")
        // Reads the list most recently passed to submitList at the position RecyclerView asks for.
        val mood = getItem(position)
        AppLogger.log("Moods: calling bind for mood with id = " + mood.id)
        // The row and the feelings text share one ClickDispatcher, so a tap on either reaches the
        // same handler with this mood.
        val clickListener = ClickDispatcher(viewHolder, this, mood, 10)
        ViewUtils.setOnClickAction(viewHolder.itemView, clickListener)

        val binding = viewHolder.binding
        ViewUtils.setOnClickAction(binding.textViewFeelings, clickListener)

        val context = App.instance
        val resId = mood.moodTemplate.getDrawableResId()
        // The composition loads asynchronously from the template's raw resource, and the listener
        // receives the result later together with the mood and this holder.
        LottieCompositionFactory.fromRawRes(context, resId).addListener(ChartResultListener(
            0,
            mood,
            viewHolder
        )
        )
        // Two-line text: the day key on the first line and the formatted time on the second.
        binding.textViewMoodDateTime.text = mood.dayId.key + "\n" + mood.time.getFormattedTime()
        binding.textViewMood.text = mood.moodTemplate.getMoodName()

        // Returning true consumes the long press only when the note is non-empty; otherwise false
        // lets the event pass on.
        binding.imageViewNote.setOnLongClickListener { mood.note.isNotEmpty() }

        // With no feelings a placeholder string is shown; otherwise the unicode of each feeling is
        // joined with two spaces, so feelings A and B become "A  B" before they go into the
        // feelings_list format. Any element that is not a Feeling throws ClassCastException.
        binding.textViewFeelings.text = if (mood.feelings.isEmpty()) AppUtils.getString2(
            R.string.feelings_empty
        )
        else {
            val feelings = mood.feelings.joinToString("  ") { (it as Feeling).unicode }
            String.format(AppUtils.getString2(R.string.feelings_list), feelings)
        }
        val textViewActivities = binding.textViewActivities
        val linearLayoutActivities = binding.layoutMoodActivities
        if (mood.activities.isEmpty()) {
            // With no activities the whole icon row is hidden, but the label still gets its empty
            // text.
            ViewUtils.hide(linearLayoutActivities)
            textViewActivities.text = AppUtils.getString2(R.string.mood_activities_empty)
        } else {
            linearLayoutActivities.visibility = View.VISIBLE
            textViewActivities.text = AppUtils.getString2(R.string.mood_activities_list)
            // Activity icon slots are tagged "1" to "5"
            for (index in 0..4) {
                // Slot index+1 shows activity index, so three activities fill slots 1 to 3 and
                // hide 4 and 5, and any activity past the fifth is not shown. Hiding unused slots
                // matters because rows are recycled and would otherwise keep a previous mood's
                // icons. A slot with no matching tag yields null and is skipped by the safe calls.
                val imageView = linearLayoutActivities.children.find { it.tag == (index + 1).toString() }
                val moodActivity = mood.activities.getOrNull(index) as com.garvonex.daldavex.model.data.MoodActivity?
                if (moodActivity != null) {
                    val drawable = IconicsDrawable(activity, moodActivity.iconicFullName)
                    drawable.colorInt = moodActivity.color(activity)
                    // The dimension is truncated to whole pixels and reused for the height, so
                    // each icon is square.
                    drawable.sizeXPx = AppUtils.getDimension2(R.dimen.mood_activity_icon_size_in_moods_screen).toInt()
                    drawable.sizeYPx = drawable.sizeXPx
                    imageView?.visibility = View.VISIBLE
                    (imageView as? ImageView)?.setImageDrawable(drawable)
                } else imageView?.let { ViewUtils.hide(it) }
            }
        }

        val moodNote = mood.note
        val noteView = binding.textViewNote
        noteView.text = moodNote
        // The note text is always set, but the view is collapsed to height 0 unless the preference
        // is on and the note is non-empty. Both branches write the params back so that a recycled
        // row is reset either way.
        if (Preferences.showMoodNotesInMoodsScreen && moodNote.isNotEmpty()) {
            val layoutParams = noteView.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            noteView.layoutParams = layoutParams
        } else {
            val layoutParams = noteView.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = 0
            noteView.layoutParams = layoutParams
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        AppLogger.log("Moods: calling onCreateViewHolder")
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView = inflater.inflate(R.layout.item_mood_in_moods, parent, false)
        // Required views are checked in order, and the first missing one is picked for the error
        // message. The five activity icon views are checked but not passed into the binding,
        // because bind time finds them by tag. The root must be a RelativeLayout or the cast
        // throws.
        val id = when {
            itemView.findViewById<IconicsImageView>(R.id.imageViewMoodActivity1) == null -> R.id.imageViewMoodActivity1
            itemView.findViewById<IconicsImageView>(R.id.imageViewMoodActivity2) == null -> R.id.imageViewMoodActivity2
            itemView.findViewById<IconicsImageView>(R.id.imageViewMoodActivity3) == null -> R.id.imageViewMoodActivity3
            itemView.findViewById<IconicsImageView>(R.id.imageViewMoodActivity4) == null -> R.id.imageViewMoodActivity4
            itemView.findViewById<IconicsImageView>(R.id.imageViewMoodActivity5) == null -> R.id.imageViewMoodActivity5
            itemView.findViewById<LottieAnimationView>(R.id.imageViewMoodIcon) == null -> R.id.imageViewMoodIcon
            itemView.findViewById<IconicsImageView>(R.id.imageViewNote) == null -> R.id.imageViewNote
            itemView.findViewById<LinearLayout>(R.id.layoutMoodActivities) == null -> R.id.layoutMoodActivities
            itemView.findViewById<TextView>(R.id.textViewActivities) == null -> R.id.textViewActivities
            itemView.findViewById<EmojiTextView>(R.id.textViewFeelings) == null -> R.id.textViewFeelings
            itemView.findViewById<TextView>(R.id.textViewMood) == null -> R.id.textViewMood
            itemView.findViewById<TextView>(R.id.textViewMoodDateTime) == null -> R.id.textViewMoodDateTime
            itemView.findViewById<TextView>(R.id.textViewNote) == null -> R.id.textViewNote
            else -> return TemplateViewHolder(this, MoodItemBinding(itemView as RelativeLayout, itemView.findViewById(R.id.imageViewMoodIcon), itemView.findViewById(R.id.imageViewNote), itemView.findViewById(R.id.layoutMoodActivities), itemView.findViewById(R.id.textViewActivities), itemView.findViewById(R.id.textViewFeelings), itemView.findViewById(R.id.textViewMood), itemView.findViewById(R.id.textViewMoodDateTime), itemView.findViewById(R.id.textViewNote)))
        }
        // Names the resource of the first missing view.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
    }

    /**
     * Suspends until the mutex is free. The lock covers only the submitList call, not
     * ListAdapter's asynchronous diff that follows it.
     */
    suspend fun submitMoods(moods: List<Mood>) {
        mutex.withLock {
            AppLogger.log("Moods: calling submitList(moods) with moods = $moods")
            submitList(moods)
        }
    }
}
