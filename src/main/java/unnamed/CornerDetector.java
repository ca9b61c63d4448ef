package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CornerDetector {

    private final WhiteRectangleDetector rectangleDetector;
    private final BitMatrix image;

    private static final class TransitionComparator implements Serializable, Comparator<Transition> {

        @Override
        public int compare(Transition o1, Transition o2) {
            return o1.getTransitions() - o2.getTransitions();
        }
    }

    public CornerDetector(BitMatrix image) throws NotFoundException {
        this.image = image;
        rectangleDetector = new WhiteRectangleDetector(image);
    }

    /**
     * Counts the black/white transitions along the line between two points.
     */
    private Transition transitionsBetween(ResultPoint from, ResultPoint to) {
        int fromX = (int) from.getX();
        int fromY = (int) from.getY();
        int toX = (int) to.getX();
        int toY = (int) to.getY();
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }

        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        int error = -dx / 2;
        int ystep = fromY < toY ? 1 : -1;
        int xstep = fromX < toX ? 1 : -1;
        int transitions = 0;
        boolean inBlack = image.get(steep ? fromY : fromX, steep ? fromX : fromY);
        for (int x = fromX, y = fromY; x != toX; x += xstep) {
            boolean isBlack = image.get(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                if (y == toY) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }
        return new Transition(from, to, transitions);
    }

    public GridDetectionResult detect() throws NotFoundException {
        ResultPoint[] cornerPoints = rectangleDetector.detect();
        ResultPoint pointA = cornerPoints[0];
        ResultPoint pointB = cornerPoints[1];
        ResultPoint pointC = cornerPoints[2];
        ResultPoint pointD = cornerPoints[3];

        List<Transition> transitions = new ArrayList<Transition>(4);
        transitions.add(transitionsBetween(pointA, pointB));
        transitions.add(transitionsBetween(pointA, pointC));
        transitions.add(transitionsBetween(pointB, pointD));
        transitions.add(transitionsBetween(pointC, pointD));
        Collections.sort(transitions, new TransitionComparator());

        // Sorted by number of transitions, the first two are the two shortest
        Transition lSideOne = transitions.get(0);
        Transition lSideTwo = transitions.get(1);

        // Figure out which point is their common end point
        Map<ResultPoint, Integer> pointCount = new HashMap<ResultPoint, Integer>();
        incrementCount(pointCount, lSideOne.getFrom());
        incrementCount(pointCount, lSideOne.getTo());
        incrementCount(pointCount, lSideTwo.getFrom());
        incrementCount(pointCount, lSideTwo.getTo());

        ResultPoint maybeTopLeft = null;
        ResultPoint bottomLeftPoint = null;
        ResultPoint maybeBottomRight = null;
        for (Map.Entry<ResultPoint, Integer> entry : pointCount.entrySet()) {
            ResultPoint item = entry.getKey();
            if (entry.getValue() == 2) {
                bottomLeftPoint = item; // this is definitely the bottom left, then -- end of two L sides
            } else if (maybeTopLeft == null) {
                // Otherwise it's either top left or bottom right -- just assign the two arbitrarily now
                maybeTopLeft = item;
            } else {
                maybeBottomRight = item;
            }
        }

        if (maybeTopLeft == null
                || bottomLeftPoint == null
                || maybeBottomRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Bottom left is correct but top left and bottom right might be switched
        ResultPoint[] corners = {maybeTopLeft, bottomLeftPoint, maybeBottomRight};
        ResultPoint.orderBestPatterns(corners);

        // Now we know which is which:
        ResultPoint bottomRight = corners[0];
        ResultPoint bottomLeft = corners[1];
        ResultPoint topLeft = corners[2];

        // Which point didn't we find in relation to the "L" sides? that's the top right corner
        ResultPoint topRight;
        if (!pointCount.containsKey(pointA)) {
            topRight = pointA;
        } else if (!pointCount.containsKey(pointB)) {
            topRight = pointB;
        } else if (!pointCount.containsKey(pointC)) {
            topRight = pointC;
        } else {
            topRight = pointD;
        }

        // Next determine the dimension by tracing along the top or right side and counting black/white
        // transitions. Since we start inside a black module, we should see a number of transitions
        // equal to 1 less than the code dimension. Well, actually 2 less, because we are going to
        // end on a black module:

        // The top right point is actually the corner of a module, which is one of the two black modules
        // adjacent to the white module at the top right. Tracing to that corner from either the top left
        // or bottom right should work here.

        int dimensionTop = transitionsBetween(topLeft, topRight).getTransitions();
        int dimensionRight = transitionsBetween(bottomRight, topRight).getTransitions();

        if ((dimensionTop & 0x01) == 1) {
            // it can't be odd, so, round... up?
            dimensionTop++;
        }
        dimensionTop += 2;

        if ((dimensionRight & 0x01) == 1) {
            // it can't be odd, so, round... up?
            dimensionRight++;
        }
        dimensionRight += 2;

        BitMatrix bits;
        ResultPoint correctedTopRight;

        // Treat the symbol as square unless one dimension exceeds 7/4 of the other
        if (dimensionTop * 4 < dimensionRight * 7 && dimensionRight * 4 < dimensionTop * 7) {

            // The matrix is square

            correctedTopRight =
                    adjustCorner(bottomLeft, bottomRight, topLeft, topRight, Math.min(dimensionRight, dimensionTop));
            if (correctedTopRight == null) {
                correctedTopRight = topRight;
            }

            dimensionTop = Math.max(transitionsBetween(topLeft, correctedTopRight).getTransitions(),
                    transitionsBetween(bottomRight, correctedTopRight).getTransitions()) + 1;

            if ((dimensionTop & 0x01) == 1) {
                // it can't be odd, so, round... up?
                dimensionTop++;
            }

            bits = sampleGrid(image,
                    topLeft,
                    bottomLeft,
                    bottomRight,
                    correctedTopRight,
                    dimensionTop,
                    dimensionTop);

        } else {

            // The matrix is rectangular

            correctedTopRight =
                    adjustCornerBothSizes(bottomLeft, bottomRight, topLeft, topRight, dimensionTop, dimensionRight);
            if (correctedTopRight == null) {
                correctedTopRight = topRight;
            }

            // Redetermine the dimension using the corrected top right point
            int dimensionCorrectedTop = transitionsBetween(topLeft, correctedTopRight).getTransitions();
            int dimensionCorrectedRight = transitionsBetween(bottomRight, correctedTopRight).getTransitions();
            if ((dimensionCorrectedTop & 0x01) == 1) {
                // it can't be odd, so, round... up?
                dimensionCorrectedTop++;
            }
            if ((dimensionCorrectedRight & 0x01) == 1) {
                // it can't be odd, so, round... up?
                dimensionCorrectedRight++;
            }

            bits = sampleGrid(image,
                    topLeft,
                    bottomLeft,
                    bottomRight,
                    correctedTopRight,
                    dimensionCorrectedTop,
                    dimensionCorrectedRight);

        }

        return new GridDetectionResult(bits,
                new ResultPoint[]{topLeft, bottomLeft, bottomRight, correctedTopRight});

    }

    /**
     * Estimates the corner from both adjacent sides, each with its own module count,
     * and returns the candidate whose transition counts fit best.
     */
    private ResultPoint adjustCornerBothSizes(ResultPoint previous, ResultPoint target, ResultPoint next,
                                              ResultPoint previousTarget, int dim, int dim2) {
        float unitSize = (float) pointDistance(previous, target) / dim;
        int distance = pointDistance(next, previousTarget);
        float dx = previousTarget.getX() - next.getX();
        float dy = previousTarget.getY() - next.getY();

        float cu = previousTarget.getX() + dx / distance * unitSize;
        float cv = previousTarget.getY() + dy / distance * unitSize;
        ResultPoint candidate1 = new ResultPoint(cu, cv);
        unitSize = (float) pointDistance(previous, next) / dim2;
        distance = pointDistance(target, previousTarget);
        dx = previousTarget.getX() - target.getX();
        dy = previousTarget.getY() - target.getY();
        cu = previousTarget.getX() + dx / distance * unitSize;
        cv = previousTarget.getY() + dy / distance * unitSize;
        ResultPoint candidate2 = new ResultPoint(cu, cv);
        if (!isInside(candidate1)) {
            if (isInside(candidate2)) {
                return candidate2;
            }
            return null;
        }
        if (!isInside(candidate2)) {
            return candidate1;
        }
        int score1 = Math.abs(dim - transitionsBetween(next, candidate1).getTransitions()) +
                Math.abs(dim2 - transitionsBetween(target, candidate1).getTransitions());
        int score2 = Math.abs(dim - transitionsBetween(next, candidate2).getTransitions()) +
                Math.abs(dim2 - transitionsBetween(target, candidate2).getTransitions());
        if (score1 <= score2) {
            return candidate1;
        }
        return candidate2;
    }

    /**
     * Estimates the corner from both adjacent sides with one module count and returns
     * the candidate whose two transition counts agree best.
     */
    private ResultPoint adjustCorner(ResultPoint previous, ResultPoint target, ResultPoint next,
                                     ResultPoint previousTarget, int dim) {
        float unitSize = pointDistance(previous, target) / (float) dim;
        int distance = pointDistance(next, previousTarget);
        float dx = previousTarget.getX() - next.getX();
        float dy = previousTarget.getY() - next.getY();
        float cu = previousTarget.getX() + dx / distance * unitSize;
        float cv = previousTarget.getY() + dy / distance * unitSize;
        ResultPoint candidate1 = new ResultPoint(cu, cv);
        unitSize = pointDistance(previous, next) / (float) dim;
        distance = pointDistance(target, previousTarget);
        dx = previousTarget.getX() - target.getX();
        dy = previousTarget.getY() - target.getY();
        cu = previousTarget.getX() + dx / distance * unitSize;
        cv = previousTarget.getY() + dy / distance * unitSize;
        ResultPoint candidate2 = new ResultPoint(cu, cv);
        if (!isInside(candidate1)) {
            if (isInside(candidate2)) {
                return candidate2;
            }
            return null;
        }
        if (!isInside(candidate2)) {
            return candidate1;
        }
        int score1 = Math.abs(transitionsBetween(next, candidate1).getTransitions() - transitionsBetween(target, candidate1).getTransitions());
        int score2 = Math.abs(transitionsBetween(next, candidate2).getTransitions() - transitionsBetween(target, candidate2).getTransitions());
        if (score1 <= score2) {
            return candidate1;
        }
        return candidate2;
    }

    private boolean isInside(ResultPoint point) {
        return point.getX() >= 0 && point.getX() < image.getWidth() && point.getY() > 0 && point.getY() < image.getHeight();
    }

    private static int pointDistance(ResultPoint a, ResultPoint b) {
        return MathUtils.round(ResultPoint.distance(a, b));
    }

    private static void incrementCount(Map<ResultPoint, Integer> pointCount, ResultPoint point) {
        Integer count = pointCount.get(point);
        pointCount.put(point, count == null ? 1 : 1 + count);
    }

    private static BitMatrix sampleGrid(BitMatrix image,
                                        ResultPoint topLeft,
                                        ResultPoint bottomLeft,
                                        ResultPoint bottomRight,
                                        ResultPoint topRight,
                                        int dimensionX,
                                        int dimensionY) {

        PerspectiveTransform transform = PerspectiveTransform.create();
        float sourceTargetFactor = dimensionY - 0.5f;
        float source2TargetFactor = dimensionX- 0.5f;

        return transform.sampleGrid(image,
                dimensionX,
                dimensionY,
                0.5f,
                0.5f,
                source2TargetFactor,
                0.5f,
                source2TargetFactor,
                sourceTargetFactor,
                0.5f,
                sourceTargetFactor,
                topLeft.getX(),
                topLeft.getY(),
                topRight.getX(),
                topRight.getY(),
                bottomRight.getX(),
                bottomRight.getY(),
                bottomLeft.getX(),
                bottomLeft.getY());

    }

    private static final class Transition {

        private final ResultPoint from;
        private final ResultPoint to;
        private final int transitions;

        private Transition(ResultPoint from, ResultPoint to, int transitions) {
            this.from = from;
            this.to = to;
            this.transitions = transitions;
        }

        ResultPoint getFrom() {
            return from;
        }

        ResultPoint getTo() {
            return to;
        }

        int getTransitions() {
            return transitions;
        }

        @Override
        public String toString() {
            return from + "/" + to + '/' + transitions;
        }
    }

}
