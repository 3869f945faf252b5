/*
 * Immutable value holding five optional session settings, any of which may be null, with equals,
 * hashCode and toString over all five fields in declaration order.
 */
package sessionconfig;

import checks.Intrinsics;

public final class SessionConfigs {
  public final Integer cacheDuration;
  public final Long cacheUpdatedTime;
  public final Boolean sessionEnabled;
  public final Double sessionSamplingRate;
  public final Integer sessionRestartTimeout;

  /**
   * The two Integer parameters bind by position: the third becomes sessionRestartTimeout and the
   * fourth cacheDuration.
   */
  public SessionConfigs(Boolean bool, Double d, Integer num, Integer num2, Long l) {
    this.sessionEnabled = bool;
    this.sessionSamplingRate = d;
    this.sessionRestartTimeout = num;
    this.cacheDuration = num2;
    this.cacheUpdatedTime = l;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SessionConfigs)) {
      return false;
    }
    SessionConfigs sessionConfigs = (SessionConfigs) obj;
    // Fields are compared one pair at a time via Intrinsics.areEqual, and the first mismatch ends
    // the check.
    return Intrinsics.areEqual(this.sessionEnabled, sessionConfigs.sessionEnabled) && Intrinsics.areEqual(this.sessionSamplingRate, sessionConfigs.sessionSamplingRate) && Intrinsics.areEqual(this.sessionRestartTimeout, sessionConfigs.sessionRestartTimeout) && Intrinsics.areEqual(this.cacheDuration, sessionConfigs.cacheDuration) && Intrinsics.areEqual(this.cacheUpdatedTime, sessionConfigs.cacheUpdatedTime);
  }

  @Override
  public final int hashCode() {
    Boolean bool = this.sessionEnabled;
    int i = 0;
    // Null fields count as 0, and each step multiplies the running sum by 31. With only
    // sessionEnabled set to TRUE, 1231 is multiplied by 31 four times, giving 1,136,854,351; with
    // only cacheUpdatedTime set to 5L the result is 5.
    int hashCode = (bool == null ? 0 : bool.hashCode()) * 31;
    Double d = this.sessionSamplingRate;
    int hashCode2 = (hashCode + (d == null ? 0 : d.hashCode())) * 31;
    Integer num = this.sessionRestartTimeout;
    int hashCode3 = (hashCode2 + (num == null ? 0 : num.hashCode())) * 31;
    Integer num2 = this.cacheDuration;
    int hashCode4 = (hashCode3 + (num2 == null ? 0 : num2.hashCode())) * 31;
    Long l = this.cacheUpdatedTime;
    if (l != null) {
      i = l.hashCode();
    }
    return hashCode4 + i;
  }

  @Override
  public final String toString() {
    return "SessionConfigs(sessionEnabled=" + this.sessionEnabled + ", sessionSamplingRate=" + this.sessionSamplingRate + ", sessionRestartTimeout=" + this.sessionRestartTimeout + ", cacheDuration=" + this.cacheDuration + ", cacheUpdatedTime=" + this.cacheUpdatedTime + ')';
  }
}
