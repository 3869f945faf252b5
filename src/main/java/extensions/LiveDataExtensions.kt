package extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.ui.handlers.DayDecoration
import com.garvonex.daldavex.view.fragment.DayDecorationState

/** Both sources' latest values, emitted once both have one and again whenever either changes. */
fun <A, B> LiveData<A>.combineWith(other: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()
    fun emit() {
        val first = value
        val second = other.value
        if (first != null && second != null) result.value = Pair(first, second)
    }
    result.addSource(this) { emit() }
    result.addSource(other) { emit() }
    return result
}

/** The index of the first day from [fromIndex] on whose decoration is [state], or null. */
fun List<DayDecoration>.findNextIndex(fromIndex: Int, state: DayDecorationState): Int? =
    (fromIndex until size).firstOrNull { this[it].decorationState == state }
