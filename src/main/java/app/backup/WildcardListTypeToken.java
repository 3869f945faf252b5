/*
 * A Gson TypeToken that captures List<? extends WheelOfLifeAreaQueryFlattened> so JSON can be read
 * back as that list type.
 */
package app.backup;

import app.calendar.WheelOfLifeAreaQueryFlattened;

import java.util.List;

public final class WildcardListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends WheelOfLifeAreaQueryFlattened>> {
}
