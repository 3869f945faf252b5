/*
 * Builds the settings screen shown inside MainActivity. onCreateView inflates the layout, checks
 * that every expected child view exists, and wraps the needed ones in a SettingsBinding kept in
 * binding. It then fills the rows from Preferences, LanguageUtils and string resources, sizes a
 * bottom spacer from the activity's bottom bar, and decides whether the translate row is shown.
 * Each row is wired to a throttled SettingsClickHandler or a plain SettingsClickListener, keyed by
 * an integer. Back presses return to the Today fragment, and every resume shows the bottom bar;
 * each activity cast requires a MainActivity host.
 */
package com.garvonex.daldavex.view.fragment

import android.content.res.Resources
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.Language
import com.garvonex.daldavex.view.activity.MainActivity
import com.mikepenz.iconics.view.IconicsImageView
import app.binding.SettingsBinding
import app.coroutine.core.alignTopOfDependencyTo
import app.coroutine.core.hide as gone
import app.coroutine.core.setOnSafeClickListener as setThrottledOnClickListener
import app.coroutine.core.show
import java.util.Locale
import app.logging.AppLogger
import app.ui.handlers.SettingsClickHandler
import app.ui.handlers.SettingsClickListener
import app.ui.handlers.SettingsSwitchListener
import app.ui.handlers.UniqueIdFragment
import app.backup.FirebaseEngageEvents as AnalyticsLogger
import app.backup.EventParamLogger
import app.backup.LanguageUtils
import app.text.fromHtml
import app.text.capitalizeEachWord
import app.ui.resources.AppUtils
import app.coroutine.core.tintSwitch as setThumbTintListHelper

/**
 * Log lines in onCreateView include instanceId, so separate instances of this fragment can be told
 * apart when the screen is recreated.
 */
class SettingsFragment : UniqueIdFragment() {

