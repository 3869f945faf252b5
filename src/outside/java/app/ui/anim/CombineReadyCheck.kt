package app.ui.anim

import androidx.lifecycle.e0_2
import app.dialog.DialogUtils
import kotlin.jvm.internal.Ref

class CombineReadyCheck(
    private val sourceA: DialogUtils,
    private val sourceB: DialogUtils,
    private val readyA: Ref.BooleanRef,
    private val readyB: Ref.BooleanRef,
    private val target: e0_2,
) : () -> Unit {
    override fun invoke() {
        val a = sourceA.d()
        val b = sourceB.d()
        // The pair is delivered only after both sides have set their flag.
        if (readyA.element && readyB.element) {
            target.k(Pair(a, b))
        }
    }
}
