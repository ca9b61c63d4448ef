/*
 * Extracts codeword bytes from a grid of modules whose data regions are framed by one-module
 * borders. The constructor checks the size, looks up the Version, strips the borders into
 * dataMatrix, and allocates functionMatrix. readCodewords walks the stripped grid along
 * alternating diagonals and builds each byte from eight modules in a fixed shape, with four
 * special shapes at the corners. Every module read goes through readModule, which wraps
 * out-of-range positions and marks each read in functionMatrix.
 */
package unnamed;

import com.google.zxing.FormatException;

final class QrMatrixParser {
    /**
     * Holds only data-region bits, with all border rows and columns removed, and is indexed as
     * get(column, row).
     */
    private final BitMatrix dataMatrix;
    /**
     * Starts with no marks and gains one for each module read. readCodewords consults it so an
     * anchor already consumed by a corner shape is skipped.
     */
    private final BitMatrix functionMatrix;
    private final Version version;

    QrMatrixParser(BitMatrix bitMatrix) throws FormatException {
        int dimension = bitMatrix.getWidth();
        // Only even widths from 8 to 144 pass. For example, 9 fails the odd test and 146 fails the
        // upper bound, both with a FormatException.
        if (dimension < 8 || dimension > 144 || (dimension & 0x01) != 0) {
            throw FormatException.getFormatInstance();
        }
        // Version must be read first because remapMatrix takes region sizes from it, and
        // functionMatrix is sized from the remapped grid.
        version = readVersion(bitMatrix);
        dataMatrix = remapMatrix(bitMatrix);
        functionMatrix = new BitMatrix(dataMatrix.getHeight(), dataMatrix.getWidth());
    }

    private static Version readVersion(BitMatrix bitMatrix) throws FormatException {
        int rows = bitMatrix.getWidth();
        int cols = bitMatrix.getHeight();
        return Version.getVersionForDimensions(rows, cols);
    }

    /**
     * Corner shape read when the walk is at row width and column 0. The arguments are the row and
     * column counts, not a position. It reads the last row's first three columns, then the last
     * two columns of row 0, then the last column of rows 1 to 3, with the most significant bit
     * first.
     */
    private int readCornerPatternThree(int row, int col) {
        int row1 = row;
        int row2 = col;

        return ((((((
                (readModule(row1 - 1, 0, row1, row2) ? 1 : 0)
                        << 1 | (readModule(row1 - 1, 1, row1, row2) ? 1 : 0))
                        << 1 | (readModule(row1 - 1, 2, row1, row2) ? 1 : 0))
                        << 1 | (readModule(0, row2 - 2, row1, row2) ? 1 : 0))
                        << 1 | (readModule(0, row2 - 1, row1, row2) ? 1 : 0))
                        << 1 | (readModule(1, row2 - 1, row1, row2) ? 1 : 0))
                        << 1 | (readModule(2, row2 - 1, row1, row2) ? 1 : 0))
                        << 1 | (readModule(3, row2 - 1, row1, row2) ? 1 : 0);
    }

    Version getVersion() {
        return version;
    }

    /**
     * Corner shape for a height of 4 modulo 8. It reads the last three rows of column 0, the last
     * two columns of row 0, and the last column of rows 1 to 3.
     */
    private int readCornerPatternTwo(int row, int col) {
        int row1 = row;
        int col1 = col;

        return ((((((
                (readModule(row1 - 3, 0, row1, col1) ? 1 : 0)
                        << 1 | (readModule(row1 - 2, 0, row1, col1) ? 1 : 0))
                        << 1 | (readModule(row1 - 1, 0, row1, col1) ? 1 : 0))
                        << 1 | (readModule(0, col1 - 2, row1, col1) ? 1 : 0))
                        << 1 | (readModule(0, col1 - 1, row1, col1) ? 1 : 0))
                        << 1 | (readModule(1, col1 - 1, row1, col1) ? 1 : 0))
                        << 1 | (readModule(2, col1 - 1, row1, col1) ? 1 : 0))
                        << 1 | (readModule(3, col1 - 1, row1, col1) ? 1 : 0);
    }

    /**
     * Wraps a position into the grid before reading it. A negative row adds numRows and shifts the
     * column by 4 - ((numRows + 4) & 7). With numRows 10, row -1 becomes 9 and the column moves by
     * 4 - 6 = -2. A negative column wraps the same way, shifting the row. A row at numRows or
     * beyond is then reduced by numRows.
     */
    private boolean readModule(int row, int column, int numRows, int numColumns) {
        int row1 = row;

        if (row1 < 0) {
            row1 += numRows;
            column += 4 - ((numRows + 4) & 0x07);
        }
        if (column < 0) {
            column += numColumns;
            row1 += 4 - ((numColumns + 4) & 0x07);
        }
        if (row1 >= numRows) {
            row1 -= numRows;
        }
        // The module is marked before its value is returned, so corner reads also count toward the
        // skip test in readCodewords.
        functionMatrix.set(column, row1);
        return dataMatrix.get(column, row1);
    }

