/*
 * Reads the current value of both sources and publishes them as a Pair to the mediator, but only
 * when both shared ready flags are true; before that, a call does nothing.
 */
package app.ui.anim

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Ref

class CombineReadyCheck(
    private val sourceA: LiveData<*>,
    private val sourceB: LiveData<*>,
    private val readyA: Ref.BooleanRef,
    private val readyB: Ref.BooleanRef,
    private val target: MediatorLiveData<Any?>,
) : () -> Unit {
    override fun invoke() {
        val a = sourceA.value
        val b = sourceB.value
        if (readyA.element && readyB.element) {
            target.setValue(Pair(a, b))
        }
    }
}
