/*
 * Models a recurring task: display attributes, a type, a repetition string interpreted by that
 * type, goal settings, reminders, start and stop state, and a creation date. For DAILY tasks
 * repetition is a ", "-separated list of normalized weekday names, read by getRepeatDays and
 * written by setRepeatDays. For WEEKLY and MONTHLY tasks it is an integer count parsed by
 * getWeeklyCount and getMonthlyCount. For PARTICULAR_DAY tasks it is a day key read by
 * getParticularDay and isOnDay. The text methods turn these values into localized strings through
 * AppUtils.getString2. equals and hashCode cover every field except isSelected.
 */
package app.calc;

import kotlin.jvm.internal.Intrinsics;

import com.garvonex.daldavex.R;
import com.garvonex.daldavex.model.data.DayInWeek;
import com.garvonex.daldavex.model.data.TaskColor;
import com.garvonex.daldavex.model.data.TaskIcon;
import com.garvonex.daldavex.model.data.TaskTemplate;
import com.garvonex.daldavex.model.enums.PartOfDay;
import com.garvonex.daldavex.model.enums.RepetitionUnit;
import com.garvonex.daldavex.model.enums.TaskType;

import app.backup.MultiLambda;

import app.helpers.AppFactory;

import app.ui.resources.AppUtils;

import app.text.TextHelpers;

import app.logging.AppLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.calendar.CalendarDay;
import app.calendar.DayInWeekMapper;

