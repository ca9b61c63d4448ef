package unnamed;

/**
 * ObjectPool2 is an array-backed implementation of a ArrayBuffer.
 *
 * @param <T> the type of value
 * @see ArrayBuffer
 */
class ObjectPool2<T> implements ArrayBuffer<T> {
    // The buffer stored in a plain array.
    private final Object[] elements;
    // The current size of the buffer.
    private int size;

    /**
     * Initializes the pool with the specified max pool size.
     *
     * @param maxPoolSize the maximum size of the pool to keep
     */
    ObjectPool2(int maxPoolSize) {
        // Zero or negative sizes are rejected, and capacity never changes afterwards.
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.elements = new Object[maxPoolSize];
    }

    /**
     * Removes and returns the most recently added element, or null if the pool is empty.
     *
     * @return the removed element, or null
     */
    @SuppressWarnings("unchecked")
    @Override
    public T pop() {
        if (size > 0) {
            int fi = size - 1;
            Object e = elements[fi];
            // Clearing the slot stops the pool from keeping a reference to a returned element.
            elements[fi] = null;
            size = fi;
            return (T) e;
        } else {
            // A stored null and an empty pool both return null, and callers cannot tell them
            // apart.
            return null;
        }
    }

    /**
     * Adds the value if the pool has not reached its max size.
     *
     * @return true if the value was added, false otherwise
     */
    @Override
    public boolean offer(T value) {
        int s = size;
        Object[] a = elements;
        // When full, the value is dropped and false is returned.
        if (s < a.length) {
            a[s] = value;
            size = s + 1;
            return true;
        }
        return false;
    }

    /**
     * Adds the first elements of an array to the pool while the pool has room.
     *
     * @param array           the array to take the elements from
     * @param elementsToDrain the number of elements to take, capped at the array's length
     */
    @Override
    public void drainTo(T[] array, int elementsToDrain) {
        // A negative count drains nothing.
        if (elementsToDrain > array.length) {
            elementsToDrain = array.length;
        }
        for (int i = 0; i < elementsToDrain; i++) {
            T value = array[i];
            int s = size;
            // Once the pool is full, the remaining array elements are skipped without any signal.
            if (s < elements.length) {
                elements[s] = value;
                size = s + 1;
            }
        }
    }
}
