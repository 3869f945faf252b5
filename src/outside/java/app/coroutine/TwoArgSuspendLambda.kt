/*
 * A SuspendLambda with its arity fixed at 2, whose toString renders through Reflection only when
 * completion is null.
 */
package app.coroutine

import app.coroutine.core.Continuation2
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class TwoArgSuspendLambda(completion: Continuation2<Any?>?) : SuspendLambda(completion), FunctionBase<Any?> {
  final override val arity: Int = 2

  final override fun toString(): String {
    return if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
  }
}
