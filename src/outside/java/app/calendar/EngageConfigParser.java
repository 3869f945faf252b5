/*
 * Turns one entry of a string-keyed map into an EngageNotificationConfig for a given notification
 * type. The entry is found by the type's normalized name and must itself be a map. Four integer
 * fields are read in a fixed nested order; then a comma list of other type names is resolved
 * through EngageNotificationTypeLookup, and a comma list of ranges is parsed into pairs of
 * SimplifiedClock via SimplifiedClockUtils. Missing keys lead to null, but text that is present
 * and not an integer throws NumberFormatException.
 */
package app.calendar;

import app.backup.EngageNotificationTypeLookup;
import checks.Checks;
import collections.CollectionsKt;
import collections.EmptyList;
import collections.IterablesKt;
import com.garvonex.daldavex.app.manager.EngageNotificationManager.EngageNotificationType;
import com.garvonex.daldavex.model.data.EngageNotificationConfig;
import com.garvonex.daldavex.model.data.SimplifiedClock;
import core.Pair;
import text.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class EngageConfigParser {
    /**
     * Reads the config stored under the type's normalized name. Returns null when the entry or
     * one of its fields is missing.
     */
    public static EngageNotificationConfig parseConfig(Map map, EngageNotificationType engageNotificationType) {
        Map values;
        List otherTypes;
        Checks.checkParameterNotNull(engageNotificationType, "engageNotificationType");
        // The map argument itself must be non-null. An entry that exists but is not a Map is
        // handled exactly like a missing one.
        Object entry = map.get(engageNotificationType.getNormalizedString());
        if (entry instanceof Map) {
            values = (Map) entry;
        } else {
            values = null;
        }
        if (values == null) {
            return null;
        }
        // Values are read through toString(), so an Integer 6 or the String "6" both give 6, while
        // a Double 6.0 gives "6.0" and Integer.parseInt throws. Negative text such as "-2" is
        // accepted, as no range is checked.
        Object everyHoursValue = values.get("everyHours");
        if (everyHoursValue != null) {
            String everyHoursText = everyHoursValue.toString();
            if (everyHoursText != null) {
                int everyHours = Integer.parseInt(everyHoursText);
                Object showCountUpToValue = values.get("showCountUpTo");
                if (showCountUpToValue != null) {
                    String showCountUpToText = showCountUpToValue.toString();
                    if (showCountUpToText != null) {
                        int showCountUpTo = Integer.parseInt(showCountUpToText);
                        Object afterHoursValue = values.get("afterHoursFromFirstLaunch");
                        if (afterHoursValue != null) {
                            String afterHoursText = afterHoursValue.toString();
                            if (afterHoursText != null) {
                                int afterHoursFromFirstLaunch = Integer.parseInt(afterHoursText);
                                // Each later key is looked up only after the earlier ones parsed.
                                // The first missing key therefore decides the null result, and a
                                // malformed later value is never reached when an earlier key is
                                // absent.
                                Object minHoursValue = values.get("minHoursBetweenLastShowOfOtherTypes");
                                if (minHoursValue != null) {
                                    String minHoursText = minHoursValue.toString();
                                    if (minHoursText != null) {
                                        int minHoursBetweenLastShowOfOtherTypes = Integer.parseInt(minHoursText);
                                        Object otherTypesValue = values.get("otherTypes");
                                        if (otherTypesValue != null) {
                                            String otherTypesText = otherTypesValue.toString();
                                            if (otherTypesText != null) {
                                                // An empty string is a valid value here and yields
                                                // an empty list, whereas a missing key makes the
                                                // whole result null.
                                                if (otherTypesText.length() == 0) {
                                                    otherTypes = EmptyList.INSTANCE;
                                                } else {
                                                    // Comma-separated normalized type names; unknown names are skipped.
                                                    String[] separators = {","};
                                                    List<String> typeNames = StringUtils.split(StringUtils.trim(otherTypesText).toString(), separators);
                                                    otherTypes = new ArrayList();
                                                    for (String typeName : typeNames) {
                                                        // Names the lookup cannot resolve are dropped
                                                        // without error and the rest keep their order; for
                                                        // example "a,unknown,b" gives two types if "a" and
                                                        // "b" resolve.
                                                        EngageNotificationType type = EngageNotificationTypeLookup.fromNormalizedName(typeName);
                                                        if (type != null) {
                                                            otherTypes.add(type);
                                                        }
                                                    }
                                                }
                                                Object rangesValue = values.get("recommendedHoursRanges");
                                                if (rangesValue != null) {
                                                    String rangesText = rangesValue.toString();
                                                    if (rangesText != null) {
                                                        List recommendedHoursRanges = EmptyList.INSTANCE;
                                                        // The ternary is a non-empty test: only non-empty
                                                        // text is split, and "" keeps the shared EmptyList.
                                                        if ((rangesText.length() == 0 ? 1 : 0) == 0) {
                                                            // Comma-separated "start-end" clock ranges.
                                                            List<String> rangeTexts = StringUtils.split(StringUtils.trim(rangesText).toString(), new String[]{","});
                                                            recommendedHoursRanges = new ArrayList(IterablesKt.sizeOrDefault(rangeTexts));
                                                            for (String rangeText : rangeTexts) {
                                                                // Each range is split on '-', and every piece for
                                                                // which SimplifiedClockUtils.parseClock returns null
                                                                // is left out of clocks.
                                                                List<String> clockTexts = StringUtils.split(rangeText, new String[]{"-"});
                                                                ArrayList clocks = new ArrayList();
                                                                for (String clockText : clockTexts) {
                                                                    SimplifiedClock clock = SimplifiedClockUtils.parseClock(clockText);
                                                                    if (clock != null) {
                                                                        clocks.add(clock);
                                                                    }
                                                                }
                                                                // One Pair is added per comma piece, built from the
                                                                // first and last entries of clocks, so "9-17" gives
                                                                // a pair of the clocks parsed from "9" and "17". The
                                                                // pair is added even when some pieces were dropped.
                                                                recommendedHoursRanges.add(new Pair(CollectionsKt.firstElement(clocks), CollectionsKt.lastElement(clocks)));
                                                            }
                                                        }
                                                        // Both list fields must be present as keys, even if
                                                        // empty, before a config is built.
                                                        return new EngageNotificationConfig(everyHours, showCountUpTo, afterHoursFromFirstLaunch, minHoursBetweenLastShowOfOtherTypes, otherTypes, recommendedHoursRanges);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever one of the six keys is absent, or its value's toString() is null.
        return null;
    }
}
