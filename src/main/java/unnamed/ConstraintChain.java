/*
 * Walks a chain of ConstraintWidget objects joined through their anchors in one orientation and
 * records its shape: the first, last and head widgets, counts, total positive weight, and the
 * lists of visible and match-constraint widgets. compute is the entry point and runs buildChain at
 * most once, because the counters and totals are added to rather than reset. For this orientation,
 * each visited widget's nextVisibleWidgets and nextMatchConstraintsWidgets slots are rewritten, so
 * afterwards the widgets themselves carry the chain links.
 */
package unnamed;

import java.util.ArrayList;

public class ConstraintChain {
    private boolean cyclic = false;
    /**
     * Index into the widgets' per-orientation arrays; buildChain also doubles it to pick the
     * anchor pair.
     */
    private int orientation;
    protected float totalWeight = 0;
    protected ConstraintWidget firstWidget;
    protected ConstraintWidget lastWidget;
    protected ConstraintWidget previousWidget;
    protected ConstraintWidget widget;
    protected ConstraintWidget headWidget;
    protected ConstraintWidget firstMatchWidget;
    protected ConstraintWidget lastMatchWidget;
    protected ArrayList<ConstraintWidget> matchWidgets;

    /**
     * @param widget      the first widget
     * @param orientation the orientation of this chain
     * @param cyclic      whether a horizontal chain takes its last widget as head
     */
    public ConstraintChain(ConstraintWidget widget, int orientation, boolean cyclic) {
        this.widget = widget;
        this.orientation = orientation;
        this.cyclic = cyclic;
    }

    /**
     * True only for a visible widget with MATCH_CONSTRAINT behaviour whose default is 0 or 3;
     * buildChain counts default 2 in matchCount, but this check excludes it.
     */
    private static boolean isMatchConstrained(ConstraintWidget widget, int orientation) {
        if (widget.getVisibility() != 8
                && widget.dimensionBehaviors[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            if (widget.matchConstraintDefaults[orientation] == 0 || widget.matchConstraintDefaults[orientation] == 3) {
                return true;
            }
        }
        return false;
    }

    protected int count;
    protected int matchCount;
    protected boolean hasNegativeWeight;
    protected boolean hasPositiveWeight;
    protected boolean weighted;

    private void buildChain() {
        // Anchors come in pairs per orientation, so offset is the start anchor and offset + 1 the
        // end anchor; for example, orientation 1 uses anchors 2 and 3.
        final int offset = orientation * 2;

        ConstraintWidget current = widget;
        ConstraintWidget next;
        boolean done = false;

        while (!done) {
            count++;

            // The links are cleared first so that a gone widget, or the widget left at the end,
            // keeps no link from an earlier build.
            current.nextVisibleWidgets[orientation] = null;
            current.nextMatchConstraintsWidgets[orientation] = null;

            // 8 is the gone visibility
            if (current.getVisibility() != 8) {
                if (firstWidget == null) {
                    firstWidget = current;
                }
                if (previousWidget != null) {
                    previousWidget.nextVisibleWidgets[orientation] = current;
                }
                previousWidget = current;
                if (current.dimensionBehaviors[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && (current.matchConstraintDefaults[orientation] == 0
                        || current.matchConstraintDefaults[orientation] == 3
                        || current.matchConstraintDefaults[orientation] == 2)) {
                    matchCount++;
                    float weight = current.weights[orientation];
                    // Only positive weights add to totalWeight; zero and negative weights are left
                    // out.
                    if (weight > 0) {
                        totalWeight += current.weights[orientation];
                    }
                    if (isMatchConstrained(current, orientation)) {
                        // A weight of exactly 0 counts as positive here.
                        if (weight < 0) {
                            hasNegativeWeight = true;
                        } else {
                            hasPositiveWeight = true;
                        }
                        if (matchWidgets == null) {
                            matchWidgets = new ArrayList<>();
                        }
                        matchWidgets.add(current);
                    }
                    if (firstMatchWidget == null) {
                        firstMatchWidget = current;
                    }
                    if (lastMatchWidget != null) {
                        lastMatchWidget.nextMatchConstraintsWidgets[orientation] = current;
                    }
                    lastMatchWidget = current;
                }
            }

            // The next widget only counts if it is connected back to the current one.
            LayoutAnchor nextAnchor = current.anchors[offset + 1].target;
            if (nextAnchor != null) {
                next = nextAnchor.owner;
                // If a forward link exists but the next widget's start anchor points elsewhere or
                // nowhere, the walk stops at current, so a one-way connection ends the chain.
                if (next.anchors[offset].target == null || next.anchors[offset].target.owner != current) {
                    next = null;
                }
            } else {
                next = null;
            }
            if (next != null) {
                current = next;
            } else {
                done = true;
            }
        }

        // current is the last widget reached, which may be gone (visibility 8), whereas
        // previousWidget is the last visible one.
        lastWidget = current;

        // Only a horizontal chain (orientation 0) with cyclic set takes its last widget as head.
        if (orientation == 0 && cyclic) {
            headWidget = lastWidget;
        } else {
            headWidget = widget;
        }

        // True only when the match-constrained widgets include both a negative weight and a
        // non-negative one.
        weighted = hasPositiveWeight && hasNegativeWeight;
    }

    private boolean computed;

    /**
     * Builds the chain once.
     */
    public void compute() {
        // Because count, matchCount and totalWeight only grow, a second buildChain would double
        // them; this flag prevents that.
        if (!computed) {
            buildChain();
        }
        computed = true;
    }
}
