/*
 * Turns the stored habits and their progress entries into per-day calendar decorations plus
 * current and best streaks, with separate rules for daily, weekly and monthly habits. At
 * construction an observer is attached to a LiveData that combines the habit list with all
 * progress entries, so each emission reruns computeStats. loadStats runs the same computation on a
 * direct read. computeStats posts one DaysDecorationAndStreaksForTask per habit to stats, and the
 * total, per-habit ratio and completion-count LiveData are mapped from that list. Deleting all
 * habits and refreshing the all-tasks widget are handled here as well.
 */
package com.garvonex.daldavex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.room.withTransaction
import app.calendar.CalendarDay
import app.calendar.TaskCompletionStateInDay
import app.helpers.AppFactory
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.CalendarMonthState
import com.garvonex.daldavex.app.manager.CalendarWeekState
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.TaskCompletionState
import com.garvonex.daldavex.view.fragment.DayDecorationState
import datetime.toCalendarDay
import app.ui.handlers.DayDecoration
import app.calc.Task2
import app.calc.TaskEntry
import extensions.combineWith
import extensions.findNextIndex
import app.logging.AppLogger
import range.CalendarDateRange
import app.habit.task.ProgressHolder
import app.habit.task.TaskDao
import app.habit.task.TaskProgressUseCase
import app.backup.CalendarMonthConnector
import app.backup.CalendarWeek
import app.backup.DaysDecorationAndStreaksForTask
import app.util3.AppUtils
import app.db.dao.TaskProgressDao
import app.backup.DaysDecorationAndStreaks
import app.backup.allTasksDays
import app.backup.completionRatios
import androidx.lifecycle.Transformations
import daldavex.viewmodel.TaskCompletionRatio
import util.toDayKey

/**
 * Holds the habit and progress sources that feed the statistics, and keeps a forever-observer
 * attached from init until onCleared.
 */