import org.threeten.bp.format.TextStyle;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class Task2 {
    public final String id;
    public String name;
    public TaskIcon icon;
    public TaskColor color;
    public TaskType type;
    /**
     * Part of equals and hashCode; the defaults constructor always sets it to 0.
     */
    public int order;
    /**
     * Mutable; setRepeatDays rewrites it, but only for DAILY tasks.
     */
    public String repetition;
    public PartOfDay partOfDay;
    /**
     * When false, getRepetitionCount reports 1 whatever repetitionCountInDay holds.
     */
    public boolean hasGoal;

    // used when hasGoal = true
    public int repetitionCountInDay;
    public RepetitionUnit repetitionUnit;
    /**
     * Nullable; the defaults constructor always passes null.
     */
    public final Integer timer;
    /**
     * The constructor requires a non-null list; an empty list makes reminderText report that no
     * reminders are set.
     */
    public List timeReminders;
    /**
     * Null means not stopped; isStopped and isNotStopped read only this field and ignore isActive.
     */
    public Date stoppedTime;
    public boolean isActive;
    public TaskTemplate taskTemplate;
    public String meta;
    /**
     * isStartingByToday compares this day against AppFactory.today().
     */
    public CalendarDay startingDay; // date
    public final Date creationDate;
    /** Picked to stay active on the downgrade pick (PickFreemiumTasksFragment); not stored. */
    public boolean isSelected;

    /**
     * Null-checks every reference parameter except timer, stoppedTime, taskTemplate and meta.
     * Those four stay nullable and each adds 0 to hashCode when null.
     */
    public Task2(String id, String name, TaskIcon icon, TaskColor color, TaskType type, int order, String repetition, PartOfDay partOfDay, boolean hasGoal, int repetitionCountInDay,
            RepetitionUnit repetitionUnit, Integer timer, List timeReminders, Date stoppedTime, boolean isActive, TaskTemplate taskTemplate, String meta, CalendarDay startingDay,
            Date creationDate) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(repetition, "repetition");
        Intrinsics.checkNotNullParameter(partOfDay, "partOfDay");
        Intrinsics.checkNotNullParameter(repetitionUnit, "repetitionUnit");
        Intrinsics.checkNotNullParameter(timeReminders, "timeReminders");
        Intrinsics.checkNotNullParameter(startingDay, "startingDay");
        Intrinsics.checkNotNullParameter(creationDate, "creationDate");
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.color = color;
        this.type = type;
        this.order = order;
        this.repetition = repetition;
        this.partOfDay = partOfDay;
        this.hasGoal = hasGoal;
        this.repetitionCountInDay = repetitionCountInDay;
        this.repetitionUnit = repetitionUnit;
        this.timer = timer;
        this.timeReminders = timeReminders;
        this.stoppedTime = stoppedTime;
        this.isActive = isActive;
        this.taskTemplate = taskTemplate;
        this.meta = meta;
        this.startingDay = startingDay;
        this.creationDate = creationDate;
    }

    /**
     * Builds its text only from getRepeatDays, so a non-daily task gets the repeat-on prefix with
     * nothing after it. The every-day string is chosen by counting parsed entries: a part that
     * getRepeatDays drops lowers the count, and a repeated day raises it.
     */
    public final String describeWeekDays() {
        String description;
        List repeatDays = getRepeatDays();
        if (repeatDays.size() == 7) {
            description = AppUtils.getString2(R.string.repeat_every_day);
        } else {
            Iterable iterable = (Iterable) repeatDays;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                TextStyle textStyle = TextStyle.SHORT;
                Locale locale = Locale.getDefault();
                // toDayOfWeek gives a threetenbp DayOfWeek whose short display name follows the
                // device's default locale.
                String dayName = ((DayInWeek) iterator.next()).toDayOfWeek().getDisplayName(textStyle, locale);
                arrayList.add(dayName);
            }
            // A limit of -1 means no truncation, so the "..." marker is never added and every name
            // is joined with ", ".
            description = AppUtils.getString2(R.string.repeat_on_space).concat(CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", null));
        }
        return description;
    }

    /**
     * Returns null for any type other than PARTICULAR_DAY; otherwise AppFactory.parseDay decides
     * the result from the repetition string.
     */
    public final CalendarDay getParticularDay() {
        if (!isParticularDay()) {
            return null;
        }
        return AppFactory.parseDay(this.repetition);
    }

    /**
     * Returns an empty list for non-daily tasks. Otherwise splits on the exact separator ", " and
     * trims each part, so "monday, friday" gives two parts. A part that fromNormalizedString
     * cannot map comes back null and is skipped; duplicates are kept.
     */
    public final List getRepeatDays() {
        if (!isDaily()) {
            return CollectionsKt.emptyList();
        }
        Iterable<String> parts = (Iterable<String>) StringsKt.split(this.repetition, new String[]{", "}, false, 0);
        ArrayList arrayList = new ArrayList();
        for (String part : parts) {
            DayInWeekMapper companion = DayInWeek.Companion;
            String trimmed = StringsKt.trim((CharSequence) part).toString();
            // getClass forces a null check on the companion; the lookup itself is the static
            // fromNormalizedString call.
            companion.getClass();
            DayInWeek dayInWeek = DayInWeekMapper.fromNormalizedString(trimmed);
            if (dayInWeek != null) {
                arrayList.add(dayInWeek);
            }
        }
        return arrayList;
    }

    /**
     * Maps a monthly count of 1 to 6 to its string resource. Any other count, including the 0 that
     * getMonthlyCount returns for a non-monthly task, is reported through AppLogger and yields the
     * empty string.
     */
    public final String monthlyRepetitionText() {
        String text;
        String emptyText = "";
        switch (getMonthlyCount()) {
            case 1:
                text = AppUtils.getString2(R.string.one_days_a_month);
                break;
            case 2:
                text = AppUtils.getString2(R.string.two_days_a_month);
                break;
            case 3:
                text = AppUtils.getString2(R.string.three_days_a_month);
                break;
            case 4:
                text = AppUtils.getString2(R.string.four_days_a_month);
                break;
            case 5:
                text = AppUtils.getString2(R.string.five_days_a_month);
                break;
            case 6:
                text = AppUtils.getString2(R.string.six_days_a_month);
                break;
            default:
                AppLogger.reportError("Task monthly repetition must be in 1..6!");
                text = emptyText;
                break;
        }
        return text;
    }

    /**
     * A task without a goal counts as one repetition a day; with a goal, repetitionCountInDay is
     * returned as stored.
     */
    public final int getRepetitionCount() {
        return !this.hasGoal ? 1 : this.repetitionCountInDay;
    }

    /**
     * Compares all nineteen stored fields in declaration order and ignores isSelected. icon,
     * color, type, partOfDay, repetitionUnit and taskTemplate are compared by identity, the rest
     * null-safely through Intrinsics.areEqual.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Task2)) {
            return false;
        }
        Task2 task2 = (Task2) obj;
        if (!Intrinsics.areEqual(this.id, task2.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, task2.name)) {
            return false;
        }
        if (this.icon != task2.icon) {
            return false;
        }
        if (this.color != task2.color) {
            return false;
        }
        if (this.type != task2.type) {
            return false;
        }
        if (this.order != task2.order) {
            return false;
        }
        if (!Intrinsics.areEqual(this.repetition, task2.repetition)) {
            return false;
        }
        if (this.partOfDay != task2.partOfDay) {
            return false;
        }
        if (this.hasGoal != task2.hasGoal) {
            return false;
        }
        if (this.repetitionCountInDay != task2.repetitionCountInDay) {
            return false;
        }
        if (this.repetitionUnit != task2.repetitionUnit) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timer, task2.timer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timeReminders, task2.timeReminders)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stoppedTime, task2.stoppedTime)) {
            return false;
        }
        if (this.isActive != task2.isActive) {
            return false;
        }
        if (this.taskTemplate != task2.taskTemplate) {
            return false;
        }
        if (!Intrinsics.areEqual(this.meta, task2.meta)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startingDay, task2.startingDay)) {
            return false;
        }
        return Intrinsics.areEqual(this.creationDate, task2.creationDate);
    }

    /**
     * A null or empty list gives the no-reminders string. Otherwise each reminder becomes text
     * through the MultiLambda.CLOCK_FORMAT transform, and the pieces are joined with " - " without
     * truncation. The joined text is then passed as the one argument to the reminders format
     * through TextHelpers.formatChecked.
     */
    public final String reminderText() {
        boolean noReminders;
        String text;
        List list = this.timeReminders;
        if (list == null || list.isEmpty()) {
            noReminders = true;
        } else {
            noReminders = false;
        }
        if (noReminders) {
            text = AppUtils.getString2(R.string.no_reminders_set);
        } else {
            String reminders = CollectionsKt.joinToString(this.timeReminders, " - ", "", "", -1, "...", MultiLambda.CLOCK_FORMAT);
            String format = AppUtils.getString2(R.string.reminders);
            text = TextHelpers.formatChecked(new Object[]{reminders}, 1, format, "format(format, *args)");
        }
        return text;
    }

    /**
     * Same scheme as monthlyRepetitionText, driven by getWeeklyCount. Counts 1 to 6 map to
     * per-week strings; anything else, including 0 for a non-weekly task, is reported and yields
     * the empty string.
     */
    public final String weeklyRepetitionText() {
        String text;
        String emptyText = "";
        switch (getWeeklyCount()) {
            case 1:
                text = AppUtils.getString2(R.string.one_days_a_week);
                break;
            case 2:
                text = AppUtils.getString2(R.string.two_days_a_week);
                break;
            case 3:
                text = AppUtils.getString2(R.string.three_days_a_week);
                break;
            case 4:
                text = AppUtils.getString2(R.string.four_days_a_week);
                break;
            case 5:
                text = AppUtils.getString2(R.string.five_days_a_week);
                break;
            case 6:
                text = AppUtils.getString2(R.string.six_days_a_week);
                break;
            default:
                AppLogger.reportError("Task weekly repetition must be in 1..6!");
                text = emptyText;
                break;
        }
        return text;
    }

    public final boolean isDaily() {
        return this.type == TaskType.DAILY;
    }

    /**
     * Chains every field except isSelected, multiplying by 31 between steps. name and repetition
     * are mixed in through TextHelpers.hashAndScale.
     */
    public final int hashCode() {
        int result = TextHelpers.hashAndScale(this.name, this.id.hashCode() * 31, 31);
        result = (this.icon.hashCode() + result) * 31;
        result = (this.color.hashCode() + result) * 31;
        result = ((this.type.hashCode() + result) * 31 + this.order) * 31;
        result = TextHelpers.hashAndScale(this.repetition, result, 31);
        result = (this.partOfDay.hashCode() + result) * 31;
        // hasGoal adds 1 or 0, then repetitionCountInDay is added as its raw value.
        result = ((result + (this.hasGoal ? 1 : 0)) * 31 + this.repetitionCountInDay) * 31;
        result = (this.repetitionUnit.hashCode() + result) * 31;
        result = (result + (this.timer == null ? 0 : this.timer.hashCode())) * 31;
        result = (this.timeReminders.hashCode() + result) * 31;
        // Nullable fields such as stoppedTime, timer, taskTemplate and meta add 0 when null, so
        // they never throw here.
        result = (result + (this.stoppedTime == null ? 0 : this.stoppedTime.hashCode())) * 31;
        result = (result + (this.isActive ? 1 : 0)) * 31;
        result = (result + (this.taskTemplate == null ? 0 : this.taskTemplate.hashCode())) * 31;
        result = (result + (this.meta != null ? this.meta.hashCode() : 0)) * 31;
        result = (this.startingDay.hashCode() + result) * 31;
        return this.creationDate.hashCode() + result;
    }

    public final boolean isParticularDay() {
        return this.type == TaskType.PARTICULAR_DAY;
    }

    /**
     * Only particular-day tasks can match, and only when the day's key equals the repetition
     * string exactly.
     */
    public final boolean isOnDay(CalendarDay day) {
        boolean matches;
        Intrinsics.checkNotNullParameter(day, "day");
        if (!isParticularDay()) {
            return false;
        }
        if (Intrinsics.areEqual(day.key, this.repetition)) {
            matches = true;
        } else {
            matches = false;
        }
        return matches;
    }

    public final boolean isMonthly() {
        return this.type == TaskType.MONTHLY;
    }

    /**
     * Reads only stoppedTime; isActive is a separate flag.
     */
    public final boolean isNotStopped() {
        return this.stoppedTime == null;
    }

    /**
     * True when today is on or after startingDay, so a task starting today already counts. The
     * answer can change as the date advances.
     */
    public final boolean isStartingByToday() {
        return AppFactory.today().isOnOrAfter(this.startingDay);
    }

    public final boolean isStopped() {
        return this.stoppedTime != null;
    }

    public final boolean isWeekly() {
        return this.type == TaskType.WEEKLY;
    }

    /**
     * Returns 0 for non-monthly tasks. Otherwise parses repetition as a decimal integer;
     * Integer.parseInt throws NumberFormatException when it is not one.
     */
    public final int getMonthlyCount() {
        if (!isMonthly()) {
            return 0;
        }
        return Integer.parseInt(this.repetition);
    }

    /**
     * Works like getMonthlyCount for weekly tasks: a repetition of "3" gives 3.
     */
    public final int getWeeklyCount() {
        if (!isWeekly()) {
            return 0;
        }
        return Integer.parseInt(this.repetition);
    }

    /**
     * Does nothing unless the task is DAILY. Joins each day's normalized string with ", ", the
     * separator getRepeatDays splits on, so the two round-trip; an empty list stores an empty
     * string.
     */
    public final void setRepeatDays(ArrayList days) {
        if (!isDaily()) {
            return;
        }
        ArrayList normalized = new ArrayList(CollectionsKt.collectionSizeOrDefault(days, 10));
        Iterator iterator = days.iterator();
        while (iterator.hasNext()) {
            normalized.add(((DayInWeek) iterator.next()).getNormalizedString());
        }
        String joined = String.join(", ", normalized);
        Intrinsics.checkNotNull(joined);
        this.repetition = joined;
    }

    /**
     * Prints every field except isSelected under the label "Task(", not the class name.
     */
    public final String toString() {
        String id = this.id;
        String name = this.name;
        TaskIcon taskIcon = this.icon;
        TaskColor taskColor = this.color;
        TaskType taskType = this.type;
        int order = this.order;
        String repetition = this.repetition;
        PartOfDay partOfDay = this.partOfDay;
        boolean hasGoal = this.hasGoal;
        int repetitionCountInDay = this.repetitionCountInDay;
        RepetitionUnit repetitionUnit = this.repetitionUnit;
        Integer timer = this.timer;
        List timeReminders = this.timeReminders;
        Date stoppedTime = this.stoppedTime;
        boolean isActive = this.isActive;
        TaskTemplate taskTemplate = this.taskTemplate;
        String meta = this.meta;
        CalendarDay startingDay = this.startingDay;
        Date creationDate = this.creationDate;
        StringBuilder sb = new StringBuilder("Task(id=").append(id).append(", name=").append(name).append(", icon=");
        sb.append(taskIcon);
        sb.append(", color=");
        sb.append(taskColor);
        sb.append(", type=");
        sb.append(taskType);
        sb.append(", order=");
        sb.append(order);
        sb.append(", repetition=");
        sb.append(repetition);
        sb.append(", partOfDay=");
        sb.append(partOfDay);
        sb.append(", hasGoal=");
        sb.append(hasGoal).append(", repetitionCountInDay=").append(repetitionCountInDay).append(", repetitionUnit=");
        sb.append(repetitionUnit);
        sb.append(", timer=");
        sb.append(timer);
        sb.append(", timeReminders=");
        sb.append(timeReminders);
        sb.append(", stoppedTime=");
        sb.append(stoppedTime);
        sb.append(", isActive=");
        sb.append(isActive);
        sb.append(", taskTemplate=");
        sb.append(taskTemplate);
        sb.append(", meta=");
        sb.append(meta);
        sb.append(", startingDay=");
        sb.append(startingDay);
        sb.append(", creationDate=");
        sb.append(creationDate);
        sb.append(")");
        return sb.toString();
    }

    // bits of defaultsMask select which arguments fall back to their defaults
    public Task2(String name, TaskIcon icon, TaskColor color, TaskType type, String repetition, PartOfDay partOfDay, boolean hasGoal, int repetitionCountInDay, RepetitionUnit repetitionUnit, int defaultsMask) {
        // Bit 0x1 gives a random UUID id, 0x2 an empty name, 0x4 WALKING, 0x8 COLOR_7, 0x10 DAILY,
        // 0x40 the seven-day list, 0x80 ANY_TIME, 0x100 no goal, 0x200 one repetition, 0x400
        // COUNT, 0x1000 empty reminders, 0x20000 today as startingDay and 0x40000 the current time
        // as creationDate. isActive is true only with bit 0x4000. order is always 0; timer,
        // stoppedTime, taskTemplate and meta are always null. Bits 0x1, 0x1000, 0x20000 and
        // 0x40000 must be set, because a cleared one passes null to a parameter the main
        // constructor null-checks.
        this((defaultsMask & 1) != 0 ? UUID.randomUUID().toString() : null, (defaultsMask & 2) != 0 ? "" : name, (defaultsMask & 4) != 0 ? TaskIcon.WALKING : icon, (defaultsMask & 8) != 0 ? TaskColor.COLOR_7 : color, (defaultsMask & 0x10) != 0 ? TaskType.DAILY : type, 0, (defaultsMask & 0x40) != 0 ? "sunday, monday, tuesday, wednesday, thursday, friday, saturday" : repetition, (defaultsMask & 0x80) != 0 ? PartOfDay.ANY_TIME : partOfDay, (defaultsMask & 0x100) != 0 ? false : hasGoal, (defaultsMask & 0x200) != 0 ? 1 : repetitionCountInDay, (defaultsMask & 0x400) != 0 ? RepetitionUnit.COUNT : repetitionUnit, null, (defaultsMask & 0x1000) != 0 ? CollectionsKt.emptyList() : null, null, (defaultsMask & 0x4000) != 0, null, null, (0x20000 & defaultsMask) != 0 ? AppFactory.today() : null, (defaultsMask & 0x40000) != 0 ? new Date() : null);
    }
}
