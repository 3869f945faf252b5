/*
 * Builds a help screen of expandable question-and-answer cards. onCreateView inflates the layout
 * and checks the required views. It then fills each card tagged as a question/answer item with
 * strings from faqItems and a question-circle icon tinted with the theme attribute at the same
 * position in settingsItems. Cards are found by tag in layout order, so a card's position in the
 * layout decides which pair and tint it gets. Tapping a card shows or hides its answer text, and a
 * bottom spacer is sized from the activity's bottom bar.
 */
package com.garvonex.daldavex.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import bindings.QuestionItemBinder
import app.binding.SpaceLayoutBinding
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.data.TaskIcon
import com.garvonex.daldavex.view.activity.MainActivity
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.view.IconicsImageView
import app.ui.handlers.UniqueIdFragment
import app.ui.resources.AppUtils
import androidx.viewbinding.ViewBindings

class HelpFragment : UniqueIdFragment() {

    /**
     * Filled by collectQuestionViews; holds the tagged cards in the order they appear under
     * layoutScrollViewContent.
     */
    private var questionViews: ArrayList<ViewGroup>? = null

    /**
     * Pairs of question and answer string resources. A card's index selects its pair, so there
     * must be at least as many entries as tagged cards, or indexing throws
     * IndexOutOfBoundsException.
     */
    private val faqItems = listOf(
    R.string.faq_q_what_is_habit_tracker to R.string.faq_a_what_is_habit_tracker,
    R.string.faq_q_types_of_habits to R.string.faq_a_types_of_habits,
    R.string.faq_q_how_does_it_work to R.string.faq_a_how_does_it_work,
    R.string.faq_q_how_to_mark_habit_as_done to R.string.faq_a_how_to_mark_habit_as_done,
    R.string.faq_q_how_does_mood_tracker_work to R.string.faq_a_how_does_mood_tracker_work,
    R.string.faq_q_how_does_streak_work to R.string.faq_a_how_does_streak_work,
    R.string.faq_q_how_can_i_track_bad_habits to R.string.faq_a_how_can_i_track_bad_habits,
    R.string.faq_q_how_can_i_stop_a_habit to R.string.faq_a_how_can_i_stop_a_habit,
    R.string.faq_q_what_about_resetting_or_deleting_a_habit to R.string.faq_a_what_about_resetting_or_deleting_a_habit,
    R.string.faq_q_what_does_a_progress_bar_on_a_habit_card_mean to R.string.faq_a_what_does_a_progress_bar_on_a_habit_card_mean,
    R.string.faq_q_how_do_reminders_work to R.string.faq_a_how_do_reminders_work
    )

    // One theme attribute per FAQ entry, same order as faqItems
    private val settingsItems = listOf(
    R.attr.settings_notification,
    R.attr.settings_start_of_week,
    R.attr.settings_time_of_day,
    R.attr.settings_notification,
    R.attr.settings_start_of_week,
    R.attr.settings_passcode,
    R.attr.settings_help,
    R.attr.settings_feedback,
    R.attr.settings_time_of_day,
    R.attr.settings_notification,
    R.attr.settings_start_of_week
    )