    /**
     * Assigned only in onCreateView and replaced each time the view is recreated; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment instance, while onCreateView logs once per view creation.
        AppLogger.log("Fragment lifecycle: SettingsFragment.onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The instanceId suffix ties this line to a specific instance when several are created
        // over time.
        AppLogger.log(
            "Fragment lifecycle: SettingsFragment.onCreateView \uD83C\uDD95, uuid: ${this
                .instanceId}"
        )
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_settings, container, false)

        // Looks up a required child of the inflated layout and fails on the first missing one
        fun <T : View> findViewById(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // The results of most of these lookups are discarded; the calls still serve as a presence
        // check, so a layout lacking any one of these IDs fails here with a NullPointerException
        // naming that resource, rather than later at first use.
        findViewById<IconicsImageView>(R.id.imageViewAbout)
        findViewById<IconicsImageView>(R.id.imageViewAboutArrow)
        findViewById<IconicsImageView>(R.id.imageViewAllHabits)
        findViewById<IconicsImageView>(R.id.imageViewAllHabitsArrow)
        findViewById<IconicsImageView>(R.id.imageViewCrown)
        findViewById<IconicsImageView>(R.id.imageViewFeedback)
        findViewById<IconicsImageView>(R.id.imageViewFeedbackArrow)
        findViewById<IconicsImageView>(R.id.imageViewHelp)
        findViewById<IconicsImageView>(R.id.imageViewHelpArrow)
        findViewById<IconicsImageView>(R.id.imageViewLanguage)
        findViewById<IconicsImageView>(R.id.imageViewLanguageArrow)
        findViewById<IconicsImageView>(R.id.imageViewMore)
        findViewById<IconicsImageView>(R.id.imageViewMoreArrow)
        findViewById<IconicsImageView>(R.id.imageViewNotification)
        findViewById<IconicsImageView>(R.id.imageViewNotificationArrow)
        findViewById<IconicsImageView>(R.id.imageViewPasscode)
        findViewById<IconicsImageView>(R.id.imageViewPasscodeArrow)
        findViewById<IconicsImageView>(R.id.imageViewQuote)
        findViewById<IconicsImageView>(R.id.imageViewShare)
        findViewById<IconicsImageView>(R.id.imageViewShareArrow)
        findViewById<IconicsImageView>(R.id.imageViewStartOfWeek)
        findViewById<IconicsImageView>(R.id.imageViewStartOfWeekArrow)
        findViewById<IconicsImageView>(R.id.imageViewTheme)
        findViewById<IconicsImageView>(R.id.imageViewThemeArrow)
        findViewById<IconicsImageView>(R.id.imageViewTimeOfDay)
        findViewById<IconicsImageView>(R.id.imageViewTranslateTheApp)
        findViewById<IconicsImageView>(R.id.imageViewTranslateTheAppArrow)
        findViewById<IconicsImageView>(R.id.imageViewUerAccountArrow)
        findViewById<IconicsImageView>(R.id.imageViewUpgradePremiumArrow)
        findViewById<IconicsImageView>(R.id.imageViewUserAccount)
        findViewById<IconicsImageView>(R.id.imageViewWidgets)
        findViewById<IconicsImageView>(R.id.imageViewWidgetsArrow)
        // Only lookups kept in vals are passed on to SettingsBinding; the others are checked for
        // presence and then dropped.
        val layoutAbout = findViewById<RelativeLayout>(R.id.layoutAbout)
        findViewById<RelativeLayout>(R.id.layoutAccountAndSubscribe)
        val layoutAllHabits = findViewById<RelativeLayout>(R.id.layoutAllHabits)
        findViewById<RelativeLayout>(R.id.layoutGeneralWrapper)
        findViewById<RelativeLayout>(R.id.layoutHeader)
        val layoutHelp = findViewById<RelativeLayout>(R.id.layoutHelp)
        findViewById<RelativeLayout>(R.id.layoutHelpCenter)
        val layoutLanguage = findViewById<RelativeLayout>(R.id.layoutLanguage)
        val layoutMore = findViewById<RelativeLayout>(R.id.layoutMore)
        val layoutNotifications = findViewById<RelativeLayout>(R.id.layoutNotifications)
        val layoutPasscode = findViewById<RelativeLayout>(R.id.layoutPasscode)
        val layoutQuotes = findViewById<RelativeLayout>(R.id.layoutQuotes)
        findViewById<RelativeLayout>(R.id.layoutScrollViewContent)
        val layoutShare = findViewById<RelativeLayout>(R.id.layoutShare)
        val layoutStartOfWeek = findViewById<RelativeLayout>(R.id.layoutStartOfWeek)
        val layoutTheme = findViewById<RelativeLayout>(R.id.layoutTheme)
        val layoutTimeOfDay = findViewById<RelativeLayout>(R.id.layoutTimeOfDay)
        val layoutTranslateTheApp = findViewById<RelativeLayout>(R.id.layoutTranslateTheApp)
        val layoutUpgradeToPremium = findViewById<RelativeLayout>(R.id.layoutUpgradeToPremium)
        val layoutUserAccount = findViewById<RelativeLayout>(R.id.layoutUserAccount)
        val layoutWidgets = findViewById<RelativeLayout>(R.id.layoutWidgets)
        findViewById<ScrollView>(R.id.scrollView)
        val sendFeedback = findViewById<RelativeLayout>(R.id.sendFeedback)
        val spaceBottom = findViewById<Space>(R.id.spaceBottom)
        val switchCompatQuote = findViewById<SwitchCompat>(R.id.switchCompatQuote)
        val switchCompatTimeOfDay = findViewById<SwitchCompat>(R.id.switchCompatTimeOfDay)
        findViewById<TextView>(R.id.textViewAbout)
        findViewById<TextView>(R.id.textViewAllHabits)
        findViewById<TextView>(R.id.textViewAllHabitsDescription)
        findViewById<TextView>(R.id.textViewFeedback)
        findViewById<TextView>(R.id.textViewHelp)
        findViewById<TextView>(R.id.textViewLanguage)
        val textViewLanguageDescription = findViewById<TextView>(R.id.textViewLanguageDescription)
        findViewById<TextView>(R.id.textViewMore)
        findViewById<TextView>(R.id.textViewMoreDescription)
        findViewById<TextView>(R.id.textViewNotificationNew)
        findViewById<TextView>(R.id.textViewNotificationNewDescription)
        findViewById<TextView>(R.id.textViewPasscode)
        findViewById<TextView>(R.id.textViewPasscodeDescription)
        findViewById<TextView>(R.id.textViewPickFromCategory)
        val textViewPrivacyPolicy = findViewById<TextView>(R.id.textViewPrivacyPolicy)
        findViewById<TextView>(R.id.textViewQuote)
        findViewById<TextView>(R.id.textViewQuoteDescription)
        findViewById<TextView>(R.id.textViewShare)
        findViewById<TextView>(R.id.textViewStartOfWeek)
        val textViewStartOfWeekDescription = findViewById<TextView>(R.id.textViewStartOfWeekDescription)
        findViewById<TextView>(R.id.textViewSupport)
        findViewById<TextView>(R.id.textViewTheme)
        val textViewThemeDescription = findViewById<TextView>(R.id.textViewThemeDescription)
        findViewById<TextView>(R.id.textViewTimeOfDay)
        findViewById<TextView>(R.id.textViewTimeOfDayDescription)
        findViewById<TextView>(R.id.textViewTitle)
        findViewById<TextView>(R.id.textViewTranslateTheApp)
        val textViewUpgradeToPremium = findViewById<TextView>(R.id.textViewUpgradeToPremium)
        val textViewUserAccountDescription = findViewById<TextView>(R.id.textViewUserAccountDescription)
        findViewById<TextView>(R.id.textViewWidgets)
        findViewById<TextView>(R.id.textViewWidgetsDescription)
        findViewById<View>(R.id.viewChatBadge)
        findViewById<View>(R.id.viewSeparator0)
        findViewById<View>(R.id.viewSeparator1)
        findViewById<View>(R.id.viewSeparator1_1)
        findViewById<View>(R.id.viewSeparator2)
        findViewById<View>(R.id.viewSeparator22)
        findViewById<View>(R.id.viewSeparator3)
        findViewById<View>(R.id.viewSeparator3_1)
        findViewById<View>(R.id.viewSeparator3_3)
        findViewById<View>(R.id.viewSeparator3_4)
        findViewById<View>(R.id.viewSeparator3_5)
        findViewById<View>(R.id.viewSeparator3_g)
        val viewSeparatorAboveShare = findViewById<View>(R.id.viewSeparatorAboveShare)
        val viewSeparatorAboveTranslateTheApp = findViewById<View>(R.id.viewSeparatorAboveTranslateTheApp)
        findViewById<View>(R.id.viewSeparatorBelowAllHabits)
        // Arguments are positional, so this order must match the SettingsBinding constructor. The
        // root cast assumes the inflated layout's top element is a RelativeLayout and throws
        // ClassCastException otherwise.
        binding = SettingsBinding(
            view as RelativeLayout,
            layoutAbout,
            layoutAllHabits,
            layoutHelp,
            layoutLanguage,
            layoutMore,
            layoutNotifications,
            layoutPasscode,
            layoutQuotes,
            layoutShare,
            layoutStartOfWeek,
            layoutTheme,
            layoutTimeOfDay,
            layoutTranslateTheApp,
            layoutUpgradeToPremium,
            layoutUserAccount,
            layoutWidgets,
            sendFeedback,
            spaceBottom,
            switchCompatQuote,
            switchCompatTimeOfDay,
            textViewLanguageDescription,
            textViewPrivacyPolicy,
            textViewStartOfWeekDescription,
            textViewThemeDescription,
            textViewUpgradeToPremium,
            textViewUserAccountDescription,
            viewSeparatorAboveShare,
            viewSeparatorAboveTranslateTheApp
        )
        // Thumb colours are read from theme attributes of the hosting activity, so they follow the
        // active theme; the two switches use different attributes and can differ in colour.
        binding.switchCompatTimeOfDay.setThumbTintListHelper(
            AppUtils.getActivityThemeColor(requireActivity(), R.attr
                    .settings_screen_switch_active_thumb
            )
        )
        // Tinting is done before the checked state is set, so both switches are fully styled
        // before the screen first draws.
        binding.switchCompatQuote.setThumbTintListHelper(
            AppUtils.getActivityThemeColor(requireActivity(), R.attr
                    .settings_screen_quote_switch_active_thumb
            )
        )

        // Preferences are read once per view creation; changes made elsewhere while this view
        // exists are not reflected until the view is rebuilt.
        val userPrefs = Preferences
        val quotesEnabled = userPrefs.enableQuotes
        // Checked states are set here, before the change listeners are attached further down, so
        // restoring the saved values does not trigger those listeners.
        binding.switchCompatQuote.isChecked = quotesEnabled
        binding.switchCompatTimeOfDay.isChecked = userPrefs.splitDayToParts

        // The row shows the day's name from the stored first day of week, not a resource string.
        val startOfWeek =
            userPrefs.firstDayInWeek.dayName
        binding.textViewStartOfWeekDescription.text = startOfWeek

        val theme =
            userPrefs.appTheme.themeName
        binding.textViewThemeDescription.text = theme

        // The description comes from the language currently applied to the app as reported by
        // LanguageUtils, which may differ from the device language tested further down.
        val language = LanguageUtils.currentAppLanguage().localName
        binding.textViewLanguageDescription.text = language
        // The spacer is 1.2 times the bottom bar height, truncated by toInt; for example, a 56 px
        // bar gives 67.2, so 67 px. This requires a MainActivity host and a known bar height when
        // the view is created.
        binding.spaceBottom.updateLayoutParams<ViewGroup.LayoutParams> {
            height = (
                    (activity as MainActivity)
                        .getBottomBarHeight() * 1.2f
                    )
                .toInt()
        }
        // Builds a single HTML string of the version label, a fixed version text and an anchor
        // whose visible text is the privacy_policy string, then parses it with fromHtml into
        // styled text.
        val version =
            fromHtml(
                App.appContext()
                    .getString(R.string.version) +
                        " 1.6.3 - <a href=\"https://app-site.example/privacy_policy.html\">${
                            App.appContext()
                                .getString(R.string.privacy_policy)
                        }</a>"
            )
        binding.textViewPrivacyPolicy.text = version
        // Without LinkMovementMethod the anchor is drawn as a link but taps on it do nothing.
        binding.textViewPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        // The string is lowercased with the default locale first, so capitalizeEachWord always
        // receives lowercase input, whatever casing the resource uses.
        val userAccount = getString(R.string.user_account).lowercase(Locale.getDefault())
            .capitalizeEachWord(Locale.getDefault())
        binding.textViewUserAccountDescription.text = userAccount
        // When the call returns true the row reads premium_membership; otherwise it reads
        // upgrade_to_premium.
        val premiumStr =
            if (com.bumptech.glide.c_2.q()) getString(R.string.premium_membership) else getString(
                R.string.upgrade_to_premium
            )
        binding.textViewUpgradeToPremium.text = premiumStr
        // The translate row is hidden only when both hold: a current user exists, and the device's
        // system language, lowercased, matches no normalizedString of any Language entry. For
        // example, with a signed-in user and a system language of "xx" that no entry lists, it is
        // hidden; with no current user it is always shown.
        if (app.startup2.AppHelper.getCurrentUser() != null &&
            Resources.getSystem().configuration.locale.language.lowercase() !in Language.values()
                .map {
                    it.normalizedString
                }) {
            // The row and its separator are hidden together, and the share separator is anchored
            // to the hidden translate row.
            binding.layoutTranslateTheApp.gone()
            binding.viewSeparatorAboveTranslateTheApp.gone()
            binding.viewSeparatorAboveShare.alignTopOfDependencyTo(
                binding.layoutTranslateTheApp
            )
        } else {
            // Shown explicitly so the result does not depend on the visibility set in the layout
            // file; in this branch the share separator is anchored to sendFeedback instead.
            binding.layoutTranslateTheApp.show()
            binding.viewSeparatorAboveTranslateTheApp.show()
            binding.viewSeparatorAboveShare.alignTopOfDependencyTo(binding.sendFeedback)
        }
        // Binding the callback to viewLifecycleOwner removes it when the view is destroyed, so
        // recreating the view does not stack several back callbacks.
        // Back returns to the Today tab, as on the other tabs.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : androidx.activity.OnBackPressedCallback(true) {
                // The callback is created enabled, so it handles every back press while this view
                // exists.
                override fun handleOnBackPressed() = (activity as MainActivity).navigateToId(R.id.fragmentToday)
            })
        // Each row gets a SettingsClickHandler built with this fragment and an integer key; across
        // these calls the keys are 0 to 5 and 7 to 15, each used once, so reusing a key would give
        // two rows the same key. The safe-click wrapper is imported under the name
        // setThrottledOnClickListener.
        binding.layoutUserAccount.setThrottledOnClickListener(SettingsClickHandler(this, 8))
        binding.layoutUpgradeToPremium.setThrottledOnClickListener(
            SettingsClickHandler(
                this,
                9
            )
        )
        binding.layoutNotifications.setThrottledOnClickListener(SettingsClickHandler(this, 10))
        binding.layoutAllHabits.setThrottledOnClickListener(SettingsClickHandler(this, 11))
        binding.layoutPasscode.setThrottledOnClickListener(SettingsClickHandler(this, 12))
        binding.layoutStartOfWeek.setThrottledOnClickListener(SettingsClickHandler(this, 13))
        binding.layoutTheme.setThrottledOnClickListener(SettingsClickHandler(this, 14))
        binding.layoutLanguage.setThrottledOnClickListener(SettingsClickHandler(this, 15))
        // The time-of-day switch and its row share key 0, and the quotes switch and its row share
        // key 1. Those two rows use plain setOnClickListener, so unlike the other rows they are
        // not throttled.
        binding.switchCompatTimeOfDay.setOnCheckedChangeListener(SettingsSwitchListener(0))
        binding.layoutTimeOfDay.setOnClickListener(SettingsClickListener(this, 0))
        binding.switchCompatQuote.setOnCheckedChangeListener(SettingsSwitchListener(1))
        binding.layoutQuotes.setOnClickListener(SettingsClickListener(this, 1))
        // SettingsClickHandler and SettingsClickListener are separate classes, so key 0 here
        // belongs to the handler and does not clash with the listener's 0 above.
        binding.layoutShare.setThrottledOnClickListener(SettingsClickHandler(this, 0))
        binding.layoutHelp.setThrottledOnClickListener(SettingsClickHandler(this, 1))
        binding.sendFeedback.setThrottledOnClickListener(SettingsClickHandler(this, 2))
        binding.layoutAbout.setThrottledOnClickListener(SettingsClickHandler(this, 3))
        binding.layoutMore.setThrottledOnClickListener(SettingsClickHandler(this, 4))
        binding.layoutWidgets.setThrottledOnClickListener(SettingsClickHandler(this, 5))
        binding.layoutTranslateTheApp.setThrottledOnClickListener(SettingsClickHandler(this, 7))
        // Sent on every view creation, so returning to this screen after its view was destroyed
        // logs the event again.
        AnalyticsLogger.logEvent(
            CustomEvent.SETTINGS_SCREEN_APPEARED.eventName,
            EventParamLogger.emptyParams
        )
        // binding.root is the view inflated above, returned after all rows are filled and wired.
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logged once per instance; when the fragment is removed, onDestroyView runs before this.
        AppLogger.log("Fragment lifecycle: SettingsFragment.onDestroy \u2620\uFE0F")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Logged on every view teardown, including ones where the fragment instance is kept.
        AppLogger.log("Fragment lifecycle: SettingsFragment.onDestroyView")
    }

    override fun onResume() {
        super.onResume()
        // The bottom bar is shown on every resume, whatever state an earlier screen left it in;
        // the cast requires a MainActivity host.
        AppLogger.log("Fragment lifecycle: SettingsFragment.onResume")
        (activity as MainActivity).showBottomBar()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
