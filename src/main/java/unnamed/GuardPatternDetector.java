package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Finds start and end guard patterns in a matrix. Each hit is an array of 8 points, and a slot is
 * null when that pattern was not found.
 */
public final class GuardPatternDetector {

    /**
     * findGuardPattern returns top-left, top-right, bottom-left, bottom-right. The start pattern's
     * points go to 0, 4, 1, 5 and the end pattern's to 6, 2, 7, 3. So 0/1 are the left edge, 2/3
     * the right edge, and 4/5 and 6/7 the inner edges.
     */
    private static final int[] firstOrderIndexes = { 0, 4, 1, 5 };
    private static final int[] secondOrderIndexes = { 6, 2, 7, 3 };
    private static final int[] startPattern = { 8, 1, 1, 1, 1, 1, 1, 3 };
    private static final int[] endPattern = { 7, 1, 1, 3, 1, 1, 1, 2, 1 };

    public static GuardPatternResult detect(com.google.zxing.BinaryBitmap image, Map<com.google.zxing.DecodeHintType, ?> hints, boolean multiple) {
        Jn originalBits = image.a();
        // If the first pass finds nothing, it is repeated once on originalBits.clone() after
        // calling f() on it. The result carries whichever matrix produced the points.
        List<com.google.zxing.ResultPoint[]> codeWords = findRowPatterns(multiple, originalBits);
        if (codeWords.isEmpty()) {
            // Nothing found: retry on a modified copy of the matrix
            originalBits = originalBits.clone();
            originalBits.f();
            codeWords = findRowPatterns(multiple, originalBits);
        }
        return new GuardPatternResult(originalBits, codeWords);
    }

    private static List<com.google.zxing.ResultPoint[]> findRowPatterns(boolean multiple, Jn bitMatrix) {
        List<com.google.zxing.ResultPoint[]> foundCodeWords = new ArrayList<>();
        int row = 0;
        int column = 0;
        boolean foundInRow = false;
        while (row < bitMatrix.c()) {
            com.google.zxing.ResultPoint[] firstAndLastCodeWords = scanRowPatterns(bitMatrix, row, column);
            // A hit needs the start pattern (slot 0) or the end pattern (slot 3). Slots are nulled
            // in groups of four, so a hit also guarantees a non-null slot 2 or 4 below.
            if (firstAndLastCodeWords[0] != null || firstAndLastCodeWords[3] != null) {
                foundInRow = true;
                foundCodeWords.add(firstAndLastCodeWords);
                if (multiple) {
                    // Continue searching from where this barcode ends
                    if (firstAndLastCodeWords[2] != null) {
                        // The next search resumes at the end pattern's top-right corner, or at the
                        // start pattern's when no end pattern was found.
                        column = (int) firstAndLastCodeWords[2].a();
                        row = (int) firstAndLastCodeWords[2].b();
                    } else {
                        column = (int) firstAndLastCodeWords[4].a();
                        row = (int) firstAndLastCodeWords[4].b();
                    }
                } else {
                    // We are fine and stop scan
                    break;
                }
            } else {
                // A miss with no hit since the last reset ends the scan. So two misses in a row,
                // or a miss on the first try, stop it.
                if (!foundInRow) {
                    break;
                }
                // Continue below the lowest barcode found so far
                foundInRow = false;
                column = 0;
                for (com.google.zxing.ResultPoint[] words : foundCodeWords) {
                    if (words[1] != null) {
                        row = (int)Math.max(row, words[1].b());
                    }
                    if (words[3] != null) {
                        row = Math.max(row, (int)words[3].b());
                    }
                }
                // Resumes 5 rows below the lowest bottom corner found so far, starting again at
                // column 0.
                row += 5;
            }
        }
        return foundCodeWords;
    }

    /**
     * Searches for the start pattern from the given row and column, then for the end
     * pattern from the right edge of the start pattern. The points are placed at the
     * indexes given by firstOrderIndexes and secondOrderIndexes.
     * <p>
     * Points that could not be found are null.
     *
     * @param image the image to be scanned
     * @param rowNumber the 0-based index of the row to start at
     * @param startX the column to start at
     * @return the points of the detected patterns
     */
    private static com.google.zxing.ResultPoint[] scanRowPatterns(Jn image, int rowNumber, int startX) {
        int height = image.c();
        int width = image.e();
        com.google.zxing.ResultPoint[] detectedPoints = new com.google.zxing.ResultPoint[8];
        com.google.zxing.ResultPoint[] startWords = findGuardPattern(image, height, width, rowNumber, startX, startPattern);
        assignPatterns(detectedPoints, startWords, firstOrderIndexes);

        int x = startX;
        int y = rowNumber;
        // The end pattern is searched from the start pattern's top-right corner when there is one,
        // otherwise from the original row and column.
        if (detectedPoints[4] != null) {
            x = (int)detectedPoints[4].a();
            y = (int)detectedPoints[4].b();
        }
        com.google.zxing.ResultPoint[] endWords = findGuardPattern(image, height, width, y, x, endPattern);
        assignPatterns(detectedPoints, endWords, secondOrderIndexes);

        return detectedPoints;
    }

