/*
 * Hosts the app's screens in a single activity: it builds its view binding by hand, sets up the
 * navigation graph, draws a bottom bar with four tabs and an add button, and shows overlays and a
 * loading view above the content. onCreate runs in a fixed order: the theme and fragment factory
 * first, then super.onCreate, inflation, the nav graph, the bottom bar art, and the startup
 * coroutines launched in App.instance. A destination listener keeps the tabs' selected state and
 * the bar's visibility in step with the current screen. Fragments call the public
 * open/show/navigate methods to move between screens. Notification intents are turned into
 * AppFlags values, which are acted on at once only when they arrive through onNewIntent.
 */
package com.garvonex.daldavex.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.NinePatchDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.backup.AppState
import androidx.core.view.doOnAttach
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentContainerView
import app.fragment.FragmentFactory as AppFragmentFactory
import androidx.lifecycle.lifecycleScope
import app.startup2.AppHelper
import app.ui.handlers.todayResumeCoroutine
import com.garvonex.daldavex.view.fragment.TodayFragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import auth.AuthManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.CrashlyticsManager.BitmapIsNullException
import com.garvonex.daldavex.app.manager.recordWithCrashReporter
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.EngageNotificationType
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.app.manager.ThemeManager.AppTheme
import com.garvonex.daldavex.model.data.MoodTemplate
import com.garvonex.daldavex.model.data.SimplifiedClock
import com.garvonex.daldavex.viewmodel.TasksViewModel
import core.AppFlags
import drawables.BottomBarItemDrawable
import app.backup.FirebaseEngageEvents
import app.backup.RefreshTasksTask
import kotlinx.coroutines.delay
import app.binding.MainActivityBinding
import app.helpers.AppFactory
import entities.InteractiveTaskNotification
import app.calc.Task2 as Task
import app.coroutine.core.findViewMatching
import app.coroutine.core.hide
import app.coroutine.core.removeFromParent
import app.coroutine.core.setOnClickListenerWithRipple
import app.coroutine.core.show
import app.coroutine.core.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.ResultHost
import app.logging.AppLogger
import app.calendar.SimplifiedClockUtils
import app.calendar.TaskDataItem
import com.garvonex.daldavex.model.enums.TaskStateInDay
import observers.TasksObserver
import statusbar.StatusBarHelper
import io.reactivex.disposables.Disposable
import app.ui.resources.AppUtils
import androidx.viewbinding.ViewBindings
import app.menu.LoadingView
import app.tasks.ViewFinder
import app.startup3.AnalyticsStartupContinuation
import app.startup3.startupCoroutine
import app.startup3.PurchaseSetupContinuation
import kotlinx.coroutines.CoroutineScope
import app.ui.handlers.DelayedSyncCoroutine

/**
 * The activity that holds the nav host; App.instance.activity points to it from onCreate on.
 */
class MainActivity : BaseActivity() {

    /**
     * Set once in onCreate, after inflation; any method that uses it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainActivityBinding
    /**
     * The app-data load started in onCreate, disposed in onDestroy.
     */
    var subscription: Disposable? = null
    /**
     * Both the 5-second timer and the data-load callback can hide the splash; this flag makes only
     * the first of them do it.
     */
    var isSplashHidden = false

