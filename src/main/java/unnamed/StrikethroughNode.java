/*
 * Both delimiter getters return the same constant, so a node's opening and closing markers always
 * match as commonmark's Delimited interface exposes them.
 */
package unnamed;

import org.commonmark.node.CustomNode;
import org.commonmark.node.Delimited;

/** Markdown text between ~~ and ~~, shown struck through. */
public class StrikethroughNode extends CustomNode implements Delimited {

    private static final String DELIMITER = "~~";

    @Override
    public String getOpeningDelimiter() {
        return DELIMITER;
    }

    @Override
    public String getClosingDelimiter() {
        return DELIMITER;
    }
}
