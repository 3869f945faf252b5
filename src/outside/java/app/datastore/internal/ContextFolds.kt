package app.datastore.internal

import app.text.TextHelpers
import java.util.concurrent.CancellationException

/**
 * Two-argument lambdas grouped into one class and selected by [opCode]: coroutine context
 * folds, the DataStore message cancellation handler and a few trivial accumulators.
 */
class ContextFolds(@JvmField val opCode: Int) : (Any?, Any?) -> Any? {

    /**
     * Folds [element] into [acc]. Op 2 removes the element's key first and keeps the
     * interceptor outermost; every other op simply adds the element.
     */
    fun combine(element: sg.g_2, acc: sg.i_2): sg.i_2 {
        // Starts as the element alone, which is the result when removing its key leaves the empty
        // context.
        var result: sg.i_2 = element
        when (opCode) {
            2 -> {
                // Removing the element's key first makes a new element replace an existing one
                // with the same key instead of duplicating it.
                val removed = acc.L(element.key)
                val empty = sg.j_2.a
                if (removed !== empty) {
                    val interceptorKey = q3.c0_2.e
                    val interceptor = removed.O(interceptorKey) as sg.e_2?
                    result = if (interceptor == null) {
                        sg.c_2(element, removed)
                    } else {
                        val rest = removed.L(interceptorKey)
                        // When the interceptor was the only other element it pairs with the
                        // element directly; otherwise it wraps element plus the rest, so it stays
                        // outermost.
                        if (rest === empty) sg.c_2(interceptor, element) else sg.c_2(interceptor, sg.c_2(element, rest))
                    }
                }
                return result
            }

            else -> return acc.y(element)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (opCode) {
            0 -> { // DataStoreImpl scope cancel handler
                val message = p1 as Message
                // The cause may be null; a CancellationException is then substituted so the
                // pending update still completes exceptionally.
                val cause = p2 as Throwable?
                if (message is UpdateMessage) {
                    val exception = cause
                        ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                    (message.ack as jh.s).Y(exception)
                }
                return Unit
            }

            1 -> { // context toString element fold
                val acc = p1 as String
                val element = p2 as sg.g_2
                return when {
                    // An empty accumulator means this is the first element, so no separator is
                    // added; folding A then B gives "A, B".
                    acc.isEmpty() -> {
                        element.toString()
                    }
                    else -> {
                        "$acc, $element"
                    }
                }
            }

            2 -> { // context fold keeping the interceptor last
                // Fold arguments arrive as (accumulator, element) and are swapped into combine's
                // order.
                return combine(p2 as sg.g_2, p1 as sg.i_2)
            }

            3 -> { // plain context plus fold
                // Same call as op 2, but combine only special-cases op 2, so this path just calls
                // acc.y.
                return combine(p2 as sg.g_2, p1 as sg.i_2)
            }

            4 -> { // boolean passthrough
                return p1 as Boolean
            }

            5 -> { // count fold
                return (p1 as Number).toInt() + 1
            }

            6 -> { // returns the accumulator
                return p1
            }

            7 -> { // checks the accumulator's type and yields null
                // Once the check returns, the result is null whatever p1 was.
                TextHelpers.throwIfNotNullCast(p1)
                return null
            }

            else -> { // returns the accumulator
                return p1
            }
        }
    }

    /**
     * IDENTITY_ELSE uses op 8, which falls into the else branch and behaves like IDENTITY.
     */
    companion object {
        /** DataStoreImpl scope cancel handler over a [Message]. */
        @JvmField
        val SCOPE_CANCEL_HANDLER: ContextFolds = ContextFolds(0)

        /** Context toString element fold. */
        @JvmField
        val CONTEXT_TO_STRING: ContextFolds = ContextFolds(1)

        /** Context fold that keeps the interceptor last. */
        @JvmField
        val CONTEXT_COMBINE: ContextFolds = ContextFolds(2)

        /** Plain context plus fold. */
        @JvmField
        val CONTEXT_PLUS: ContextFolds = ContextFolds(3)

        /** Returns the boolean accumulator unchanged. */
        @JvmField
        val BOOL_PASSTHROUGH: ContextFolds = ContextFolds(4)

        /** Element count fold. */
        @JvmField
        val INCREMENT: ContextFolds = ContextFolds(5)

        /** Returns the accumulator unchanged. */
        @JvmField
        val IDENTITY: ContextFolds = ContextFolds(6)

        /** Returns the accumulator unchanged. */
        @JvmField
        val IDENTITY_ELSE: ContextFolds = ContextFolds(8)

        /** Checks the accumulator's type and yields null. */
        @JvmField
        val NULL_RETURN: ContextFolds = ContextFolds(7)
    }
}
