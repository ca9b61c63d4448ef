/*
 * Iterates over any Java array, whether of objects or primitives, through reflection, and boxes
 * primitive elements as they are returned. The constructor rejects anything that is not an array,
 * and remove is not supported.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Iterator;

public class ArrayIterator implements Iterator<Object>
{
    private int index = 0;
    private final Object array;

    public ArrayIterator(Object array)
    {
        // A null argument fails here with a NullPointerException from getClass, before the array
        // check runs.
        if(!array.getClass().isArray())
        {
            throw new IllegalArgumentException("not an array");
        }
        this.array = array;
    }

    @Override
    public boolean hasNext()
    {
        return index < Array.getLength(array);
    }

    @Override
    public Object next()
    {
        // The index moves past the element it reads, so the next call reads the following element;
        // hasNext must be checked first, because reading past the end throws from Array.get.
        return Array.get(array, index++);
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException("cannot remove items from an array");
    }
}
