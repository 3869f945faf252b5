/*
 * Logs analytics events for a habit finished on the current day, packaged as a two-argument
 * coroutine body. invoke builds a fresh job through create and runs invokeSuspend. That method
 * compares completedDay with today, and when they match it logs a completion event. For an Islamic
 * template it logs a second event, and a third if the user can achieve the task in the app.
 * Exceptions from logging are recorded and reported instead of thrown, and the unit value is
 * returned either way.
 */
package app.habit.task;

import app.backup.FirebaseEngageEvents;
import app.backup.TaskTemplateEventLogger;
import app.calc.Task2;
import app.format.CrashReporter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garvonex.daldavex.app.manager.CustomEvent;
import com.garvonex.daldavex.model.data.TaskTemplate;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import logging.AppLogger;

public final class HabitCompletionJob extends ug.h_2 implements ah.p_2 {

    public final int completedDay;
    public final int today;
    public final Task2 task;

    public HabitCompletionJob(final int completedDay, final int today, final Task2 task, final sg.d_2 continuation) {
        super(2, continuation);
        this.completedDay = completedDay;
        this.today = today;
        this.task = task;
    }

    @Override
    public final sg.d_2 create(final Object value, final sg.d_2 continuation) {
        final int today = this.today;
        final Task2 task = this.task;
        // create copies the three captured values onto a new job tied to the given continuation;
        // the value argument is not used.
        return new HabitCompletionJob(completedDay, today, task, continuation);
    }

    @Override
    public final Object invoke(final Object value, final Object value2) {
        final HabitCompletionJob job = (HabitCompletionJob) this.create(value, (sg.d_2) value2);
        final og.j_2 unit = og.j_2.a;
        // Whatever invokeSuspend returns is dropped, and unit is returned.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        r8.p0_2.C(result);
        final Task2 task = this.task;
        final int today = this.today;
        final int completedDay = this.completedDay;
        try {
            // Plain int equality: completedDay 5 with today 5 logs the event, while 4 with 5 logs
            // nothing at all.
            if (completedDay == today) {
                final FirebaseAnalytics analytics = FirebaseEngageEvents.firebaseAnalytics;
                final TaskTemplate habit = task.taskTemplate;
                FirebaseEngageEvents.logEvent(CustomEvent.HABIT_COMPLETED_IN_DAY.getEventName(), new TaskTemplateEventLogger(habit, 0));
            }
            final TaskTemplate habits = task.taskTemplate;
            // The null check comes before isIslamic, so a task without a template skips the
            // Islamic events.
            if (habits != null && completedDay == today && habits.isIslamic()) {
                final FirebaseAnalytics analytics2 = FirebaseEngageEvents.firebaseAnalytics;
                FirebaseEngageEvents.logEvent(CustomEvent.ISLAMIC_HABIT_COMPLETED.getEventName(), new TaskTemplateEventLogger(habits, 4));
                if (habits.userCanAchieveTaskInApp()) {
                    FirebaseEngageEvents.logEvent(CustomEvent.INTERACTIVE_ISLAMIC_HABIT_COMPLETED.getEventName(), new TaskTemplateEventLogger(habits, 3));
                }
            }
        }
        catch (final Exception ex) {
            AppLogger.log(ex);
            CrashReporter.report(ex);
        }
        return og.j_2.a;
    }
}
