package com.garvonex.daldavex.viewmodel;

import androidx.fragment.app.r_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.x0_2;
import androidx.lifecycle.y0_2;

import app.habit.task.SettingsHolder;

import listeners.AccountDeleteListener;

/**
 * Each public read field refers to the same object as its mutable field, so readers hold the
 * writable instance too.
 */
public final class MoodsStatsViewModel extends y0_2 {
    public final SettingsHolder moodsRepository;
    public final g0_2 statsModeInput;
    public final g0_2 mutableMoodCounts;
    public final g0_2 moodCounts;
    public final g0_2 mutableMoodAverages;
    public final g0_2 moodAverages;
    public final g0_2 mutableStreaks;
    public final g0_2 streaks;
    public final g0_2 mutableDistribution;
    public final g0_2 distribution;
    public final g0_2 mutableTrend;
    public final g0_2 trend;
    public final g0_2 mutableTopMoods;
    public final g0_2 topMoods;
    public final g0_2 mutableSummary;
    public final g0_2 summary;
    public final g0_2 mutableChart;
    public final g0_2 chart;
    public final g0_2 mutableInsights;
    public final g0_2 insights;

    /**
     * The mediator is kept only in a local variable and is tied to statsModeInput here; no field
     * stores it.
     */
    public MoodsStatsViewModel(SettingsHolder moodsRepository) {
        super();
        this.moodsRepository = moodsRepository;
        this.statsModeInput = new g0_2();
        this.mutableMoodCounts = new g0_2();
        this.moodCounts = this.mutableMoodCounts;
        this.mutableMoodAverages = new g0_2();
        this.moodAverages = this.mutableMoodAverages;
        this.mutableStreaks = new g0_2();
        this.streaks = this.mutableStreaks;
        this.mutableDistribution = new g0_2();
        this.distribution = this.mutableDistribution;
        this.mutableTrend = new g0_2();
        this.trend = this.mutableTrend;
        this.mutableTopMoods = new g0_2();
        this.topMoods = this.mutableTopMoods;
        this.mutableSummary = new g0_2();
        this.summary = this.mutableSummary;
        this.mutableChart = new g0_2();
        this.chart = this.mutableChart;
        this.mutableInsights = new g0_2();
        this.insights = this.mutableInsights;
        boolean hasObservers = true;
        r_2 statsLoader = new r_2(this, 2);
        e0_2 mediator = new e0_2();
        mediator.l(this.statsModeInput, new x0_2(statsLoader, mediator));
        AccountDeleteListener accountDeleteListener = new AccountDeleteListener(this, 6);
        // Checked once at construction, so the flag reflects only the mediator's state at that
        // moment.
        if (mediator.b.d <= 0) {
            hasObservers = false;
        }
        // Keep the mediator active while nothing else observes it
        if (!hasObservers) {
            mediator.f(accountDeleteListener);
        }
    }

    /**
     * The two granularities for mood statistics.
     */
    public enum MoodStatsMode {
        MONTHLY,
        YEARLY
    }
}
