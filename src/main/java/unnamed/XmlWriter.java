/*
 * Writes XML or HTML markup to any Appendable, escaping attribute names and values, and text on
 * request, through HtmlEscaper. Every write goes through append, which records the last character
 * written so that ensureNewline adds a line break only when the output doesn't already end with
 * one.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public class XmlWriter {

    private final Appendable output;
    /**
     * 0 means nothing has been written yet, so ensureNewline adds no leading newline; empty
     * strings leave it unchanged.
     */
    private char lastChar = 0;

    public XmlWriter(Appendable output) {
        this.output = output;
    }

    protected void append(String s) {
        try {
            output.append(s);
        } catch (IOException exception) {
            // IOException is rethrown unchecked so callers need not declare it.
            throw new RuntimeException(exception);
        }
        int length = s.length();
        if (length != 0) {
            lastChar = s.charAt(length - 1);
        }
    }

    public void openTag(String name, Map<String, String> attributes) {
        writeTag(name, attributes, false);
    }

    /**
     * Writes text as-is; escapedText is the escaping variant.
     */
    public void text(String text) {
        append(text);
    }

    public void startTag(String name) {
        openTag(name, EMPTY_MAP);
    }

    public void escapedText(String text) {
        append(HtmlEscaper.escape(text, false));
    }

    public void writeTag(String name, Map<String, String> attributes, boolean isSelfClosing) {
        append("<");
        append(name);
        if (attributes != null && !attributes.isEmpty()) {
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                append(" ");
                append(HtmlEscaper.escape(entry.getKey(), true));
                append("=\"");
                append(HtmlEscaper.escape(entry.getValue(), true));
                append("\"");
            }
        }
        if (isSelfClosing) {
            // Self-closing tags render with a space before the slash, e.g. writeTag("br", null,
            // true) gives "<br />".
            append(" /");
        }
        append(">");
    }

    public void ensureNewline() {
        if (lastChar != 0 && lastChar != '\n') {
            append("\n");
        }
    }

    private static final Map<String, String> EMPTY_MAP = Collections.emptyMap();
}
