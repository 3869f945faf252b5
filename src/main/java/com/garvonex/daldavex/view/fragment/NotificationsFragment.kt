/*
 * Builds the notification settings screen. It binds the views by hand, shows the two daily
 * reminders ("plan for today" and "result of today") as switches, time rows and labels, and writes
 * each change straight to Preferences. Row taps, switch toggles and time picks all follow one
 * order: update the preference, call updateTimeLabels to redraw visibility, time text and margins
 * from Preferences, then call scheduleNotifications to launch syncWork on the application scope.
 * The fragment keeps no copy of the flags or times; Preferences is the only shared state. The tone
 * row opens a tone screen and runs a handler instead if navigation throws.
 */
package com.garvonex.daldavex.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.findNavController
import com.garvonex.daldavex.app.App
import app.backup.SoundPlayer
import app.binding.NotificationsBinding
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.Preferences.todayPlanNotificationEnabled as todayPlanNotificationEnabled2
import com.garvonex.daldavex.app.manager.Preferences.todayPlanNotificationTime as todayPlanNotificationTime2
import com.garvonex.daldavex.app.manager.Preferences.todayResultsNotificationEnabled as todayResultsNotificationEnabled2
import com.garvonex.daldavex.app.manager.Preferences.todayResultsNotificationTime as todayResultsNotificationTime2
import com.garvonex.daldavex.model.data.SimplifiedClock
import com.garvonex.daldavex.view.activity.MainActivity
import com.mikepenz.iconics.view.IconicsImageView
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import kotlinx.coroutines.launch
import app.logging.AppLogger.logException as logError
import androidx.viewbinding.ViewBindings
import app.ui.handlers.UniqueIdFragment
import app.coroutine.core.tintSwitch
import app.ui.resources.AppUtils
import app.coroutine.core.setOnClick as setOnClickHandler
import app.coroutine.core.showIf as setTransition
import app.ui.handlers.syncWorkCoroutine as syncWork

