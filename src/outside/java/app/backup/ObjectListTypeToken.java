/*
 * Declares a final subclass of vc.a_2 typed with List<Object>, with no members of its own.
 */
package app.backup;

import java.util.List;

public final class ObjectListTypeToken extends vc.a_2<List<Object>> {
}
