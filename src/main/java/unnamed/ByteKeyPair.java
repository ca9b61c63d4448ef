/*
 * Holds two byte arrays as a pair, storing and returning the same array references without
 * copying.
 */
package unnamed;

public class ByteKeyPair {
    private final byte[] first;
    private final byte[] second;

    public ByteKeyPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    public byte[] getFirst() {
        return first;
    }

    public byte[] getSecond() {
        return second;
    }
}
