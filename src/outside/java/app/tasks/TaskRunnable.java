/*
 * Runs one of fifteen unrelated jobs, chosen by the integer kind given at construction, and each
 * job casts the shared target to the type it expects. Kinds 0 to 13 each have their own case, and
 * every other value runs flushState on a connection. A target that does not match its kind fails
 * with ClassCastException when run is called, not at construction. Kind 9 posts this same instance
 * again on the next animation frame while a dragged item still needs scrolling. Kind 0 queues
 * listeners, each paired with an executor taken from a provider.
 */
package app.tasks;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b2_2;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import bindings.DismissibleBinding;

import casts.CastHelper;

import checks.NullChecks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.splitinstall.zzo;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.remote.Stream$State;
import com.google.firebase.inappmessaging.display.internal.FiamAnimator$Position;
import com.garvonex.daldavex.view.activity.MainActivity;
import com.garvonex.daldavex.viewmodel.TasksViewModel;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import common.BindingWrapper;
import common.KindCallback;

import connections.Connection;
import connections.ConnectionWriter;

import db.WatchStream;

import defaults.DefaultListener;

import dots.DotsIndicatorBase;
import dots.PagerHandle;
import dots.ScrollJobs;
import dots.ViewPagerHandle;

import fetching.BackoffInfo;
import fetching.FetchCompletion;
import fetching.FetchScheduler;

import fiam.FiamDisplayTask;

import fiamui.DisplayWindowManager;
import fiamui.DragDismissTouchListener;
import fiamui.LayoutConfig;
import fiamui.SlideAnimator;
import fiamui.WindowDragDismissTouchListener;

import installs.InstallListenerRegistry;

import itemtouch.ItemTouchCallback;
import itemtouch.ItemTouchExtension;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import latches.LatchHolder;

import listeners.ExecutorListener;

import logging.Logger;

import pagecallbacks.PageCallback;
import pagecallbacks.ScrollPageCallback;

import pages.PageAdapter;
import pages.PageChangeListener;

import providers.CachedProvider;

import queues.ListenerQueue;

import registries.ListenerRegistry;

import scheduling.FetchContinuation;

import splitcompat.SplitCompatState;

import statuses.StreamStatus;

import streaming.WatchStreamTask;

import threading.ThreadFlag;

import app.util3.AppUtils;

