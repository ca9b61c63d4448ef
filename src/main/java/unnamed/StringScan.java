package unnamed;

public class StringScan {
    public static int alignment = 4;

    public static boolean isLetterAt(CharSequence input, int index) {
        return Character.isLetter(Character.codePointAt(input, index));
    }

    public static boolean isBlankAt(CharSequence input, int index) {
        if (index < input.length()) {
            char c = input.charAt(index);
            if (c == '\t' || c == ' ')
                return true;
        }
        return false;
    }

    public static int lastNonSpace(CharSequence input, int i, int min) {
        while (i >= min) {
            char c = input.charAt(i);
            if (c != '\t' && c != ' ')
                return i;
            --i;
        }
        return min - 1;
    }

    public static boolean isBlank(CharSequence input) {
        return skipWhitespace(input, 0) == -1;
    }

    private static int skipWhitespace(CharSequence input, int i) {
        for (int l = input.length(); i < l; ++i) {
            char c = input.charAt(i);
            switch (c) {
                case ' ':
                case '\t':
                case '\n':
                case '\u000B':
                case '\f':
                case '\r':
                    break;
                default:
                    return i;
            }
        }
        return -1;
    }

    public static int indexOfLineBreak(CharSequence lineB, int index) {
        CharSequence s = lineB;
        int l = s.length();
        for (int i = index; i < l; ++i) {
            char c = s.charAt(i);
            if (c == '\n' || c == '\r') {
                return i;
            }
        }
        return -1;
    }

    public static CharSequence replaceNul(CharSequence input) {
        CharSequence i = input;
        int l = i.length();
        StringBuilder b = null;
        for (int j = 0; j < l; ++j) {
            char c = i.charAt(j);
            if (c == '\0') {
                if (b == null) {
                    b = new StringBuilder(l);
                    b.append(i, 0, j);
                }
                b.append('\uFFFD');
            } else if (b != null) {
                b.append(c);
            }
        }
        if (b != null) {
            return b.toString();
        }
        return input;
    }

    // Distance to the next multiple of 4; a full 4 when already aligned.
    public static int padLength(int length) {
        int rem = length % 4;
        return 4 - rem;
    }

    public static int indexOfChar(char prefix, CharSequence input, int index) {
        CharSequence s = input;
        int l = s.length();
        for (int i = index; i < l; ++i) {
            char c2 = s.charAt(i);
            if (c2 == prefix)
                return i;
        }
        return -1;
    }

    public static int skipSpaces(CharSequence input, int i, int max) {
        while (i < max) {
            char c = input.charAt(i);
            switch (c) {
                case ' ':
                case '\t':
                    ++i;
                    continue;
                default:
                    return i;
            }
        }
        return max;
    }

    public static int skipChar(char prefix, CharSequence input, int i, int max) {
        while (i < max) {
            char c = input.charAt(i);
            if (c != prefix)
                return i;
            ++i;
        }
        return max;
    }

    public static int lastIndexNotChar(char prefix, CharSequence input, int i, int min) {
        while (i >= min) {
            char c = input.charAt(i);
            if (c != prefix)
                return i;
            --i;
        }
        return min - 1;
    }

}
