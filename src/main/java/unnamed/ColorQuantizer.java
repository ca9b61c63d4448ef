package unnamed;

import android.graphics.Color;
import android.util.TimingLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

/**
 * An color quantizer based on the Median-cut algorithm, but optimized for picking out distinct
 * colors rather than representation colors.
 *
 * <p> The color space is represented as a 3-dimensional cube with each dimension being an RGB
 * component. The cube is then repeatedly divided until we have reduced the color space to the
 * requested number of colors. An average color is then generated from each cube. </p>
 *
 * <p> Note that 5-bit R, G and B components are used.</p>
 */
final class ColorQuantizer {
    /**
     * Box ordering decides which box splitBoxes takes from the queue and splits next.
     */
    private static final Comparator<ColorBox> boxComparator = new ColorBoxComparator();
    final int[] histogram;
    final int[] distinctColors;
    final List<Palette.Swatch> swatches;
    final TimingLogger timingLogger = null;
    final Palette.Filter2[] filters;
    /**
     * Scratch buffer that every isFiltered call overwrites.
     */
    private final float[] hsl = new float[3];

    /**
     * Overwrites the caller's pixels array with 15-bit quantized indices.
     */
    ColorQuantizer(final int[] pixels, final int maxColors, final Palette.Filter2[] filters) {
        this.filters = filters;

        // Now lets do the normal quantize
        histogram = new int[1 << (3 * 5)];

        for (int i = 0; i < pixels.length; i++) {
            int quantizedColor = colorToIndex(pixels[i]);
            pixels[i] = quantizedColor;
            // Now update the pixel count (in the histogram)
            histogram[quantizedColor]++;
        }

        // Now let's count the number of distinct colors
        int distinctColorCount = 0;

        // Filtered colors get a population of zero here. That keeps them out of distinctColors and
        // every box, but pixels still holds their indices.
        for (int color = 0; color < histogram.length; color++) {
            // If we have hit a color with a population, check if we need to ignore it
            if (histogram[color] > 0 && isFiltered(color)) {
                // If we need to ignore it, set population to zero
                histogram[color] = 0;
            }
            // Now check to see if we have a population (which hasn't been filtered out)
            if (histogram[color] > 0) {
                distinctColorCount++;
            }
        }

        // Now lets go through create an array consisting of only distinct colors
        distinctColors = new int[distinctColorCount];
        int distinctColorIndex = 0;

        // The scan runs in ascending order, so distinctColors starts sorted by packed index.
        for (int color = 0; color < histogram.length; color++) {
            if (histogram[color] > 0) {
                distinctColors[distinctColorIndex++] = color;
            }
        }

        // If there are at least as many slots as colors, every color becomes its own swatch with
        // no averaging or second filter pass.
        if (distinctColorCount <= maxColors) {
            // The image has fewer colors than the maximum requested, so just return the colors
            swatches = new ArrayList<>();
            for (final int color : distinctColors) {
                swatches.add(new Palette.Swatch(colorOfIndex(color), histogram[color]));
            }
        } else {
            // We need use quantization to reduce the number of colors
            swatches = quantizeBoxes(maxColors);
        }
    }

    private static int colorOfIndex(final int index) {
        return rgbFromQuantized(extractRed(index), extractGreen(index), extractBlue(index));
    }

    /**
     * Packs red into bits 10-14, green into 5-9 and blue into 0-4. For example, 0xFF8040 becomes
     * r=31, g=16, b=8, giving index 31<<10 | 16<<5 | 8 = 32264.
     */
    private static int colorToIndex(final int color) {
        // First we need to scale down the R, G and B components to 5 bits
        int r = modifyChannel(Color.red(color), 8, 5);
        int g = modifyChannel(Color.green(color), 8, 5);
        int b = modifyChannel(Color.blue(color), 8, 5);
        // Now pack the scaled r, g and b components into a color index
        return r << 2 * 5 | g << 5 | b;
    }

    /**
     * Reached only when there are more distinct colors than maxColors. A maxColors below 1 makes
     * the PriorityQueue constructor throw IllegalArgumentException.
     */
    private List<Palette.Swatch> quantizeBoxes(final int maxColors) {
        // Create the priority queue which is ordered by the box comparator
        final PriorityQueue<ColorBox> pq = new PriorityQueue<>(maxColors, boxComparator);

        // To start, offer a box which contains all of the colors
        pq.offer(new ColorBox(0, distinctColors.length - 1));

        // Now go through the boxes, splitting them until we have reached maxColors or there are no
        // more boxes to split
        splitBoxes(pq, maxColors);

        // Finally, return the average colors of the color boxes
        return boxesToSwatches(pq);
    }

    /**
     * Covers the inclusive range lowerIndex..upperIndex of distinctColors. Sibling boxes cover
     * disjoint ranges of the same shared array.
     */
    class ColorBox {
        // lower and upper index are inclusive
        private int lowerIndex;
        private int upperIndex;
        // Population of pixels
        private int population;
        private int minRed;
        private int maxRed;
        private int minGreen;
        private int maxGreen;
        private int minBlue;
        private int maxBlue;

