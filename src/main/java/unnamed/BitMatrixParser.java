package unnamed;

import com.google.zxing.FormatException;

/**
 * <p>Reads the version, the format information and the codewords of a QR Code
 * from its {@link BitMatrix}.</p>
 */
final class BitMatrixParser {

    private final BitMatrix bitMatrix;
    private Version version;
    private FormatInformation formatInfo;
    private boolean mirror;

    /**
     * @param bitMatrix {@link BitMatrix} to parse
     * @throws FormatException if dimension is not >= 21 and 1 mod 4
     */
    BitMatrixParser(BitMatrix bitMatrix) throws FormatException {
        int dimension = bitMatrix.getHeight();
        // Valid sizes are 21, 25, 29 and so on: at least 21 and 1 mod 4, e.g. 25 & 3 == 1.
        if (dimension < 21 || (dimension & 0x03) != 1) {
            throw FormatException.a();
        }
        this.bitMatrix = bitMatrix;
    }

    /**
     * <p>Reads format information from one of its two locations within the QR Code.</p>
     *
     * @return {@link FormatInformation} encapsulating the QR Code's format info
     * @throws FormatException if both format information locations cannot be parsed as
     * the valid encoding of format information
     */
    FormatInformation readFormatInformation() throws FormatException {

        // Cached after a successful read; setMirror clears it.
        if (formatInfo != null) {
            return formatInfo;
        }

        // Read top-left format info bits
        int formatInfoBits1 = 0;
        // Each appendBit shifts left, so the first bit read becomes the most significant. This
        // copy is 6 + 1 + 1 + 1 + 6 = 15 bits, skipping index 6.
        for (int i = 0; i < 6; i++) {
            formatInfoBits1 = appendBit(i, 8, formatInfoBits1);
        }
        // .. and skip a bit in the timing pattern ...
        formatInfoBits1 = appendBit(7, 8, formatInfoBits1);
        formatInfoBits1 = appendBit(8, 8, formatInfoBits1);
        formatInfoBits1 = appendBit(8, 7, formatInfoBits1);
        // .. and skip a bit in the timing pattern ...
        for (int j = 5; j >= 0; j--) {
            formatInfoBits1 = appendBit(8, j, formatInfoBits1);
        }

        // Read the top-right/bottom-left pattern too
        int dimension = bitMatrix.getHeight();
        int formatInfoBits2 = 0;
        // Second copy: 7 bits down column 8 and then 8 bits along row 8. E.g. dimension 21 reads j
        // 20..14, then i 13..20.
        int jMin = dimension - 7;
        for (int j = dimension - 1; j >= jMin; j--) {
            formatInfoBits2 = appendBit(8, j, formatInfoBits2);
        }
        for (int i = dimension - 8; i < dimension; i++) {
            formatInfoBits2 = appendBit(i, 8, formatInfoBits2);
        }

        // Both copies go to one decode. On null, formatInfo stays null, so a later call reads
        // again.
        formatInfo = FormatInformation.decodeFormatInformation(formatInfoBits1, formatInfoBits2);
        if (formatInfo != null) {
            return formatInfo;
        }
        throw FormatException.a();
    }

    /**
     * <p>Reads version information from one of its two locations within the QR Code.</p>
     *
     * @return {@link Version} encapsulating the QR Code's version
     * @throws FormatException if both version information locations cannot be parsed as
     * the valid encoding of version information
     */
    Version readVersion() throws FormatException {

        if (version != null) {
            return version;
        }

        int dimension = bitMatrix.getHeight();

        // E.g. dimension 21 gives 1 and 45 gives 7. Up to 6 the size alone decides and no version
        // bits are read.
        int provisionalVersion = (dimension - 17) / 4;
        if (provisionalVersion <= 6) {
            return Version.fromNumber(provisionalVersion);
        }

        // Read top-right version info: 3 wide by 6 tall
        int versionBits = 0;
        // Reads 6 × 3 = 18 bits, from dimension-9 down to dimension-11.
        int ijMin = dimension - 11;
        for (int j = 5; j >= 0; j--) {
            for (int i = dimension - 9; i >= ijMin; i--) {
                versionBits = appendBit(i, j, versionBits);
            }
        }

        Version theParsedVersion = Version.decodeVersionInformation(versionBits);
        // A decoded version is accepted only if its dimension matches the matrix; otherwise the
        // other copy is tried.
        if (theParsedVersion != null && theParsedVersion.getDimension() == dimension) {
            version = theParsedVersion;
            return version;
        }

        // Hmm, failed. Try bottom left: 6 wide by 3 tall
        versionBits = 0;
        for (int i = 5; i >= 0; i--) {
            for (int j = dimension - 9; j >= ijMin; j--) {
                versionBits = appendBit(i, j, versionBits);
            }
        }

        theParsedVersion = Version.decodeVersionInformation(versionBits);
        if (theParsedVersion != null && theParsedVersion.getDimension() == dimension) {
            version = theParsedVersion;
            return version;
        }
        throw FormatException.a();
    }

