/*
 * Tree of nodes that are either active (state 1) or not; reset clears a node and all its
 * descendants, while activate marks one node and calls the onDeactivate hook on its direct
 * children, which does nothing here but can be overridden.
 */
package unnamed;

import java.util.HashSet;

public class StateNode {

    HashSet<StateNode> children = new HashSet<>(2);
    int state = 0;

    public void addChild(StateNode child) {
        this.children.add(child);
    }

    public void reset() {
        this.state = 0;
        for (StateNode node : children) {
            node.reset();
        }
    }

    public boolean isActive() {
        return this.state == 1;
    }


    /**
     * Clears only this node's state; removed children keep their own state.
     */
    public void clearChildren() {
        this.state = 0;
        this.children.clear();
    }

    public void activate() {
        this.state = 1;
        for (StateNode node : children) node.onDeactivate();
    }

    public void onDeactivate() {
    }
}