        ColorBox(final int lowerIndex, final int upperIndex) {
            this.lowerIndex = lowerIndex;
            this.upperIndex = upperIndex;
            fitBox();
        }

        /**
         * Each axis gets +1 so that a single value spans 1. For example, red 3..5 with one green
         * and one blue value gives 3*1*1 = 3.
         */
        final int getVolume() {
            return (maxRed - minRed + 1) * (maxGreen - minGreen + 1) *
                    (maxBlue - minBlue + 1);
        }

        final boolean canSplit() {
            return getColorCount() > 1;
        }

        final int getColorCount() {
            return 1 + upperIndex - lowerIndex;
        }

        // Recomputes the boundaries of this box to tightly fit the colors within the box.
        final void fitBox() {
            // Reset the min and max to opposite values
            int minRed = Integer.MAX_VALUE;
            int minGreen = Integer.MAX_VALUE;
            int minBlue = Integer.MAX_VALUE;
            int maxRed = Integer.MIN_VALUE;
            int maxGreen = Integer.MIN_VALUE;
            int maxBlue = Integer.MIN_VALUE;
            int count = 0;

            final int[] colors = distinctColors;
            final int[] hist = histogram;

            for (int i = lowerIndex; i <= upperIndex; i++) {
                final int color = colors[i];
                count += hist[color];

                final int r = extractRed(color);
                final int g = extractGreen(color);
                final int b = extractBlue(color);

                if (r > maxRed) {
                    maxRed = r;
                }
                if (r < minRed) {
                    minRed = r;
                }
                if (g > maxGreen) {
                    maxGreen = g;
                }
                if (g < minGreen) {
                    minGreen = g;
                }
                if (b > maxBlue) {
                    maxBlue = b;
                }
                if (b < minBlue) {
                    minBlue = b;
                }
            }

            this.minRed = minRed;
            this.maxRed = maxRed;
            this.minGreen = minGreen;
            this.maxGreen = maxGreen;
            this.minBlue = minBlue;
            this.maxBlue = maxBlue;
            this.population = count;
        }

        /**
         * Split this color box at the median along it's longest dimension
         *
         * @return the new ColorBox
         */
        final ColorBox splitBox() {
            // With two or more colors, findSplitPoint leaves at least one color on each side.
            if (!canSplit()) {
                throw new IllegalStateException("Can not split a box with only 1 color");
            }

            // find median along the longest dimension
            final int splitPoint = findSplitPoint();
            // The new box takes the upper part of the range. This box then shrinks to the lower
            // part and must be refitted.
            ColorBox newBox = new ColorBox(splitPoint + 1, upperIndex);

            upperIndex = splitPoint;
            fitBox();
            return newBox;
        }

        // Returns the dimension which this box is largest.
        final int getLongestAxis() {
            final int redLength = maxRed - minRed;
            final int greenLength = maxGreen - minGreen;
            final int blueLength = maxBlue - minBlue;

            // Ties go to red, then green.
            if (redLength >= greenLength && redLength >= blueLength) {
                return COMPONENT_RED;
            } else if (greenLength >= redLength && greenLength >= blueLength) {
                return COMPONENT_GREEN;
            } else {
                return COMPONENT_BLUE;
            }
        }

        // Finds the point within this box's lowerIndex and upperIndex index of where the boundaries
        // exist.
        final int findSplitPoint() {
            final int longestDimension = getLongestAxis();
            final int[] colors = distinctColors;
            final int[] hist = histogram;

            // We need to sort the colors in this box based on the longest color dimension.
            // As we can't use a Comparator to define the sort logic, we modify each color so that
            // its most significant is the desired dimension
            modifyPixels(colors, longestDimension, lowerIndex, upperIndex);

            // Now sort
            Arrays.sort(colors, lowerIndex, upperIndex + 1);

            // Now revert all of the colors so that they are packed as RGB again
            modifyPixels(colors, longestDimension, lowerIndex, upperIndex);

            // Stops once the running population reaches half. For example, populations 2,3,5 give
            // half 5, so the split falls after the second color. Capping at upperIndex-1 keeps the
            // upper box from being empty.
            final int halfPopulation = population / 2;
            for (int i = lowerIndex, count = 0; i <= upperIndex; i++) {
                count += hist[colors[i]];
                if (count >= halfPopulation) {
                    return Math.min(upperIndex - 1, i);
                }
            }

            return lowerIndex;
        }

        // Returns the average color of this box.
        final Palette.Swatch averageColor() {
            final int[] colors = distinctColors;
            final int[] hist = histogram;

            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int totalPopulation = 0;

            for (int i = lowerIndex; i <= upperIndex; i++) {
                final int color = colors[i];
                final int colorPopulation = hist[color];

                totalPopulation += colorPopulation;
                redSum += colorPopulation * extractRed(color);
                greenSum += colorPopulation * extractGreen(color);
                blueSum += colorPopulation * extractBlue(color);
            }

            final int redAverage = Math.round(redSum / (float) totalPopulation);
            final int greenAverage = Math.round(greenSum / (float) totalPopulation);
            final int blueAverage = Math.round(blueSum / (float) totalPopulation);

            return new Palette.Swatch(rgbFromQuantized(redAverage, greenAverage, blueAverage), totalPopulation);
        }
    }

