/*
 * Immutable three-value holder with null-tolerant equality per component. The constructor takes
 * Comparable for the last two values but stores them as Object.
 */
package core;

import checks.Checks;

import java.io.Serializable;

public final class Triple implements Serializable {
    public final Object first;
    public final Object second;
    public final Object third;

    public Triple(Object first, Comparable second, Comparable third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Triple)) {
            return false;
        }
        Triple triple = (Triple) obj;
        if (!Checks.areEqual(this.first, triple.first) || !Checks.areEqual(this.second, triple.second) || !Checks.areEqual(this.third, triple.third)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object firstValue = this.first;
        int thirdHash = 0;
        int hashCode = (firstValue == null ? 0 : firstValue.hashCode()) * 31;
        Object secondValue = this.second;
        // The hash is (31 × h1 + h2) × 31 + h3, with 0 for null; for ("a", "b", "c") that is (97 ×
        // 31 + 98) × 31 + 99 = 96354.
        int hashCode2 = (hashCode + (secondValue == null ? 0 : secondValue.hashCode())) * 31;
        Object thirdValue = this.third;
        if (thirdValue != null) {
            thirdHash = thirdValue.hashCode();
        }
        return hashCode2 + thirdHash;
    }

    @Override
    public final String toString() {
        // Prints as "(first, second, third)", with null values shown as "null".
        return "(" + this.first + ", " + this.second + ", " + this.third + ')';
    }
}
