/*
 * Snapshots a ConstraintWidget's position, size and anchor connections so they can be put back
 * later. The constructor captures all of them and creates one Entry per anchor. write pushes the
 * stored values onto a widget, and read refreshes the stored values from a widget. The entry list
 * is fixed at construction, so read and write only touch anchors of the types seen then.
 */
package unnamed;

import java.util.ArrayList;

public class ViewState {
    public ViewState(ConstraintWidget widget) {
        this.x = widget.getX();
        this.y = widget.getY();
        this.width = widget.getWidth();
        this.height = widget.getHeight();
        ArrayList<LayoutAnchor> anchors = widget.getAnchors();
        int count = anchors.size();
        for (int i = 0; i < count; i++) {
            LayoutAnchor anchor = anchors.get(i);
            entries.add(new Entry(anchor));
        }
    }

    public void write(ConstraintWidget widget) {
        widget.setX(this.x);
        widget.setY(this.y);
        widget.setWidth(this.width);
        widget.setHeight(this.height);
        int count = entries.size();
        for (int i = 0; i < count; i++) {
            Entry entry = entries.get(i);
            entry.write(widget);
        }
    }

    public void read(ConstraintWidget widget) {
        this.x = widget.getX();
        this.y = widget.getY();
        this.width = widget.getWidth();
        this.height = widget.getHeight();
        int count = entries.size();
        for (int i = 0; i < count; i++) {
            Entry entry = entries.get(i);
            entry.read(widget);
        }
    }

    /**
     * Stores one anchor's target, its margin in count, its strength and its connection type in
     * error, keyed by the anchor type of source.
     */
    static class Entry {

        private LayoutAnchor source;
        private LayoutAnchor target;
        private int count;
        private LayoutAnchor.StrengthLevel strength;
        private int error;

        public Entry(LayoutAnchor anchor) {
            this.source = anchor;
            this.target = anchor.getTarget();
            this.count = anchor.getMargin();
            this.strength = anchor.getStrength();
            this.error = anchor.getConnectionType();
        }

        /**
         * Finds the widget's anchor of the same type and reconnects it using the stored settings.
         */
        public void write(ConstraintWidget widget) {
            LayoutAnchor anchor = widget.getAnchor(this.source.getAnchorType());
            anchor.connect(target, count, strength, error);
        }

        /**
         * Re-resolves source on the given widget, so later calls follow that widget's anchor. If
         * the widget has no anchor of that type, the entry resets to no target, margin 0, STRONG
         * and connection type 0.
         */
        public void read(ConstraintWidget widget) {
            this.source = widget.getAnchor(this.source.getAnchorType());
            if (this.source != null) {
                this.target = this.source.getTarget();
                this.count = this.source.getMargin();
                this.strength = this.source.getStrength();
                this.error = this.source.getConnectionType();
            } else {
                this.target = null;
                this.count = 0;
                this.strength = LayoutAnchor.StrengthLevel.STRONG;
                this.error = 0;
            }
        }
    }

    private ArrayList<Entry> entries = new ArrayList<Entry>();

    private int x;
    private int y;
    private int width;
    private int height;
}
