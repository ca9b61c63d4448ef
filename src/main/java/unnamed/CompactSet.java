package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Memory-efficient set backed by a sorted array of hash codes and a parallel array of values.
 */
public final class CompactSet<E> implements Collection<E>, Set<E> {
    /**
     * Shared zero-length arrays for an empty set. They are never written, because any add first
     * grows the arrays to 4.
     */
    private static final int[] EMPTY_HASHES = new int[0];
    private static final Object[] EMPTY_VALUES = new Object[0];

    /**
     * At most this many arrays of each cached size are kept in each pool.
     */
    private static final int CACHE_SIZE = 10;
    private static final int SMALL_CACHE_SIZE = 4;
    private static final int LARGE_CACHE_SIZE = 8;

    /**
     * Each pool is a list threaded through the values arrays themselves: slot 0 holds the next
     * pooled values array and slot 1 its matching hashes array. Both pools are guarded by the
     * CompactSet class lock.
     */
    private static Object[] smallCachePool;
    private static int smallCacheSize = 0;

    private static Object[] largeCachePool;
    private static int largeCacheSize = 0;

    private MapCollections<E, E> mapView;

    /**
     * Sorted ascending so lookups can binary search. values[i] is the element whose hash is
     * hashes[i], and only the first count slots are in use.
     */
    private int[] hashes;
    Object[] values;
    int count;

    public CompactSet() {
        this(0);
    }

    /**
     * Returns an array pair to the pool when its length is 4 or 8 and that pool holds fewer than
     * 10; any other length is dropped. The caller must not touch the arrays afterwards.
     */
    private static void freeArrays(final int[] hashes, final Object[] array, final int size) {
        if (hashes.length == LARGE_CACHE_SIZE) {
            synchronized (CompactSet.class) {
                if (largeCacheSize < CACHE_SIZE) {
                    array[0] = largeCachePool;
                    array[1] = hashes;

                    // Clears slots size-1 down to 2 so pooled arrays hold no old elements. Slots
                    // at or beyond size are expected to be null already, which removeAt keeps
                    // true.
                    for (int i = (size - 1); i >= 2; i--) {
                        array[i] = null;
                    }

                    largeCachePool = array;
                    largeCacheSize++;
                }
            }
        } else if (hashes.length == SMALL_CACHE_SIZE) {
            synchronized (CompactSet.class) {
                if (smallCacheSize < CACHE_SIZE) {
                    array[0] = smallCachePool;
                    array[1] = hashes;

                    for (int i = (size - 1); i >= 2; i--) {
                        array[i] = null;
                    }

                    smallCachePool = array;
                    smallCacheSize++;
                }
            }
        }
    }

    public CompactSet(final int capacity) {
        if (capacity == 0) {
            hashes = EMPTY_HASHES;
            values = EMPTY_VALUES;
        } else {
            allocArrays(capacity);
        }
        count = 0;
    }

    /**
     * Returns the index of key, or the complement of its insertion point. Equal hashes sit in one
     * run, so after a binary-search hit the whole run is checked with equals in both directions.
     */
    private int indexOfHash(final Object key, final int hash) {
        final int N = count;
        if (N == 0) { return -1; }

        int index = ContainerSearch.binarySearch(hashes, N, hash);

        // If the hash code wasn't found, then we have
        // no entry for this key.
        if (index < 0) { return index; }

        // If the key at the returned index matches, that's what we want.
        if (key.equals(values[index])) { return index; }

        // Search for a matching key after the index.
        int end;
        // The forward scan leaves end just past the run. Example: with hashes [3,5,5,9] and a new
        // key of hash 5, end is 3, ~3 is returned, and add inserts at 3, moving only the 9.
        for (end = index + 1; end < N && hashes[end] == hash; end++) {
            if (key.equals(values[end])) { return end; }
        }

        // Search for a matching key before the index.
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (key.equals(values[i])) { return i; }
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go.  We use the end of the
        // hash chain to reduce the number of array entries that will
        // need to be copied when inserting.
        return ~end;
    }

