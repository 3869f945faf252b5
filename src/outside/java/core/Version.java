/*
 * Fixed version 1.9.0: the only constructor always stores the same packed value, so any two
 * instances are equal and compare as 0, and toString returns the literal text.
 */
package core;

import checks.Checks;
import ranges.IntSpan;

public final class Version implements Comparable {
    public static final Version CURRENT = new Version();
    // 1.9.0 packed as (major << 16) | (minor << 8) | patch.
    public final int encoded;

    public Version() {
        // Checks the components against the end of IntSpan(0, 255) and throws
        // IllegalArgumentException if a check fails; the stored value is 1 × 65536 + 9 × 256 + 0 =
        // 67840.
        if ((((1 <= new IntSpan(0, 255).end) && (9 <= new IntSpan(0, 255).end)) && (new IntSpan(0, 255).end >= 0)) == false) {
            throw new IllegalArgumentException("Version components are out of range: 1.9.0".toString());
        }
        this.encoded = 67840;
    }

    @Override
    public final int compareTo(Object obj) {
        // The cast runs before the null check, so a non-Version argument fails with
        // ClassCastException, while null reaches checkParameterNotNull.
        Version version = (Version) obj;
        Checks.checkParameterNotNull(version, "other");
        return this.encoded - version.encoded;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean isVersion = false;
        if (this == obj) {
            return true;
        }
        if (obj instanceof Version) {
            isVersion = true;
        }
        Version version = null;
        if (isVersion) {
            version = (Version) obj;
        }
        if (version == null) {
            return false;
        }
        return this.encoded == version.encoded;
    }

    @Override
    public final int hashCode() {
        return this.encoded;
    }

    @Override
    public final String toString() {
        return "1.9.0";
    }
}