    /**
     * mirror swaps coordinates only here, affecting format and version reads. readCodewords reads
     * bitMatrix directly and needs transpose().
     */
    private int appendBit(int i, int j, int bits) {
        boolean bool = mirror ? bitMatrix.get(j, i) : bitMatrix.get(i, j);
        return (bits << 1) | (bool ? 1 : 0);
    }

    /**
     * <p>Reads the bits in the {@link BitMatrix} representing the finder pattern in the
     * correct order in order to reconstruct the codewords bytes contained within the
     * QR Code.</p>
     *
     * @return bytes encoded within the QR Code
     * @throws FormatException if the exact number of bytes expected is not read
     */
    byte[] readCodewords() throws FormatException {

        FormatInformation formatInfo = readFormatInformation();
        Version version = readVersion();

        // Get the data mask for the format used in this QR Code. This will exclude
        // some bits from reading as we wind through the bit matrix.
        DataMask dataMask = DataMask.values()[formatInfo.getDataMask()];
        int dimension = bitMatrix.getHeight();
        dataMask.unmaskBitMatrix(bitMatrix, dimension);

        BitMatrix functionPattern = version.buildFunctionPattern();

        boolean readingUp = true;
        byte[] result = new byte[version.getTotalCodewords()];
        int resultOffset = 0;
        int currentByte = 0;
        int bitsRead = 0;
        // Read columns in pairs, from right to left
        for (int j = dimension - 1; j > 0; j -= 2) {
            if (j == 6) {
                // Skip whole column with vertical alignment pattern;
                // saves time and makes the other code proceed more cleanly
                j--;
            }
            // Read alternatingly from bottom to top then top to bottom
            for (int count = 0; count < dimension; count++) {
                // Pairs alternate direction, forming a zigzag through the matrix.
                int i = readingUp ? dimension - 1 - count : count;
                for (int col = 0; col < 2; col++) {
                    // Ignore bits covered by the function pattern
                    if (!functionPattern.get(j - col, i)) {
                        // Read a bit
                        bitsRead++;
                        currentByte <<= 1;
                        if (bitMatrix.get(j - col, i)) {
                            currentByte |= 1;
                        }
                        // If we've made a whole byte, save it off
                        if (bitsRead == 8) {
                            result[resultOffset++] = (byte) currentByte;
                            bitsRead = 0;
                            currentByte = 0;
                        }
                    }
                }
            }
            readingUp = !readingUp; // switch directions
        }
        // Any byte count other than getTotalCodewords() fails. A trailing partial byte is dropped.
        if (resultOffset != version.getTotalCodewords()) {
            throw FormatException.a();
        }
        return result;
    }

    /**
     * Revert the mask removal done while reading the code words. The bit matrix should revert to its original state.
     */
    void remask() {
        // Without format info no mask was removed, so there is nothing to undo.
        if (formatInfo == null) {
            return; // We have no format information, and have no data mask
        }
        DataMask dataMask = DataMask.values()[formatInfo.getDataMask()];
        int dimension = bitMatrix.getHeight();
        dataMask.unmaskBitMatrix(bitMatrix, dimension);
    }

    /**
     * Prepare the parser for a mirrored operation.
     * This flag has effect only on the {@link #readFormatInformation()} and the
     * {@link #readVersion()}. Before proceeding with {@link #readCodewords()} the
     * {@link #transpose()} method should be called.
     *
     * @param mirror Whether to read version and format information mirrored.
     */
    void setMirror(boolean mirror) {
        // Clearing both caches forces the next reads to use the new orientation.
        version = null;
        formatInfo = null;
        this.mirror = mirror;
    }

    /**
     * Mirror the bit matrix in order to attempt a second reading.
     */
    void transpose() {
        // Swaps (i,j) with (j,i) by flipping both when they differ; the diagonal is untouched.
        // Uses width for i and height for j, so it expects a square matrix.
        for (int i = 0; i < bitMatrix.getWidth(); i++) {
            for (int j = i + 1; j < bitMatrix.getHeight(); j++) {
                if (bitMatrix.get(i, j) != bitMatrix.get(j, i)) {
                    bitMatrix.flip(j, i);
                    bitMatrix.flip(i, j);
                }
            }
        }
    }
}
