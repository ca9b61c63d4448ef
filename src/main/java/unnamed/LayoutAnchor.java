/*
 * Represents one side, edge or center of a ConstraintWidget that can be linked to an anchor on
 * another widget. connect sets the target, margin, gone margin, strength and connection type, and
 * unless forced it first asks canConnect whether the two anchor types may be paired. getMargin
 * chooses the margin that applies given the visibility of this widget and of the target's widget.
 * reset clears the link and the resolution state together.
 */
package unnamed;

public class LayoutAnchor {
    final ConstraintWidget owner;
    LayoutAnchor target;

    public int margin = 0;
    /**
     * -1 means no gone margin; getMargin only uses a value above -1.
     */
    int goneMargin = -1;
    SolverVariable solverVariable;
    private ResolutionAnchor resolution = new ResolutionAnchor(this);
    private StrengthLevel strength = StrengthLevel.NONE;
    final AnchorType anchorType;
    private ResolutionMode resolutionMode = ResolutionMode.RELAXED;
    private int connectionType = 0;

    public LayoutAnchor(ConstraintWidget owner, AnchorType anchorType) {
        this.owner = owner;
        this.anchorType = anchorType;
    }

    /**
     * Creates the variable once and resets it on later calls, so the same object is kept across
     * solves.
     */
    public void ensureSolverVariable(ResourceCache resourceCache) {
        if (solverVariable == null) {
            solverVariable = new SolverVariable(SolverVariable.Type.UNRESTRICTED, null);
        } else {
            solverVariable.reset();
        }
    }

    /**
     * Example: with margin 16 and goneMargin 4, a target widget that is gone gives 4; with
     * goneMargin -1 the same case gives 16.
     */
    public int getMargin() {
        // 8 is the GONE visibility
        if (this.owner.getVisibility() == 8) {
            return 0;
        }
        // the gone margin applies when the target's owner is GONE
        if (this.goneMargin > -1 && this.target != null && this.target.owner.getVisibility() == 8) {
            return this.goneMargin;
        }
        return this.margin;
    }

    public ConstraintWidget getOwner() {
        return this.owner;
    }

    public ResolutionAnchor getResolution() {
        return this.resolution;
    }

    public SolverVariable getSolverVariable() {
        return this.solverVariable;
    }

    public StrengthLevel getStrength() {
        return this.strength;
    }

    public LayoutAnchor getTarget() {
        return this.target;
    }

    public AnchorType getAnchorType() {
        return this.anchorType;
    }

    public boolean isConnected() {
        return this.target != null;
    }

    /**
     * After reset the strength is STRONG, not the NONE a new anchor starts with.
     */
    public void reset() {
        this.target = null;
        this.margin = 0;
        this.goneMargin = -1;
        this.strength = StrengthLevel.STRONG;
        this.connectionType = 0;
        this.resolutionMode = ResolutionMode.RELAXED;
        this.resolution.reset();
    }

    @Override
    public String toString() {
        return this.owner.getDebugName() + ":" + this.anchorType.toString();
    }

    public int getConnectionType() {
        return this.connectionType;
    }

    public boolean connect(LayoutAnchor layoutAnchor, int margin, StrengthLevel strength, int goneMargin) {
        // Calls the six-argument connect with forceConnection false, so canConnect decides whether
        // the link is made.
        return connect(layoutAnchor, margin, -1, strength, goneMargin, false);
    }

    public enum StrengthLevel {
        NONE,
        STRONG,
        WEAK
    }

    public enum AnchorType {
        NONE, LEFT, TOP, RIGHT, BOTTOM, BASELINE, CENTER, CENTER_X, CENTER_Y
    }

    public enum ResolutionMode {
        RELAXED, STRICT
    }

    public boolean connect(LayoutAnchor target, int margin, int goneMargin, StrengthLevel strength, int connectionType, boolean forceConnection) {
        // A null target clears the link, sets connectionType to 2 and always reports success.
        if (target == null) {
            this.target = null;
            this.margin = 0;
            this.goneMargin = -1;
            this.strength = StrengthLevel.NONE;
            this.connectionType = 2;
            return true;
        } else if (forceConnection || canConnect(target)) {
            this.target = target;
            // Margins of zero or less are stored as 0; a margin of -8 becomes 0.
            if (margin > 0) {
                this.margin = margin;
            } else {
                this.margin = 0;
            }
            this.goneMargin = goneMargin;
            this.strength = strength;
            this.connectionType = connectionType;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Anchors of the same type always pair, except BASELINE, which also needs both widgets to have
     * a baseline. LEFT and RIGHT pair with each other, and TOP and BOTTOM likewise. CENTER_X and
     * CENTER_Y are accepted only when the target belongs to a Guideline. BASELINE, NONE, CENTER_X
     * and CENTER_Y accept no other type.
     */
    public boolean canConnect(LayoutAnchor toAnchor) {
        if (toAnchor == null) {
            return false;
        }
        AnchorType toAnchorType = toAnchor.getAnchorType();
        if (toAnchorType == this.anchorType) {
            if (this.anchorType == AnchorType.BASELINE) {
                return toAnchor.getOwner().hasBaseline() && getOwner().hasBaseline();
            }
            return true;
        }
        switch (this.anchorType) {
            case CENTER:
                // CENTER accepts any type except BASELINE, CENTER_X and CENTER_Y.
                return (toAnchorType == AnchorType.BASELINE || toAnchorType == AnchorType.CENTER_X || toAnchorType == AnchorType.CENTER_Y) ? false : true;
            case LEFT:
            case RIGHT:
                boolean isCompatible = toAnchorType == AnchorType.LEFT || toAnchorType == AnchorType.RIGHT;
                // Example: LEFT to CENTER_X is allowed only when the target belongs to a
                // Guideline.
                if (toAnchor.getOwner() instanceof Guideline) {
                    if (isCompatible || toAnchorType == AnchorType.CENTER_X) {
                        return true;
                    }
                    return false;
                }
                return isCompatible;
            case TOP:
            case BOTTOM:
                boolean isCompatible2 = toAnchorType == AnchorType.TOP || toAnchorType == AnchorType.BOTTOM;
                if (toAnchor.getOwner() instanceof Guideline) {
                    if (isCompatible2 || toAnchorType == AnchorType.CENTER_Y) {
                        return true;
                    }
                    return false;
                }
                return isCompatible2;
            case BASELINE:
            case NONE:
            case CENTER_X:
            case CENTER_Y:
                return false;
            default:
                throw new AssertionError(this.anchorType.name());
        }
    }
}
