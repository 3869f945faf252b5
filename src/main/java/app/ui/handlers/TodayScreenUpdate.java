/*
 * Runs as a coroutine body that refreshes the Today screen for the day items held by the captured
 * TaskDataItemsInDay. It first sets the area above the list: either the no-habits-at-all state,
 * the empty-day state or the quote. It then sets the prompt below the list, and finally, when the
 * day has items but the in-app tutorial is not passed, it covers the screen, disables the bottom
 * bar and attaches a layout listener. Each section reads the fragment's binding again and throws
 * if it is unset. Exceptions inside the try blocks are logged and dropped, so later sections still
 * run.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.App;
import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.view.activity.MainActivity;
import com.garvonex.daldavex.view.custom.TodayScreenViewAfterRecycler;
import com.garvonex.daldavex.view.custom.TodayScreenViewBeforeRecycler;
import com.garvonex.daldavex.view.fragment.TodayFragment;
import com.garvonex.daldavex.viewmodel.TasksViewModel;

import java.util.Date;
import java.util.List;

import app.backup.ActionIdClickListener;
import app.backup.AppState;
import app.backup.QuoteBinder;
import app.binding.AnimationTextBinding;
import app.binding.LayoutOnlyBinding;
import app.binding.LazyStateBinding;
import app.binding.MainActivityBinding;
import app.binding.TodayFragmentBinding;
import app.binding.TodayScreenBinding;
import app.calendar.TaskDataItemsInDay;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.coroutine.core.ViewUtils;
import com.garvonex.daldavex.app.manager.CrashlyticsManager;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.logging.AppLogger;
import kotlin.jvm.internal.Intrinsics;
import app.startup3.MainActivityClickHandler;
import app.ui.resources.AppUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Arity 2 is passed to SuspendLambda. The two fields are the captured values, and create copies
 * them into each new instance.
 */
