/*
 * Stores a coroutine context as a chain of nodes, each holding one element plus the rest of the
 * context to its left. Lookups start at the newest element and walk left, while fold and toString
 * visit elements oldest first. Equality compares element counts, then looks up each element by
 * key, ignoring order.
 */
package coroutine.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
    // The last element of the context
    private val element: CoroutineContext.Element,
    // The rest of the context
    private val left: CoroutineContext
) : CoroutineContext, Serializable {

    /**
     * Folding the left part first gives oldest-to-newest order.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            // The first match from the right wins, so a newer element shadows an older one.
            cur.element.get(key)?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next.get(key)
            }
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext = super.plus(context)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // A matching head element is dropped by returning just the left part.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // A lone remaining element is returned bare, keeping the chain from ending in
            // EmptyCoroutineContext.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private fun size(): Int {
        var cur = this
        // Starts at two since the last node's left is counted as one element.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean = get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The chain's end is taken to be a single element, which minusKey keeps true.
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    /**
     * Summing keeps the hash independent of element order, matching equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
