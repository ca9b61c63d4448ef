/*
 * Keeps two byte-array references in final fields and hands them back as given, without copying.
 */
package unnamed;

final class ByteArrayPair {

    private final byte[] first;
    private final byte[] second;

    ByteArrayPair(byte[] first, byte[] second) {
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
