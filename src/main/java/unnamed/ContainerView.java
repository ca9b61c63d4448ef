/*
 * Widget that owns an ordered list of children and sets their positions from its own.
 * updateDrawPosition offsets each child by this container's draw position and recurses into every
 * child except RootContainer ones. layoutChildren then recurses into nested containers. addChild
 * and removeChild keep parent links consistent.
 */
package unnamed;

import java.util.ArrayList;

public class ContainerView extends Widget {
    protected ArrayList<Widget> children = new ArrayList<>();

    @Override
    public void reset() {
        this.children.clear();
        super.reset();
    }

    @Override
    public void updateDrawPosition() {
        super.updateDrawPosition();
        ArrayList<Widget> list = this.children;
        if (list == null) {
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Widget child = this.children.get(i);
            child.setOffset(getDrawX(), getDrawY());
            // RootContainer children get the new offset but are not updated further.
            if (!(child instanceof RootContainer)) {
                child.updateDrawPosition();
            }
        }
    }

    /**
     * Walks every ancestor and keeps the last RootContainer met, which is the outermost. It falls
     * back to this when it is itself a root, and returns null if there is none.
     */
    public RootContainer findRootView() {
        Widget parent = getParent();
        RootContainer root = this instanceof RootContainer ? (RootContainer) this : null;
        while (parent != null) {
            Widget next = parent.getParent();
            if (parent instanceof RootContainer) {
                root = (RootContainer) parent;
            }
            parent = next;
        }
        return root;
    }

    /**
     * Nested containers are positioned by updateDrawPosition and then again by their own
     * layoutChildren.
     */
    public void layoutChildren() {
        updateDrawPosition();
        ArrayList<Widget> list = this.children;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Widget child = this.children.get(i);
                if (child instanceof ContainerView) {
                    ((ContainerView) child).layoutChildren();
                }
            }
        }
    }

    public void removeAllChildren() {
        this.children.clear();
    }

    @Override
    public void resetResourceCache(ResourceCache resourceCache) {
        super.resetResourceCache(resourceCache);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).resetResourceCache(resourceCache);
        }
    }

    /**
     * The child is appended before it is detached from its old parent, which must be a
     * ContainerView. Re-adding a current child removes its earlier entry, so it moves to the end.
     */
    public void addChild(Widget child) {
        this.children.add(child);
        if (child.getParent() != null) {
            ((ContainerView) child.getParent()).removeChild(child);
        }
        child.setParent((Widget) this);
    }

    public void removeChild(Widget child) {
        this.children.remove(child);
        child.setParent((Widget) null);
    }

    @Override
    public void setOffset(int width, int height) {
        super.setOffset(width, height);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            // Children get the root coordinates, while updateDrawPosition uses draw coordinates.
            this.children.get(i).setOffset(getRootX(), getRootY());
        }
    }
}
