/*
 * A Gson TypeToken that captures List<Object> as the target type for reading JSON arrays.
 */
package app.backup;

import java.util.List;

public final class ObjectListTypeTokenAlt extends com.google.gson.reflect.TypeToken<List<Object>> {
}
