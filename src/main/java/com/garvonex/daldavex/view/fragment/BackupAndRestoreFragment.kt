/*
 * Shows the backup and restore screen and sends its taps to a shared action handler. onCreateView
 * inflates the layout, checks that every expected view is present and keeps six of them in a
 * binding. The back image and the back gesture go to handler kind 0, the backup row to kind 2 and
 * the restore row to kind 4. If it is not yet known whether a cloud backup exists, a coroutine
 * checks while a loading view is shown; otherwise the stored last backup time is shown. The
 * companion helpers let other code start a backup or show error dialogs, and backupInProgress is
 * the flag they share for blocking back.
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
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.ImageTextSpaceBinding
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.view.activity.MainActivity
import com.mikepenz.iconics.view.IconicsImageView
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId
import app.coroutine.core.ViewUtils
import app.ui.handlers.BackupCheckCoroutine
import app.ui.handlers.BackupRestoreActionHandler
import app.ui.handlers.handleBackupResult
import app.ui.handlers.UniqueIdFragment
import app.backup.HabitDialogs
import kotlinx.coroutines.launch
import app.logging.AppLogger
import org.threeten.bp.format.DateTimeFormatter
import java.util.Date

class BackupAndRestoreFragment : UniqueIdFragment() {
    lateinit var binding: ImageTextSpaceBinding
    /**
     * When true, showLastBackupTime prints the "now" string in place of the formatted time, but
     * only if a time is given.
     */
    var showNowLabel = false
    /**
     * Reset to false on every view creation.
     */
    var restoreInProgress = false
    /**
     * Starts null, which blocks back the same as false does not: only true blocks back, so null
     * and false both let back through.
     */
    var backupInProgress: Boolean? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_backup_and_restore, container, false)

        // Views are looked up in layout order; the first missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val imageViewBack = ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewBack)
            ?: missingView(R.id.imageViewBack)
        ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewBackUpAndRestoreBig)
            ?: missingView(R.id.imageViewBackUpAndRestoreBig)
        ViewBindings.findChildViewById<IconicsImageView>(view, R.id.imageViewBackup)
            ?: missingView(R.id.imageViewBackup)
        ViewBindings.findChildViewById<TextView>(view, R.id.imageViewBackupAndRestoreDescription)
            ?: missingView(R.id.imageViewBackupAndRestoreDescription)
        ViewBindings.findChildViewById<IconicsImageView>(view, R.id.imageViewBackupArrow)
            ?: missingView(R.id.imageViewBackupArrow)
        ViewBindings.findChildViewById<IconicsImageView>(view, R.id.imageViewRestore)
            ?: missingView(R.id.imageViewRestore)
        ViewBindings.findChildViewById<IconicsImageView>(view, R.id.imageViewRestoreArrow)
            ?: missingView(R.id.imageViewRestoreArrow)
        val layoutBackup = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutBackup)
            ?: missingView(R.id.layoutBackup)
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutBackupRoot)
            ?: missingView(R.id.layoutBackupRoot)
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutHeader)
            ?: missingView(R.id.layoutHeader)
        val layoutRestore = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutRestore)
            ?: missingView(R.id.layoutRestore)
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layoutScrollViewContent)
            ?: missingView(R.id.layoutScrollViewContent)
        ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollView)
            ?: missingView(R.id.scrollView)
        val spaceBottom = ViewBindings.findChildViewById<Space>(view, R.id.spaceBottom)
            ?: missingView(R.id.spaceBottom)
        ViewBindings.findChildViewById<TextView>(view, R.id.textViewBackupData)
            ?: missingView(R.id.textViewBackupData)
        val textViewBackupDescription = ViewBindings.findChildViewById<TextView>(view, R.id.textViewBackupDescription)
            ?: missingView(R.id.textViewBackupDescription)
        ViewBindings.findChildViewById<TextView>(view, R.id.textViewRestoreData)
            ?: missingView(R.id.textViewRestoreData)
        ViewBindings.findChildViewById<TextView>(view, R.id.textViewTitle)
            ?: missingView(R.id.textViewTitle)

        // Only six views are kept; the others are looked up solely so a layout missing them fails
        // here.
        // The binding's third argument is its layoutThree (restore, action 4) and the fourth its
        // layoutTwo (backup, action 2).
        binding = ImageTextSpaceBinding(
            view as RelativeLayout, imageViewBack, layoutRestore, layoutBackup, spaceBottom, textViewBackupDescription
        )
        // Both flags are reset on each view creation, so a rebuilt view never keeps the "now"
        // label from an earlier one.
        showNowLabel = false
        restoreInProgress = false
        val lp = spaceBottom.layoutParams as ViewGroup.LayoutParams
        // The spacer is 1.2 times the bottom bar height, truncated to an int; a 100 px bar gives
        // 120 px, a 75 px bar gives 90.
        lp.height = ((activity as MainActivity).getBottomBarHeight() * 1.2f).toInt()
        spaceBottom.layoutParams = lp
        // Null means the app does not yet know whether a cloud backup exists, unlike false, which
        // means it knows there is none.
        if (Preferences.userHasBackupOnTheCloud == null) {
            AppLogger.log("Backup & Restore: userHasBackupOnTheCloud is null, so we need to check the user doc if there's a backup by checking user doc")
            (activity as MainActivity).showLoadingView(null)
            // Set before the check starts, so back is blocked until the check's own code clears
            // it.
            backupInProgress = true
            // The label shows "..." as a placeholder until the check has a result.
            binding.textView.text = getString(R.string.last_backup_time, "...")
            // lifecycleScope belongs to the fragment, not its view, so the check keeps running if
            // only the view is torn down.
            lifecycleScope.launch { BackupCheckCoroutine(this@BackupAndRestoreFragment).run() }
        } else {
            // A local time, when present, wins over the cloud time; if both are null the "no
            // backup" text is shown.
            val backupTime = Preferences.lastBackupTimeLocal ?: Preferences.lastBackupTimeOnTheCloud
            showLastBackupTime(backupTime)
        }
        // Tied to viewLifecycleOwner, so the callback is removed with the view and is not added
        // twice when the view is rebuilt.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            // Back leaves the screen unless a check, a backup or a restore is running.
            override fun handleOnBackPressed() {
                // Back goes through the same handler and view as a tap on the back image, so both
                // exits share one path.
                if (backupInProgress != true) BackupRestoreActionHandler(this@BackupAndRestoreFragment, 0)(binding.imageView)
            }
        })
        ViewUtils.setOnClickAction(binding.imageView, BackupRestoreActionHandler(this, 0))
        ViewUtils.setOnClickAction(binding.layoutTwo, BackupRestoreActionHandler(this, 2))
        ViewUtils.setOnClickAction(binding.layoutThree, BackupRestoreActionHandler(this, 4))
        return binding.rootView
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).showBottomBar()
    }

    /**
     * Prints an abbreviated month, a two-digit day, a four-digit year and a 24-hour time with
     * seconds, in the device's default zone.
     */
    fun showLastBackupTime(backupTime: Date?) {
        if (backupTime != null) {
            var dateTime = DateTimeFormatter.ofPattern("MMM dd, yyyy HH:mm:ss")
                .format(DateTimeUtils.toInstant(backupTime).atZone(ZoneId.systemDefault()))
            if (showNowLabel) {
                dateTime = getString(R.string.now)
            }
            val text = getString(R.string.last_backup_time, dateTime)
            binding.textView.text = text
        } else {
            binding.textView.text = getString(R.string.no_backup_bound)
        }
    }

    companion object {
        /**
         * Helpers in the companion take the fragment as a parameter, so handlers can call them
         * without holding their own state.
         */
        @JvmStatic
        fun startBackup(fragment: BackupAndRestoreFragment) {
            (fragment.activity as MainActivity).showLoadingView(fragment.getString(R.string.backing_up_your_data))
            // Set before the launch so back is blocked while the backup runs; nothing in this
            // class clears it afterwards.
            fragment.backupInProgress = true
            fragment.lifecycleScope.launch { handleBackupResult(fragment) }
        }

        @JvmStatic
        fun showBackupError(fragment: BackupAndRestoreFragment) {
            // A plain message dialog whose only button is the cancel label.
            HabitDialogs.showMessage(
                fragment.requireActivity(),
                fragment.getString(R.string.error_occurred_when_creating_backup),
                fragment.getString(R.string.cancel)
            )
        }

        @JvmStatic
        fun showConnectionError(fragment: BackupAndRestoreFragment) {
            // Unlike the backup error, this dialog's button runs handler kind 5 on this fragment.
            HabitDialogs.showMessageWithButton(
                HabitDialogs.INSTANCE,
                fragment.requireActivity(),
                fragment.getString(R.string.an_error_occurred_check_your_internet_connection),
                fragment.getString(R.string.cancel),
                null, BackupRestoreActionHandler(fragment, 5), 0
            )
        }
    }
}
