/*
 * Holds a position and two values, each checked to lie between 0 and 10 inclusive; a value outside
 * that range, such as 11 or -1, makes the constructor throw FormatException. The max checks report
 * whether a value sits at 10, the top of the range.
 */
package unnamed;

import com.google.zxing.FormatException;

final class BoundedPair extends PositionedObject {
    private final int first;
    private final int second;

    BoundedPair(int position, int first, int second) throws FormatException {
        super(position);
        if(first >= 0 && first <= 10 && second >= 0 && second <= 10) {
            this.first = first;
            this.second = second;
        } else {
            throw com.google.zxing.FormatException.getFormatInstance();
        }
    }

    int getFirst() {
        return this.first;
    }

    int getSecond() {
        return this.second;
    }

    boolean isFirstMax() {
        return this.first == 10;
    }

    boolean isSecondMax() {
        return this.second == 10;
    }
}