public final class TodayScreenUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TodayFragment todayFragment;
    public final TaskDataItemsInDay taskDataSource;

    public TodayScreenUpdate(TaskDataItemsInDay taskDataSource, TodayFragment todayFragment, Continuation continuation) {
        super(2, continuation);
        this.todayFragment = todayFragment;
        this.taskDataSource = taskDataSource;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TodayFragment fragment = this.todayFragment;
        return new TodayScreenUpdate(this.taskDataSource, fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance for the given continuation and runs its body once,
        // with Unit as the resumed result.
        return ((TodayScreenUpdate) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any view is touched.
        kotlin.ResultKt.throwOnFailure(result);
        TodayFragment fragment = this.todayFragment;
        TodayFragmentBinding binding = fragment.binding;
        // A null binding means the fragment's views are not set up. The lateinit check throws here
        // instead of letting the code run without views.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        List taskDataItems = this.taskDataSource.taskDataItems;
        TasksViewModel tasksViewModel = fragment.getTasksViewModel();
        MainActivity activity = (MainActivity) fragment.requireActivity();
        TodayScreenViewBeforeRecycler beforeRecycler = binding.beforeRecycler;
        TodayScreenBinding beforeBinding = beforeRecycler.binding;
        Intrinsics.checkNotNullParameter(taskDataItems, "taskDataItems");
        Intrinsics.checkNotNullParameter(tasksViewModel, "tasksViewModel");
        try {
            // The flag is reset first, so it ends true only when the empty-day branch below sets
            // it.
            beforeRecycler.layoutNoHabitsInSelectedDayWillAppear = false;
            TextView createFirstHabitText = beforeBinding.noHabitsAtAllLayout.createFirstHabitText;
            Intrinsics.checkNotNullExpressionValue(createFirstHabitText, "textViewCreateFirstHabit");
            // The create-first-habit listener is attached on every run, whichever empty state ends
            // up visible.
            ViewUtils.setClickListener(createFirstHabitText, new MainActivityClickHandler(activity, 6));
            boolean noHabitsAtAll;
            // noHabitsAtAll is true when the stored habit count is 0, or when the view model's
            // list is non-null and empty. A null list with a nonzero count counts as having
            // habits: a count of 3 with a null list gives false.
            if (Preferences.INSTANCE.getHabitCount() != 0) {
                List habits = (List) tasksViewModel.tasksSource.getValue();
                noHabitsAtAll = habits != null && habits.isEmpty();
            } else {
                noHabitsAtAll = true;
            }

            boolean empty = taskDataItems.isEmpty();
            LayoutOnlyBinding noHabitsInSelectedDayLayout = beforeBinding.noHabitsInSelectedDayLayout;
            LazyStateBinding noHabitsAtAllLayout = beforeBinding.noHabitsAtAllLayout;
            // There are three outcomes. If habits exist and the day has items, both empty states
            // are hidden and the quote is set up through QuoteBinder. If habits exist but the day
            // is empty, the global empty state is hidden and a delayed runnable is posted. If
            // there are no habits at all, the quote and empty-day layouts are hidden and the
            // global empty state is shown.
            if (!noHabitsAtAll) {
                if (!empty) {
                    RelativeLayout emptyStateRoot = noHabitsAtAllLayout.contentLayout;
                    Intrinsics.checkNotNullExpressionValue(emptyStateRoot, "layoutEmptyStateRoot");
                    ViewUtils.hide(emptyStateRoot);
                    RelativeLayout selectedDayRoot = noHabitsInSelectedDayLayout.rootLayout;
                    Intrinsics.checkNotNullExpressionValue(selectedDayRoot, "layoutEmptyStateInSelectedDayRoot");
                    ViewUtils.hide(selectedDayRoot);
                    QuoteBinder.setUp(beforeBinding);
                    beforeRecycler.layoutNoHabitsInSelectedDayWillAppear = false;
                } else {
                    RelativeLayout emptyStateRoot = noHabitsAtAllLayout.contentLayout;
                    Intrinsics.checkNotNullExpressionValue(emptyStateRoot, "layoutEmptyStateRoot");
                    ViewUtils.hide(emptyStateRoot);
                    // This is the only branch that sets the flag to true. The runnable is built
                    // from beforeRecycler and runs 100 ms later on the empty-day root's message
                    // queue.
                    beforeRecycler.layoutNoHabitsInSelectedDayWillAppear = true;
                    noHabitsInSelectedDayLayout.rootLayout.postDelayed(new androidx.activity.DispatchRunnable(beforeRecycler, 28), 100L);
                }
            } else {
                RelativeLayout quoteLayout = beforeBinding.layoutQuote;
                Intrinsics.checkNotNullExpressionValue(quoteLayout, "layoutQuote");
                ViewUtils.hide(quoteLayout);
                RelativeLayout selectedDayRoot = noHabitsInSelectedDayLayout.rootLayout;
                Intrinsics.checkNotNullExpressionValue(selectedDayRoot, "layoutEmptyStateInSelectedDayRoot");
                ViewUtils.hide(selectedDayRoot);
                RelativeLayout emptyStateRoot = noHabitsAtAllLayout.contentLayout;
                View noHabitsAnimation = noHabitsAtAllLayout.noHabitsAnimation;
                Intrinsics.checkNotNullExpressionValue(emptyStateRoot, "layoutEmptyStateRoot");
                ViewUtils.show(emptyStateRoot);
                beforeRecycler.layoutNoHabitsInSelectedDayWillAppear = false;
                // The staggered fade-in of the empty state runs only once
                if (!AppState.isAnimating) {
                    View createFirstHabit = noHabitsAtAllLayout.createFirstHabitText;
                    View arrowAnimation = noHabitsAtAllLayout.arrowAnimation;
                    View descriptionText = noHabitsAtAllLayout.lazyDescriptionText;
                    View titleText = noHabitsAtAllLayout.lazyTitleText;
                    // All five views start transparent. Each fadeIn call then gets two timing
                    // values, and the second value grows in call order (200, 500, 1000, 2000, 2300
                    // ms), which staggers the views.
                    noHabitsAnimation.setAlpha(0.0F);
                    titleText.setAlpha(0.0F);
                    descriptionText.setAlpha(0.0F);
                    arrowAnimation.setAlpha(0.0F);
                    createFirstHabit.setAlpha(0.0F);
                    Intrinsics.checkNotNullExpressionValue(noHabitsAnimation, "imageViewNoHabits");
                    ViewUtils.fadeIn(noHabitsAnimation, 200L, 200L, null, 4);
                    ViewUtils.fadeIn(titleText, 800L, 500L, null, 4);
                    ViewUtils.fadeIn(descriptionText, 800L, 1000L, null, 4);
                    ViewUtils.fadeIn(arrowAnimation, 500L, 2000L, null, 4);
                    ViewUtils.fadeIn(createFirstHabit, 500L, 2300L, null, 4);
                    AppState.isAnimating = true;
                }
            }
        } catch (Exception e) {
            // Any failure in the before-list section is sent to both the app log and Crashlytics
            // and then dropped, so the after-list section still runs.
            AppLogger.logException(e);
            CrashlyticsManager.logException(e);
        }

        // The binding is read again instead of reused, so this section sees the current value and
        // fails the same lateinit way if it is unset.
        binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        List items = this.taskDataSource.taskDataItems;
        TasksViewModel viewModel = fragment.getTasksViewModel();
        MainActivity mainActivity = (MainActivity) fragment.requireActivity();
        TodayScreenViewAfterRecycler afterRecycler = binding.afterRecycler;
        afterRecycler.getClass();
        Intrinsics.checkNotNullParameter(items, "taskDataItems");
        Intrinsics.checkNotNullParameter(viewModel, "tasksViewModel");
        boolean premium = com.bumptech.glide.c_2.q();
        boolean initialized = afterRecycler.initialized;
        AnimationTextBinding afterBinding = afterRecycler.binding;
        // The prompt is configured only when afterRecycler is not yet marked initialized and
        // premium is false. Otherwise the three prompt views go through makeInvisible.
        if (!initialized && !premium) {
            TextView createNewHabit = afterBinding.titleText;
            Intrinsics.checkNotNullExpressionValue(createNewHabit, "textViewCreateNewHabit");
            ViewUtils.setClickListener(createNewHabit, new MainActivityClickHandler(mainActivity, 3));
            try {
                int size = items.size();
                Preferences preferences = Preferences.INSTANCE;
                Number firstInstalled = preferences.getFirstInstalledDateMillis();
                long days;
                if (firstInstalled != null) {
                    long firstInstalledMillis = firstInstalled.longValue();
                    // Whole days since first install are the elapsed milliseconds divided by
                    // 86,400,000 in float math, then truncated. For example, 1,300,000,000 ms
                    // gives 15.05, so 15 days, which is past the 14-day cutoff. A missing install
                    // date counts as day 0.
                    days = (long) ((new Date().getTime() - firstInstalledMillis) / 8.64E7F);
                } else {
                    days = 0L;
                }

                boolean moreThanTwoWeeks = days > 14L;
                TextView motivationalTitle = afterBinding.messageText;
                TextView createNewHabitText = afterBinding.titleText;
                // The prompt shows only within the first 14 days, after the tutorial is passed,
                // and when the day's item count is from 1 up to freeHabitsLimit() inclusive. With
                // a limit of 3, sizes 1 to 3 qualify and 4 does not.
                if (!moreThanTwoWeeks && preferences.getInAppTutorialPassed() && size > 0 && size < AppLogger.freeHabitsLimit() + 1) {
                    createNewHabitText.postDelayed(new androidx.activity.DispatchRunnable(afterRecycler, 27), 100L);
                    List habits = (List) viewModel.tasksSource.getValue();
                    // The live list size is used when it is available, and the stored habit count
                    // otherwise. Reaching the limit switches the texts to explore_premium with
                    // handler code 4. Below the limit they are set to create_new_habit with
                    // handler code 5.
                    if ((habits != null ? habits.size() : preferences.getHabitCount()) >= AppLogger.freeHabitsLimit()) {
                        createNewHabitText.setText(AppUtils.getString2(R.string.explore_premium));
                        motivationalTitle.setText(AppUtils.getString2(R.string.store_listing_subscription_benefit));
                        ViewUtils.setClickListener(createNewHabitText, new MainActivityClickHandler(mainActivity, 4));
                    } else {
                        createNewHabitText.setText(AppUtils.getString2(R.string.create_new_habit));
                        motivationalTitle.setText(AppUtils.getString2(R.string.we_first_make_our_habits_then_they_make_us));
                        ViewUtils.setClickListener(createNewHabitText, new MainActivityClickHandler(mainActivity, 5));
                    }
                } else {
                    Intrinsics.checkNotNullExpressionValue(createNewHabitText, "textViewCreateNewHabit");
                    // Outside those conditions the prompt, its title and the arrow are all hidden.
                    ViewUtils.hide(createNewHabitText);
                    Intrinsics.checkNotNullExpressionValue(motivationalTitle, "textViewMotivationalTitle");
                    ViewUtils.hide(motivationalTitle);
                    LottieAnimationView arrow = afterBinding.animationView;
                    Intrinsics.checkNotNullExpressionValue(arrow, "imageViewArrow");
                    ViewUtils.hide(arrow);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
                CrashlyticsManager.logException(e);
            }
        } else {
            try {
                TextView createNewHabitText = afterBinding.titleText;
                Intrinsics.checkNotNullExpressionValue(createNewHabitText, "textViewCreateNewHabit");
                // Initialized or premium: the same three views use makeInvisible here, not hide.
                ViewUtils.makeInvisible(createNewHabitText);
                TextView motivationalTitle = afterBinding.messageText;
                Intrinsics.checkNotNullExpressionValue(motivationalTitle, "textViewMotivationalTitle");
                ViewUtils.makeInvisible(motivationalTitle);
                LottieAnimationView arrow = afterBinding.animationView;
                Intrinsics.checkNotNullExpressionValue(arrow, "imageViewArrow");
                ViewUtils.makeInvisible(arrow);
            } catch (Exception e) {
                AppLogger.logException(e);
                CrashlyticsManager.logException(e);
            }
        }

        // compareAndSet turns AppState.isLoading from false to true only for the first caller. The
        // tutorial setup therefore runs at most once while the flag stays true, and only when the
        // day has items and the tutorial is not passed.
        if (!this.taskDataSource.taskDataItems.isEmpty() && !Preferences.INSTANCE.getInAppTutorialPassed() && AppState.isLoading.compareAndSet(false, true)) {
            FragmentActivity hostActivity = fragment.getActivity();
            MainActivity coverActivity;
            // getActivity can return null or another activity type. The instanceof check turns
            // both into null, which skips the cover.
            if (hostActivity instanceof MainActivity) {
                coverActivity = (MainActivity) hostActivity;
            } else {
                coverActivity = null;
            }

            if (coverActivity != null) {
                MainActivityBinding activityBinding = coverActivity.binding;
                if (activityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                String coverTag = coverActivity.getString(R.string.main_activity_cover_layout);
                // The cover is found by its tag string, so a repeated run never stacks a second
                // cover on the root.
                if (activityBinding.layoutRoot.findViewWithTag(coverTag) == null) {
                    // -1 is MATCH_PARENT for both sides. The view is added as the root's last
                    // child, so the transparent cover spans the whole root and receives clicks
                    // before the views beneath it.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                    View cover = new View(coverActivity);
                    cover.setLayoutParams(params);
                    cover.setOnClickListener(new ActionIdClickListener(3));
                    cover.setTag(coverActivity.getString(R.string.main_activity_cover_layout));
                    cover.setBackgroundResource(R.color.transparent);
                    ViewUtils.setupPopup(cover);
                    MainActivityBinding coverBinding = coverActivity.binding;
                    if (coverBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    coverBinding.layoutRoot.addView(cover, params);
                }
            }

            FragmentActivity currentActivity = fragment.getActivity();
            MainActivity bottomBarActivity;
            if (currentActivity instanceof MainActivity) {
                bottomBarActivity = (MainActivity) currentActivity;
            } else {
                bottomBarActivity = null;
            }

            if (bottomBarActivity != null) {
                bottomBarActivity.setBottomBarEnabled(false);
            }

            // The listener is attached to the content container, so it fires on that container's
            // later layout changes.
            app.tutorial.TutorialLayoutListener layoutChangeListener = new app.tutorial.TutorialLayoutListener(fragment, 1);
            binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.contentContainer.addOnLayoutChangeListener(layoutChangeListener);
        }

        // The body never returns COROUTINE_SUSPENDED; it always completes with Unit in one pass.
        return Unit.INSTANCE;
    }
}