    /**
     * Set in onCreateView before collectQuestionViews runs, because that method reads
     * layoutScrollViewContent from it.
     */
    private lateinit var binding: SpaceLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView = inflater.inflate(R.layout.fragment_help, container, false)
        // Throws with the resource's full name so a missing view can be identified; typed Nothing
        // so it can end each ?: chain.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )
        // These are presence-and-type checks only: a missing view throws through missingView, and
        // a view of another type fails the nullable cast with ClassCastException.
        ViewBindings.findChildViewById<View>(rootView, R.id.imageViewFaq) as ImageView?
            ?: missingView(R.id.imageViewFaq)
        ViewBindings.findChildViewById<View>(rootView, R.id.layoutHeader) as RelativeLayout?
            ?: missingView(R.id.layoutHeader)
        // Each of the nine QA layouts must exist; the value returned by bind is not kept.
        QuestionItemBinder.bind(
            ViewBindings.findChildViewById<View>(rootView, R.id.layoutQA1) ?: missingView(R.id.layoutQA1)
        )
        QuestionItemBinder.bind(
            ViewBindings.findChildViewById<View>(rootView, R.id.layoutQA2) ?: missingView(R.id.layoutQA2)
        )
        QuestionItemBinder.bind(
            ViewBindings.findChildViewById<View>(rootView, R.id.layoutQA3) ?: missingView(R.id.layoutQA3)
        )
        QuestionItemBinder.bind(
            ViewBindings.findChildViewById<View>(rootView, R.id.layoutQA4) ?: missingView(R.id.layoutQA4)
        )
        QuestionItemBinder.bind(
            ViewBindings.findChildViewById<View>(rootView, R.id.layoutQA5) ?: missingView(R.id.layoutQA5)
        )
        QuestionItemBinder.bind(
            ViewBindings.findChildViewById<View>(rootView, R.id.layoutQA6) ?: missingView(R.id.layoutQA6)
        )
        QuestionItemBinder.bind(
            ViewBindings.findChildViewById<View>(rootView, R.id.layoutQA7) ?: missingView(R.id.layoutQA7)
        )
        QuestionItemBinder.bind(
            ViewBindings.findChildViewById<View>(rootView, R.id.layoutQA8) ?: missingView(R.id.layoutQA8)
        )
        QuestionItemBinder.bind(
            ViewBindings.findChildViewById<View>(rootView, R.id.layoutQA9) ?: missingView(R.id.layoutQA9)
        )
        val layoutScrollViewContent =
            ViewBindings.findChildViewById<View>(rootView, R.id.layoutScrollViewContent) as RelativeLayout?
                ?: missingView(R.id.layoutScrollViewContent)
        ViewBindings.findChildViewById<View>(rootView, R.id.scrollView) as ScrollView?
            ?: missingView(R.id.scrollView)
        val spaceBottom = ViewBindings.findChildViewById<View>(rootView, R.id.spaceBottom) as Space?
            ?: missingView(R.id.spaceBottom)
        ViewBindings.findChildViewById<View>(rootView, R.id.textViewTitle) as TextView?
            ?: missingView(R.id.textViewTitle)
        // Only the root, the scroll content and the bottom spacer are kept; the cards are found
        // again later by tag.
        val binding = SpaceLayoutBinding(rootView as RelativeLayout, layoutScrollViewContent, spaceBottom)
        this.binding = binding
        // Must run after binding is assigned above, since it reads
        // binding.layoutScrollViewContent.
        collectQuestionViews()
        // The index also selects the entry in faqItems and in settingsItems. For example, the
        // third tagged card (index 2) gets faq_q_how_does_it_work, its answer and the
        // settings_time_of_day tint.
        questionViews?.forEachIndexed { index, viewGroup ->
            val tvQuestion = viewGroup.requireViewById<TextView>(R.id.textViewQuestion)
            val tvAnswer = viewGroup.requireViewById<TextView>(R.id.textViewAnswer)
            val icon = viewGroup.requireViewById<IconicsImageView>(R.id.imageViewIcon)

            tvQuestion.text = getString(faqItems[index].first)
            tvAnswer.text = getString(faqItems[index].second)

            // A new drawable is built for each card, so tinting one does not recolor the others.
            val icAdd = IconicsDrawable(requireContext(), TaskIcon.QUESTION_CIRCLE.iconicFullName)
            icAdd.apply { applyIconStyle(icAdd, index) }
            icon.setImageDrawable(icAdd)
        }
        // Keep the last card clear of the bottom bar
        val spacer = binding.spaceBottom
        val lp = spacer.layoutParams as ViewGroup.LayoutParams
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        val mainActivity = activity as MainActivity
        // The height is 1.2 times the bottom bar. For example, a 140 px bar gives (140 *
        // 1.2f).toInt() = 168 px, and toInt drops any fraction.
        lp.height = (mainActivity.getBottomBarHeight() * 1.2f).toInt()
        // Setting layoutParams again requests a new layout pass, so the new height takes effect.
        spacer.layoutParams = lp
        if (questionViews == null) {
            collectQuestionViews()
        }
        questionViews?.forEach {
            // The listener receives the tapped card itself, so each card toggles only its own
            // answer.
            it.setOnClickListener { anyView ->
                toggleView(anyView.requireViewById<View>(R.id.textViewAnswer))
            }
        }
        return binding.firstLayout
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * position must be a valid index into settingsItems; the color is resolved from the activity's
     * theme at call time.
     */
    private fun applyIconStyle(drawable: IconicsDrawable, position: Int) {
        drawable.setTint(AppUtils.getActivityThemeColor(requireActivity(), settingsItems[position]))
    }

    // Question/answer cards are the children tagged with layout_question_answer_tag
    private fun collectQuestionViews() {
        // Only direct children are examined, so a tagged card nested deeper is not collected.
        // Children whose tag is null or different are skipped.
        val s = binding.layoutScrollViewContent.children.asSequence().filter { v ->
            v.tag == getString(R.string.layout_question_answer_tag)
        }.toList()
        // Throws ClassCastException if a tagged child is not a ViewGroup.
        questionViews = ArrayList(s.mapTo(mutableListOf<ViewGroup>()) { v->v as ViewGroup })
    }

    private fun toggleView(dropView: View) {
        // Setting isVisible to false makes the view GONE, not INVISIBLE, so a hidden answer takes
        // no space and the card shrinks.
        dropView.isVisible = !dropView.isVisible
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
