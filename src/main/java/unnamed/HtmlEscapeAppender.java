/*
 * Appends one piece of text to the builder, writing <, >, & and the double quote as their HTML
 * entities and any other string unchanged.
 */
package unnamed;

final class HtmlEscapeAppender implements TextUnescaper.UnescapeCallback {

    @Override
    public void append(String escapedChar, StringBuilder stringBuilder) {
        switch (escapedChar) {
            case "<":
                stringBuilder.append("&lt;");
                break;
            case ">":
                stringBuilder.append("&gt;");
                break;
            case "&":
                stringBuilder.append("&amp;");
                break;
            case "\"":
                stringBuilder.append("&quot;");
                break;
            default:
                // Matching is on the whole string, so a longer input such as "<b" is appended as
                // is.
                stringBuilder.append(escapedChar);
        }
    }
}
