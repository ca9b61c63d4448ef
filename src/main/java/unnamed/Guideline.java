/*
 * Models a zero-thickness line inside a parent widget. The line sits at a fixed offset from the
 * parent's start, a fixed offset from its end, or a fraction of the parent's size. Orientation 1
 * gives a vertical line driven by the left anchor, and 0 a horizontal line driven by the top
 * anchor; that one anchor fills every anchor slot. analyze ties resolution nodes to the parent,
 * addToSolver adds the matching equations, and updateFromSolver reads the solved position back
 * into the bounds.
 */
package unnamed;

import java.util.ArrayList;

public class Guideline extends ConstraintWidget {
    /**
     * In percent, begin and end, -1 means unset. Each setter sets one of the three and clears the
     * other two. analyze and addToSolver check begin first, then end, then percent.
     */
    protected float percent = -1.0f;
    protected int begin = -1;
    protected int end = -1;
    private LayoutAnchor anchor = this.top;
    private int orientation;
    private boolean inverted;
    private int reserved;
    private Region helper;
    private int size;

    public Guideline() {
        int i;
        this.orientation = 0;
        this.inverted = false;
        this.reserved = 0;
        this.helper = new Region();
        this.size = 8;
        // Only the single anchor is exposed, in anchors and in every listAnchors slot, so a lookup
        // through either collection reaches the same anchor.
        this.anchors.clear();
        this.anchors.add(this.anchor);
        int len = this.listAnchors.length;
        for (i = 0; i < len; i++) {
            this.listAnchors[i] = this.anchor;
        }
    }

    public int getOrientation() {
        return this.orientation;
    }

    /**
     * Only anchors on the line's own axis resolve: LEFT or RIGHT on a vertical line and TOP or
     * BOTTOM on a horizontal one return the anchor. Baseline and center types return null. Any
     * other pairing, such as TOP with orientation 1, falls through to the AssertionError.
     */
    @Override
    public LayoutAnchor anchorFor(LayoutAnchor.AnchorType type) {
        switch (type) {
            case LEFT:
            case RIGHT:
                if (this.orientation == 1) {
                    return this.anchor;
                }
                break;
            case TOP:
            case BOTTOM:
                if (this.orientation == 0) {
                    return this.anchor;
                }
                break;
            case BASELINE:
            case CENTER:
            case CENTER_X:
            case CENTER_Y:
            case NONE:
                return null;
            default:
                break;
        }
        throw new AssertionError(type.name());
    }

    @Override
    public ArrayList<LayoutAnchor> getAnchors() {
        return this.anchors;
    }

    /**
     * Does nothing without a parent. Otherwise the solved value becomes x on a vertical line that
     * spans the parent's height, or y on a horizontal line that spans its width; the thickness is
     * 0 either way.
     */
    @Override
    public void updateFromSolver(LinearSystem system) {
        if (getParent() != null) {
            int pos = system.getObjectVariableValue(this.anchor);
            if (this.orientation == 1) {
                setX(pos);
                setY(0);
                setHeight(getParent().getHeight());
                setWidth(0);
                return;
            }
            setX(0);
            setY(pos);
            setWidth(getParent().getWidth());
            setHeight(0);
        }
    }

    /**
     * Values of -1 or less are ignored, and an accepted value clears begin and end. Example:
     * setBegin(20) then setPercent(0.5f) leaves percent 0.5 and begin -1.
     */
    public void setPercent(float percent) {
        if (percent > -1.0f) {
            this.percent = percent;
            this.begin = -1;
            this.end = -1;
        }
    }

    public void setBegin(int value) {
        if (value > -1) {
            this.percent = -1.0f;
            this.begin = value;
            this.end = -1;
        }
    }

    public void setEnd(int value) {
        if (value > -1) {
            this.percent = -1.0f;
            this.begin = -1;
            this.end = value;
        }
    }

