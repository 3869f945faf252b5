/*
 * Stores a coroutine context as a linked chain in which each node pairs one element with the rest,
 * and the code treats the innermost rest as a single element. Lookups walk outward from the newest
 * element, and removal rebuilds only the nodes ahead of the removed key.
 */
package coroutine

import app.text.TextHelpers
import app.datastore.internal.ContextFolds
import views.ViewGroupChildren
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class ChainedContext(
	val element: Element,
	val rest: CoroutineContext
) : CoroutineContext, Serializable {
	/**
	 * Folds rest first, so elements are visited from the innermost outward and this node's element
	 * comes last.
	 */
	override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
		return operation(rest.fold(initial, operation), element)
	}

	override fun minusKey(key: Key<*>): CoroutineContext {
		var localCoroutineContext: CoroutineContext = element
		if ((localCoroutineContext.get(key) != null)) {
			return rest
		}
		localCoroutineContext = rest.minusKey(key)
		// Reuses this node when nothing was removed further down, and drops the wrapper when only
		// this element remains.
		return when {
			localCoroutineContext === rest -> this
			localCoroutineContext === EmptyCoroutineContext -> element
			else -> ChainedContext(element, localCoroutineContext)
		}
	}

	/**
	 * Loops instead of recursing; once rest is no longer a chain it is asked directly, which ends
	 * the walk.
	 */
	override operator fun <E : Element> get(key: Key<E>): E? {
		var combinedContext = this
		do {
			val coroutineContextElement = combinedContext.element[key]
			if (coroutineContextElement != null) {
				return coroutineContextElement
			}
			val localCoroutineContext = combinedContext.rest
			if (localCoroutineContext !is ChainedContext) {
				return localCoroutineContext[key]
			}
			combinedContext = localCoroutineContext
		} while (true)
	}

	// Equal when both chains hold the same number of elements and every element of this one is found in the other
	override fun equals(other: Any?): Boolean {
		if (other !== this) {
			val b = other is ChainedContext
			if (!b) {
				return false
			}
			val otherContext = other as ChainedContext
			// Both counts start at 2 because the final rest is itself an element; for example,
			// node(e, node(a, b)) counts 3.
			var count1 = 2
			var otherNode = otherContext
			while (otherNode.rest is ChainedContext) {
				otherNode = otherNode.rest as ChainedContext
				count1++
			}
			var count2 = 2
			var node = this
			while (node.rest is ChainedContext) {
				node = node.rest as ChainedContext
				count2++
			}
			if (count1 == count2) {
				var combinedContext = this
				while (true) {
					val currentElement = combinedContext.element
					// Keys are unique within a context, so equal counts plus every element being
					// found in the other prove equality.
					if (otherContext[currentElement.key] != currentElement) {
						break
					}
					val localCoroutineContext = combinedContext.rest
					if (localCoroutineContext is ChainedContext) {
						combinedContext = localCoroutineContext
						continue
					}
					val lastElement = localCoroutineContext as Element
					return otherContext[lastElement.key] == lastElement
				}
				return false
			}
			return false
		}
		return true
	}

	override fun hashCode(): Int = element.hashCode() + rest.hashCode()

	/**
	 * Wraps the text folded by CONTEXT_TO_STRING in square brackets.
	 */
	override fun toString(): String =
		TextHelpers.appendStringChar(
			StringBuilder("["),
			fold("", ContextFolds.CONTEXT_TO_STRING),
			']'
		)

	override operator fun plus(context: CoroutineContext): CoroutineContext =
		ViewGroupChildren.plusContext(this, context)
}
