/*
 * Mutable layout record for one node: its grid cell and span, its pixel edges, a hidden flag,
 * child and parent links, and an index that starts at -1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class LayoutState {

    /**
     * Starts null and is never allocated in this class, so readers must handle null.
     */
    int[] sizes = null;
    int left = 0;
    int right = 0;

    int columnIndex;
    int rowIndex;
    int colSpan;
    int rowSpan;

    boolean hidden;

    int top;
    int bottom;

    final List<LayoutNode> children = new ArrayList<>();

    LayoutNode parentNode;

    int index = -1;

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getLeft() {
        return left;
    }

    public int getBottom() {
        return bottom;
    }
}
