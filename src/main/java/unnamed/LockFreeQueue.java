/*
 * Unbounded linked queue. Producers atomically swap in a new tail node and then link the old tail
 * to it. The consumer starts from a valueless sentinel head, takes the value out of the next node,
 * and makes that node the new sentinel. head equals tail exactly when nothing is queued. offer
 * relies on getAndSet for concurrent callers, but poll moves head with a plain read and a lazy
 * set, so polls must not overlap each other.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class LockFreeQueue<T> implements nga<T> {
    private final AtomicReference<QueueNode<T>> tail = new AtomicReference<>();
    private final AtomicReference<QueueNode<T>> head = new AtomicReference<>();

    /**
     * The node's own AtomicReference value is its next link. The payload is cleared once consumed.
     */
    static final class QueueNode<E> extends AtomicReference<QueueNode<E>> {
        private E value;

        public void setValue(E e) {
            this.value = e;
        }

        public E getValue() {
            return this.value;
        }

        public void setNext(QueueNode<E> next) {
            // Only the producer that took this node out of the tail links it, so each next link is
            // written once.
            lazySet(next);
        }

        QueueNode() {
        }

        QueueNode(E value) {
            setValue(value);
        }

        public E pollValue() {
            E value = getValue();
            // Nulls the slot because this node becomes the sentinel head and would otherwise keep
            // the value reachable.
            setValue(null);
            return value;
        }

        public QueueNode<E> getNext() {
            return (QueueNode) get();
        }
    }

    public LockFreeQueue() {
        // Starts with one sentinel that is both head and tail, so a new queue is empty.
        QueueNode<T> sentinel = new QueueNode();
        setHead(sentinel);
        exchangeTail(sentinel);
    }

    void setHead(QueueNode<T> node) {
        this.head.lazySet(node);
    }

    QueueNode<T> loadHead() {
        return this.head.get();
    }

    QueueNode<T> getHead() {
        return this.head.get();
    }

    QueueNode<T> exchangeTail(QueueNode<T> node) {
        return this.tail.getAndSet(node);
    }

    QueueNode<T> getTail() {
        return this.tail.get();
    }

    @Override
    public void clear() {
        // Drains by polling, stopping at the first null poll or once head meets tail.
        do {
            if (poll() == null) {
                return;
            }
        } while (!isEmpty());
    }

    @Override
    public boolean isEmpty() {
        return getHead() == getTail();
    }

    @Override
    public boolean offer(T value) {
        if (value == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        QueueNode<T> newTail = new QueueNode(value);
        (exchangeTail(newTail)).setNext(newTail);
        return true;
    }

    @Override
    public T poll() {
        QueueNode<T> h = loadHead();
        // The head node is the already consumed sentinel; the node after it holds the oldest
        // value.
        QueueNode<T> first = h.getNext();
        if (first != null) {
            T v = first.pollValue();
            setHead(first);
            return v;
        } else if (h == getTail()) {
            return null;
        } else {
            // a producer has swapped the tail but not linked it yet; wait for the link
            do {
                first = h.getNext();
            } while (first == null);
            T v2 = first.pollValue();
            setHead(first);
            return v2;
        }
    }
}
