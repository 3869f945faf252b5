/*
 * Returns flag inverted when kind is 0, and flag unchanged otherwise.
 */
package app.ui.handlers

class NegatedBooleanSupplier(
    private val kind: Int,
    private val flag: Boolean
) : () -> Boolean {
    override fun invoke(): Boolean = if (kind == 0) !flag else flag
}
