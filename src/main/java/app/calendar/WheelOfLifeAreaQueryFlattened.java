/*
 * Holds one row of per-area integer values keyed by a day string: ten nullable Integer fields, one
 * for each named area, with equality and hashing over all eleven fields. A null area value is
 * allowed and is handled without exceptions in equals, hashCode and toString.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

public final class WheelOfLifeAreaQueryFlattened {
    /**
     * The day is kept as text rather than a CalendarDay and is the only required field; its form
     * is whatever the caller passes.
     */
    public final String day;
    public final Integer career;
    public final Integer finance;
    public final Integer education;
    public final Integer health;
    public final Integer mentalHealth;
    public final Integer family;
    public final Integer friends;
    public final Integer spiritual;
    public final Integer home;
    public final Integer selfCare;

    /**
     * Arguments follow the field order; only day is null-checked, and each area value may be null.
     */
    public WheelOfLifeAreaQueryFlattened(String day, Integer career, Integer finance, Integer education, Integer health, Integer mentalHealth, Integer family, Integer friends, Integer spiritual, Integer home, Integer selfCare) {
        Intrinsics.checkNotNullParameter(day, "day");
        this.day = day;
        this.career = career;
        this.finance = finance;
        this.education = education;
        this.health = health;
        this.mentalHealth = mentalHealth;
        this.family = family;
        this.friends = friends;
        this.spiritual = spiritual;
        this.home = home;
        this.selfCare = selfCare;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WheelOfLifeAreaQueryFlattened)) {
            return false;
        }
        WheelOfLifeAreaQueryFlattened other = (WheelOfLifeAreaQueryFlattened) obj;
        // Intrinsics.areEqual treats two nulls as equal and compares Integers by value through
        // equals, not by reference.
        if (Intrinsics.areEqual(this.day, other.day) && Intrinsics.areEqual(this.career, other.career) && Intrinsics.areEqual(this.finance, other.finance) && Intrinsics.areEqual(this.education, other.education) && Intrinsics.areEqual(this.health, other.health) && Intrinsics.areEqual(this.mentalHealth, other.mentalHealth) && Intrinsics.areEqual(this.family, other.family) && Intrinsics.areEqual(this.friends, other.friends) && Intrinsics.areEqual(this.spiritual, other.spiritual) && Intrinsics.areEqual(this.home, other.home) && Intrinsics.areEqual(this.selfCare, other.selfCare)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from the day's hash and folds in the ten area values in declaration order with
        // multiplier 31, using 0 for null. With every area null the result is the day hash times
        // 31 to the tenth power, wrapped to int.
        int result = this.day.hashCode() * 31;
        int result2 = (result + (this.career == null ? 0 : this.career.hashCode())) * 31;
        int result3 = (result2 + (this.finance == null ? 0 : this.finance.hashCode())) * 31;
        int result4 = (result3 + (this.education == null ? 0 : this.education.hashCode())) * 31;
        int result5 = (result4 + (this.health == null ? 0 : this.health.hashCode())) * 31;
        int result6 = (result5 + (this.mentalHealth == null ? 0 : this.mentalHealth.hashCode())) * 31;
        int result7 = (result6 + (this.family == null ? 0 : this.family.hashCode())) * 31;
        int result8 = (result7 + (this.friends == null ? 0 : this.friends.hashCode())) * 31;
        int result9 = (result8 + (this.spiritual == null ? 0 : this.spiritual.hashCode())) * 31;
        int result10 = (result9 + (this.home == null ? 0 : this.home.hashCode())) * 31;
        // A null area and an area equal to 0 hash the same but are not equal, which the hashCode
        // contract allows.
        return result10 + (this.selfCare == null ? 0 : this.selfCare.hashCode());
    }

    @Override
    public final String toString() {
        // Null areas appear as the text null, because StringBuilder.append prints null references
        // that way.
        StringBuilder sb = new StringBuilder("WheelOfLifeAreaQueryFlattened(day=");
        sb.append(this.day);
        sb.append(", career=");
        sb.append(this.career);
        sb.append(", finance=");
        sb.append(this.finance);
        sb.append(", education=");
        sb.append(this.education);
        sb.append(", health=");
        sb.append(this.health);
        sb.append(", mentalHealth=");
        sb.append(this.mentalHealth);
        sb.append(", family=");
        sb.append(this.family);
        sb.append(", friends=");
        sb.append(this.friends);
        sb.append(", spiritual=");
        sb.append(this.spiritual);
        sb.append(", home=");
        sb.append(this.home);
        sb.append(", selfCare=");
        sb.append(this.selfCare);
        sb.append(")");
        return sb.toString();
    }
}
