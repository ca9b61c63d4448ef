/*
 * Decodes a barcode symbol from a bit matrix given up to four corner points. decode scans the left
 * and right sides down and up from the top corners and merges them into a DetectionResult. It then
 * fills every column layer row by row with GridCells from scanLine, using estimatePosition to
 * guess where each row starts. buildResult turns the layers into a grid of candidate values, and
 * decodeWithErasures tries combinations of ambiguous values through error correction until
 * CodewordParser accepts one. The width bounds passed in widen as cells are found.
 */
package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PdfDecoder {
   private static final DecoderTables sharedDecoder = new DecoderTables();

   public static Blob decode(
      BitMatrix matrix,
      ResultPoint topLeft,
      ResultPoint bottomLeft,
      ResultPoint topRight,
      ResultPoint bottomRight,
      int minCodewordWidth,
      int maxCodewordWidth
   ) throws ChecksumException, FormatException, NotFoundException {
      AztecRegion region = new AztecRegion(matrix, topLeft, bottomLeft, topRight, bottomRight);
      ScanSide previousLeftSide = null;
      ScanSide previousRightSide = null;
      DetectionResult detectionResult = null;
      // Allows at most two passes; the second happens only when the first finds a bounding box
      // taller than the starting region.
      int attemptsLeft = 2;

      while (true) {
         attemptsLeft--;
         if (attemptsLeft < 0) {
            break;
         }

         // A null corner leaves that side null, so mergeSides works from the other side alone; if
         // both are null the code ends in NotFoundException.
         if (topLeft != null) {
            previousLeftSide = scanSide(matrix, region, topLeft, true, minCodewordWidth, maxCodewordWidth);
         }

         if (topRight != null) {
            previousRightSide = scanSide(matrix, region, topRight, false, minCodewordWidth, maxCodewordWidth);
         }

         detectionResult = mergeSides(previousLeftSide, previousRightSide);
         if (detectionResult == null) {
            throw NotFoundException.getNotFoundInstance();
         }

         // On the first pass, retry with the detected bounding box if it reaches outside the current region
         if (attemptsLeft == 1
            && detectionResult.getBoundingBox() != null
            && (detectionResult.getBoundingBox().getMinY() < region.getMinY() || detectionResult.getBoundingBox().getMaxY() > region.getMaxY())) {
            region = detectionResult.getBoundingBox();
         } else {
            // The region, not the merged box, becomes the bounding box whenever no retry happens,
            // which includes every second pass.
            detectionResult.setBoundingBox(region);
            break;
         }
      }

      // Layers run from 0 (left side) to columnCount + 1 (right side), with the data columns
      // between them.
      int maxSymbolSize = detectionResult.getColumnCount() + 1;
      detectionResult.setLayer(0, previousLeftSide);
      detectionResult.setLayer(maxSymbolSize, previousRightSide);
      // With a left side, layers fill from 1 upward so each can build on its left neighbour;
      // otherwise they fill downward, e.g. with 3 columns maxSymbolSize is 4 and layers go 3, 2,
      // 1, 0.
      boolean scanLeft = previousLeftSide != null;

      for (int i = 1; i <= maxSymbolSize; i++) {
         int layer = scanLeft ? i : maxSymbolSize - i;
         if (detectionResult.getLayer(layer) == null) {
            LayerPoints points;
            if (layer != 0 && layer != maxSymbolSize) {
               points = new LayerPoints(region);
            } else {
               points = new ScanSide(region, layer == 0);
            }

            detectionResult.setLayer(layer, points);
            int lastColumn = -1;

            for (int j = region.getMinY(); j <= region.getMaxY(); j++) {
               int startColumn = estimatePosition(detectionResult, layer, j, scanLeft);
               // An estimate outside the region falls back to the last column that produced a
               // cell; rows before any success are skipped.
               if (startColumn < 0 || startColumn > region.getMaxX()) {
                  if (lastColumn == -1) {
                     continue;
                  }

                  startColumn = lastColumn;
               }

               GridCell cell = scanLine(matrix, region.getMinX(), region.getMaxX(), scanLeft, startColumn, j, minCodewordWidth, maxCodewordWidth);
               if (cell != null) {
                  points.setCell(j, cell);
                  // Each found cell widens the accepted width range, so later scanLine calls
                  // tolerate the widths actually seen.
                  minCodewordWidth = Math.min(minCodewordWidth, cell.getWidth());
                  maxCodewordWidth = Math.max(maxCodewordWidth, cell.getWidth());
                  lastColumn = startColumn;
               }
            }
         }
      }

      return buildResult(detectionResult);
   }

   private static DetectionResult mergeSides(ScanSide leftSide, ScanSide rightSide) throws NotFoundException {
      if (leftSide == null && rightSide == null) {
         return null;
      }

      LayoutInsets common = pickCommonFormat(leftSide, rightSide);
      if (common == null) {
         return null;
      }

      AztecRegion boundingBox = AztecRegion.union(boundsOf(leftSide), boundsOf(rightSide));
      return new DetectionResult(common, boundingBox);
   }

   private static int maxOf(int[] modeRunCounts) {
      int i = -1;

      for (int mr : modeRunCounts) {
         i = Math.max(i, mr);
      }

      return i;
   }

   private static Blob buildResult(DetectionResult r) throws ChecksumException, FormatException, NotFoundException {
      CellCount[][] cellCounts = buildCells(r);
      correctDataLength(r, cellCounts);
      Collection<Integer> erasureArray = new ArrayList<>();
      int[] rawCodewords = new int[r.getRowCount() * r.getColumnCount()];
      List<int[]> ambiguousIndexValues = new ArrayList<>();
      List<Integer> ambiguousIndexes = new ArrayList<>();

      for (int row = 0; row < r.getRowCount(); row++) {
         for (int column = 0; column < r.getColumnCount(); column++) {
            // Index column + 1 skips grid column 0, which holds the left side layer; with 5
            // columns, row 2 column 3 is codeword 5 * 2 + 3 = 13.
            int[] values = cellCounts[row][column + 1].getValues();
            int codewordIndex = r.getColumnCount() * row + column;
            // No candidate marks an erasure, one candidate is taken as is, and several are kept
            // for decodeWithErasures to try in turn.
            if (values.length == 0) {
               erasureArray.add(codewordIndex);
            } else if (values.length == 1) {
               rawCodewords[codewordIndex] = values[0];
            } else {
               ambiguousIndexes.add(codewordIndex);
               ambiguousIndexValues.add(values);
            }
         }
      }

      int[][] ambiguousIndexValuesRet = new int[ambiguousIndexValues.size()][];

      for (int i = 0; i < ambiguousIndexValuesRet.length; i++) {
         ambiguousIndexValuesRet[i] = ambiguousIndexValues.get(i);
      }

      return decodeWithErasures(
         r.getEcLevel(), rawCodewords, IntListUtils.toIntArray(erasureArray), IntListUtils.toIntArray(ambiguousIndexes), ambiguousIndexValuesRet
      );
   }

   private static AztecRegion boundsOf(ScanSide side) throws NotFoundException {
      if (side == null) {
         return null;
      }

      int[] modeRunCounts = side.getRunCounts();
      if (modeRunCounts == null) {
         return null;
      }

      // Trims rows at each end: for run counts [0, 0, 3, 5] the maximum is 5, so the leading loop
      // adds 5, 5 and 2 before stopping at the first positive entry, giving minCutback 12, while
      // the trailing loop stops at once with 0.
      int maxRowNum = maxOf(modeRunCounts);
      int minCutback = 0;
      int maxCutback = 0;

      for (int maxRunCount : modeRunCounts) {
         minCutback += maxRowNum - maxRunCount;
         if (maxRunCount > 0) {
            break;
         }
      }

      GridCell[] minlCells = side.getCells();

      int firstEdge;
      // Each leading null cell lowers minCutback by one until it reaches zero; the loop further
      // down does the same for maxCutback from the end.
      for (firstEdge = 0; minCutback > 0 && minlCells[firstEdge] == null; firstEdge++) {
         minCutback--;
      }

      for (int i = modeRunCounts.length - 1; i >= 0; i--) {
         maxCutback += maxRowNum - modeRunCounts[i];
         if (modeRunCounts[i] > 0) {
            break;
         }
      }

      int lastEdge = minlCells.length - 1;

      while (maxCutback > 0 && minlCells[lastEdge] == null) {
         maxCutback--;
         lastEdge--;
      }

      return side.getRegion().withOffsets(minCutback, maxCutback, side.isLeft());
   }

   private static int[] readRunCounts(BitMatrix matrix, int minX, int maxX, boolean rightToLeft, int x, int y) {
      int[] counts = new int[8];
      // With rightToLeft true the scan moves toward higher x and starts by counting set pixels;
      // otherwise it moves toward lower x and starts on unset ones.
      int dX = rightToLeft ? 1 : -1;
      boolean onCell = rightToLeft;
      int blockCounts = 0;

      while ((rightToLeft ? x < maxX : x >= minX) && blockCounts < 8) {
         if (matrix.get(x, y) == onCell) {
            counts[blockCounts]++;
            x += dX;
         } else {
            blockCounts++;
            if (onCell) {
               onCell = false;
            } else {
               onCell = true;
            }
         }
      }

      // Eight complete runs succeed, and seven also succeed when the scan stopped at the region
      // edge with the last run open; anything else returns null.
      return blockCounts != 8 && (x != (rightToLeft ? maxX : minX) || blockCounts != 7) ? null : counts;
   }

   private static int codewordValue(int modeCount) {
      // Example: 85 is bits 1010101, which toRunCounts turns into [1, 1, 1, 1, 1, 1, 1, 0], and
      // checksumMod9 gives (1 - 1 + 1 - 1 + 9) % 9 = 0.
      int i = checksumMod9(toRunCounts(modeCount));
      return i;
   }

   private static LayoutInsets pickCommonFormat(ScanSide leftSide, ScanSide rightSide) {
      if (leftSide != null) {
         LayoutInsets leftFormat = leftSide.getInsets();
         if (leftFormat != null) {
            if (rightSide != null) {
               LayoutInsets rightFormat = rightSide.getInsets();
               // The right format yields null only when left, top and right all differ from the
               // left format; otherwise the left format is returned.
               if (rightFormat != null
                  && leftFormat.getLeft() != rightFormat.getLeft()
                  && leftFormat.getTop() != rightFormat.getTop()
                  && leftFormat.getRight() != rightFormat.getRight()) {
                  return null;
               }
            }

            return leftFormat;
         }
      }

      return rightSide == null ? null : rightSide.getInsets();
   }

   private static ScanSide scanSide(
      BitMatrix matrix, AztecRegion scanBounds, ResultPoint corner, boolean leftToRight, int minCodewordWidth, int maxCodewordWidth
   ) {
      ScanSide side = new ScanSide(scanBounds, leftToRight);

      // Scan downwards from the corner first, then upwards
      for (int h = 0; h < 2; h++) {
         int direction = h == 0 ? 1 : -1;
         // Each pass restarts at the corner's column; within a pass the start follows the edge of
         // the last cell found, and scanLine searches the whole matrix width.
         int startColumn = (int)corner.getX();

         for (int i = (int)corner.getY(); i <= scanBounds.getMaxY() && i >= scanBounds.getMinY(); i += direction) {
            GridCell cell = scanLine(matrix, 0, matrix.getWidth(), leftToRight, startColumn, i, minCodewordWidth, maxCodewordWidth);
            if (cell != null) {
               side.setCell(i, cell);
               startColumn = leftToRight ? cell.getMinX() : cell.getMaxX();
            }
         }
      }

      return side;
   }

   private static void correctDataLength(DetectionResult detectionResult, CellCount[][] cellCounts) throws NotFoundException {
      int[] modeRunCounts = cellCounts[0][1].getValues();
      // Expected data length is cells minus error-correction codewords: 5 columns, 10 rows and
      // level 2 give 50 - 8 = 42.
      int totalCount = detectionResult.getColumnCount() * detectionResult.getRowCount() - powerOfTwoShift(detectionResult.getEcLevel());
      // With no value read, the computed length is used only if it lies in 1..928; a read value
      // that disagrees just gains the computed one as a second candidate.
      if (modeRunCounts.length == 0) {
         if (totalCount <= 0 || totalCount > 928) {
            throw NotFoundException.getNotFoundInstance();
         }

         cellCounts[0][1].addValue(totalCount);
      } else if (modeRunCounts[0] != totalCount) {
         cellCounts[0][1].addValue(totalCount);
      }
   }

   private static Blob decodeWithErasures(
      int layersFromCorner, int[] rawCodewords, int[] erasureArray, int[] ambiguousIndexes, int[][] ambiguousIndexValues
   ) throws ChecksumException, FormatException {
      int[] ambiguousIndexCount = new int[ambiguousIndexes.length];

      // Tries at most 100 combinations; only ChecksumException triggers a retry, while
      // FormatException propagates at once, and with no ambiguous slots the first failure is
      // final.
      for (int retry = 100; retry-- > 0; ) {
         for (int i = 0; i < ambiguousIndexCount.length; i++) {
            rawCodewords[ambiguousIndexes[i]] = ambiguousIndexValues[i][ambiguousIndexCount[i]];
         }

         try {
            return decodeData(rawCodewords, layersFromCorner, erasureArray);
         } catch (ChecksumException e) {
            if (ambiguousIndexCount.length == 0) {
               throw ChecksumException.getChecksumInstance();
            }

            // Advance to the next combination of ambiguous values
            for (int i = 0; i < ambiguousIndexCount.length; i++) {
               if (ambiguousIndexCount[i] >= ambiguousIndexValues[i].length - 1) {
                  ambiguousIndexCount[i] = 0;
                  if (i == ambiguousIndexCount.length - 1) {
                     throw ChecksumException.getChecksumInstance();
                  }
               } else {
                  ambiguousIndexCount[i]++;
                  break;
               }
            }
         }
      }

      throw ChecksumException.getChecksumInstance();
   }

   private static CellCount[][] buildCells(DetectionResult r) {
      // Two extra columns hold the left and right side layers at 0 and columnCount + 1.
      CellCount[][] cellCounts = new CellCount[r.getRowCount()][r.getColumnCount() + 2];
      int layer = 0;

      for (CellCount[] row : cellCounts) {
         for (int x = 0; x < row.length; x++) {
            row[x] = new CellCount();
         }
      }

      // The layer counter assumes getLayers lists layers in index order; each cell adds its
      // getMaxY() value to the slot for its getGroup() row, and rows outside the grid are dropped.
      for (LayerPoints layerPoints : r.getLayers()) {
         if (layerPoints != null) {
            for (GridCell cell : layerPoints.getCells()) {
               if (cell != null) {
                  int row = cell.getGroup();
                  if (row >= 0 && row < cellCounts.length) {
                     cellCounts[row][layer].addValue(cell.getMaxY());
                  }
               }
            }
         }

         layer++;
      }

      return cellCounts;
   }

   private static boolean isValidLayer(DetectionResult r, int layer) {
      return layer >= 0 && layer <= r.getColumnCount() + 1;
   }

   private static int estimatePosition(DetectionResult r, int layer, int row, boolean firstEdge) {
      int laddered;
      if (firstEdge) {
         laddered = 1;
      } else {
         laddered = -1;
      }

      GridCell laddered1 = null;
      // The reference layer is the neighbour scanned before this one: layer - 1 when firstEdge is
      // true, layer + 1 otherwise.
      int referenceLayer = layer - laddered;
      if (isValidLayer(r, referenceLayer)) {
         laddered1 = r.getLayer(referenceLayer).getCell(row);
      }

      // Tries in order the reference layer's cell on this row (far edge), the cell findCell gives
      // for this layer (near edge), the one it gives for the reference layer, cells in layers
      // further back, and finally the bounding box edge.
      if (laddered1 != null) {
         return firstEdge ? laddered1.getMaxX() : laddered1.getMinX();
      } else {
         laddered1 = r.getLayer(layer).findCell(row);
         if (laddered1 != null) {
            return firstEdge ? laddered1.getMinX() : laddered1.getMaxX();
         } else {
            if (isValidLayer(r, referenceLayer)) {
               laddered1 = r.getLayer(referenceLayer).findCell(row);
            }

            if (laddered1 != null) {
               return firstEdge ? laddered1.getMaxX() : laddered1.getMinX();
            } else {
               int difference = 0;

               for (layer -= laddered; isValidLayer(r, layer); layer -= laddered) {
                  for (GridCell cell : r.getLayer(layer).getCells()) {
                     if (cell != null) {
                        int base = firstEdge ? cell.getMaxX() : cell.getMinX();
                        // Each layer beyond the reference shifts the edge by one cell width: with
                        // firstEdge true, a cell spanning 40..57 two layers back gives 1 * 1 * 17
                        // + 57 = 74.
                        return laddered * difference * (cell.getMaxX() - cell.getMinX()) + base;
                     }
                  }

                  difference++;
               }

               return firstEdge ? r.getBoundingBox().getMinX() : r.getBoundingBox().getMaxX();
            }
         }
      }
   }

   private static GridCell scanLine(BitMatrix matrix, int minX, int maxX, boolean left, int x, int y, int minWidth, int maxWidth) {
      // Snaps the start to a nearby edge, then reads runs from there; left is passed on as
      // readRunCounts' rightToLeft.
      int firstEdge = findEdge(matrix, minX, maxX, left, x, y);
      int[] modeCounts = readRunCounts(matrix, minX, maxX, left, firstEdge, y);
      if (modeCounts == null) {
         return null;
      }

      int currentBlockWidth = MathUtils.sum(modeCounts);
      int cellMinX;
      int cellMaxX;
      if (left) {
         cellMinX = firstEdge;
         cellMaxX = firstEdge + currentBlockWidth;
      } else {
         // In this direction the runs were collected from right to left, so reversing them puts
         // them in left-to-right order, and the cell ends at firstEdge.
         for (int i = 0; i < modeCounts.length / 2; i++) {
            int tmp = modeCounts[i];
            modeCounts[i] = modeCounts[modeCounts.length - 1 - i];
            modeCounts[modeCounts.length - 1 - i] = tmp;
         }

         cellMinX = firstEdge - currentBlockWidth;
         cellMaxX = firstEdge;
      }

      // Widths within 2 of the bounds pass: with bounds 10 and 20, any width from 8 to 22 is
      // accepted.
      if (!inRange(currentBlockWidth, minWidth, maxWidth)) {
         return null;
      }

      int modeCount = BitMatrixUtils.runsToBits(modeCounts);
      int cluster = IntListUtils.getCluster(modeCount);
      if (cluster == -1) {
         return null;
      }

      return new GridCell(cellMinX, cellMaxX, codewordValue(modeCount), cluster);
   }

   private static int findEdge(BitMatrix matrix, int minX, int maxX, boolean left, int startX, int y) {
      // Walks away from startX over pixels equal to left, then turns and walks back over the other
      // colour; a move of more than 2 pixels returns startX, e.g. from 100 with left true and
      // pixels set from 100 down to 97, the walk reaches 97 and returns 100.
      int edge = startX;
      int stepDirection = left ? -1 : 1;

      for (int h = 0; h < 2; h++) {
         while ((left ? edge >= minX : edge < maxX) && left == matrix.get(edge, y)) {
            if (Math.abs(startX - edge) > 2) {
               return startX;
            }

            edge += stepDirection;
         }

         stepDirection = -stepDirection;
         if (!left) {
            left = true;
         } else {
            left = false;
         }
      }

      return edge;
   }

   private static Blob decodeData(int[] codewords, int ecLevel, int[] erasures) throws ChecksumException, FormatException {
      if (codewords.length == 0) {
         throw FormatException.getFormatInstance();
      } else {
         // Shift binds after +, so this is 1 << (ecLevel + 1): level 2 gives 8 codewords, the same
         // as powerOfTwoShift.
         int numEcCodewords = 1 << ecLevel + 1;
         int correctedErrorsCount = checkedDecode(codewords, erasures, numEcCodewords);
         checkPadding(codewords, numEcCodewords);
         Blob decoderResult = CodewordParser.decode(codewords, String.valueOf(ecLevel));
         decoderResult.setFirstMark(Integer.valueOf(correctedErrorsCount));
         decoderResult.setLastMark(Integer.valueOf(erasures.length));
         return decoderResult;
      }
   }

   private static int checkedDecode(int[] codewords, int[] removedIds, int numEcCodewords) throws ChecksumException {
      // && binds before ||, so the erasure limit applies only when erasures are given: level 2 (8
      // codewords) allows at most 8 / 2 + 3 = 7 erasures.
      if (removedIds != null && removedIds.length > numEcCodewords / 2 + 3 || numEcCodewords < 0 || numEcCodewords > 512) {
         throw ChecksumException.getChecksumInstance();
      } else {
         return sharedDecoder.correctErrors(codewords, numEcCodewords, removedIds);
      }
   }

   private static void checkPadding(int[] codewords, int numEcCodewords) throws FormatException {
      if (codewords.length < 4) {
         throw FormatException.getFormatInstance();
      } else {
         // Codeword 0 holds the declared length; a value larger than the array fails, and 0 is
         // replaced by the number of non-error-correction codewords when that number is positive.
         int numberOfCodewords = codewords[0];
         if (numberOfCodewords > codewords.length) {
            throw FormatException.getFormatInstance();
         } else if (numberOfCodewords == 0) {
            if (numEcCodewords >= codewords.length) {
               throw FormatException.getFormatInstance();
            } else {
               codewords[0] = codewords.length - numEcCodewords;
            }
         }
      }
   }

   private static int[] toRunCounts(int i) {
      // Fills the eight run lengths from index 7 down, starting with the low zero bits, and
      // returns at the eighth colour change.
      int[] modeCounts = new int[8];
      int bit = 0;
      int j = modeCounts.length - 1;

      while (true) {
         int currentBit = i & 1;
         if (currentBit != bit) {
            if (--j < 0) {
               return modeCounts;
            }
            bit = currentBit;
         }

         modeCounts[j]++;
         i >>= 1;
      }
   }

   private static int checksumMod9(int[] modeCounts) {
      // Example: [3, 1, 1, 1, 1, 1, 1, 1] gives (3 - 1 + 1 - 1 + 9) % 9 = 11 % 9 = 2.
      return (modeCounts[0] - modeCounts[2] + modeCounts[4] - modeCounts[6] + 9) % 9;
   }

   private static boolean inRange(int blockWidth, int minWidth, int maxWidth) {
      return minWidth - 2 <= blockWidth && blockWidth <= maxWidth + 2;
   }

   private static int powerOfTwoShift(int layerCount) {
      // Equals 2 to the power layerCount + 1, e.g. 2 << 2 = 8.
      return 2 << layerCount;
   }
}