class NotificationsFragment : UniqueIdFragment() {
    /**
     * Fragment-manager tag that showTimePicker shows both time pickers under.
     */
    val timePickerTag: String = "Timepickerdialog"
    /**
     * Nullable because onDestroyView releases and clears its inner player only when one is
     * present.
     */
    var tonePlayer: SoundPlayer? = null
    /**
     * Assigned once in onCreateView, before any listener is attached; updateTimeLabels and every
     * listener read it, so none of them may run earlier.
     */
    lateinit var binding: NotificationsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_notifications, container, false)

        // Every required child must be present; id holds the view being looked up for the error message
        var id = R.id.imageViewAddTimeArrow
        // The labelled run block returns null at the first missing child and skips the rest. For
        // example, a layout without imageViewBack leaves id at R.id.imageViewBack and stops there.
        val inflated: NotificationsBinding? = run bind@{
            ViewBindings.findChildViewById<IconicsImageView>(view, id) ?: return@bind null
            id = R.id.imageViewBack
            val imageViewBack = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
            id = R.id.imageViewNotificationTone
            ViewBindings.findChildViewById<IconicsImageView>(view, id) ?: return@bind null
            id = R.id.imageViewNotificationToneArrow
            ViewBindings.findChildViewById<IconicsImageView>(view, id) ?: return@bind null
            id = R.id.imageViewPlanForToday
            ViewBindings.findChildViewById<IconicsImageView>(view, id) ?: return@bind null
            id = R.id.imageViewPlanForTodayAddTime
            ViewBindings.findChildViewById<IconicsImageView>(view, id) ?: return@bind null
            id = R.id.imageViewResultForToday
            ViewBindings.findChildViewById<IconicsImageView>(view, id) ?: return@bind null
            id = R.id.imageViewResultForTodayAddTime
            ViewBindings.findChildViewById<IconicsImageView>(view, id) ?: return@bind null
            id = R.id.imageViewResultForTodayArrow
            ViewBindings.findChildViewById<IconicsImageView>(view, id) ?: return@bind null
            id = R.id.layoutHeader
            ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@bind null
            id = R.id.layoutNotificationTone
            val layoutNotificationTone = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@bind null
            id = R.id.layoutPlanForToday
            val layoutPlanForToday = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@bind null
            id = R.id.layoutPlanForTodayTimePicker
            val layoutPlanForTodayTimePicker =
                ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@bind null
            id = R.id.layoutResultForToday
            val layoutResultForToday = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@bind null
            id = R.id.layoutResultForTodayTimePicker
            val layoutResultForTodayTimePicker =
                ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@bind null
            id = R.id.layoutScrollViewContent
            ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@bind null
            id = R.id.scrollView
            ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@bind null
            id = R.id.spaceBottom
            ViewBindings.findChildViewById<Space>(view, id) ?: return@bind null
            id = R.id.switchCompatPlanForToday
            val switchCompatPlanForToday = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@bind null
            id = R.id.switchCompatResultForToday
            val switchCompatResultForToday = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@bind null
            id = R.id.textViewNotificationTone
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.textViewNotificationToneDeclaration1
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.textViewNotificationsPlansForTodayDeclaration
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.textViewPlanForToday
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.textViewPlanForTodayTime
            val textViewPlanForTodayTime = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.textViewPlansForTodayDescription
            val textViewPlansForTodayDescription =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.textViewResultForToday
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.textViewResultForTodayDeclaration
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.textViewResultForTodayDescription
            val textViewResultForTodayDescription =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.textViewResultForTodayTime
            val textViewResultForTodayTime = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.textViewTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.viewSeparator1
            val viewSeparator1 = ViewBindings.findChildViewById<View>(view, id) ?: return@bind null
            id = R.id.viewSeparator2
            val viewSeparator2 = ViewBindings.findChildViewById<View>(view, id) ?: return@bind null
            // Only the fourteen views the binding keeps are passed; the other lookups only prove
            // those children exist. The cast throws ClassCastException if the layout's root is not
            // a RelativeLayout.
            NotificationsBinding(
                view as RelativeLayout,
                imageViewBack,
                layoutNotificationTone,
                layoutPlanForToday,
                layoutPlanForTodayTimePicker,
                layoutResultForToday,
                layoutResultForTodayTimePicker,
                switchCompatPlanForToday,
                switchCompatResultForToday,
                textViewPlanForTodayTime,
                textViewPlansForTodayDescription,
                textViewResultForTodayDescription,
                textViewResultForTodayTime,
                viewSeparator1,
                viewSeparator2
            )
        }
        // A null result means one lookup failed, and id still names that view. A layout lacking
        // textViewResultForTodayTime is reported with that id's full resource name.
        if (inflated == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = inflated

        // Each switch is tinted from a theme attribute of the host activity, so the colours follow
        // the activity's theme.
        binding.switchCompatPlanForToday.tintSwitch(AppUtils.getActivityThemeColor(requireActivity(), R.attr.settings_start_of_week))
        binding.switchCompatResultForToday.tintSwitch(AppUtils.getActivityThemeColor(requireActivity(), R.attr.settings_screen_quote_switch_active_thumb))

        // The saved flags are restored before any OnCheckedChangeListener is attached below.
        // Because of that order, this assignment neither writes preferences nor schedules work.
        binding.switchCompatPlanForToday.isChecked = todayPlanNotificationEnabled2
        binding.switchCompatResultForToday.isChecked = todayResultsNotificationEnabled2

        // Draws the time rows, separators and margins once from the saved state.
        updateTimeLabels()

        // Handle system back button press
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The callback is bound to viewLifecycleOwner, so it is removed with this view, and a
            // recreated view does not stack a second one.
            findNavController().navigateUp()
        }

        // Back button
        binding.imageViewBack.setOnClickHandler {
            findNavController().navigateUp()
        }

        // Layout: Plan for today
        binding.layoutPlanForToday.setOnClickListener {
            // A tap anywhere on the row flips the stored flag and then sets the switch to match.
            // Because the switch's state changes, its listener below runs as well.
            todayPlanNotificationEnabled2 = !todayPlanNotificationEnabled2
            binding.switchCompatPlanForToday.isChecked = todayPlanNotificationEnabled2
            updateTimeLabels()
            scheduleNotifications()
        }

        // Switch compat: Plan for today
        binding.switchCompatPlanForToday.setOnCheckedChangeListener { _, isChecked ->
            todayPlanNotificationEnabled2 = isChecked
            updateTimeLabels()
            scheduleNotifications()
        }

        // Plan for my day time
        binding.layoutPlanForTodayTimePicker.setOnClickListener {
            // Opens the picker at the stored time. The library reports hourOfDay on a 0–23 scale
            // even in 12-hour display, so choosing 7:30 PM stores SimplifiedClock(19, 30).
            showTimePicker(todayPlanNotificationTime2, 0) { _, hourOfDay, minute, _ ->
                todayPlanNotificationTime2 = SimplifiedClock(hourOfDay, minute)
                updateTimeLabels()
                scheduleNotifications()
            }
        }

        // Layout: Result of today
        binding.layoutResultForToday.setOnClickListener {
            todayResultsNotificationEnabled2 = !todayResultsNotificationEnabled2
            binding.switchCompatResultForToday.isChecked = todayResultsNotificationEnabled2
            updateTimeLabels()
            scheduleNotifications()
        }

        // Switch compat: Result of today
        binding.switchCompatResultForToday.setOnCheckedChangeListener { _, isChecked ->
            todayResultsNotificationEnabled2 = isChecked
            updateTimeLabels()
            scheduleNotifications()
        }

        // Result of today clock
        binding.layoutResultForTodayTimePicker.setOnClickListener {
            // Same flow as the plan picker, but it writes the result time.
            showTimePicker(todayResultsNotificationTime2, 1) { _, hourOfDay, minute, _ ->
                todayResultsNotificationTime2 = SimplifiedClock(hourOfDay, minute)
                updateTimeLabels()
                scheduleNotifications()
            }
        }

        // Notification tone layout
        binding.layoutNotificationTone.setOnClickHandler {
            try {
                // The current fragment's id is stored in Preferences before navigating, so it is
                // already set when the tone screen opens.
                Preferences.saveNotificationToneScreenReturnDestination2 = R.id.fragmentNotifications
                findNavController().navigate(R.id.action_notificationsFragment_to_notificationToneFragment)
            } catch (e: Exception) {
                // navigate throws, for example IllegalArgumentException, when the action cannot be
                // reached from the current destination. The error is logged and the handler is
                // then invoked on the same row.
                logError(e)
                // The tone screen named above exists nowhere: the tone handler picks the tone.
                app.ui.handlers.NotificationClickHandler(this, 1).invoke(binding.layoutNotificationTone)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released and then set to null, so a later destroy skips the release
        // instead of releasing it twice.
        if (tonePlayer != null) {
            try {
                if (tonePlayer?.player != null) {
                    tonePlayer?.player?.release()
                    tonePlayer?.player = null
                }
            } catch (e: Exception) {
                try {
                    logError(e)
                } catch (ex: Exception) {
                    logError(ex)
                }
            }
        }
    }

    /**
     * Shows the bottom bar each time the screen resumes. The unchecked cast assumes the host is
     * MainActivity and throws if it is not.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).showBottomBar()
    }

    /**
     * Builds the dialog preset to the given hour and minute. The false argument selects 12-hour
     * display. The listener receives the chosen time and does its own saving.
     */
    fun showTimePicker(simplifiedClock: SimplifiedClock, mode: Int, listener: TimePickerDialog.OnTimeSetListener) {
        val newDate =
            TimePickerDialog.newInstance(listener, simplifiedClock.hour, simplifiedClock.minute, false)
        with(newDate) {
            // Turns off the picker's haptic feedback.
            vibrate(false)
            // The mode and the fonts' and units' colours are members of a customised picker; the
            // library's own picker takes the accent colour alone.
            setAccentColor(AppUtils.getActivityThemeColor(this@NotificationsFragment.requireActivity(), R.attr.settings_start_of_week))
            // The dialog is shown through the parent fragment manager. The listener fires later,
            // after the user confirms, not before this method returns.
            show(this@NotificationsFragment.parentFragmentManager, timePickerTag)
        }
    }

    /**
     * Reads both flags and both times from Preferences on every call, so it is safe to call after
     * any change. Each time row and its separator are passed a lambda that reads the current flag.
     */
    fun updateTimeLabels() {
        binding.layoutPlanForTodayTimePicker.setTransition { todayPlanNotificationEnabled2 }
        binding.viewSeparator1.setTransition { todayPlanNotificationEnabled2 }

        // getFormattedTime controls how the stored clock appears in the row label.
        val planTime = todayPlanNotificationTime2.getFormattedTime()
        binding.textViewPlanForTodayTime.text = planTime
        (binding.textViewPlansForTodayDescription.layoutParams as MarginLayoutParams).run {
            bottomMargin =
                (if (todayPlanNotificationEnabled2) AppUtils.getDimension2(R.dimen.settings_screen_setting_description_bottom_margin_min) else AppUtils.getDimension2(
                    R.dimen.settings_screen_setting_description_bottom_margin_max
                )).toInt()
            // Reassigning layoutParams makes the view request a new layout. Changing bottomMargin
            // alone would not be measured again.
            binding.textViewPlansForTodayDescription.layoutParams = this
        }

        // Mirrors the plan section for the result reminder, using separator 2 and the result
        // description's margins.
        binding.layoutResultForTodayTimePicker.setTransition { todayResultsNotificationEnabled2 }
        binding.viewSeparator2.setTransition { todayResultsNotificationEnabled2 }

        val resultTime = todayResultsNotificationTime2.getFormattedTime()
        binding.textViewResultForTodayTime.text = resultTime
        (binding.textViewResultForTodayDescription.layoutParams as MarginLayoutParams).run {
            bottomMargin =
                (if (todayResultsNotificationEnabled2) AppUtils.getDimension2(R.dimen.settings_screen_setting_description_bottom_margin_min) else AppUtils.getDimension2(
                    R.dimen.settings_screen_setting_description_bottom_margin_max
                )).toInt()
            binding.textViewResultForTodayDescription.layoutParams = this
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * A companion function marked JvmStatic, so callers outside this class can reschedule
         * without a fragment instance.
         */
        @JvmStatic
        fun scheduleNotifications() {
            // Launched on App.instance's coroutine scope rather than the fragment's. Leaving the
            // screen therefore does not cancel syncWork, and each change starts another launch.
            App.instance.launch { syncWork() }
        }
    }
}