    /**
     * Corner shape for heights that are multiples of 8. It reads the first and last columns of the
     * last row, then the last three columns of rows 0 and 1.
     */
    private int readCornerPatternOne(int row, int col) {
        int row1 = row;
        int col1 = col;

        return ((((((
                (readModule(row1 - 1, 0, row1, col1) ? 1 : 0)
                        << 1 | (readModule(row1 - 1, col1 - 1, row1, col1) ? 1 : 0))
                        << 1 | (readModule(0, col1 - 3, row1, col1) ? 1 : 0))
                        << 1 | (readModule(0, col1 - 2, row1, col1) ? 1 : 0))
                        << 1 | (readModule(0, col1 - 1, row1, col1) ? 1 : 0))
                        << 1 | (readModule(1, col1 - 3, row1, col1) ? 1 : 0))
                        << 1 | (readModule(1, col1 - 2, row1, col1) ? 1 : 0))
                        << 1 | (readModule(1, col1 - 1, row1, col1) ? 1 : 0);
    }

    /**
     * Each outer pass either reads one corner shape, or runs an upward sweep (row -2, column +2)
     * and then a downward sweep (row +2, column -2), reading one byte per usable anchor.
     */
    byte[] readCodewords() throws FormatException {
        byte[] result = new byte[version.getTotalCodewords()];
        int row = 4;
        int column = 0;

        int width = dataMatrix.getWidth();
        int height = dataMatrix.getHeight();
        // Each flag limits its corner shape to a single read.
        boolean corner1Read = false;
        boolean corner2Read = false;
        boolean corner3Read = false;
        boolean corner4Read = false;


        // Counts bytes, not bits. It serves as both the write index and the total checked at the
        // end.
        int nbBitsRead = 0;

        do {
            // Check the four corner cases
            if ((row == width) && (column == 0) && !corner1Read) {
                result[nbBitsRead++] = (byte) readCornerPatternThree(width, height);
                row -= 2;
                column += 2;
                corner1Read = true;
            } else if ((row == width - 2) && (column == 0) && ((height & 0x03) != 0) && !corner2Read) {
                result[nbBitsRead++] = (byte) readCornerPatternFive(width, height);
                row -= 2;
                column += 2;
                corner2Read = true;
            } else if ((row == width + 4) && (column == 2) && ((height & 0x07) == 0) && !corner3Read) {
                result[nbBitsRead++] = (byte) readCornerPatternOne(width, height);
                row -= 2;
                column += 2;
                corner3Read = true;
            } else if ((row == width - 2) && (column == 0) && ((height & 0x07) == 4) && !corner4Read) {
                result[nbBitsRead++] = (byte) readCornerPatternTwo(width, height);
                row -= 2;
                column += 2;
                corner4Read = true;
            } else {
                // Sweep upward diagonally, inserting successive characters
                do {
                    // Anchors outside the grid, or already read, are skipped, but the sweep still
                    // advances past them.
                    if ((row < width) && (column >= 0) && !functionMatrix.get(column, row)) {
                        result[nbBitsRead++] = (byte) readCornerPatternFour(row, column, width, height);
                    }
                    row -= 2;
                    column += 2;
                } while ((row >= 0) && (column < height));
                // Steps from the point past the end of the upward diagonal to the start of the
                // downward one.
                row += 1;
                column += 3;

                // Sweep downward diagonally, inserting successive characters
                do {
                    if ((row >= 0) && (column < height) && !functionMatrix.get(column, row)) {
                        result[nbBitsRead++] = (byte) readCornerPatternFour(row, column, width, height);
                    }
                    row += 2;
                    column -= 2;
                } while ((row < width) && (column >= 0));
                row += 3;
                column += 1;
            }
        } while ((row < width) || (column < height));

        // A short walk would leave trailing zero bytes in result, so any count other than the
        // version total is rejected.
        if (nbBitsRead != version.getTotalCodewords()) {
            throw FormatException.getFormatInstance();
        }

        return result;
    }

