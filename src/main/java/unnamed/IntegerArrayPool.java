/*
 * Treats an int array as a ValueAdapter: toInt gives its length, newArray allocates a zero-filled
 * int array, and size and tag are fixed constants.
 */
package unnamed;

public final class IntegerArrayPool implements ValueAdapter<int[]> {
    @Override public int toInt(int[] value) {
        return value.length;
    }

    @Override public int[] newArray(int length) {
        return new int[length];
    }

    @Override public int getSize() {
        return 4;
    }

    @Override public String getTag() {
        return "IntegerArrayPool";
    }
}
