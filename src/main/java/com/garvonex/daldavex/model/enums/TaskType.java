package com.garvonex.daldavex.model.enums;

import androidx.annotation.Keep;

import model.NormalizedValue;
import model.TaskTypeCompanion;

import app.coroutine.core.f_2;

import vg.a_2;

@Keep
public enum TaskType implements NormalizedValue {

    DAILY("daily"),

    WEEKLY("weekly"),

    MONTHLY("monthly"),

    /**
     * Normalized strings are camelCase, so two words give "particularDay", not the constant name
     * or an underscore form.
     */
    PARTICULAR_DAY("particularDay");

    private static final a_2 entries = f_2.w(values());

    TaskType(String normalizedString) {
        this.normalizedString = normalizedString;
    }

    public final static TaskTypeCompanion Companion = new TaskTypeCompanion();

    private final String normalizedString;

    @Override
    public String getNormalizedString() {
        return normalizedString;
    }

    public static a_2 getEntries() {
        return entries;
    }
}