    /**
     * Copies each region into a contiguous grid, dropping one border module on every side. With
     * height 20 and region height 8, there are 20 / 8 = 2 regions. Source rows 1 to 8 become rows
     * 0 to 7, and source rows 11 to 18 become rows 8 to 15.
     */
    private BitMatrix remapMatrix(BitMatrix bitMatrix) {
        int height = version.getDimensionHeight();
        int width = version.getDimensionWidth();
        // Unlike the size checks, a mismatch here throws the unchecked IllegalArgumentException.
        if (bitMatrix.getWidth() != height) {
            throw new IllegalArgumentException("Dimension of bitMarix must match the version size");
        }

        int regionHeight = version.getRegionHeight();
        int regionWidth = version.getRegionWidth();
        int regionHeight2 = regionHeight + 2;
        int regionWidth2 = regionWidth + 2;

        int regionHeightCount = height / regionHeight;
        int regionWidthCount = width / regionWidth;
        int outHeight = regionHeight * regionHeightCount;
        int outWidth = regionWidth * regionWidthCount;

        BitMatrix outBitMatrix = new BitMatrix(outWidth, outHeight);

        int regionStartY = 0;
        int matrixRegionStartY = 1;
        for (int rowCount = 0; rowCount < regionHeightCount; ++rowCount) {
            int regionStartX = 0;
            int matrixRegionStartX = 1;
            for (int colCount = 0; colCount < regionWidthCount; ++colCount) {
                for (int y = 0; y < regionHeight; y++) {
                    int matrixY = matrixRegionStartY + y;
                    int outY = regionStartY + y;
                    for (int x = 0; x < regionWidth; x++) {
                        int matrixX = matrixRegionStartX + x;
                        int outX = regionStartX + x;
                        if (bitMatrix.get(matrixX, matrixY)) {
                            outBitMatrix.set(outX, outY);
                        }
                    }
                }
                regionStartX += regionWidth;
                matrixRegionStartX += regionWidth2;
            }
            regionStartY += regionHeight;
            matrixRegionStartY += regionHeight2;
        }

        return outBitMatrix;
    }

    /**
     * Reads eight modules ending at the anchor (row, col): columns col-2 and col-1 of row-2, then
     * columns col-2 to col of row-1, then columns col-2 to col of row, with the most significant
     * bit first.
     */
    private int readCornerPatternFour(int row, int col, int row2, int col2) {
        int row1 = row;
        int col1 = col;

        return (
                                (
                                                                        (
                                                                                (
                                                                                        (
                                                                                                (
                                                                                                        (
                                                                                                                (
                                                                                                                        readModule(row1 - 2, col1 - 2, row2, col2) ? 1 : 0
                                                                                                                )
                                                                                                                        << 1
                                                                                                                        | (readModule(row1 - 2, col1 - 1, row2, col2) ? 1 : 0)
                                                                                                        )
                                                                                                                << 1
                                                                                                                | (readModule(row1 - 1, col1 - 2, row2, col2) ? 1 : 0)
                                                                                                )
                                                                                                        << 1
                                                                                                        | (readModule(row1 - 1, col1 - 1, row2, col2) ? 1 : 0)
                                                                                        )
                                                                                                << 1
                                                                                                | (readModule(row1 - 1, col1, row2, col2) ? 1 : 0)
                                                                                )
                                                                                        << 1
                                                                                        | (readModule(row1, col1 - 2, row2, col2) ? 1 : 0)
                                                                        )
                                                                                << 1
                                                                                | (readModule(row1, col1 - 1, row2, col2) ? 1 : 0)
                                                                )
                                                                        << 1
                                                        | (readModule(row1, col1, row2, col2) ? 1 : 0)
                                )
                        ;
    }

    /**
     * Corner shape for heights that are not multiples of 4. It reads the last three rows of column
     * 0, the last four columns of row 0, and the last column of row 1.
     */
    private int readCornerPatternFive(int row, int col) {
        int row1 = row;
        int col1 = col;

        return ((((((
                (readModule(row1 - 3, 0, row1, col1) ? 1 : 0)
                        << 1 | (readModule(row1 - 2, 0, row1, col1) ? 1 : 0))
                        << 1 | (readModule(row1 - 1, 0, row1, col1) ? 1 : 0))
                        << 1 | (readModule(0, col1 - 4, row1, col1) ? 1 : 0))
                        << 1 | (readModule(0, col1 - 3, row1, col1) ? 1 : 0))
                        << 1 | (readModule(0, col1 - 2, row1, col1) ? 1 : 0))
                        << 1 | (readModule(0, col1 - 1, row1, col1) ? 1 : 0))
                        << 1 | (readModule(1, col1 - 1, row1, col1) ? 1 : 0);
    }
}