    /**
     * Does nothing if the orientation is unchanged. Otherwise it picks left for 1 and top for any
     * other value, then rebuilds both anchor collections around that anchor.
     */
    public void setOrientation(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            this.anchors.clear();
            if (this.orientation == 1) {
                this.anchor = this.left;
            } else {
                this.anchor = this.top;
            }
            this.anchors.add(this.anchor);
            for (int i = 0; i < this.listAnchors.length; i++) {
                this.listAnchors[i] = this.anchor;
            }
        }
    }

    /**
     * Both edges on the line's own axis depend on one parent point, so the line has no thickness.
     * Both edges on the other axis are tied to the parent's start with offset 0.
     */
    @Override
    public void analyze(int type) {
        ConstraintWidget parent = getParent();
        if (parent != null) {
            if (getOrientation() == 1) {
                this.top.getResolution().dependsOn(1, parent.top.getResolution(), 0);
                this.bottom.getResolution().dependsOn(1, parent.top.getResolution(), 0);
                if (this.begin != -1) {
                    this.left.getResolution().dependsOn(1, parent.left.getResolution(), this.begin);
                    this.right.getResolution().dependsOn(1, parent.left.getResolution(), this.begin);
                } else if (this.end != -1) {
                    // end counts back from the parent's right edge, so the offset is negated: end
                    // 40 in a 300-wide parent resolves to 260.
                    this.left.getResolution().dependsOn(1, parent.right.getResolution(), -this.end);
                    this.right.getResolution().dependsOn(1, parent.right.getResolution(), -this.end);
                } else if (this.percent != -1.0f
                        && parent.getHorizontalBehaviour() == ConstraintWidget.DimensionBehaviour.FIXED) {
                    // Used only when the parent's width is fixed. The cast truncates: width 300
                    // with percent 0.25 gives 75, and percent 0.333 gives 99.
                    int distance = (int) (((float) parent.width) * this.percent);
                    this.left.getResolution().dependsOn(1, parent.left.getResolution(), distance);
                    this.right.getResolution().dependsOn(1, parent.left.getResolution(), distance);
                }
            } else {
                this.left.getResolution().dependsOn(1, parent.left.getResolution(), 0);
                this.right.getResolution().dependsOn(1, parent.left.getResolution(), 0);
                if (this.begin != -1) {
                    this.top.getResolution().dependsOn(1, parent.top.getResolution(), this.begin);
                    this.bottom.getResolution().dependsOn(1, parent.top.getResolution(), this.begin);
                } else if (this.end != -1) {
                    this.top.getResolution().dependsOn(1, parent.bottom.getResolution(), -this.end);
                    this.bottom.getResolution().dependsOn(1, parent.bottom.getResolution(), -this.end);
                } else if (this.percent != -1.0f
                        && parent.getVerticalBehaviour() == ConstraintWidget.DimensionBehaviour.FIXED) {
                    int distance2 = (int) (((float) parent.height) * this.percent);
                    this.top.getResolution().dependsOn(1, parent.top.getResolution(), distance2);
                    this.bottom.getResolution().dependsOn(1, parent.top.getResolution(), distance2);
                }
            }
        }
    }

    @Override
    public void addToSolver(LinearSystem system) {
        // The parent must be a WidgetContainer for this cast. The start/end pair and width
        // behaviour set first are replaced by the top/bottom pair and height behaviour when
        // orientation is 0.
        WidgetContainer parent = (WidgetContainer) getParent();
        if (parent != null) {
            LayoutAnchor left = parent.anchorFor(LayoutAnchor.AnchorType.LEFT);
            LayoutAnchor right = parent.anchorFor(LayoutAnchor.AnchorType.RIGHT);
            boolean wrapContent = false;
            if (!(this.parent == null
                    || this.parent.dimensionBehaviors[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT)) {
                wrapContent = true;
            }
            if (this.orientation == 0) {
                left = parent.anchorFor(LayoutAnchor.AnchorType.TOP);
                right = parent.anchorFor(LayoutAnchor.AnchorType.BOTTOM);
                wrapContent = this.parent != null
                        && this.parent.dimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
            }
            SolverVariable anchorVar;
            if (this.begin != -1) {
                anchorVar = system.createObjectVariable(this.anchor);
                // Pins the anchor at begin past the parent's start. When the parent wraps its
                // content, the parent's end must also be at or past the line.
                system.addEquality(anchorVar, system.createObjectVariable(left), this.begin, 6);
                if (wrapContent) {
                    system.addGreaterThan(system.createObjectVariable(right), anchorVar, 0, 5);
                }
            } else if (this.end != -1) {
                anchorVar = system.createObjectVariable(this.anchor);
                SolverVariable parentRight = system.createObjectVariable(right);
                // Places the anchor end units before the parent's end. When the parent wraps its
                // content, the anchor must also stay between the parent's start and end.
                system.addEquality(anchorVar, parentRight, -this.end, 6);
                if (wrapContent) {
                    system.addGreaterThan(anchorVar, system.createObjectVariable(left), 0, 5);
                    system.addGreaterThan(parentRight, anchorVar, 0, 5);
                }
            } else if (this.percent != -1.0f) {
                // Hands the percent placement between the parent's start and end to a row built by
                // LinearSystem, together with the inverted flag.
                system.addConstraint(LinearSystem.createRowDimensionPercent(system,
                        system.createObjectVariable(this.anchor), system.createObjectVariable(left),
                        system.createObjectVariable(right), this.percent, this.inverted));
            }
        }
    }

    @Override
    public boolean allowedInBarrier() {
        return true;
    }
}
