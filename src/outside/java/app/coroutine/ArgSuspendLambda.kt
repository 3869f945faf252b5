/*
 * Base for suspend lambdas with an arity given at construction, whose toString renders through
 * Reflection only when no completion is attached.
 */
package app.coroutine

import app.coroutine.core.Continuation2
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class ArgSuspendLambda(public override val arity: Int, completion: Continuation2<Any?>?) : RestrictedContinuation(completion), FunctionBase<Any?> {
    override fun toString(): String {
        return if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
    }
}
