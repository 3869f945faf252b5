/*
 * A two-argument coroutine body that runs to completion without suspending. invoke makes a fresh
 * instance around the given continuation, runs it with j_2.a as input, and returns j_2.a. The body
 * passes its input to p0_2.C and then calls n_2.B.
 */
package app.startup3;

import ah.p_2;

import jh.y_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import core.j_2;

import app.tasks.p0_2;

import app.coroutine.core.d_2;

import app.util3.n_2;

import app.coroutine.h_2;

public final class SilentTaskContinuation extends h_2 implements p_2 {

  public SilentTaskContinuation(d_2 continuation) {
    super(2, continuation);
  }

  @Override
  public final d_2 create(Object obj, d_2 continuation) {
    return new SilentTaskContinuation(continuation);
  }

  @Override
  public final Object invoke(Object o, Object o2) {
    // The first argument must be a y_2, otherwise the cast throws ClassCastException.
    SilentTaskContinuation lambda = (SilentTaskContinuation) create((y_2) o, (d_2) o2);
    j_2 unit = j_2.a;
    lambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    p0_2.C(obj);
    n_2.B();
    return j_2.a;
  }
}
