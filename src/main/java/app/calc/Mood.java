/*
 * Records one mood entry: an id, the day it belongs to, an optional clock time, a MoodTemplate,
 * optional feeling and activity lists and a required note. The day is held both as a CalendarDay
 * and as separate day-of-month, month and year numbers. Every field is public and mutable. equals,
 * hashCode and toString each read all ten fields, so changing any field changes equality and
 * usually the hash.
 */
package app.calc;

import kotlin.jvm.internal.Intrinsics;

import com.garvonex.daldavex.model.data.MoodTemplate;
import com.garvonex.daldavex.model.data.SimplifiedClock;

import java.util.List;

import app.calendar.CalendarDay;

public final class Mood {
    public String id;

    /**
     * Stored beside dayId, month and year without any check that the numbers agree with dayId;
     * equals compares each of them on its own.
     */
    public int dayInMonth;

    public CalendarDay dayId;

    public int month;

    public int year;
    public SimplifiedClock time;
    public MoodTemplate moodTemplate;
    /**
     * Raw lists that may be null; Intrinsics.areEqual treats two nulls as equal and otherwise uses
     * List.equals, so element order matters.
     */
    public List feelings;
    public List activities;
    public String note;

    /**
     * Only id, dayId, moodTemplate and note are null-checked; a null there throws at once, naming
     * the parameter.
     */
    public Mood(String id, int dayInMonth, CalendarDay dayId, int month, int year, SimplifiedClock time, MoodTemplate moodTemplate, List feelings, List activities,
            String note) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(dayId, "dayId");
        Intrinsics.checkNotNullParameter(moodTemplate, "moodTemplate");
        Intrinsics.checkNotNullParameter(note, "note");
        this.id = id;
        this.dayInMonth = dayInMonth;
        this.dayId = dayId;
        this.month = month;
        this.year = year;
        this.time = time;
        this.moodTemplate = moodTemplate;
        this.feelings = feelings;
        this.activities = activities;
        this.note = note;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mood)) {
            return false;
        }
        Mood mood = (Mood) obj;
        if (!Intrinsics.areEqual(this.id, mood.id)) {
            return false;
        }
        if (this.dayInMonth != mood.dayInMonth) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dayId, mood.dayId)) {
            return false;
        }
        if (this.month != mood.month) {
            return false;
        }
        if (this.year != mood.year) {
            return false;
        }
        if (!Intrinsics.areEqual(this.time, mood.time)) {
            return false;
        }
        // moodTemplate is compared by identity rather than through equals.
        if (this.moodTemplate != mood.moodTemplate) {
            return false;
        }
        if (!Intrinsics.areEqual(this.feelings, mood.feelings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activities, mood.activities)) {
            return false;
        }
        return Intrinsics.areEqual(this.note, mood.note);
    }

    /**
     * Dereferences note. The constructor accepts null for time, feelings and activities, so each of
     * those contributes 0 when null, matching how equals and toString treat them.
     */
    public final int hashCode() {
        // Folds the fields in with repeated multiplication by 31 and addition, starting from id
        // and dayInMonth and ending with note. int overflow simply wraps.
        return this.note.hashCode() + (((this.activities == null ? 0 : this.activities.hashCode()) + (((this.feelings == null ? 0 : this.feelings.hashCode()) + ((this.moodTemplate.hashCode() + (((this.time == null ? 0 : this.time.hashCode()) + ((((((this.dayId.hashCode() + ((this.id.hashCode() * 31) + this.dayInMonth) * 31) * 31) + this.month) * 31) + this.year) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        String id = this.id;
        int dayInMonth = this.dayInMonth;
        CalendarDay dayId = this.dayId;
        int month = this.month;
        int year = this.year;
        SimplifiedClock time = this.time;
        MoodTemplate moodTemplate = this.moodTemplate;
        List feelings = this.feelings;
        List activities = this.activities;
        String note = this.note;
        // Copies the fields to locals, then appends each label and value in declaration order; a
        // null time, feelings or activities prints as "null".
        StringBuilder sb = new StringBuilder("Mood(id=").append(id).append(", dayInMonth=").append(dayInMonth).append(", dayId=");
        sb.append(dayId);
        sb.append(", month=");
        sb.append(month);
        sb.append(", year=");
        sb.append(year);
        sb.append(", time=");
        sb.append(time);
        sb.append(", moodTemplate=");
        sb.append(moodTemplate);
        sb.append(", feelings=");
        sb.append(feelings);
        sb.append(", activities=");
        sb.append(activities);
        sb.append(", note=");
        sb.append(note);
        sb.append(")");
        return sb.toString();
    }
}
