package app.backup;

import java.util.List;

/**
 * Same type argument as ObjectListTypeToken, kept as a separate class.
 */
public final class ObjectListTypeTokenAlt extends vc.a_2<List<Object>> {
}