import viewcompat.SlideInListener;
import viewcompat.ViewAnimations;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run; it is final, so one instance always repeats the same job.
     */
    public final int kind;
    /**
     * Held as Object and cast in each case, for example to an AssetPackManager for kind 0 and to
     * an ItemTouchExtension for kind 9.
     */
    public final Object target;
    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Runs the connection's pending task, then lifts the limit and notifies under the lock.
    private void flushState() {

        Connection listener = ((Connection)this.target);
        // Executor.execute only hands shutdownTask over, so it may run before, during or after the
        // locked block below.
        listener.executor.execute(((Connection)this.target).shutdownTask);
        // Both steps run while holding the connection's lock, so no other block synchronized on
        // that lock can run between them.
        synchronized(((Connection)this.target).lock) {
            ((Connection)this.target).maxConcurrent = Integer.MAX_VALUE;
            ((Connection)this.target).notifyLimitChanged();
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AssetPackManager assetPackManager = (AssetPackManager)this.target;

                // The state source comes from the manager's provider, which must be a
                // CachedProvider or this cast fails.
                PackStateSource packStateSource = (PackStateSource) ((CachedProvider) assetPackManager.packStateProvider).get();

                AssetPackStorage storage = assetPackManager.storage;
                // Dereferences storage so that a null storage fails here, before any directory is
                // scanned.
                storage.getClass();
                // Raw map from pack name to the getPackInfo result; it is the only input passed to
                // requestPackStates.
                HashMap map = new HashMap();
                Logger logger = AssetPackStorage.logger;
                // Maps directory name to PackLocation; only its keys are used later, as the list
                // of packs that passed the checks.
                Map<String, PackLocation> metadataMap = new HashMap();
                try {
                    // An IOException from getCanonicalPath ends the whole scan, but entries
                    // already collected are kept and still reported.
                    for (File file : (ArrayList<File>) storage.getPackDirectories()) {
                        String packPath = storage.getPackPath(file.getName());
                        PackLocation packMetadata;
                        // A directory with no pack path is skipped without logging.
                        if (packPath != null) {
                            File assetsDirectory = new File(packPath, "assets");
                            // Example: directory "a" with pack path P is kept only when P/assets
                            // is a directory, which gives PackLocation(P, canonical form of
                            // P/assets); otherwise the error is logged and the pack is left out.
                            if (assetsDirectory.isDirectory()) {
                                String canonicalPath = assetsDirectory.getCanonicalPath();
                                packMetadata = new PackLocation(packPath, canonicalPath);
                            } else {
                                logger.error("Failed to find assets directory: %s", assetsDirectory);
                                packMetadata = null;
                            }
                        } else {
                            packMetadata = null;
                        }
                        if (packMetadata != null) {
                            metadataMap.put(file.getName(), packMetadata);
                        }

                    }
                } catch(IOException e) {
                    logger.error("Could not process directory while scanning installed packs: %s", e);

                }

                // The second pass builds pack info only for names that survived the first loop, so
                // skipped packs never reach the state request.
                for (String packName : metadataMap.keySet()) {
                    map.put(packName, storage.getPackInfo(packName));
                }


                androidx.emoji2.text.s packStates = packStateSource.requestPackStates(map);

                CachedProvider executorProvider = (CachedProvider) assetPackManager.executorProvider;
                Executor executor = (Executor) executorProvider.get();
                // Two listeners are queued on the result, each paired with an executor from the
                // manager's provider and each followed by its own r() call; the storage-bound
                // KindCallback is queued before the shared DefaultListener.
                KindCallback kindCallback = new KindCallback(storage, 26);
                ((ListenerQueue) packStates.c).add(new ExecutorListener(executor, kindCallback));
                packStates.r();

                Executor executor2 = (Executor) executorProvider.get();
                DefaultListener defaultListener = DefaultListener.INSTANCE;
                ((ListenerQueue) packStates.c).add(new ExecutorListener(executor2, defaultListener));
                packStates.r();
                break;
            }
            case 1: {
                // The target here is a Context, passed to the registry only when the singleton is
                // first created.
                Context context = (Context) target;
                try {
                    ListenerRegistry registry;
                    // Locking on the class makes the null check and creation atomic, so concurrent
                    // runs create at most one InstallListenerRegistry and all later runs reuse it.
                    synchronized (InstallListenerRegistry.class) {
                        if (InstallListenerRegistry.instance == null) {
                            zzo zzo1 = zzo.INSTANCE;
                            InstallListenerRegistry.instance = new InstallListenerRegistry(context, zzo1);
                        }
                        registry = InstallListenerRegistry.instance;
                    }
                    // Immediately set the receiver to always on, and reuse it for any installs going forward.
                    registry.setAlwaysOn(true);
                } catch (SecurityException unused) {
                    // A SecurityException from creating the registry or from setAlwaysOn is only
                    // logged, and run returns normally.
                    Log.e("SplitCompat", "Failed to set broadcast receiver to always on.");
                }
                return;
            }
            case 2:
                // Any Exception from cleanup is logged and swallowed, so the calling thread
                // carries on.
                try {
                    ((SplitCompatState)target).storage.cleanup();
                } catch (Exception exception) {
                    Log.e("SplitCompat", "Failed to cleanup splitcompat storage", exception);
                }
                return;
            case 3: {
                FirebaseAuth firebaseAuth = ((FirebaseAuth)target);

                Iterator iterator = firebaseAuth.d.iterator();
                // Returns normally only when the iterator over d has no element; with any element
                // the case ends by throwing.
                if(iterator.hasNext()) {
                    Object next = iterator.next();
                    CastHelper.checkCast(next);

                    throw null;

                }
                break;
            }
            // ThreadLocal.set affects only the thread running this case, so the flag is marked on
            // whichever thread executes the runnable.
            case 4:
                ((ThreadLocal)((ThreadFlag)target).flag).set(Boolean.valueOf(true));
                break;
            case 5: {
                WatchStream watchStream = (WatchStream) target;
                // A stream that is not started is left untouched; a started one is closed with the
                // Initial state and the default status.
                if(watchStream.isStarted()) {
                    Stream$State stream$State = Stream$State.Initial;
                    watchStream.close(stream$State, StreamStatus.DEFAULT);
                }

                break;
            }
            case 6: {
                FiamDisplayTask fiamDisplay = ((FiamDisplayTask)target);
                DisplayWindowManager windowManagerHelper = fiamDisplay.display.f;
                BindingWrapper bindingWrapper = fiamDisplay.bindingWrapper;
                Activity activity = fiamDisplay.activity;
                BindingWrapper currentBinding = windowManagerHelper.currentBinding;
                // A null current binding counts as inactive, and so does one whose root view is
                // not shown; only a shown root view blocks a new display.
                if(currentBinding == null ? false : currentBinding.getRootView().isShown()) {
                    AppUtils.logFiamError("Fiam already active. Cannot show new Fiam.");
                } else if (activity.isFinishing()) {
                    AppUtils.logFiamError("Activity is finishing or does not have valid window token. Cannot show FIAM.");
                } else {
                    LayoutConfig layoutConfig = bindingWrapper.getConfig();

                    // Width and height are boxed values from the config, unboxed for this
                    // constructor, so a null width or height throws here.
                    WindowManager.LayoutParams windowManagerLayoutParams = new WindowManager.LayoutParams(
                            layoutConfig.width,
                            layoutConfig.height,
                            1003,
                            layoutConfig.windowFlags,
                            -3); // Pixel format
                    // These insets are read before the view is added and serve only the top
                    // offset.
                    Rect rect = DisplayWindowManager.getInsets(activity);
                    // Bitwise test: the offset applies only when every bit of 48 is set in the
                    // gravity. Example: gravity 49 gives 49 & 48 = 48, so y becomes the top inset;
                    // gravity 17 gives 16, so y stays 0.
                    if ((48 & layoutConfig.gravity.intValue()) == 48) {
                        windowManagerLayoutParams.y = rect.top;
                    }
                    windowManagerLayoutParams.dimAmount = 0.3f;
                    windowManagerLayoutParams.gravity = layoutConfig.gravity;
                    windowManagerLayoutParams.windowAnimations = 0;
                    WindowManager windowManager = (WindowManager) activity.getSystemService("window");
                    windowManager.addView(bindingWrapper.getRootView(), windowManagerLayoutParams);
                    // Insets are read again after addView, solely for the two debug log lines.
                    Rect rect1 = DisplayWindowManager.getInsets(activity);
                    AppUtils.logFiamDebug("Inset (top, bottom)", rect1.top, rect1.bottom);
                    AppUtils.logFiamDebug("Inset (left, right)", rect1.left, rect1.right);

                    // Only bindings that are DismissibleBinding get a touch listener; other
                    // bindings receive no drag handling.
                    if (bindingWrapper instanceof DismissibleBinding) {
                        // The dismiss callback wraps the window helper and this binding, and it is
                        // shared by whichever listener is chosen below.
                        WatchStreamTask watchStreamTask = new WatchStreamTask(22, windowManagerHelper, bindingWrapper);
                        DragDismissTouchListener touchListener;

                        // A width of exactly -1 uses the plain listener on the dialog view; any
                        // other width uses the window variant, which also receives the layout
                        // params, the window manager and the binding.
                        if (layoutConfig.width.intValue() == -1) {
                            touchListener = new DragDismissTouchListener(bindingWrapper.getDialogView(), watchStreamTask);
                        } else {
                            touchListener = new WindowDragDismissTouchListener(bindingWrapper.getDialogView(), watchStreamTask, windowManagerLayoutParams, windowManager, bindingWrapper);
                        }
                        bindingWrapper.getDialogView().setOnTouchListener(touchListener);
                    }
                    // Recording the binding makes the shown-check at the top refuse the next
                    // display while this one is visible.
                    windowManagerHelper.currentBinding = bindingWrapper;
                }

                // Runs after either branch above, including when display was refused, and reads
                // animate from the task's binding config.
                if(fiamDisplay.bindingWrapper.getConfig().animate) {
                    final com.google.firebase.inappmessaging.display.a_2 display = fiamDisplay.display;
                    SlideAnimator slideAnimator = display.B;
                    final Application application = display.A;
                    ViewGroup singleActivityView = fiamDisplay.bindingWrapper.getRootView();
                    // Position is fixed to TOP, so the switch below always takes the TOP branch.
                    FiamAnimator$Position position = FiamAnimator$Position.TOP;

                    // Null check on the animator; the animation itself is driven through the
                    // view's own animate().
                    slideAnimator.getClass();
                    // The view starts fully transparent, and nothing in this case restores its
                    // alpha.
                    singleActivityView.setAlpha(0.0f);

                    // Measuring first gives getMeasuredWidth and getMeasuredHeight values for the
                    // offset below.
                    singleActivityView.measure(-2, -2);

                    Point point;
                    switch (position) {
                        case LEFT:
                            point = new Point(singleActivityView.getMeasuredWidth() * -1, 0);
                            break;
                        case RIGHT:
                            point = new Point(singleActivityView.getMeasuredWidth() * 1, 0);
                            break;
                        case TOP:
                            // Example: a measured height of 120 gives Point(0, -120), which shifts
                            // the view up by its full height.
                            point = new Point(0, singleActivityView.getMeasuredHeight() * -1);
                            break;
                        case BOTTOM:
                            point = new Point(0, singleActivityView.getMeasuredHeight() * 1);
                            break;
                        default:
                            point = new Point(0, singleActivityView.getMeasuredHeight() * -1);
                            break;
                    }

                    // Set initial translation and animate in
                    singleActivityView.animate()
                            .translationX((float)point.x)
                            .translationY((float)point.y)
                            .setDuration(1)
                            .setListener(
                                    new SlideInListener(singleActivityView, application));
                }

                return;
            }
            case 7: {
                FetchScheduler fetchScheduler = (FetchScheduler)target;
                // Nothing happens when canFetch is false, and no retry is scheduled in that case.
                if(fetchScheduler.canFetch()) {
                    BackoffInfo backoffInfo = fetchScheduler.metadata.getBackoffInfo();

                    // The clock is only null-checked; the current time comes straight from
                    // System.currentTimeMillis.
                    fetchScheduler.clock.getClass();
                    long currentTimeMillis = System.currentTimeMillis();

                    Date date = new Date(currentTimeMillis);
                    // Date.before is strict: with a backoff end of 1000 ms and a current time of
                    // 1000 ms the fetch proceeds, while at 999 ms it is retried later.
                    if (date.before(backoffInfo.backoffEndTime)) {
                        fetchScheduler.retryLater();
                    } else {
                        LatchHolder latchHolder = (LatchHolder) fetchScheduler.installations;
                        Task primaryTask = latchHolder.getPrimaryTask();
                        Task secondaryTask = latchHolder.getSecondaryTask();
                        // whenAllComplete completes once both tasks finish, whether they succeed
                        // or fail, so the continuation runs in either case.
                        Task<List<Task<?>>> whenAllComplete = Tasks.whenAllComplete(primaryTask, secondaryTask);
                        FetchContinuation fetchContinuation = new FetchContinuation(fetchScheduler, primaryTask, secondaryTask, 10);

                        ScheduledExecutorService scheduledExecutorService = fetchScheduler.executor;
                        // The continuation runs on the scheduler's own executor once both tasks
                        // are done.
                        Task continueWithTask = whenAllComplete.continueWithTask(scheduledExecutorService, fetchContinuation);

                        // Wrapping the continuation's task in whenAllComplete again lets
                        // FetchCompletion run even when that task fails, also on the scheduler's
                        // executor.
                        Task<List<Task<?>>> whenAllComplete1 = Tasks.whenAllComplete(continueWithTask);
                        FetchCompletion fetchCompletion = new FetchCompletion(1, fetchScheduler, continueWithTask);

                        whenAllComplete1.continueWith(scheduledExecutorService, fetchCompletion);
                    }
                }
                return;
            }
            case 8:
                try {
                    // Any Exception, including a failed cast or an error inside j, is caught and
                    // dropped, so no Exception escapes this case.
                    MainActivity mainActivity = (MainActivity)target;
                    ((TasksViewModel)mainActivity.tasksViewModel.getValue()).combinedSource.j(mainActivity.tasksObserver);
                } catch (Exception ignored) {
                }

                return;
            case 9: {
                ItemTouchExtension touchExtension = (ItemTouchExtension) target;
                // With no selected item the case does nothing and does not repost itself, which
                // ends the scroll loop.
                if (touchExtension.selected != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long scrollDuration = 0L;
                    long startTime = touchExtension.dragScrollStartTime;
                    // Long.MIN_VALUE marks that no scroll is in progress, and then scrollDuration
                    // stays 0; otherwise scrollDuration is the time since scrolling began.
                    if (startTime != Long.MIN_VALUE) {
                        scrollDuration = currentTimeMillis - startTime;
                    }
                    androidx.recyclerview.widget.k1_2 layoutManager = touchExtension.recyclerView.getLayoutManager();
                    // The rectangle is allocated once and reused on every frame.
                    if (touchExtension.tmpRect == null) {
                        touchExtension.tmpRect = new Rect();
                    }
                    // tmpRect is passed to n, and its left, top, right and bottom are then used as
                    // offsets below.
                    layoutManager.n(touchExtension.selected.a, touchExtension.tmpRect);
                    int scrollX;
                    // When o() is false, horizontal scrolling stays 0.
                    if (layoutManager.o()) {
                        int currentX = (int) (touchExtension.selectedStartX + touchExtension.dx);
                        // Distance of the dragged item's left edge from the list's padded left
                        // edge; a negative value means the item has gone past it.
                        scrollX = currentX - touchExtension.tmpRect.left - touchExtension.recyclerView.getPaddingLeft();
                        float dx = touchExtension.dx;
                        // Left scroll is kept only when dragging left and past the edge. Example:
                        // selectedStartX 10, dx -30, rect left 0 and paddingLeft 8 give currentX
                        // -20 and scrollX -28, which is kept. A dx of exactly 0 yields 0.
                        if (!(dx < 0.0F) || scrollX >= 0) {
                            if (!(dx > 0.0F)) {
                                scrollX = 0;
                            } else {
                                // Right overshoot is the item's right edge plus the rect's right
                                // minus the padded right edge. Example: width 100, currentX 300,
                                // rect right 0, list width 400 and paddingRight 16 give 400 - 384
                                // = 16. Values at or below 0 become 0.
                                scrollX = touchExtension.selected.a.getWidth() + currentX + touchExtension.tmpRect.right
                                        - (touchExtension.recyclerView.getWidth() - touchExtension.recyclerView.getPaddingRight());
                                if (scrollX <= 0) {
                                    scrollX = 0;
                                }
                            }
                        }
                    } else {
                        scrollX = 0;
                    }
                    int scrollY;
                    // The same rule applies vertically, using top and bottom padding and height;
                    // when p() is false, scrollY stays 0.
                    if (layoutManager.p()) {
                        int currentY = (int) (touchExtension.selectedStartY + touchExtension.dy);
                        scrollY = currentY - touchExtension.tmpRect.top - touchExtension.recyclerView.getPaddingTop();
                        float dy = touchExtension.dy;
                        if (!(dy < 0.0F) || scrollY >= 0) {
                            if (dy > 0.0F) {
                                scrollY = touchExtension.selected.a.getHeight() + currentY + touchExtension.tmpRect.bottom
                                        - (touchExtension.recyclerView.getHeight() - touchExtension.recyclerView.getPaddingBottom());
                                if (scrollY <= 0) {
                                    scrollY = 0;
                                }
                            } else {
                                scrollY = 0;
                            }
                        }
                    } else {
                        scrollY = 0;
                    }
                    if (scrollX != 0) {
                        ItemTouchCallback callback = touchExtension.callback;
                        RecyclerView recyclerView = touchExtension.recyclerView;
                        int width = touchExtension.selected.a.getWidth();
                        touchExtension.recyclerView.getWidth();
                        // The raw overshoot is replaced by the callback's interpolated value,
                        // computed from the item size and how long scrolling has lasted.
                        scrollX = callback.interpolateScroll(recyclerView, width, scrollX, scrollDuration);
                    }
                    if (scrollY != 0) {
                        ItemTouchCallback callback = touchExtension.callback;
                        RecyclerView recyclerView = touchExtension.recyclerView;
                        int height = touchExtension.selected.a.getHeight();
                        touchExtension.recyclerView.getHeight();
                        scrollY = callback.interpolateScroll(recyclerView, height, scrollY, scrollDuration);
                    }
                    boolean scrolled = false;
                    // When both values are 0 the start time resets, so the next scroll measures
                    // its duration from its own first frame.
                    if (scrollX == 0 && scrollY == 0) {
                        touchExtension.dragScrollStartTime = Long.MIN_VALUE;
                    } else {
                        // The start time is set only on the first scrolling frame, so
                        // scrollDuration grows across consecutive frames.
                        if (touchExtension.dragScrollStartTime == Long.MIN_VALUE) {
                            touchExtension.dragScrollStartTime = currentTimeMillis;
                        }
                        touchExtension.recyclerView.scrollBy(scrollX, scrollY);
                        scrolled = true;
                    }
                    // After a real scroll, the drag is updated for the moved list, pending
                    // scrollRunnable posts are removed, and this same instance is posted for the
                    // next animation frame; the loop stops once a frame produces no scroll or
                    // nothing is selected.
                    if (scrolled) {
                        b2_2 selected = touchExtension.selected;
                        if (selected != null) {
                            ItemTouchExtension.onDragScrolled(touchExtension, selected);
                        }
                        touchExtension.recyclerView.removeCallbacks(touchExtension.scrollRunnable);
                        RecyclerView recyclerView = touchExtension.recyclerView;
                        ViewAnimations.postOnAnimation(recyclerView, this);
                    }
                }
                return;
            }
            case 10: {
                View firstHabitView = (View)target;
                NullChecks.checkValue(firstHabitView, "firstHabitView");
                // With a single value, ObjectAnimator animates translationX from its current value
                // back to 0 over 400 ms.
                ObjectAnimator hideFirstHabitAnimation = ObjectAnimator.ofFloat(firstHabitView, "translationX", new float[]{0.0F});
                hideFirstHabitAnimation.setDuration((long)400);
                hideFirstHabitAnimation.start();
                return;
            }
            case 11: {
                CircularProgressBar circularProgressBar = (CircularProgressBar)target;
                // Only indeterminate mode does anything; otherwise run returns at once.
                if(circularProgressBar.getIndeterminateMode()) {
                    Handler handler = circularProgressBar.b;
                    // A null handler skips the repost, but the direction change and the animation
                    // below still run.
                    if (handler != null) {
                        // T is posted 1500 ms later, the same length as the animation started
                        // below.
                        handler.postDelayed(circularProgressBar.T, 1500L);
                    }

                    // Direction and target both follow e(R_2): when it is true, the direction is
                    // TO_LEFT and progress animates to 0; otherwise the direction is TO_RIGHT and
                    // progress animates to getProgressMax().
                    CircularProgressBar.a(circularProgressBar,
                            CircularProgressBar.e(circularProgressBar.R_2) ? CircularProgressBar.ProgressDirection.TO_LEFT
                            : CircularProgressBar.ProgressDirection.TO_RIGHT);
                    if (CircularProgressBar.e(circularProgressBar.R_2)) {
                        CircularProgressBar.h(circularProgressBar, 0.0F, 1500L, 12);
                    } else {
                        CircularProgressBar.h(circularProgressBar, circularProgressBar.getProgressMax(), 1500L, 12);
                    }
                }
                return;
            }
            case 12: {
                DotsIndicatorBase indicatorBase = (DotsIndicatorBase) target;
                ArrayList dots1 = indicatorBase.dots;
                int dotCount = dots1.size();
                // The pager handle is read afresh before each use, and a null pager at any point
                // ends the case by throwing.
                PagerHandle pager = indicatorBase.pager;
                if (pager == null) {
                    NullChecks.throwNull();
                    throw null;
                }
                // Dots are brought to the pager's page count. Example: 3 dots and 5 pages adds 2;
                // 5 dots and 3 pages removes 2 from the end; equal counts change nothing.
                if (dotCount < ((ViewPagerHandle) pager).getCount()) {
                    PagerHandle pager2 = indicatorBase.pager;
                    if (pager2 == null) {
                        NullChecks.throwNull();
                        throw null;
                    }
                    indicatorBase.addDots(((ViewPagerHandle) pager2).getCount() - dots1.size());
                } else {
                    int dotCount1 = dots1.size();
                    PagerHandle pager2 = indicatorBase.pager;
                    if (pager2 == null) {
                        NullChecks.throwNull();
                        throw null;
                    }
                    if (dotCount1 > ((ViewPagerHandle) pager2).getCount()) {
                        int dotCount2 = dots1.size();
                        PagerHandle pager3 = indicatorBase.pager;
                        if (pager3 == null) {
                            NullChecks.throwNull();
                            throw null;
                        }
                        int dotsToRemove = dotCount2 - ((ViewPagerHandle) pager3).getCount();
                        for (int index = 0; index < dotsToRemove; index++) {
                            // Removal casts the indicator to WormDotsIndicator, so any other
                            // subclass fails here; the view in H and the dots list each lose their
                            // last entry, which keeps them index-aligned.
                            WormDotsIndicator wormDotsIndicator = (WormDotsIndicator) indicatorBase;

                            ViewGroup viewGroup = wormDotsIndicator.H;
                            viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
                            ArrayList arrayList2 = wormDotsIndicator.dots;
                            arrayList2.remove(arrayList2.size() - 1);
                        }
                    }
                }

                indicatorBase.refreshDots();
                PagerHandle currentPager = indicatorBase.pager;
                if (currentPager == null) {
                    NullChecks.throwNull();
                    throw null;
                }
                ViewPagerHandle pagerHandle1 = (ViewPagerHandle) currentPager;
                int pagerType1 = pagerHandle1.type;
                ViewGroup pagerView1 = pagerHandle1.pagerView;
                int currentPage;
                // Type 0 means ViewPager, and any other type is treated as ViewPager2.
                switch (pagerType1) {
                    case 0:
                        currentPage = ((ViewPager) pagerView1).getCurrentItem();
                        break;
                    default:
                        currentPage = ((ViewPager2) pagerView1).getCurrentItem();
                        break;
                }

                // Set all visited dots to proper width
                for (int i = 0; i < currentPage; i++) {
                    // Example: current page 2 resets dots 0 and 1 to dotsSize; get(i) needs dots
                    // to hold at least currentPage entries after the resizing above.
                    Object dot = indicatorBase.dots.get(i);
                    NullChecks.checkExpression(dot, "dots[i]");
                    View dot1 = (View) dot;
                    // dotsSize is truncated to int for the layout width.
                    int dotWidth = (int) (indicatorBase.dotsSize);
                    dot1.getLayoutParams().width = dotWidth;
                    dot1.requestLayout();
                }

                // hasPages stays false unless the adapter reports at least one page; a null
                // adapter throws instead.
                boolean hasPages = false;

                PagerHandle emptyCheckPager = indicatorBase.pager;
                if (emptyCheckPager == null) {
                    NullChecks.throwNull();
                    throw null;
                }
                ViewPagerHandle pagerHandle2 = (ViewPagerHandle) emptyCheckPager;
                int pagerType2 = pagerHandle2.type;
                DotsIndicatorBase owner = pagerHandle2.indicator;
                ViewGroup pagerView2 = pagerHandle2.pagerView;

                switch (pagerType2) {
                    case 0: {
                        ViewPager viewPager1 = (ViewPager) pagerView2;
                        owner.getClass();
                        NullChecks.checkParameter(viewPager1, "$this$isNotEmpty");
                        PageAdapter pageAdapter = viewPager1.getAdapter();

                        if (pageAdapter == null) {
                            NullChecks.throwNull();
                            throw null;
                        }
                        if (pageAdapter.getCount() > 0) {
                            hasPages = true;
                        }
                        break;
                    }

                    default: {
                        ViewPager2 viewPager2 = (ViewPager2) pagerView2;
                        owner.getClass();
                        NullChecks.checkParameter(viewPager2, "$this$isNotEmpty");
                        androidx.recyclerview.widget.a1_2 adapter = viewPager2.getAdapter();

                        if (adapter == null) {
                            NullChecks.throwNull();
                            throw null;
                        }
                        if (adapter.a() > 0) {
                            hasPages = true;
                        }
                        break;
                    }
                }

                // With no pages, no listener is attached and the indicator is not offset.
                if (hasPages) {
                    PagerHandle listenerPager = indicatorBase.pager;
                    if (listenerPager == null) {
                        NullChecks.throwNull();
                        throw null;
                    }
                    ViewPagerHandle pagerHandle3 = (ViewPagerHandle) listenerPager;
                    int pagerType3 = pagerHandle3.type;
                    ViewGroup pagerView3 = pagerHandle3.pagerView;
                    switch (pagerType3) {
                        case 0: {
                            // The listener stored in the handle from a previous run is removed
                            // first, so repeated runs do not stack listeners on the pager.
                            PageChangeListener oldListener = (PageChangeListener) pagerHandle3.pageListener;
                            if (oldListener != null) {
                                ArrayList m0 = ((ViewPager) pagerView3).m0;
                                if (m0 != null) {
                                    m0.remove(oldListener);
                                }
                            }
                            break;
                        }
                        default: {
                            PageCallback oldCallback = (PageCallback) pagerHandle3.pageListener;
                            if (oldCallback != null) {
                                ((List) ((ViewPager2) pagerView3).c.callbacks).remove(oldCallback);
                            }
                            break;
                        }
                    }

                    // One ScrollJobs instance for this run backs both the new pager listener and
                    // the offset call at the end.
                    ScrollJobs scrollJobs = new ScrollJobs((WormDotsIndicator) indicatorBase);

                    PagerHandle attachPager = indicatorBase.pager;
                    if (attachPager == null) {
                        NullChecks.throwNull();
                        throw null;
                    }
                    ViewPagerHandle pagerHandle4 = (ViewPagerHandle) attachPager;
                    int pagerType4 = pagerHandle4.type;
                    ViewGroup pagerView4 = pagerHandle4.pagerView;
                    switch (pagerType4) {
                        case 0: {
                            // The new listener is stored back in the handle so that the next run
                            // can find and remove it.
                            com.prolificinteractive.materialcalendarview.k_2 pageListener = (com.prolificinteractive.materialcalendarview.k_2) (pagerHandle4.pageListener = new com.prolificinteractive.materialcalendarview.k_2(scrollJobs, 1));
                            ViewPager viewPager1 = (ViewPager) pagerView4;
                            // m0 is created on demand when the pager has none yet.
                            if (viewPager1.m0 == null) {
                                viewPager1.m0 = new ArrayList<>();
                            }

                            viewPager1.m0.add(pageListener);
                            break;
                        }

                        default: {
                            ScrollPageCallback pageCallback = (ScrollPageCallback) (pagerHandle4.pageListener = new ScrollPageCallback(scrollJobs));
                            ((List) ((ViewPager2) pagerView4).c.callbacks).add(pageCallback);
                            break;
                        }
                    }

                    PagerHandle offsetPager = indicatorBase.pager;
                    if (offsetPager == null) {
                        NullChecks.throwNull();
                        throw null;
                    }
                    ViewPagerHandle pagerHandle5 = (ViewPagerHandle) offsetPager;
                    int pagerType5 = pagerHandle5.type;
                    ViewGroup pagerView5 = pagerHandle5.pagerView;
                    // The page is read after attaching the listener, and the indicator is then
                    // placed at that page with a scroll fraction of 0.
                    int currentPage1;
                    switch (pagerType5) {
                        case 0:
                            currentPage1 = ((ViewPager) pagerView5).getCurrentItem();
                            break;
                        default:
                            currentPage1 = ((ViewPager2) pagerView5).getCurrentItem();
                            break;
                    }

                    // Apply the current page offset
                    scrollJobs.onPageScrolled(currentPage1, 0.0F);
                }


                break;
            }
            case 13: {
                ConnectionWriter writer = (ConnectionWriter) target;
                try {
                    // The writer's calls declare no IOException; this keeps the handler below valid.
                    if (false) {
                        throw (IOException) null;
                    }
                    // Buffered bytes are written only when a sink exists and the buffer is
                    // non-empty; a size of 0 skips straight to closing.
                    if (writer.sink != null && writer.buffer.size > 0L) {
                        writer.sink.write(writer.buffer, writer.buffer.size);
                    }
                } catch (IOException e) {
                    ((Connection) writer.connection).failConnection(e);
                }
                // Each step has its own try, so a failed write still lets the sink and source
                // close, and failConnection can be called once per failing step, up to three
                // times.
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    if (writer.sink != null) {
                        writer.sink.close();
                    }
                } catch (IOException e) {
                    ((Connection) writer.connection).failConnection(e);
                }
                try {
                    // The source is closed last, after the sink.
                    if (writer.source != null) {
                        writer.source.close();
                    }
                } catch (IOException e) {
                    ((Connection) writer.connection).failConnection(e);
                }
                return;
            }
            default:
                // Any kind outside 0 to 13 lands here, so its target must be a Connection.
                flushState();
                return;
        }
    }
}
