/*
 * Turns text wrapped in double tildes into a StrikethroughNode during commonmark parsing. Tilde
 * runs shorter than two match nothing. On a match, the nodes between the two delimiters are moved
 * under the new node, which is inserted right after the opening one.
 */
package unnamed;

import org.commonmark.node.Node;
import org.commonmark.node.Text;
import org.commonmark.parser.delimiter.DelimiterProcessor;
import org.commonmark.parser.delimiter.DelimiterRun;

public class TildeRule implements DelimiterProcessor {

    @Override
    public char getOpeningCharacter() {
        return '~';
    }

    @Override
    public int getMinLength() {
        return 2;
    }

    @Override
    public char getClosingCharacter() {
        return '~';
    }

    @Override
    public int getDelimiterUse(DelimiterRun left, DelimiterRun right) {
        // Both runs need at least two tildes, otherwise 0 is returned; a match weighs 2, the same
        // as getMinLength().
        if (left.length() < 2 || right.length() < 2) {
            return 0;
        }
        return 2;
    }

    @Override
    public void process(Text leftEnd, Text rightStart, int input) {
        Node wrapper = new StrikethroughNode();
        Node cursor = leftEnd.getNext();
        while (cursor != null && cursor != rightStart) {
            // next must be read before appendChild, which unlinks the node from its siblings;
            // reading it afterwards would end the walk early.
            Node next = cursor.getNext();
            wrapper.appendChild(cursor);
            cursor = next;
        }
        leftEnd.insertAfter(wrapper);
    }
}
