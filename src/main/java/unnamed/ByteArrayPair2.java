/*
 * Holds two byte arrays as a pair; the constructor stores the references it is given and the
 * getters return them uncopied.
 */
package unnamed;

public class ByteArrayPair2 {

    private final byte[] first;
    private final byte[] second;

    public ByteArrayPair2(byte[] first, byte[] second) {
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