    private static void assignPatterns(com.google.zxing.ResultPoint[] dstPoints, com.google.zxing.ResultPoint[] srcPoints, int[] indexes) {
        for (int i = 0; i < indexes.length; i++) {
            dstPoints[indexes[i]] = srcPoints[i];
        }
    }

    private static com.google.zxing.ResultPoint[] findGuardPattern(Jn image,
                                                                   int height,
                                                                   int width,
                                                                   int y,
                                                                   int x,
                                                                   int[] pattern) {
        com.google.zxing.ResultPoint[] result = new com.google.zxing.ResultPoint[4];
        int[] counters = new int[pattern.length];
        boolean found = false;
        // Probes every 5th row. On a hit it walks back up one row at a time to the topmost row
        // still matching.
        for (; y < height; y += 5) {
            int[] range = recordPattern(image, x, y, width, false, pattern, counters);
            if (range != null) {
                // Move up to the topmost row that still shows the pattern
                while (y > 0) {
                    y--;
                    int[] rangePrev = recordPattern(image, x, y, width, false, pattern, counters);
                    if (rangePrev != null) {
                        range = rangePrev;
                    } else {
                        // Undoes the last step so y is the last row that matched.
                        y++;
                        break;
                    }
                }
                found = true;
                result[0] = new com.google.zxing.ResultPoint(range[0],y);
                result[1] = new com.google.zxing.ResultPoint(range[1],y);
                break;
            }
        }
        // If nothing was found, y is already at or past the height, so the span check below clears
        // the result.
        int startRow = y;
        y++;
        if (found) {
            int[] range = new int[]{(int)result[0].a(), (int)result[1].a()};
            int maxMiss = 0;
            int segmentSize = 5;
            for (; y < height; y++) {
                int[] tempRange = recordPattern(image, range[0], y, width, false, pattern, counters);
                // A row continues the pattern only if both edges moved less than 5 pixels since
                // the last matching row.
                if (tempRange != null && Math.abs(range[0] - tempRange[0]) < segmentSize && Math.abs(range[1] - tempRange[1]) < segmentSize) {
                    range = tempRange;
                    maxMiss = 0;
                } else if (maxMiss > 25) {
                    break;
                } else {
                    maxMiss++;
                }
            }
            // Steps back to the last matching row. A match at 100 followed by misses up to y 127,
            // with maxMiss 26, gives 127 - 27 = 100.
            y -= maxMiss + 1;
            result[2] = new com.google.zxing.ResultPoint(range[0],y);
            result[3] = new com.google.zxing.ResultPoint(range[1],y);
        }
        // Drop patterns that span fewer than 10 rows
        if (y - startRow < 10) {
            for (int i = 0; i < 4; i++) {
                result[i] = null;
            }
        }
        return result;
    }

    private static int[] recordPattern(Jn image,
                                       int x,
                                       int y,
                                       int width,
                                       boolean white,
                                       int[] pattern,
                                       int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);
        int patternStart = 0;
        // Moves left at most 3 pixels while still on a set pixel, so a bar starting just left of x
        // is included.
        while (image.b(x, y) && x > 0) {
            if (patternStart++ >= 3) {
                break;
            }
            x--;
        }
        int counterPosition = 0;
        int patternLength = pattern.length;
        int startX = x;
        for (; x < width; x++) {
            boolean pixel = image.b(x, y);
            if (pixel ^ white) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    // Per-counter tolerance is 0.8 unit widths, and the average score must stay
                    // below 0.42. The returned end x is the first pixel after the last run.
                    if (patternMatchVariance(counters, pattern, 0.8f) < .42f) {
                        return new int[]{startX, x};
                    }
                    // Drops one bar-and-space pair so the window stays in the same color phase,
                    // and advances startX by their width.
                    startX += (counters[0] + counters[1]);
                    System.arraycopy(counters, 2, counters, 0, patternLength - 2);
                    counters[patternLength - 2] = 0;
                    counters[patternLength - 1] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                white = !white;
            }
        }
        // A pattern running to the right edge still counts; the end becomes the last pixel, width
        // - 1.
        if (counterPosition == patternLength - 1 && patternMatchVariance(counters, pattern, 0.8f) < .42f) {
            return new int[]{startX, x - 1};
        }
        return null;
    }

    /**
     * Determines how closely a set of observed counts of runs of black/white
     * values matches a given target pattern. This is reported as the ratio of
     * the total variance from the expected pattern proportions across all
     * pattern elements, to the length of the pattern.
     *
     * @param counters observed counters
     * @param pattern expected pattern
     * @param maxIndividualVariance The most any counter can differ before we give up
     * @return ratio of total variance between counters and pattern compared to
     *         total pattern size
     */
    private static float patternMatchVariance(int[] counters,
                                                int[] pattern,
                                                float maxIndividualVariance) {
        // Same scoring as in the row reader: 0 is a perfect match, and infinity means too few
        // pixels or one counter is too far off.
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            // If we don't even have one pixel per unit of bar width, assume this
            // is too small to reliably match, so fail:
            return Float.POSITIVE_INFINITY;
        }
        // We're only going to allow a rather small factor of pixels to differ at most
        float unitBarWidth = total / (float) patternLength;
        maxIndividualVariance *= unitBarWidth;

        float totalVariance = 0.0f;
        for (int x = 0; x < numCounters; x++) {
            int counter = counters[x];
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }

}
