/*
 * Samples a dimensionX by dimensionY bit grid from an image through a perspective transform. Each
 * row's cell centres are mapped into image coordinates, passed through checkAndNudgePoints, and
 * the image pixel at each mapped point is copied into the grid. NotFoundException is raised for
 * empty sizes or out-of-range points and is rethrown unchecked.
 */
package unnamed;

import com.google.zxing.NotFoundException;

public final class DefaultGridSampler extends GridSampler {
    @Override
    public BitMatrix sampleGrid(BitMatrix image, int dimensionX, int dimensionY, float p1X, float p1Y, float p2X, float p2Y, float p3X, float p3Y, float p4X, float p4Y, float q1X, float q1Y, float q2X, float q2Y, float q3X, float q3Y, float q4X, float q4Y) {
        return sampleGrid(image, dimensionX, dimensionY, PerspectiveTransform.quadrilateralToQuadrilateral(p1X, p1Y, p2X, p2Y, p3X, p3Y, p4X, p4Y, q1X, q1Y, q2X, q2Y, q3X, q3Y, q4X, q4Y));
    }

    @Override
    public BitMatrix sampleGrid(BitMatrix image, int dimensionX, int dimensionY, PerspectiveTransform transform) {
        try {
            if (dimensionX <= 0 || dimensionY <= 0) {
                throw NotFoundException.getNotFoundInstance();
            }
            BitMatrix bits = new BitMatrix(dimensionX, dimensionY);
            // Holds interleaved x,y pairs for one row, two entries per cell.
            float[] points = new float[(dimensionX * 2)];
            for (int y = 0; y < dimensionY; y++) {
                int max = points.length;
                // The 0.5 offset samples cell centres; cell (3, 2) maps from (3.5, 2.5).
                float iValue = ((float) y) + 0.5f;
                for (int x = 0; x < max; x += 2) {
                    points[x] = ((float) (x / 2)) + 0.5f;
                    points[x + 1] = iValue;
                }
                transform.transformPoints(points);
                GridSampler.checkAndNudgePoints(image, points);
                try {
                    for (int x2 = 0; x2 < max; x2 += 2) {
                        if (image.get((int) points[x2], (int) points[x2 + 1])) {
                            bits.set(x2 / 2, y);
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    throw NotFoundException.getNotFoundInstance();
                }
            }
            return bits;
        } catch (NotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    // The overridden method declares no checked exceptions, so the checked exception is rethrown unchecked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
