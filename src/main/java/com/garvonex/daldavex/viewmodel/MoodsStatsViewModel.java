/*
 * Computes mood statistics for a date range off the main thread. Setting statsModeInput starts
 * load on the IO executor. load reads every mood whose dayId falls in the range, tallies levels
 * (the template ids) per template, day and weekday, and counts activities and feelings. It then
 * posts all results to the mutable LiveData behind the read-only fields. A share of the best level
 * is the average level times 20, so 5 maps to 100. A load whose range has been replaced in the
 * meantime posts nothing.
 */
package com.garvonex.daldavex.viewmodel;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;

import com.garvonex.daldavex.app.App;
import com.garvonex.daldavex.app.manager.Preferences;
import com.garvonex.daldavex.model.data.DayInWeek;
import com.garvonex.daldavex.model.data.MoodTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.calc.Mood;
import app.calendar.DayInWeekMapper;
import app.db.dao.DayQuery;
import app.db.dao.TaskProgressDao;
import kotlin.Pair;
import stats.DateRange;

import app.habit.task.SettingsHolder;


public final class MoodsStatsViewModel extends ViewModel {
    public final SettingsHolder moodsRepository;
    /** The days whose moods the statistics cover; each new range loads them again. */
    public final MutableLiveData<DateRange> statsModeInput = new MutableLiveData<>();
    /**
     * Each mutable holder is written only by load through postValue and is exposed through the
     * read-only LiveData field below it.
     */
    public final MutableLiveData<Map<MoodTemplate, Integer>> mutableMoodCounts = new MutableLiveData<>();
    /** How many moods of each level. */
    public final LiveData<Map<MoodTemplate, Integer>> moodCounts = mutableMoodCounts;
    public final MutableLiveData<Map<DayInWeek, Double>> mutableMoodAverages = new MutableLiveData<>();
    /** Each weekday's average mood, as a share (0 to 100) of the best level, from the first day of the week on. */
    public final LiveData<Map<DayInWeek, Double>> moodAverages = mutableMoodAverages;
    public final MutableLiveData<List<Object>> mutableStreaks = new MutableLiveData<>();
    /** The activities of good moods (level 4 and 5), most frequent first. */
    public final LiveData<List<Object>> streaks = mutableStreaks;
    public final MutableLiveData<List<Object>> mutableDistribution = new MutableLiveData<>();
    /** All moods' activities, most frequent first. */
    public final LiveData<List<Object>> distribution = mutableDistribution;
    public final MutableLiveData<List<Object>> mutableTrend = new MutableLiveData<>();
    /** All moods' feelings, most frequent first. */
    public final LiveData<List<Object>> trend = mutableTrend;
    public final MutableLiveData<Pair<Integer, Integer>> mutableTopMoods = new MutableLiveData<>();
    /** The number of moods and their average as a share (0 to 100) of the best level. */
    public final LiveData<Pair<Integer, Integer>> topMoods = mutableTopMoods;
    public final MutableLiveData<Integer> mutableSummary = new MutableLiveData<>();
    /** Days whose average mood is good (level 4 or 5). */
    public final LiveData<Integer> summary = mutableSummary;
    public final MutableLiveData<Integer> mutableChart = new MutableLiveData<>();
    /** Days whose average mood is bad (level 1 or 2). */
    public final LiveData<Integer> chart = mutableChart;
    public final MutableLiveData<Integer> mutableInsights = new MutableLiveData<>();
    /** Days whose average mood is normal (level 3). */
    public final LiveData<Integer> insights = mutableInsights;

    /** The fragments' default factory builds it on the app's database. */
    public MoodsStatsViewModel() {
        this(new SettingsHolder(App.getInstance().getDatabase().moodDao()));
    }

    public MoodsStatsViewModel(SettingsHolder moodsRepository) {
        super();
        this.moodsRepository = moodsRepository;
        // Every value set on statsModeInput, including an equal one, starts its own load on the IO
        // pool, so several loads can run at once.
        this.statsModeInput.observeForever(range -> ArchTaskExecutor.getIOThreadExecutor().execute(() -> load(range)));
    }

