package unnamed;

public class TildeRule implements ScanCallback {

    @Override
    public char symbol() {
        return '~';
    }

    @Override
    public int width() {
        return 2;
    }

    @Override
    public char marker() {
        return '~';
    }

    @Override
    public int weight(MarkerRun left, MarkerRun right) {
        // Both runs need at least two tildes, otherwise 0 is returned; a match weighs 2, the same
        // as width().
        if (left.length() < 2 || right.length() < 2) {
            return 0;
        }
        return 2;
    }

    @Override
    public void collectRange(Source leftEnd, Source rightStart, int input) {
        TreeNode wrapper = new StrikethroughNode();
        var cursor = leftEnd.getNext();
        while (cursor != null && cursor != rightStart) {
            // The next sibling is read before appendChild moves the node. The loop stops at
            // rightStart or at the end of the siblings.
            var next = cursor.getNext();
            wrapper.appendChild(cursor);
            cursor = next;
        }
        leftEnd.insertAfter(wrapper);
    }
}
