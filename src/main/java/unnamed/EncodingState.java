/*
 * Mutable encoder state holding a running character count and one of three modes. It starts in
 * numeric mode with a count of zero.
 */
package unnamed;

final class EncodingState {
    private int charCount;
    private Mode mode;

    EncodingState() {
        mode = Mode.NUMERIC;
        charCount = 0;
    }

    int getCharCount() {
        return charCount;
    }

    void setCharCount(int charCount) {
        this.charCount = charCount;
    }

    boolean isIso646() {
        return mode == Mode.ISO_IEC_646;
    }

    void setAlphaMode() {
        mode = Mode.ALPHA;
    }

    void setIso646Mode() {
        mode = Mode.ISO_IEC_646;
    }

    void setNumericMode() {
        mode = Mode.NUMERIC;
    }

    void addCharCount(int charCount) {
        this.charCount += charCount;
    }

    /**
     * The enum is private, so callers test the mode only through isAlpha and isIso646. Numeric
     * mode is the case where both return false.
     */
    private enum Mode {
        NUMERIC, ALPHA, ISO_IEC_646
    }

    boolean isAlpha() {
        return mode == Mode.ALPHA;
    }
}