    private void load(DateRange range) {
        TaskProgressDao dao = moodsRepository.config;
        // The range's start and end keys are bound as strings, so both ends are included and
        // matching relies on the keys' text order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mood WHERE dayId BETWEEN ? AND ?", 2);
        query.bindString(1, range.getStart().key);
        query.bindString(2, range.getEnd().key);
        @SuppressWarnings("unchecked")
        List<Mood> moods = (List<Mood>) new DayQuery(dao, query, 0).call();

        Map<MoodTemplate, Integer> counts = new LinkedHashMap<>();
        // Every template starts at zero in enum order, so levels with no moods still appear and
        // the get below never returns null.
        for (MoodTemplate template : MoodTemplate.values()) counts.put(template, 0);
        Map<String, List<Integer>> levelsByDay = new HashMap<>();
        Map<DayInWeek, List<Integer>> levelsByWeekday = new HashMap<>();
        Map<Object, Integer> activities = new HashMap<>();
        Map<Object, Integer> goodActivities = new HashMap<>();
        Map<Object, Integer> feelings = new HashMap<>();
        int levelSum = 0;
        for (Mood mood : moods) {
            int level = mood.moodTemplate.getId();
            levelSum += level;
            counts.put(mood.moodTemplate, counts.get(mood.moodTemplate) + 1);
            levelsByDay.computeIfAbsent(mood.dayId.key, key -> new ArrayList<>()).add(level);
            levelsByWeekday.computeIfAbsent(mood.dayId.getDayInWeek(), key -> new ArrayList<>()).add(level);
            for (Object activity : mood.activities) {
                activities.merge(activity, 1, Integer::sum);
                if (level >= 4) goodActivities.merge(activity, 1, Integer::sum);
            }
            for (Object feeling : mood.feelings) feelings.merge(feeling, 1, Integer::sum);
        }

        Map<DayInWeek, Double> averages = new LinkedHashMap<>();
        DayInWeek first = Preferences.INSTANCE.getFirstDayInWeek();
        // Starting from the preferred first day, plus(i) wraps past the end of the week, so a
        // Wednesday start gives Wednesday through Tuesday.
        for (int i = 0; i < 7; i++) {
            DayInWeek day = DayInWeekMapper.fromDayOfWeek(first.toDayOfWeek().plus(i));
            // A weekday with no moods averages 0; levels 4 and 5 average 4.5, giving 90.
            averages.put(day, average(levelsByWeekday.get(day)) * 20.0);
        }
        int good = 0, normal = 0, bad = 0;
        for (List<Integer> levels : levelsByDay.values()) {
            // Each day is classed by its rounded average: moods 3 and 4 average 3.5, round to 4
            // and count as good, while 2 and 3 round to 3 and count as normal; anything below 3 is
            // bad.
            long level = Math.round(average(levels));
            if (level >= 4) good++;
            else if (level == 3) normal++;
            else bad++;
        }

        synchronized (this) {
            // Results are dropped if statsModeInput now holds a different object than this load's
            // range. The check is by reference, and the lock keeps one load's posts from
            // interleaving with another load's check.
            if (range != statsModeInput.getValue()) return;
            mutableMoodCounts.postValue(counts);
            mutableMoodAverages.postValue(averages);
            // Integer division truncates: levels 4, 5 and 5 sum to 14, and 14*20/3 gives 93; an
            // empty list posts 0 to avoid dividing by zero.
            mutableTopMoods.postValue(new Pair<>(moods.size(), moods.isEmpty() ? 0 : levelSum * 20 / moods.size()));
            mutableSummary.postValue(good);
            mutableInsights.postValue(normal);
            mutableChart.postValue(bad);
            mutableDistribution.postValue(byFrequency(activities));
            mutableTrend.postValue(byFrequency(feelings));
            mutableStreaks.postValue(byFrequency(goodActivities));
        }
    }

    private static double average(List<Integer> levels) {
        if (levels == null || levels.isEmpty()) return 0.0;
        double sum = 0;
        for (int level : levels) sum += level;
        return sum / levels.size();
    }

    private static List<Object> byFrequency(Map<Object, Integer> counts) {
        List<Object> items = new ArrayList<>(counts.keySet());
        // Sorts by descending count through subtraction; ties keep the HashMap's iteration order,
        // which is unspecified.
        Collections.sort(items, (a, b) -> counts.get(b) - counts.get(a));
        return items;
    }

    public enum MoodStatsMode {
        MONTHLY,
        YEARLY
    }
}