    /**
     * Same search for null, which is stored under hash 0 and so shares a run with elements whose
     * hashCode is 0.
     */
    private int indexOfNull() {
        final int N = count;
        if (N == 0) { return -1; }

        int index = ContainerSearch.binarySearch(hashes, N, 0);

        // If the hash code wasn't found, then we have
        // no entry for this key.
        if (index < 0) { return index; }

        // If the key at the returned index matches, that's what we want.
        if (null == values[index]) { return index; }

        // Search for a matching key after the index.
        int end = index + 1;
        for (; end < N && hashes[end] == 0; end++) {
            if (null == values[end]) { return end; }
        }

        // Search for a matching key before the index.
        for (int i = index - 1; i >= 0 && hashes[i] == 0; i--) {
            if (null == values[i]) { return i; }
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go.  We use the end of the
        // hash chain to reduce the number of array entries that will
        // need to be copied when inserting.
        return ~end;
    }

    /**
     * Sizes 4 and 8 reuse a pooled pair when one is available. Any other size, or an empty pool,
     * allocates new arrays.
     */
    private void allocArrays(final int size) {
        if (size == LARGE_CACHE_SIZE) {
            synchronized (CompactSet.class) {
                if (largeCachePool != null) {
                    final Object[] array = largeCachePool;
                    values = array;
                    largeCachePool = (Object[]) array[0];
                    hashes = (int[]) array[1];
                    // Clears the link slots so the reused values array carries no pool references.
                    array[1] = null;
                    array[0] = null;

                    largeCacheSize--;
                    return;
                }
            }
        } else if (size == SMALL_CACHE_SIZE) {
            synchronized (CompactSet.class) {
                if (smallCachePool != null) {
                    final Object[] array = smallCachePool;
                    values = array;
                    smallCachePool = (Object[]) array[0];
                    hashes = (int[]) array[1];
                    array[1] = null;
                    array[0] = null;

                    smallCacheSize--;
                    return;
                }
            }
        }

        hashes = new int[size];
        values = new Object[size];
    }

    /**
     * Puts a element
     *
     * @param key
     * @return true if the element wasn't already present in the container
     */
    @Override
    public boolean add(final E key) {
        // null is allowed and is stored under hash 0.
        final int hash;
        int index;
        if (key == null) {
            hash = 0;
            index = indexOfNull();
        } else {
            hash = key.hashCode();
            index = indexOfHash(key, hash);
        }
        if (index >= 0) { return false; }

        index = ~index;
        if (count >= hashes.length) {
            // Growth steps: fewer than 4 elements grow to 4, 4 to 7 grow to 8, and 8 or more grow
            // by half. Example: 8 becomes 12, and 12 becomes 18.
            final int n = count >= LARGE_CACHE_SIZE ? (count + (count >> 1)) : (count >= SMALL_CACHE_SIZE ? LARGE_CACHE_SIZE : SMALL_CACHE_SIZE);

            final int[] oHashes = hashes;
            final Object[] oValues = values;

            allocArrays(n);

            // Old contents are copied before the old arrays go back to the pool, because
            // freeArrays overwrites slots 0 and 1.
            if (hashes.length > 0) {
                System.arraycopy(oHashes, 0, hashes, 0, oHashes.length);
                System.arraycopy(oValues, 0, values, 0, oValues.length);
            }

            freeArrays(oHashes, oValues, count);
        }

        // Shifts the tail one slot right so hashes stay sorted.
        if (index < count) {
            System.arraycopy(hashes, index, hashes, index + 1, count - index);
            System.arraycopy(values, index, values, index + 1, count - index);
        }

        hashes[index] = hash;
        values[index] = key;
        count++;

        return true;
    }

    @Override
    public boolean addAll(final Collection<? extends E> collection) {
        // Pre-sizes for the case of no duplicates, so capacity may end up larger than the final
        // size.
        ensureCapacity(count + collection.size());

        boolean rbool = false;
        for (final E c : collection) {
            rbool |= add(c);
        }

        return rbool;
    }

    /**
     * Return the value at <var>index</var>,
     *
     * @param index The desired index, must be between 0 and {@link #size()}-1.
     * @return Returns the value at <var>index</var>.
     */
    public E valueAt(int index) {
        // The index is not checked against count; callers must keep it below size().
        return (E) values[index];
    }

    /**
     * Removes all of the elements from this set. The set will be
     * empty after this call returns.
     */
    @Override
    public void clear() {
        // Nothing to release when the set is already empty.
        if (count != 0) {
            freeArrays(hashes, values, count);
            hashes = EMPTY_HASHES;
            values = EMPTY_VALUES;
            count = 0;
        }
    }

    /**
     * Returns <tt>true</tt> if this set contains the specified element.
     *
     * @param o element whose presence in this set is to be tested
     * @return <tt>true</tt> if this set contains the specified element
     */
    @Override
    public boolean contains(final Object o) {
        return indexOf(o) >= 0;
    }

    /**
     * Returns <tt>true</tt> if this set contains all of the elements of the
     * specified collection.  If the specified collection is also a set, this
     * method returns <tt>true</tt> if it is a <i>subset</i> of this set.
     *
     * @param c collection to be checked for containment in this set
     * @return <tt>true</tt> if this set contains all of the elements of the
     *     specified collection
     * @throws NullPointerException if the specified collection is null
     * @see #contains(Object)
     */
    @Override
    public boolean containsAll(final Collection<?> c) {
        for (Object item : c) {
            if (!contains(item)) { return false; }
        }
        return true;
    }

    /**
     * Compares the specified object with this set for equality.  Returns
     * {@code true} if the given object is also a set, the two sets have
     * the same size, and every member of this set is contained in
     * the given set.
     *
     * @param o object to be compared for equality with this set
     * @return {@code true} if the specified object is equal to this set
     * @see Object#hashCode()
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) { return true; }

        if (o instanceof Set) {
            final Set set = (Set) o;
            if (size() != set.size()) { return false; }

            // The other set's contains may throw on null or on a foreign type; that is treated as
            // not equal.
            try {
                for (int i = 0; i < count; i++) {
                    if (!(set.contains(valueAt(i)))) { return false; }
                }
            } catch (final NullPointerException | ClassCastException ignored) { return false; }

            return true;
        }

        return false;
    }

    /**
     * Returns the hash code value for this set.  The hash code of a set is
     * defined to be the sum of the hash codes of the elements in the set.
     * This ensures that {@code s1.equals(s2)} implies that
     * {@code s1.hashCode()==s2.hashCode()} for any two sets {@code s1}
     * and {@code s2}, as required by the general contract of
     * {@link Object#hashCode()}.
     *
     * @return the hash code value for this set
     * @see Object#equals(Object)
     */
    @Override
    public int hashCode() {
        // Sums the stored hashes, which are the elements' hashCode values (0 for null), so the
        // result agrees with other Set implementations. Overflow simply wraps.
        final int[] hashes = this.hashes;
        final int N = count;

        int result = 0;
        for (int i = 0; i < N; i++) {
            result += hashes[i];
        }

        return result;
    }

    public int indexOf(final Object key) {
        return key == null ? indexOfNull() : indexOfHash(key, key.hashCode());
    }

    /**
     * Returns <tt>true</tt> if this set contains no elements.
     *
     * @return <tt>true</tt> if this set contains no elements
     */
    @Override
    public boolean isEmpty() {
        return count <= 0;
    }

    /**
     * Returns an iterator over the elements in this set.
     *
     * @return an iterator over the elements in this set
     */
    @Override
    public Iterator<E> iterator() {
        // Iteration goes through the map view, which is created once.
        return asMap().getKeySet().iterator();
    }

    /**
     * Removes the specified element from this set if it is present.
     * More formally, removes an element <tt>e</tt> such that
     * <tt>(o==null ? e==null : o.equals(e))</tt>, if
     * this set contains such an element.  Returns <tt>true</tt> if this set
     * contained the element (or equivalently, if this set changed as a
     * result of the call).  (This set will not contain the element once the
     * call returns.)
     *
     * @param o object to be removed from this set, if present
     * @return <tt>true</tt> if this set contained the specified element
     */
    @Override
    public boolean remove(final Object o) {
        int index = indexOf(o);
        if (index >= 0) {
            removeAt(index);
            return true;
        }

        return false;
    }

    /**
     * Removes the element at the given <var>index</var>.
     *
     * @param index The index of the element to remove.
     */
    public E removeAt(int index) {
        final Object old = values[index];
        // Removing the last element releases the arrays and falls back to the shared empty ones.
        if (count <= 1) {
            // Now empty.
            freeArrays(hashes, values, count);
            hashes = EMPTY_HASHES;
            values = EMPTY_VALUES;
            count = 0;
        } else {
            // Shrinks when capacity exceeds 8 and under a third of it is used. The new size comes
            // from the count before removal: capacity 30 with 9 elements gives 9 + 4 = 13 slots.
            // The old arrays are longer than 8, so they are not pooled.
            if (hashes.length > LARGE_CACHE_SIZE && count < (hashes.length / 3)) {
                final int n = count > LARGE_CACHE_SIZE ? (count + (count >> 1)) : LARGE_CACHE_SIZE;
                final int[] oHashes = hashes;
                final Object[] oValues = values;

                allocArrays(n);

                // count is lowered before copying, so count - index is the number of elements
                // after the removed one.
                count--;
                if (index > 0) {
                    System.arraycopy(oHashes, 0, hashes, 0, index);
                    System.arraycopy(oValues, 0, values, 0, index);
                }
                if (index < count) {
                    System.arraycopy(oHashes, index + 1, hashes, index, count - index);
                    System.arraycopy(oValues, index + 1, values, index, count - index);
                }
            } else {
                count--;
                if (index < count) {
                    System.arraycopy(hashes, index + 1, hashes, index, count - index);
                    System.arraycopy(values, index + 1, values, index, count - index);
                }
                // Clears the vacated slot so the removed element is not kept alive and a later
                // freeArrays finds it null.
                values[count] = null;
            }
        }

        return (E) old;
    }

    /**
     * Removes all of this collection's elements that are also contained in the
     * specified collection.  After this call returns,
     * this collection will contain no elements in common with the specified
     * collection.
     *
     * @param c collection containing elements to be removed from this collection
     * @return <tt>true</tt> if this collection changed as a result of the
     *     call
     * @throws NullPointerException if the specified collection is null
     * @see #remove(Object)
     * @see #contains(Object)
     */
    @Override
    public boolean removeAll(final Collection<?> c) {
        boolean rbool = false;
        for (Object o : c) {
            rbool |= remove(o);
        }
        return rbool;
    }

    /**
     * Retains only the elements in this collection that are contained in the
     * specified collection.  In other words, removes
     * from this collection all of its elements that are not contained in the
     * specified collection.
     *
     * @param c collection containing elements to be retained in this collection
     * @return <tt>true</tt> if this collection changed as a result of the call
     * @throws NullPointerException if this collection contains one or more
     *     null elements and the specified collection does not
     *     permit null elements, or if the specified
     *     collection is null
     * @see #remove(Object)
     * @see #contains(Object)
     */
    @Override
    public boolean retainAll(final Collection<?> c) {
        boolean rbool = false;
        // Walks from the end, so the shifts done by removeAt only move elements that were already
        // checked.
        for (int i = count - 1; i >= 0; i--) {
            if (!c.contains(values[i])) {
                removeAt(i);
                rbool = true;
            }
        }
        return rbool;
    }

    /**
     * Returns the number of elements in this collection.
     *
     * @return the number of elements in this collection
     */
    @Override
    public int size() {
        return count;
    }

    /**
     * Returns a new array containing all of the elements in this collection.
     * The returned array's {@linkplain Class#getComponentType
     * runtime component type} is {@code Object}.
     *
     * @return an array, whose {@linkplain Class#getComponentType runtime component
     *     type} is {@code Object}, containing all of the elements in this collection
     */
    @Override
    public Object[] toArray() {
        final Object[] result = new Object[count];
        System.arraycopy(values, 0, result, 0, count);
        return result;
    }

    @Override
    public String toString() {
        if (isEmpty()) { return "{}"; }

        // NOTE! Modify this number according to size of values
        final StringBuilder buffer = new StringBuilder(count * 14);
        buffer.append('{');

        for (int i = 0; i < count; i++) {
            if (i > 0) { buffer.append(", "); }

            final E value = valueAt(i);
            // A set that contains itself prints a placeholder instead of recursing.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Set)");
            }
        }

        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Returns an array containing all of the elements in this collection;
     * the runtime type of the returned array is that of the specified array.
     * If the collection fits in the specified array, it is returned therein.
     * Otherwise, a new array is allocated with the runtime type of the
     * specified array and the size of this collection.
     *
     * <p>If this collection fits in the specified array with room to spare
     * (i.e., the array has more elements than this collection), the element
     * in the array immediately following the end of the collection is set to
     * <tt>null</tt>.
     *
     * @param a the array into which the elements of this collection are to be
     *     stored, if it is big enough; otherwise, a new array of the same
     *     runtime type is allocated for this purpose.
     * @return an array containing all of the elements in this collection
     * @throws ArrayStoreException if the runtime type of the specified array
     *     is not a supertype of the runtime type of every element in
     *     this collection
     * @throws NullPointerException if the specified array is null
     */
    @Override
    public <T> T[] toArray(T[] a) {
        if (a.length < count) {
            // Make a new array of a's runtime type, but my contents:
            a = (T[]) Array.newInstance(a.getClass().getComponentType(), count);
        }
        System.arraycopy(values, 0, a, 0, count);
        // Marks the end of the copied elements when the caller's array is longer.
        if (a.length > count) { a[count] = null; }
        return a;
    }

    /**
     * Only grows; a smaller minimum leaves the arrays unchanged.
     */
    public void ensureCapacity(final int minimumCapacity) {
        final int[] oHashes = hashes;

        if (oHashes.length < minimumCapacity) {
            final Object[] oValues = values;
            allocArrays(minimumCapacity);

            if (count > 0) {
                System.arraycopy(oHashes, 0, hashes, 0, count);
                System.arraycopy(oValues, 0, values, 0, count);
            }

            freeArrays(oHashes, oValues, count);
        }
    }

    private MapCollections<E, E> asMap() {
        if (mapView == null) {
            mapView = new CompactSetCollections(this);
        }
        return mapView;
    }
}