    /**
     * Each round takes the head box, splits it and offers both halves back. It ends when the queue
     * reaches maxSize or the head box holds a single color.
     */
    private void splitBoxes(final PriorityQueue<ColorBox> queue, final int maxSize) {
        while (queue.size() < maxSize) {
            final ColorBox colorBox = queue.poll();

            if (colorBox != null && colorBox.canSplit()) {
                // First split the box, and offer the result
                queue.offer(colorBox.splitBox());
                // Then offer the box back
                queue.offer(colorBox);
            } else {
                // If we get here then there are no more boxes to split, so return
                return;
            }
        }
    }

    /**
     * True when some filter rejects the color, despite the name of passesFilters.
     */
    private boolean isFiltered(final int index) {
        final int rgb = colorOfIndex(index);
        HslConverter.colorToHsl(rgb, hsl);
        return passesFilters(rgb, hsl);
    }

    /**
     * The average of a box can be a color the filters reject, so the filters are applied again and
     * such swatches are dropped.
     */
    private List<Palette.Swatch> boxesToSwatches(final Collection<ColorBox> colorBoxes) {
        final List<Palette.Swatch> swatches = new ArrayList<>(colorBoxes.size());
        for (final ColorBox colorBox : colorBoxes) {
            final Palette.Swatch swatch = colorBox.averageColor();
            if (!shouldIgnore(swatch)) {
                // As we're averaging a color box, we can still get colors which we do not want, so
                // we check again here
                swatches.add(swatch);
            }
        }
        return swatches;
    }

    List<Palette.Swatch> getSwatches() {
        return swatches;
    }

    /**
     * These are negative so they cannot be mistaken for a component value. Any other value makes
     * modifyPixels a no-op.
     */
    static final int COMPONENT_RED = -3;
    static final int COMPONENT_GREEN = -2;
    static final int COMPONENT_BLUE = -1;

    /**
     * Puts the chosen component in the top bits so a plain int sort orders by it. Green swaps with
     * red, and blue swaps with red.
     */
    static void modifyPixels(final int[] pixels, final int componentA,
                             final int lowerIndex, final int upperIndex) {
        switch (componentA) {
            case COMPONENT_RED:
                // Red is already the most significant component
                break;
            case COMPONENT_GREEN:
                // If we want to modify green, we just need to shift the rgb values so that green is
                // most significant
                for (int i = lowerIndex; i <= upperIndex; i++) {
                    final int currentColor = pixels[i];
                    // And then pack the colors back and update our pixels
                    pixels[i] = extractGreen(currentColor) << 10
                            | extractRed(currentColor) << 5
                            | extractBlue(currentColor);
                }
                break;
            case COMPONENT_BLUE:
                for (int i = lowerIndex; i <= upperIndex; i++) {
                    final int currentColor = pixels[i];
                    // And then pack the colors back and update our pixels
                    pixels[i] = extractBlue(currentColor) << 10
                            | extractGreen(currentColor) << 5
                            | extractRed(currentColor);
                }
                break;
            default:
                break;
        }
    }

    private boolean shouldIgnore(final Palette.Swatch swatch) {
        return passesFilters(swatch.getRgb(), swatch.getHsl());
    }

    /**
     * Returns true as soon as any filter disallows the color. Null or empty filters reject
     * nothing.
     */
    private boolean passesFilters(final int rgb, final float[] hsl) {
        if (filters != null && filters.length > 0) {
            final int filterCount = filters.length;
            for (int i = 0; i < filterCount; i++) {
                if (!filters[i].isAllowed(rgb, hsl)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shifts left or right to change bit width, then masks to targetWidth bits. For example, 255
     * at 8 to 5 bits gives 31, and 31 at 5 to 8 bits gives 248, not 255.
     */
    private static int modifyChannel(final int value, final int srcWidth, final int targetWidth) {
        final int updatedValue;
        if (targetWidth > srcWidth) {
            updatedValue = value << (targetWidth - srcWidth);
        } else {
            updatedValue = value >> (srcWidth - targetWidth);
        }
        return updatedValue & ((1 << targetWidth) - 1);
    }

    static int rgbFromQuantized(final int quantizedRed, final int quantizedGreen, final int quantizedBlue) {
        return Color.rgb(modifyChannel(quantizedRed, 5, 8),
                modifyChannel(quantizedGreen, 5, 8),
                modifyChannel(quantizedBlue, 5, 8));
    }

    static int extractRed(final int color) {
        return (color >> 2 * 5) & 0x1F;
    }

    static int extractGreen(final int color) {
        return (color >> 5) & 0x1F;
    }

    static int extractBlue(final int color) {
        return color & 0x1F;
    }
}
