package kotlinx.coroutines.internal

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

@Suppress("PropertyName")
public abstract class ConcurrentLinkedListNode<N : ConcurrentLinkedListNode<N>>(prev: N?) {
    @Volatile
    private var _next: Any? = null
    @Volatile
    private var _prev: Any? = prev

    val next: N?
        get() {
            val next = nextOrClosed
            // The CLOSED marker means closed; next reports it as null,
            // the same as a tail.
            return if (next === CLOSED) null else next as N?
        }

    // Closes the list at this node unless a next node is already set.
    fun close(): Boolean = nextUpdater.compareAndSet(this, null, CLOSED)

    // Returns the next node, or runs onClosedAction if this node is closed.
    fun nextOrIfClosed(onClosedAction: () -> Nothing): N? {
        val next = nextOrClosed
        if (next === CLOSED) onClosedAction()
        return next as N?
    }

    // Sets the next node only if none is set yet.
    fun trySetNext(value: N): Boolean = nextUpdater.compareAndSet(this, null, value)

    val nextOrClosed: Any?
        get() = nextUpdater[this]

    val prev: N?
        get() = prevUpdater[this] as N?

    // Drops the link to the previous node.
    fun clearPrev() = prevUpdater.lazySet(this, null)

    val isTail: Boolean
        get() = next == null
    abstract val isRemoved: Boolean

    val aliveSegmentLeft: N?
        get() {
            // Skips removed nodes leftward; null when no alive node remains.
            var cur: N? = prev
            while (cur != null && cur.isRemoved) {
                cur = prevUpdater[cur] as N?
            }
            return cur
        }

    val aliveSegmentRight: N
        get() {
            // Must not be called on the tail, or next!! throws.
            var cur: N = next!!
            while (cur.isRemoved) {
                // The tail is returned even when removed, so the walk always ends.
                cur = cur.next ?: return cur
            }
            return cur
        }

    // Unlinks this node by connecting its nearest alive neighbours.
    fun remove() {
        // The tail is never unlinked, which also keeps aliveSegmentRight's next!! from throwing.
        if (isTail) return
        while (true) {
            val prev = aliveSegmentLeft
            val next = aliveSegmentRight
            // A null prev stays null, so a link dropped by clearPrev is never restored.
            prevUpdater.update({ if (it == null) null else prev }, next)

            prev?.let { nextUpdater[it] = next }

            // Neighbours can be removed concurrently; retry until both are alive or next is the
            // tail.
            if (!(next.isRemoved && !next.isTail) && !(prev != null && prev.isRemoved)) return
        }
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun AtomicReferenceFieldUpdater<ConcurrentLinkedListNode<*>, Any?>.update(update: (Any?) -> Any?, node: ConcurrentLinkedListNode<*>) {
        while (true) {
            val cur = get(node)
            if (compareAndSet(node, cur, update(cur))) return
        }
    }

    companion object {
        val nextUpdater: AtomicReferenceFieldUpdater<ConcurrentLinkedListNode<*>, Any?> = AtomicReferenceFieldUpdater.newUpdater(
            ConcurrentLinkedListNode::class.java,
            Any::class.java,
            "_next"
        )
        val prevUpdater: AtomicReferenceFieldUpdater<ConcurrentLinkedListNode<*>, Any?> = AtomicReferenceFieldUpdater.newUpdater(
            ConcurrentLinkedListNode::class.java,
            Any::class.java,
            "_prev"
        )
    }
}
