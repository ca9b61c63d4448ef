/*
 * Appends str to builder without its leading backslash, if it has one, and otherwise unchanged.
 */
package unnamed;

final class BackslashUnescapeCallback implements Unescaper.UnescapeCallback {

    @Override
    public void unescape(String str, StringBuilder builder) {
        // str must be non-empty, since its first character is read.
        if (str.charAt(0) == '\\') {
            // drop the leading backslash
            builder.append(str, 1, str.length());
        } else {
            Escaping.identity(str);
            builder.append(str);
        }
    }
}