    /**
     * Installed on supportFragmentManager before super.onCreate, so fragments restored after a
     * re-creation are built by it too.
     */
    private val fragmentFactory = AppFragmentFactory()
    /**
     * The four tab views, filled in onCreate; the destination listener reads their selected state
     * to decide whether the bar shows.
     */
    private val bottomBarItems = mutableListOf<View>()
    /**
     * Null until updateBottomBarLayout runs; it then holds the add button's bottom margin plus its
     * size, in pixels.
     */
    private var bottomBarHeight: Int? = null
    private val tasksViewModel: TasksViewModel by viewModels()
    /**
     * Registered with observeForever, so onDestroy has to remove it.
     */
    private val tasksObserver = TasksObserver()
    /**
     * Marks as selected the tab whose destination is current; any screen that is not one of the
     * four tabs leaves no tab selected, so the bar hides.
     */
    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            binding.imageViewToday.isSelected = destination.id == R.id.fragmentToday
            binding.imageViewStats.isSelected = destination.id == R.id.fragmentAllStats
            binding.imageViewMoods.isSelected = destination.id == R.id.fragmentMoodsHistory
            binding.imageViewSettings.isSelected = destination.id == R.id.fragmentSettings
            // Because NavController calls a newly added listener at once with the current
            // destination, this list must be filled before the listener is added, as it is in
            // onCreate.
            if (bottomBarItems.any { it.isSelected }) {
                showBottomBar()
            } else {
                hideBottomBar()
            }
        }

    /**
     * Adds the view as the last child of layoutRoot, so it is drawn above the content and the
     * bottom bar.
     */
    fun addOverlayView(
        viewToAdd: RelativeLayout,
        layoutParams: ViewGroup.LayoutParams?
    ) {
        // A null layoutParams lets addView fall back to the default params for a child of
        // layoutRoot.
        layoutParams?.let {
            binding.layoutRoot.addView(viewToAdd, it)
        } ?: binding.layoutRoot.addView(viewToAdd)
    }

    /**
     * Each item gets both isEnabled and isClickable, so a disabled bar ignores taps and also shows
     * its disabled state.
     */
    fun setBottomBarEnabled(enabled: Boolean) {
        binding.imageViewToday.isEnabled = enabled
        binding.imageViewStats.isEnabled = enabled
        binding.imageViewMoods.isEnabled = enabled
        binding.imageViewSettings.isEnabled = enabled
        binding.imageViewCreateNewTask.isEnabled = enabled
        binding.imageViewToday.isClickable = enabled
        binding.imageViewStats.isClickable = enabled
        binding.imageViewMoods.isClickable = enabled
        binding.imageViewSettings.isClickable = enabled
        binding.imageViewCreateNewTask.isClickable = enabled
    }

    /**
     * Recolours layers of the add button's Lottie animation by key path: the circle fill gets
     * mainColor and the plus sign is always white.
     */
    fun setAddButtonColor(mainColor: Int?) {
        binding.imageViewCreateNewTask.addValueCallback(
            KeyPath("main", "circle", "Fill"),
            LottieProperty.COLOR,
            LottieValueCallback(mainColor)
        )
        binding.imageViewCreateNewTask.addValueCallback(
            KeyPath("main", "plus", "Fill"),
            LottieProperty.COLOR,
            LottieValueCallback(getColor(R.color.white))
        )
    }

    /**
     * Looks up, across the whole window's view tree, a view whose tag equals one of these tag
     * strings, and returns the view found by findViewMatching.
     */
    fun findTaggedOverlay(): View? {
        val tags = listOf(
            R.string.start_of_week_view_tag,
            R.string.theme_picker_view_tag,
            R.string.lang_picker_view_tag,
            R.string.create_habit_mood_view_tag,
            R.string.how_to_mark_habit_as_done_view_tag,
            R.string.how_to_select_past_days_in_calendar_view_tag,
            R.string.zikir_completion_view_tag,
            R.string.zikir_settings_view_tag,
            R.string.ask_user_mood_view_tag,
            R.string.new_feature_mood_tracking_view_tag,
            R.string.new_feature_islamic_habits_view_tag,
            R.string.timer_screen_background_music_picker_view_tag
        ).map {
            // The tags are resolved through getString on each call; a view whose tag is not one of
            // these strings never matches.
            this.getString(it)
        }
        return this.binding.root.rootView.findViewMatching { tags.contains(it.tag) }
    }

    /** With a tagged overlay open, back closes it the way its own close does, and nothing else. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A null result falls through to the default back handling, which pops the nav back stack.
        findTaggedOverlay()?.let { ViewUtils.close(it) } ?: super.onBackPressed()
    }

    /**
     * The bar is also hidden and shown by the destination listener, so a call made here lasts only
     * until the next navigation.
     */
    fun hideBottomBar() {
        this.binding.layoutBottomBar.hide()
    }

    fun showBottomBar() {
        this.binding.layoutBottomBar.show()
    }

    /** The new-habit screen fills the window, without the bottom bar. */
    fun onNewTaskScreenResumed() = hideBottomBar()

    /** A habit's stats screen fills the window, without the bottom bar. */
    fun onFragmentResumed() = hideBottomBar()

    /**
     * Only a view that carries loading_view_tag is removed, and nothing happens when none is
     * found.
     */
    fun removeLoadingView() {
        val loadingView = binding.layoutRoot.findViewWithTag<View>(getString(R.string.loading_view_tag))
        if (loadingView != null) {
            try {
                // A failure to remove is logged, not thrown, so the caller goes on.
                binding.layoutRoot.removeView(loadingView)
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        }
    }

    /**
     * Reuses a LoadingView already in layoutRoot instead of stacking a second one: it is taken out
     * of its parent and added again, which puts it back on top.
     */
    fun showLoadingView(message: String?) {
        var loadingView =
            binding.layoutRoot.findViewWithTag<View>(getString(R.string.loading_view_tag)) as? LoadingView
        // The as? cast means a tagged view that is not a LoadingView counts as absent, and a new
        // one is made.
        if (loadingView == null) {
            loadingView = LoadingView(this)
        } else {
            try {
                loadingView.removeFromParent()
            } catch (e: Exception) {
                AppLogger.logException(e)
                e.recordWithCrashReporter()
            }
        }
        val layoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A null message hides the text line, so a reused view does not keep showing an older
        // message.
        if (message != null) {
            loadingView.binding.textViewMessage.visibility = View.VISIBLE
            loadingView.binding.textViewMessage.text = message
        } else {
            loadingView.binding.textViewMessage.hide()
        }
        // Swallows touches so the views below stay untouched while loading
        loadingView.setOnClickListener { }
        addOverlayView(loadingView, layoutParams)
    }

    /**
     * Sets all three bar holders to the required height, then places the add button so that it
     * rises above them.
     */
    fun updateBottomBarLayout() {
        val bottomBarRequiredHeight =
            AppUtils.getDimension2(R.dimen.bottom_bar_required_height)

        this.binding.layoutBottomBarItemsHolder.updateLayoutParams { height = bottomBarRequiredHeight.toInt() }
        this.binding.layoutBottomBarNinePatchesHolder.updateLayoutParams { height = bottomBarRequiredHeight.toInt() }
        this.binding.layoutBottomBarShadowNinePatchesHolder.updateLayoutParams {
            height = bottomBarRequiredHeight.toInt()
        }

        val addButtonSize = AppUtils.getDimension2(R.dimen.bottom_bar_create_button_size)
        val addButtonMargin =
            AppUtils.getDimension2(R.dimen.bottom_bar_create_button_bottom_distance_to_bottom_bar_top)
        // With a required height of 56 px and a distance of 20 px, the add button sits 36 px above
        // the bottom of the bar.
        val addButtonBottomMargin = (bottomBarRequiredHeight - addButtonMargin).toInt()
        val addButtonLayoutParams = this.binding.imageViewCreateNewTask.layoutParams as RelativeLayout.LayoutParams
        addButtonLayoutParams.width = addButtonSize.toInt()
        addButtonLayoutParams.height = addButtonSize.toInt()
        addButtonLayoutParams.bottomMargin = addButtonBottomMargin
        this.binding.imageViewCreateNewTask.layoutParams = addButtonLayoutParams

        // Continuing that example, a 48 px button gives a bar height of 36 + 48 = 84 px, which the
        // outer bar layout then takes.
        bottomBarHeight = addButtonBottomMargin + addButtonSize.toInt()

        this.binding.layoutBottomBar.updateLayoutParams<ViewGroup.LayoutParams> {
            height = bottomBarHeight!!
        }
    }

    /**
     * Computes the layout on first use when it has not yet been computed, so callers can ask for
     * the height before onCreate has finished.
     */
    fun getBottomBarHeight(): Int {
        if (bottomBarHeight == null) {
            updateBottomBarLayout()
        }
        return bottomBarHeight!!
    }

    /**
     * With inclusive = true, the popBackStack call removes the destination and everything above it
     * when the destination is on the back stack, and does nothing when it isn't. The navigate call
     * then adds a new copy, so tapping a tab always opens that screen anew and never leaves two
     * copies on the stack.
     */
    fun navigateToId(id: Int) {
        getNavController().popBackStack(id, true)
        getNavController().navigate(id, null, null)
    }

    fun navigateToHome() = navigateToId(R.id.fragmentToday)

    /**
     * Works only once activity_main is set as the content view; before that the lookup returns
     * null and the cast throws.
     */
    fun getNavController(): NavController {
        val fr = supportFragmentManager.findFragmentById(
            R.id.navigationHostFragment
        ) as NavHostFragment
        return fr.navController
    }

    /**
     * Empty options: every navigation that uses them gets the graph's defaults.
     */
    private fun buildNavOptions(): NavOptions {
        return NavOptions.Builder().build()
    }

    /**
     * Passes the task's id, meta and template as arguments under keys taken from string resources.
     */
    fun openAzkarFragment(task: Task) {
        val args = bundleOf(
            getString(R.string.azkar_fragment_arg_task_id) to task.id,
            getString(R.string.azkar_fragment_arg_meta) to task.meta,
            getString(R.string.azkar_fragment_arg_taskTemplate) to task.taskTemplate
        )
        // The whole task is also left in AppState.pendingResult before navigating, for code that
        // reads it there.
        app.backup.AppState.pendingResult = task
        getNavController().navigate(R.id.fragmentAzkar, args, buildNavOptions())
    }

    /**
     * The new-mood screen opens with the LEVEL_3 template id under the key "moodTemplate".
     */
    fun openNewMoodScreen() {
        FirebaseEngageEvents.logEvent(CustomEvent.CREATE_MOOD_CLICKED.eventName) { }
        val args = Bundle()
        args.putInt("moodTemplate", MoodTemplate.LEVEL_3.id)
        getNavController().navigate(R.id.fragmentNewMood, args, buildNavOptions())
    }

    fun openCreateHabitScreen() {
        FirebaseEngageEvents.logEvent(CustomEvent.CREATE_HABIT_CLICKED.eventName) { }
        getNavController().navigate(
            R.id.templateCategoriesFragment,
            null,
            buildNavOptions()
        )
    }

    /** Opens the paywall: Today's premium icon and the need-to-subscribe prompts. */
    fun openPremium() {
        getNavController().navigate(R.id.fragmentSubscription, null, buildNavOptions())
    }

    /**
     * Another name for openPremium; both navigate to the subscription screen.
     */
    fun showSubscriptionScreen() = openPremium()

    /** Opens the bundled support chat. */
    fun openChat() {
        com.synevik.library.core.SyneVik.openChat(this)
    }

    /** Today's tips icon: one of the tips that are due, over the screen. */
    fun showTips() {
        // Returns without doing anything when no TodayFragment is among the nav host's children,
        // so the tips icon works only while Today is loaded.
        val navHost = supportFragmentManager.findFragmentById(R.id.navigationHostFragment) ?: return
        val today = navHost.childFragmentManager.fragments.firstOrNull { it is TodayFragment } as? TodayFragment ?: return
        app.ui.handlers.TodayClickHandler(today, app.ui.handlers.TodayClickHandler.SHOW_TIP).invoke(binding.root)
    }

    /** The celebration of a habit done, over the screen for [duration] ms. */
    fun showCelebration(duration: Long) {
        // The callback passed here sets AppFlags.isCelebrationShowing back to false.
        app.util3.AppUtils.showCelebration(this, duration) { AppFlags.isCelebrationShowing = false }
    }

    /** Today's what's-new icon: the new feature that waits to be shown, over the screen. */
    fun showNewFeature() {
        val navHost = supportFragmentManager.findFragmentById(R.id.navigationHostFragment) ?: return
        val today = navHost.childFragmentManager.fragments.firstOrNull { it is TodayFragment } as? TodayFragment ?: return
        // 3 is the handler's what's-new action.
        app.ui.handlers.TodayClickHandler(today, 3).invoke(binding.root)
    }

    fun openTaskTimer(task: TaskDataItem) {
        AppFlags.timerTask = task.task
        // This takes the progress of the item's day when its timer was stopped part way, or null.
        // AppFlags are set before navigating, so the timer screen can read them.
        val stoppedTaskProgress = task.tasksProgresses.find {
            it.day == task.day && task.taskStateInDay == TaskStateInDay.PARTIALLY_COMPLETED
        }
        // A null here replaces any progress left over from an earlier timer, so the timer screen
        // never reads another item's progress.
        AppFlags.timerTaskProgress = stoppedTaskProgress
        getNavController().navigate(R.id.fragmentTaskTimer, null, buildNavOptions())
    }

    /**
     * Today's resume work, run once Today's view is resumed: the passcode lock at launch, else the
     * startup popups (app/ui/handlers/TodayResumeCoroutine.kt).
     */
    fun onTodayScreenResumed() {
        // Goes on only when the nav host's primary fragment is Today; from any other screen it
        // returns at once.
        val fragment = supportFragmentManager.findFragmentById(R.id.navigationHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment as? TodayFragment ?: return
        // A free user with more active habits than the free limit is sent to pick the habits that
        // stay active (RefreshTasksTask).
        App.instance.launch { RefreshTasksTask(tasksViewModel, getNavController()).run() }
        // launchWhenResumed pauses the resume work while Today's view is not resumed, and it stops
        // when that view's lifecycle is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed { todayResumeCoroutine(fragment) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        AppLogger.logInfo("MainActivity.onCreate called!")

        App.instance.activity = this

        // Keeps the latest system bar insets in AppState.systemInsets for other code to read; it
        // returns the insets unchanged, so the views below still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(
                android.R.id.content
            )!!
        ) { _, insets -> AppState.systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars()); insets }

        // Counts every onCreate, including re-creations after a configuration change.
        Preferences.appRunCount = Preferences.appRunCount + 1
        // The install's id, given once: a backup records it, and restore tells another install's backup by it.
        if (Preferences.appInstanceId == null) Preferences.appInstanceId = java.util.UUID.randomUUID().toString()
        // A launch (not a re-creation) with a stored passcode asks for it once Today resumes.
        if (savedInstanceState == null) AppHelper.initialized = Preferences.passcode != null

        val webClientId = getString(
            R.string.default_web_client_id_google_sign_in
        )
        // Asks Google sign-in for an ID token for the app's web client id, along with the email.
        val gso = GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_SIGN_IN
        ).requestIdToken(webClientId).requestEmail().build()

        AuthManager.googleSignInClient = GoogleSignIn.getClient(this, gso)
        AppHelper.firebaseAuth = FirebaseAuth.getInstance()

        // The theme is set before super.onCreate and before inflation, so the theme attributes
        // used below resolve against the chosen theme.
        this.setTheme(Preferences.appTheme.themeResId)

        // Registered before the UI exists; it stays registered until onDestroy removes it.
        tasksViewModel.combinedSource.observeForever(tasksObserver)
        // Must come before super.onCreate, which restores the fragments through the fragment
        // manager's factory.
        supportFragmentManager.fragmentFactory = fragmentFactory

        super.onCreate(savedInstanceState)

        // Binds activity_main; a missing view fails with its resource name
        val rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false)

        // Looks up an id under the inflated root; a missing id throws at once, naming the
        // resource.
        fun requireChildView(id: Int): View =
            ViewBindings.findChildViewById<View>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
                )

        val imageViewCreateNewTask = requireChildView(R.id.imageViewCreateNewTask) as LottieAnimationView
        val imageViewMoods = requireChildView(R.id.imageViewMoods) as LottieAnimationView
        val imageViewNinePatchLeft = requireChildView(R.id.imageViewNinePatchLeft) as ImageView
        val imageViewNinePatchRight = requireChildView(R.id.imageViewNinePatchRight) as ImageView
        val imageViewSettings = requireChildView(R.id.imageViewSettings) as LottieAnimationView
        val imageViewShadowNinePatchLeft = requireChildView(R.id.imageViewShadowNinePatchLeft) as ImageView
        val imageViewShadowNinePatchRight = requireChildView(R.id.imageViewShadowNinePatchRight) as ImageView
        // The splash image and the nav host container are only checked here: each must exist and
        // cast to its type, but neither is kept.
        requireChildView(R.id.imageViewSplash) as ImageView
        val imageViewStats = requireChildView(R.id.imageViewStats) as LottieAnimationView
        val imageViewToday = requireChildView(R.id.imageViewToday) as LottieAnimationView
        val layoutBottomBar = requireChildView(R.id.layoutBottomBar) as RelativeLayout
        val layoutBottomBarItemsHolder = requireChildView(R.id.layoutBottomBarItemsHolder) as LinearLayout
        val layoutBottomBarNinePatchesHolder =
            requireChildView(R.id.layoutBottomBarNinePatchesHolder) as LinearLayout
        val layoutBottomBarShadowNinePatchesHolder =
            requireChildView(R.id.layoutBottomBarShadowNinePatchesHolder) as LinearLayout
        val layoutRoot = rootView as RelativeLayout
        val layoutRoot2 = requireChildView(R.id.layoutRoot2) as RelativeLayout
        val layoutSplashView = requireChildView(R.id.layoutSplashView) as RelativeLayout
        requireChildView(R.id.navigationHostFragment) as FragmentContainerView

        // The arguments are positional and must follow the order of MainActivityBinding's
        // constructor; the inflated root is passed in two places.
        binding = MainActivityBinding(
            layoutRoot, imageViewCreateNewTask, imageViewMoods, imageViewNinePatchLeft,
            imageViewNinePatchRight, imageViewSettings, imageViewShadowNinePatchLeft,
            imageViewShadowNinePatchRight, imageViewStats, imageViewToday, layoutBottomBar,
            layoutBottomBarItemsHolder, layoutBottomBarNinePatchesHolder,
            layoutBottomBarShadowNinePatchesHolder, layoutRoot, layoutRoot2, layoutSplashView
        )
        // Once the content is set, getNavController can find the nav host, so the graph setup
        // comes after this line.
        setContentView(layoutRoot)

        val navInflater = getNavController().navInflater
        val graph = navInflater.inflate(R.xml.nav_main)
        // The start destination must be set before setGraph, which navigates to it.
        // The emoji table is installed on every start: the mood screens' emoji views need it, also
        // right after onboarding.
        ViewFinder.getEmojiTable().isEmpty()
        // A user who has not finished onboarding starts there, with the onboarding status bar
        // colour; everyone else starts on Today.
        if (Preferences.onboardingPassed) {
            graph.setStartDestination(R.id.fragmentToday)
        } else {
            graph.setStartDestination(R.id.fragmentOnboarding)
            StatusBarHelper.setColor(this, getColor(R.color.status_bar_color_in_onboarding))
        }
        getNavController().setGraph(graph, null)

        // Sizes the bar before its art and the add button colour are applied.
        updateBottomBarLayout()

        bottomBarItems.clear()
        bottomBarItems.add(binding.imageViewToday)
        bottomBarItems.add(binding.imageViewStats)
        bottomBarItems.add(binding.imageViewMoods)
        bottomBarItems.add(binding.imageViewSettings)
        // Each tab's art shows its label, the tab's name in the app's language
        val labelColors = ContextCompat.getColorStateList(this, R.color.bottom_bar_item_label)!!
        bottomBarItems.forEach { (it as ImageView).setImageDrawable(BottomBarItemDrawable(it.drawable, it.contentDescription, labelColors)) }

        // The add button takes its colour from the activity theme's today_screen_add_button
        // attribute.
        val addButtonColor = AppUtils.getActivityThemeColor(this, R.attr.today_screen_add_button)
        setAddButtonColor(addButtonColor)

        // decodeResource returns null when the resource cannot be decoded into a bitmap; the run
        // block below handles that case.
        val leftSideBitmap = BitmapFactory.decodeResource(resources, R.drawable.bottom_bar_left_side)
        val backgroundColor = AppUtils.getActivityThemeColor(this, R.attr.bottom_bar_color)
        leftSideBitmap?.let { leftBitmap ->
            val suggestedHeight = (leftBitmap.height * 0.9f).toInt()
            val fixedHeight = suggestedHeight + 2
            val suggestedWidth = (leftBitmap.width * 0.3f).toInt()
            val fixedWidth = suggestedWidth + 2

            val shadowLeft =
                BitmapFactory.decodeResource(resources, R.drawable.bottom_bar_shadow_left_side)

            // One shadow drawable, built from the shadow bitmap and the four sizes above, becomes
            // the background of both the left and the right shadow views.
            val drawableShadowNinePatch: NinePatchDrawable = com.bumptech.glide.e_2.o(
                App.instance.resources, shadowLeft, suggestedHeight, suggestedWidth, fixedHeight, fixedWidth
            )
            binding.imageViewShadowNinePatchLeft.background = drawableShadowNinePatch
            binding.imageViewShadowNinePatchRight.background = drawableShadowNinePatch

            // SRC_IN keeps each pixel's alpha from the bitmap and replaces its colour with the bar
            // colour, so the side art takes the bar colour while keeping its own shape.
            val backgroundColorFilter = PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
            val backgroundColorFilterPaint = Paint()
            backgroundColorFilterPaint.colorFilter = backgroundColorFilter

            // A new ARGB_8888 bitmap of the same size receives the tinted copy; the decoded bitmap
            // itself is not drawn onto.
            val bitmapBgLeft = Bitmap.createBitmap(
                leftBitmap.width,
                leftBitmap.height, Bitmap.Config.ARGB_8888
            )
            val canvasBgLeft = Canvas(bitmapBgLeft)
            canvasBgLeft.drawBitmap(leftBitmap, 0f, 0f, backgroundColorFilterPaint)

            val drawableNinePatchLeft: NinePatchDrawable = com.bumptech.glide.e_2.o(
                App.instance.resources, bitmapBgLeft, suggestedHeight, suggestedWidth, fixedHeight, fixedWidth
            )
            binding.imageViewNinePatchLeft.background = drawableNinePatchLeft
            binding.imageViewNinePatchRight.background = drawableNinePatchLeft

        } ?: run {
            // Without the side bitmap, the shadows are hidden and both sides become plain blocks
            // of the bar colour.
            binding.imageViewShadowNinePatchLeft.hide()
            binding.imageViewShadowNinePatchRight.hide()
            binding.imageViewNinePatchLeft.setBackgroundColor(backgroundColor)
            binding.imageViewNinePatchRight.setBackgroundColor(backgroundColor)

            // In the LIGHT theme, the add button is given its classic-bar colour after the theme
            // colour set above.
            if (Preferences.appTheme == AppTheme.LIGHT) {
                val addButtonColorTheme2 = getColor(R.color.theme_2_today_screen_add_button_for_classic_bottom_bar)
                setAddButtonColor(addButtonColorTheme2)
            }

            // Records this fallback with the crash reporter without throwing.
            BitmapIsNullException().recordWithCrashReporter()
        }

        // Runs in App.instance on the IO dispatcher, so it is not bound to this activity's
        // lifecycle.
        App.instance.launch(Dispatchers.IO) { startupCoroutine() }
        // Crash-report keys and the day-since-install event
        @Suppress("UNCHECKED_CAST")
        App.instance.launch(Dispatchers.Default, block = AnalyticsStartupContinuation(this, null) as suspend CoroutineScope.() -> Unit)

        getNavController().addOnDestinationChangedListener(destinationChangedListener)

        App.instance

        // The add button makes a mood while the moods tab is selected, and a habit otherwise; that
        // selected state comes from the destination listener.
        binding.imageViewCreateNewTask.setOnClickListenerWithRipple {
            if (binding.imageViewMoods.isSelected) {
                openNewMoodScreen()
            } else {
                openCreateHabitScreen()
            }
        }

        // An empty listener makes the holder clickable, so taps that land between the items are
        // taken by it.
        binding.layoutBottomBarItemsHolder.setOnClickListener {

        }

        // Each tab tap goes through navigateToId, so the screen is rebuilt even when its tab is
        // already selected.
        binding.imageViewToday.setOnClickListener {
            navigateToId(R.id.fragmentToday)
        }
        binding.imageViewStats.setOnClickListener {
            navigateToId(R.id.fragmentAllStats)
        }
        binding.imageViewMoods.setOnClickListener {
            navigateToId(R.id.fragmentMoodsHistory)
        }
        binding.imageViewSettings.setOnClickListener {
            navigateToId(R.id.fragmentSettings)
        }

        // Stretches the splash view under the system bars
        binding.layoutRoot2.doOnAttach {
            // rootWindowInsets is read only after attachment, which doOnAttach waits for; the
            // negative margins equal the bar insets, so with a 48 px status bar the top margin is
            // -48.
            binding.layoutSplashView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = -binding.layoutRoot2.rootWindowInsets.systemWindowInsetBottom
                topMargin = -binding.layoutRoot2.rootWindowInsets.systemWindowInsetTop
            }
        }
        val contentRoot = binding.layoutRoot2
        // The content starts invisible and fades in once it is posted, that is, after the first
        // layout pass is queued.
        contentRoot.alpha = 0f
        contentRoot.post {
            contentRoot.animate().alpha(1f)
        }

        // Hides the splash after 5000 ms even if the data load has not called back yet.
        binding.root.postDelayed({
            if (!isSplashHidden) {
                isSplashHidden = true
                binding.layoutSplashView.hide()
            }
        }, 5000L)

        // Whichever finishes first, the data load or the timer above, hides the splash; the flag
        // keeps the other from acting.
        subscription = ResultHost.loadAppData(App.instance) {
            if (!isSplashHidden) {
                isSplashHidden = true
                binding.layoutSplashView.hide()
            }
        }

        // On a fresh launch, isBranchAndFcmGot is false, so the extras only set AppFlags and
        // nothing opens here.
        handleIntent(intent, isBranchAndFcmGot = false)

        App.instance.launch(Dispatchers.Default, block = PurchaseSetupContinuation(null) as suspend CoroutineScope.() -> Unit)

        App.instance.launch(Dispatchers.IO) { DelayedSyncCoroutine().run() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the app-data load if it is still running when the activity goes away.
        ResultHost.disposeQuietly(subscription)
        // observeForever is not tied to a lifecycle, so without this removal the observer would
        // stay registered after the activity is gone.
        tasksViewModel.combinedSource.removeObserver(tasksObserver)
    }

    /**
     * Reads at most three kinds of extras; isBranchAndFcmGot decides whether they are acted on at
     * once or only left in AppFlags.
     */
    fun handleIntent(
        intent: Intent?,
        isBranchAndFcmGot: Boolean
    ) {
        try {
            if (intent != null) {
                intent.extras?.let { extras ->

                    val extraNewTask = extras.getBoolean("openNewTaskScreen")
                    // A new-task intent sets the flag and then leaves the let block, so the later
                    // extras in the same intent are not read.
                    if (extraNewTask) {
                        AppFlags.shouldOpenNewTaskScreen = true
                        // Only an intent that arrives while the app is running opens the screen
                        // here; it also clears the flag so the screen is not opened a second time.
                        if (isBranchAndFcmGot && AppFlags.shouldOpenNewTaskScreen) {
                            AppFlags.shouldOpenNewTaskScreen = false
                            openCreateHabitScreen()
                        }
                        return@let
                    }

                    if (extras.containsKey("engageNotificationType")) {
                        val engageNotificationTypeStr = extras.getString("engageNotificationType")
                        // A missing value makes the !! throw; the outer catch then logs and
                        // reports it. An unknown type string gives null, and the extra is ignored.
                        val type = EngageNotificationType.fromNormalizedString(engageNotificationTypeStr!!)
                        if (type != null) {
                            AppLogger.logInfo("engageNotificationType received in main activity = $type")
                            AppFlags.pendingEngageNotificationType = type
                            FirebaseEngageEvents.logEngageNotificationTapped(type)
                            if (isBranchAndFcmGot) {
                                AppHelper.handlePendingNotification(this)
                            }
                        }
                    }

                    if (extras.containsKey("showInteractiveTaskScreen")) {
                        if (extras.getBoolean("showInteractiveTaskScreen")) {

                            // All three extras must be present and must parse; otherwise nothing
                            // is stored and an exception is logged and reported.
                            val taskId = extras.getString("taskId")

                            val dayId = extras.getString("dayId")
                            val day = dayId?.let { AppFactory.toDate(it) }
                            val simplifiedClockStr = extras.getString("simplifiedClock")
                            val simplifiedClock = simplifiedClockStr?.let { s ->
                                SimplifiedClockUtils.parseClock(s)
                            }

                            if (taskId != null && day != null && simplifiedClock != null) {
                                val notification = InteractiveTaskNotification(
                                    taskId, day, simplifiedClock
                                )

                                AppFlags.shouldShowInteractiveTask = true
                                AppFlags.pendingInteractiveTask = notification

                                FirebaseEngageEvents.logEvent(
                                    CustomEvent.START_INTERACTIVE_TASK_ACTION_CLICKED_IN_NOTIFICATION.eventName
                                ) { }

                                if (isBranchAndFcmGot) {
                                    // Navigation runs in the activity's lifecycleScope, on the
                                    // main thread; it opens Today afresh while the pending task
                                    // stays in AppFlags.
                                    lifecycleScope.launch {
                                        navigateToId(R.id.fragmentToday)
                                    }
                                }
                            } else {
                                val exception = Exception(
                                    "" +
                                            "Can't handleReceivedIntent for taskId: $taskId, " +
                                            "dayId: $day, " +
                                            "simplifiedClock: $simplifiedClock"
                                )
                                AppLogger.logException(exception)
                                exception.recordWithCrashReporter()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while reading the extras is logged and reported, never thrown, so a
            // malformed intent cannot crash the activity.
            AppLogger.logException(e)
            e.recordWithCrashReporter()
        }
    }

    /**
     * Reached when an intent is delivered to an existing instance; the app is already set up, so
     * the intent is acted on at once.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        AppLogger.logInfo("MainActivity.onNewIntent called!")
        handleIntent(intent, isBranchAndFcmGot = true)
    }
}
