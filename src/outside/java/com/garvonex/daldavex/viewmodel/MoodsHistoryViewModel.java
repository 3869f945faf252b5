package com.garvonex.daldavex.viewmodel;

import androidx.fragment.app.r_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.x0_2;
import androidx.lifecycle.y0_2;

import com.garvonex.daldavex.app.App;

import app.habit.task.SettingsHolder;

/**
 * The moods field is wired to moodInput in the constructor.
 */
public final class MoodsHistoryViewModel extends y0_2 {
    public final SettingsHolder moodRepository;
    public final g0_2 moodInput;
    public final e0_2 moods;

    public MoodsHistoryViewModel(App app, SettingsHolder moodRepository) {
        super();
        this.moodRepository = moodRepository;
        this.moodInput = new g0_2();
        r_2 moodsLoader = new r_2(this, 1);
        e0_2 mediator = new e0_2();
        mediator.l(this.moodInput, new x0_2(moodsLoader, mediator));
        this.moods = mediator;
    }

    /**
     * Each call posts a new (habitId, moodValue) pair to moodInput.
     */
    public final void postMood(int habitId, int moodValue) {
        this.moodInput.k(new og.e_2(habitId, moodValue));
    }
}