class AllTasksStatsViewModel(
    val app: App,
    val taskRepository: TaskDao,
    val taskProgressRepository: TaskProgressUseCase,
    notificationRepository: ProgressHolder
) : ViewModel() {

    /** The fragments' default factory builds it on the app's database. */
    constructor() : this(App.instance.getDatabase())

    /**
     * Reuses the process-wide TaskDao and ProgressHolder instances when they are set, and
     * otherwise creates them on this database and stores them so later view models share them.
     */
    private constructor(db: com.garvonex.daldavex.model.db.AppDatabase) : this(
        App.instance,
        TaskDao.instance ?: TaskDao(db.taskDao()).also { TaskDao.instance = it },
        TaskProgressUseCase.getInstance(db.taskProgressDao()),
        ProgressHolder.instance ?: ProgressHolder(db.notificationDao()).also { ProgressHolder.instance = it },
    )

    private val taskLiveData = taskRepository.observeAll()

    /**
     * Stats are computed only from the pair this combined LiveData emits, so a change to either
     * the habits or the progress entries triggers a full recomputation.
     */
    private val combinedTasksAndEntriesLiveData =
        taskLiveData.combineWith(taskProgressRepository.observeAllProgress()) as LiveData<Pair<List<Task2>, List<TaskEntry>>>

    /**
     * A null pair is ignored, so nothing is posted and the previous stats stay in place.
     */
    private val observer =
        Observer<Pair<List<Task2>, List<TaskEntry>>> { taskAndEntries ->
            if (taskAndEntries != null) {
                computeStats(taskAndEntries.first, taskAndEntries.second)
            }
        }

    /**
     * The single-habit day, week and month fields are declared here but are never set in this
     * class, so only stats carries computed values.
     */
    private val mutableDayStats = MutableLiveData<DaysDecorationAndStreaksForTask?>()
    val dayStats: LiveData<DaysDecorationAndStreaksForTask?> = mutableDayStats

    private val mutableWeekStats = MutableLiveData<DaysDecorationAndStreaksForTask?>()
    val weekStats: LiveData<DaysDecorationAndStreaksForTask?> = mutableWeekStats

    private val mutableMonthStats = MutableLiveData<DaysDecorationAndStreaksForTask?>()
    val monthStats: LiveData<DaysDecorationAndStreaksForTask?> = mutableMonthStats

    private val mutableStats = MutableLiveData<List<DaysDecorationAndStreaksForTask>>()
    val stats: LiveData<List<DaysDecorationAndStreaksForTask>> = mutableStats

    /**
     * Builds one result per habit, so the work grows with habits times entries, because every
     * habit filters the full entry list. Habits that are not daily, weekly or monthly are dropped.
     * The result is posted rather than set, so it can be called from a background coroutine as
     * well as from the observer.
     */
    fun computeStats(
        tasks: List<Task2>,
        entries: List<TaskEntry>,
    ) {
        val result = tasks.mapNotNull { task ->
            val entriesForTask = entries.filter { it.taskId == task.id }
            // Each entry is mapped to a completion state in order of precedence: completed, then
            // partially completed, then skipped. An entry that is none of these yields null and is
            // dropped.
            val completionInDays = entriesForTask
                .mapNotNull { entry ->
                    val isCompleted = entry.isCompleted(task)
                    val isPartiallyCompleted = entry.isPartiallyCompleted(task)
                    val completionState = if (isCompleted) {
                        TaskCompletionState.COMPLETED
                    } else if (isPartiallyCompleted) {
                        TaskCompletionState.PARTIALLY_COMPLETED
                    } else if (entry.isSkipped) TaskCompletionState.SKIPPED else null

                    completionState?.let {
                        TaskCompletionStateInDay(
                            entry.day,
                            task,
                            completionState
                        )
                    }
                }
            when {
                // For a daily habit, every calendar day from the starting day through the stop day
                // is covered. When the habit has no stop time, the range runs through today.
                task.isDaily -> {
                    val startingDay = task.startingDay.toLocalDate()
                    val endCalendarDay = task.stoppedTime?.toCalendarDay() ?: AppFactory.today()
                    val endDay = endCalendarDay.toLocalDate()

                    val repeatDays = task.repeatDays
                    val days = CalendarDateRange.between(startingDay, endDay).map { date ->
                        date.toDayKey()
                    }

                    // Days with a COMPLETED or SKIPPED entry take that decoration. A partially
                    // completed entry yields null here, so that day is left out of the list. A day
                    // without an entry is OVERDUE when its weekday is in repeatDays, and NONE
                    // otherwise.
                    val completionStates = days.mapNotNull { day ->
                        val completionInDay = completionInDays.find { it.day == day }
                        if (completionInDay != null)
                            completionInDay.let {
                                if (it.completionState == TaskCompletionState.COMPLETED) {
                                    DayDecoration(day, DayDecorationState.COMPLETED)
                                } else if (it.completionState == TaskCompletionState.SKIPPED) {
                                    DayDecoration(day, DayDecorationState.SKIPPED)
                                } else null
                            } else {
                            if (repeatDays.contains(day.dayInWeek))
                                DayDecoration(day, DayDecorationState.OVERDUE)
                            else
                                DayDecoration(day, DayDecorationState.NONE)
                        }
                    }

                    // link each completed day to the next completed one unless an overdue day comes first
                    var currentStreak = 0
                    // bestStreak counts completed days in the longest linked run. currentStreak
                    // holds the run that ends at lastCompletionInStreak.
                    var bestStreak = 0
                    var i = 0
                    var lastCompletionInStreak: CalendarDay? = null
                    // Example: the states C N C O C give these steps. At i=0 the next C is at 2
                    // and the O at 3 comes after it, so days 0 to 2 are linked, with count 2,
                    // current 2 and best 2. At i=2 the O at 3 lies before the C at 4, so no link
                    // is made. At i=4 there is no next C, so current restarts at 1. The final
                    // result is current 1 and best 2.
                    while (i < completionStates.size) {
                        val dayInfo = completionStates[i]
                        if (dayInfo.decorationState == DayDecorationState.COMPLETED) {
                            var day: CalendarDay = dayInfo.day
                            if (bestStreak < 1) bestStreak = 1
                            // The streak continues only if this day was the far end of the
                            // previous link. Otherwise a new run starts at 1.
                            val incrementStreak = lastCompletionInStreak == day
                            if (!incrementStreak) {
                                currentStreak = 1
                            }
                            val nextCompletedIndex =
                                completionStates.findNextIndex(
                                    i + 1,
                                    DayDecorationState.COMPLETED
                                )
                            val nextCompletionDay = nextCompletedIndex?.let { completionStates[nextCompletedIndex] }
                            val nextOverDueDay = completionStates.findNextIndex(
                                i + 1,
                                DayDecorationState.OVERDUE
                            )?.let { completionStates[it] }
                            // A link is refused only when an OVERDUE day falls strictly before the
                            // next COMPLETED day. NONE and SKIPPED days between two completions do
                            // not break the link.
                            val isOverDueBeforeNextCompletedDay =
                                nextOverDueDay != null && nextCompletionDay != null &&
                                        nextOverDueDay.day.compareKeys(nextCompletionDay.day) < 0
                            // When no completion follows, the loop is ended by setting i to the
                            // size, and this day becomes the streak's last completion.
                            if (nextCompletedIndex == null) {
                                i = completionStates.size
                                lastCompletionInStreak = day
                            } else if (isOverDueBeforeNextCompletedDay) {
                                lastCompletionInStreak = day

                            } else {
                                // The first day of the link is outlined, the last day is
                                // highlighted, and every day between is both. Only COMPLETED days
                                // add to count, so a C N C span counts 2.
                                var count = 0
                                for (ii in i..nextCompletedIndex) {
                                    if (ii == i) {
                                        completionStates[ii].isOutlined = true
                                    } else if (ii == nextCompletedIndex) {
                                        completionStates[ii].isHighlighted = true
                                        day = completionStates[ii].day
                                    } else {
                                        completionStates[ii].isHighlighted = true
                                        completionStates[ii].isOutlined = true
                                    }
                                    if (completionStates[ii].decorationState == DayDecorationState.COMPLETED)
                                        count++
                                }

                                // When continuing a run, its earlier days are added while the
                                // shared start day is not counted twice. For example, with
                                // currentStreak 2, a new C C link gives 2 + 1 = 3.
                                if (incrementStreak) count += currentStreak - 1
                                currentStreak = count
                                if (count > bestStreak) bestStreak = count
                                lastCompletionInStreak = day
                            }
                        }
                        i++
                    }
                    // an overdue day after the last completion (other than the end day) breaks the current streak
                    if (lastCompletionInStreak != null) {
                        // The scan walks back from the last day and stops at the run's last
                        // completion. An OVERDUE day found before that point resets the current
                        // streak, unless it is the end day itself, so an unfinished today does not
                        // zero the streak.
                        var someOverdueExists = false
                        for (j in completionStates.size - 1 downTo 0) {
                            if (completionStates[j].day == lastCompletionInStreak)
                                break
                            if (completionStates[j].decorationState == DayDecorationState.OVERDUE &&
                                completionStates[j].day != endCalendarDay
                            ) {
                                someOverdueExists = true
                                break
                            }
                        }
                        if (someOverdueExists)
                            currentStreak = 0
                    } else currentStreak = 0

                    DaysDecorationAndStreaksForTask(task, currentStreak, bestStreak, completionStates)
                }

                task.isWeekly -> {
                    val startingDay =
                        task.startingDay.toLocalDate()
                    // For a weekly habit, days are grouped into weeks that begin on the preferred
                    // first weekday. currentFirstDayInCurrentWeek marks the week that contains the
                    // end day.
                    val endDay = (task.stoppedTime?.toCalendarDay()
                        ?: AppFactory.today()).toLocalDate()
                    val firstDayInWeekBehavior =
                        Preferences.firstDayInWeek.toDayOfWeek()
                    val currentFirstDayInCurrentWeek =
                        endDay.getFirstCalendarDayInWeek(firstDayInWeekBehavior)!!.toDayKey()
                    val connectors =
                        mutableListOf<CalendarWeek>()

                    CalendarDateRange.between(
                        startingDay,
                        endDay
                    ).map { date ->
                        date.toDayKey()
                    }.forEach { day ->
                        val decoration = completionInDays.find { it.day == day }
                            ?.let { completedDayDecoration ->
                                if (completedDayDecoration.completionState == TaskCompletionState.COMPLETED) {
                                    DayDecoration(day, DayDecorationState.COMPLETED)
                                } else if (completedDayDecoration.completionState ==
                                    TaskCompletionState.SKIPPED
                                ) {
                                    DayDecoration(
                                        day,
                                        DayDecorationState.SKIPPED
                                    )
                                } else
                                    null
                            } ?: DayDecoration(day, null)
                        val firstDayInWeek =
                            day.toLocalDate().getFirstCalendarDayInWeek(firstDayInWeekBehavior)
                                .toDayKey()
                        // Days come in ascending order, so a new CalendarWeek is appended only
                        // when this day's week start is later than the last group's habit key.
                        // Every day therefore joins exactly one group.
                        if (connectors.isEmpty() ||
                            connectors.last().habit.compareKeys(firstDayInWeek) < 0) {
                            connectors += CalendarWeek(
                                firstDayInWeek,
                                task.weeklyCount
                            )
                        }
                        connectors.last().days += decoration
                    }

                    // A week is COMPLETED when its completions reach its index. It is
                    // UNCOMPLETED_WITH_ENOUGH_SKIPS when completions plus skips reach the index.
                    // Otherwise it keeps its existing state.
                    connectors.forEach { calendarWeek ->
                        val completionsCountInWeek =
                            calendarWeek.days.count { it.decorationState == DayDecorationState.COMPLETED }
                        val skipsCountInWeek =
                            calendarWeek.days.count { it.decorationState == DayDecorationState.SKIPPED }
                        if (completionsCountInWeek >= calendarWeek.index)
                            calendarWeek.state = CalendarWeekState.COMPLETED
                        else if (completionsCountInWeek + skipsCountInWeek >= calendarWeek.index)
                            calendarWeek.state = CalendarWeekState.UNCOMPLETED_WITH_ENOUGH_SKIPS

                        // Days left undecorated become NONE in a completed week or one with enough
                        // skips, and OVERDUE in any other week.
                        for (item in calendarWeek.days.filter { it.decorationState == null }) {
                            item.decorationState =
                                if ((calendarWeek.state == CalendarWeekState.COMPLETED) ||
                                    (calendarWeek.state == CalendarWeekState.UNCOMPLETED_WITH_ENOUGH_SKIPS)
                                ) DayDecorationState.NONE
                                else DayDecorationState.OVERDUE
                        }
                    }

                    // connect each completed week to the next completed one unless an uncompleted week lies between them
                    for (i in connectors.indices) {
                        val week = connectors[i]
                        // Every completed week marks its own connections even when it is not
                        // linked to a neighbour.
                        if (week.state == CalendarWeekState.COMPLETED) {
                            week.markConnections()

                            val nextCompletedIndex =
                                (i + 1 until connectors.size).find { index ->
                                    connectors[index].state == CalendarWeekState.COMPLETED
                                }
                            val nextCompletedWeek = nextCompletedIndex?.let { connectors[it] }
                            val nextNotCompletedWeek = (i + 1 until connectors.size).find { index ->
                                connectors[index].state == CalendarWeekState.UNCOMPLETED_WITHOUT_ENOUGH_SKIPS
                            }?.let {
                                connectors[it]
                            }

                            // If no completed week follows, none of the remaining weeks can start
                            // a link, so the whole loop stops.
                            if (nextCompletedWeek == null)
                                break
                            else if (nextNotCompletedWeek != null && nextNotCompletedWeek.habit.compareKeys(
                                    nextCompletedWeek.habit
                                ) < 0) {
                                AppLogger.log(
                                    "There is a cut between two completed weeks, we can't connect between them"
                                )
                            } else {
                                // The first week connects forward and the last week connects back,
                                // while the weeks between connect both ways. The `!!` holds
                                // because this branch is reached only when nextCompletedWeek, and
                                // so its index, is non-null.
                                for (j in i..nextCompletedIndex!!)
                                    if (j == i) {
                                        connectors[j].markConnections()
                                        connectors[j].connectToNextWeek()
                                    } else if (j == nextCompletedIndex) {
                                        connectors[j].markConnections()
                                        connectors[j].connectToPreviousWeek()
                                    } else {
                                        connectors[j].markConnections()
                                        connectors[j].connectToPreviousWeek()
                                        connectors[j].connectToNextWeek()
                                    }
                            }
                        }
                    }
                    // Example: the weeks C, skips, C, U, C, where the last one is the current
                    // week, give running counts of 1, 1, 2, then 0 after U, then 1. That yields
                    // current 1 and best 2.
                    var currentWeekStreak = 0
                    var currentStreak = 0
                    var bestStreak = 0

                    // Weeks with enough skips neither add to the run nor reset it. best is updated
                    // before the reset, so an uncompleted week never lowers it.
                    connectors.forEachIndexed { index, calendarWeek ->
                        if (calendarWeek.state == CalendarWeekState.COMPLETED)
                            currentWeekStreak += 1

                        // currentStreak is read only at the week that holds the end day. If that
                        // week's key is never matched, currentStreak stays 0.
                        if (currentFirstDayInCurrentWeek == calendarWeek.habit)
                            currentStreak = currentWeekStreak

                        if (currentWeekStreak > bestStreak)
                            bestStreak = currentWeekStreak

                        if (calendarWeek.state == CalendarWeekState.UNCOMPLETED_WITHOUT_ENOUGH_SKIPS)
                            currentWeekStreak = 0
                    }
                    DaysDecorationAndStreaksForTask(
                        task, currentStreak, bestStreak,
                        connectors.map { it.days }.flatten()
                    )
                }

                task.isMonthly -> {
                    val startingDay =
                        task.startingDay.toLocalDate()
                    // Monthly habits follow the weekly steps, with calendar months in place of
                    // weeks. Each CalendarMonthConnector is keyed by its month's first day and
                    // gets task.monthlyCount.
                    val endDay = (task.stoppedTime?.toCalendarDay()
                        ?: AppFactory.today()).toLocalDate()
                    val currentMonthInfo =
                        endDay.firstCalendarDayInMonth.toDayKey()
                    // lastDayInCurrentMonth is computed but not read in this branch.
                    val lastDayInCurrentMonth =
                        endDay.lastCalendarDayInMonth.toDayKey()
                    val connectors =
                        mutableListOf<CalendarMonthConnector>()

                    CalendarDateRange.between(
                        startingDay,
                        endDay
                    ).map { date ->
                        date.toDayKey()
                    }.forEach { day ->
                        val decoration = completionInDays.find { it.day == day }
                            ?.let { completedDayDecoration ->
                                if (completedDayDecoration.completionState == TaskCompletionState.COMPLETED) {
                                    DayDecoration(day, DayDecorationState.COMPLETED)
                                } else if (completedDayDecoration.completionState ==
                                    TaskCompletionState.SKIPPED
                                ) {
                                    DayDecoration(
                                        day,
                                        DayDecorationState.SKIPPED
                                    )
                                } else
                                    null
                            } ?: DayDecoration(day, null)

                        val monthInfo =
                            day.toLocalDate().firstCalendarDayInMonth
                                .toDayKey()
                        // Days arrive in ascending order, so a new month group is opened only when
                        // this day's month start is later than the last group's monthInfo.
                        if (connectors.isEmpty() || connectors.last().monthInfo.compareKeys(
                                monthInfo
                            ) < 0
                        ) {
                            connectors += CalendarMonthConnector(
                                monthInfo,
                                task.monthlyCount
                            )
                        }
                        connectors.last().days += decoration
                    }

                    connectors.forEach { connector ->
                        val completionsCountInWeek =
                            connector.days.count { it.decorationState == DayDecorationState.COMPLETED }
                        val skipsCountInWeek =
                            connector.days.count { it.decorationState == DayDecorationState.SKIPPED }
                        // A month is COMPLETED when its completions reach firstWeekIndex, or
                        // partly covered when completions plus skips reach it. The counts'
                        // week-based names are only local labels.
                        if (completionsCountInWeek >= connector.firstWeekIndex)
                            connector.monthState = CalendarMonthState.COMPLETED
                        else if (completionsCountInWeek + skipsCountInWeek >= connector.firstWeekIndex)
                            connector.monthState = CalendarMonthState.UNCOMPLETED_WITH_ENOUGH_SKIPS

                        // Undecorated days become NONE in a month that is completed or has enough
                        // skips, and OVERDUE otherwise.
                        for (item in connector.days.filter { it.decorationState == null }) {
                            item.decorationState =
                                if ((connector.monthState == CalendarMonthState.COMPLETED) ||
                                    (connector.monthState == CalendarMonthState.UNCOMPLETED_WITH_ENOUGH_SKIPS)
                                ) DayDecorationState.NONE
                                else DayDecorationState.OVERDUE
                        }
                    }

                    // connect each completed month to the next completed one unless an uncompleted month lies between them
                    for (i in connectors.indices) {
                        val month = connectors[i]
                        if (month.monthState == CalendarMonthState.COMPLETED) {
                            month.markConnectedDays()

                            val nextCompletedIndex =
                                (i + 1 until connectors.size).find { index ->
                                    connectors[index].monthState == CalendarMonthState.COMPLETED
                                }
                            val nextCompletedMonth =
                                nextCompletedIndex?.let { connectors[it] }

                            val nextNotCompletedMonth =
                                (i + 1 until connectors.size).find { index ->
                                    connectors[index].monthState ==
                                            CalendarMonthState.UNCOMPLETED_WITHOUT_ENOUGH_SKIPS
                                }?.let { connectors[it] }

                            // Once no later month is completed, nothing further can link, so the
                            // loop ends.
                            if (nextCompletedMonth == null)
                                break
                            else if (nextNotCompletedMonth != null && nextNotCompletedMonth.monthInfo.compareKeys(
                                    nextCompletedMonth.monthInfo
                                ) < 0) {
                                AppLogger.log(
                                    "There is a cut between two completed months, we can't connect between them"
                                )
                            } else {
                                // Linking mirrors the weekly case, with the first month connecting
                                // forward, the last connecting back, and the months between
                                // connecting both ways.
                                for (j in i..nextCompletedIndex!!)
                                    if (j == i) {
                                        connectors[j].markConnectedDays()
                                        connectors[j].connectToNextMonth()
                                    } else if (j == nextCompletedIndex) {
                                        connectors[j].markConnectedDays()
                                        connectors[j].connectToPreviousMonth()
                                    } else {
                                        connectors[j].markConnectedDays()
                                        connectors[j].connectToPreviousMonth()
                                        connectors[j].connectToNextMonth()
                                    }
                            }
                        }
                    }
                    var currentMonthStreak = 0
                    var currentStreak = 0
                    var bestStreak = 0

                    // Months with enough skips keep the run unchanged, an uncompleted month resets
                    // it after best is updated, and the current streak is taken at the end day's
                    // month.
                    connectors.forEachIndexed { index, calendarMonth ->
                        if (calendarMonth.monthState == CalendarMonthState.COMPLETED)
                            currentMonthStreak += 1

                        if (currentMonthInfo == calendarMonth.monthInfo)
                            currentStreak = currentMonthStreak

                        if (currentMonthStreak > bestStreak)
                            bestStreak = currentMonthStreak

                        if (calendarMonth.monthState == CalendarMonthState.UNCOMPLETED_WITHOUT_ENOUGH_SKIPS)
                            currentMonthStreak = 0
                    }
                    DaysDecorationAndStreaksForTask(task,currentStreak, bestStreak,
                        connectors.map { it.days }.flatten())
                }

                else -> null
            }
        }
        // postValue delivers the list on the main thread. If several calls come before delivery,
        // only the last list is seen.
        mutableStats.postValue(result)
    }

    /** All habits' day states and streaks (the Stats tab's calendar and streak cards). */
    val completionStats: LiveData<DaysDecorationAndStreaks> = Transformations.map(stats) { allTasksDays(it) }

    /** Each habit's completion share (the Stats tab's completion graph). */
    val streakStats: LiveData<List<TaskCompletionRatio>> = Transformations.map(stats) { completionRatios(it) }

    /** How many times habits were completed, one a habit and day. */
    val taskStats: LiveData<Int> = Transformations.map(stats) { list ->
        list.sumOf { it.dayDecorations.count { day -> (day as DayDecoration).decorationState == DayDecorationState.COMPLETED } }
    }

    /** Computes the statistics again from the stored habits and progress. */
    suspend fun loadStats() {
        // This reads the stored data directly, without waiting for the observed LiveData to emit.
        // The computed list is published through the same stats path.
        @Suppress("UNCHECKED_CAST")
        computeStats(taskRepository.getAll() as List<Task2>, taskProgressRepository.getAllProgress())
    }

    /**
     * This is the same as loadStats.
     */
    suspend fun reload() = loadStats()

    /** Deletes all habits (the habit list's delete all). */
    suspend fun refreshWidgetsInTransaction() {
        // The delete runs inside a Room transaction on the task DAO's database. The widget refresh
        // follows only after the transaction returns.
        val taskDao = taskRepository.database
        taskDao.database.withTransaction {
            taskDao.deleteAll()
        }
        // The refresh runs after the delete, so the widget reads the emptied data.
        AppUtils.refreshAllTasksWidget(app)
    }

    /** Clears the progress of all habits (the habit list's reset all). */
    suspend fun refreshWidgetsAfterProgress() {
        val taskProgressDao = taskProgressRepository.repository as TaskProgressDao
        taskProgressDao.queryAllDayIds()
        AppUtils.refreshAllTasksWidget(app)
    }

    /** The stored habits (the habit list's empty state). */
    @Suppress("UNCHECKED_CAST")
    val allTasks: LiveData<List<Task2>> = taskLiveData as LiveData<List<Task2>>

    /**
     * Each stored habit with its completion share, as the habit list shows it; a habit without
     * stats (one on a particular day) shows 0.
     */
    val allTasksStats: LiveData<List<TaskCompletionRatio>> =
        Transformations.map(allTasks.combineWith(streakStats)) { (tasks, ratios) ->
            tasks.map { task -> ratios.firstOrNull { it.task.id == task.id } ?: TaskCompletionRatio(task, 0f) }
        }

    /**
     * observeForever has no lifecycle owner, so the observer stays attached until onCleared
     * removes it. The hasObservers check skips attaching when the combined LiveData already has an
     * observer.
     */
    init {
        if (!combinedTasksAndEntriesLiveData.hasObservers())
            combinedTasksAndEntriesLiveData.observeForever(
                observer
            )
    }

    /**
     * The forever-observer has to be removed here. If it were not, the combined LiveData would
     * keep calling computeStats on a cleared view model and keep it alive.
     */
    override fun onCleared() {
        combinedTasksAndEntriesLiveData.removeObserver(observer)
        super.onCleared()
    }
}
