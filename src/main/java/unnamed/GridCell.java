/*
 * Rectangle with fixed bounds and a mutable group index that stays -1 until it is assigned or set.
 */
package unnamed;

final class GridCell {
    private final int minX;
    private final int maxX;
    private final int minY;
    private final int maxY;
    private int group;

    GridCell(int minX, int maxX, int minY, int maxY) {
        this.group = -1;
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    /**
     * Returns false for the unassigned -1; otherwise true when minY equals (group mod 3) times 3.
     */
    boolean matchesGroup(int group) {
        return group != -1 && this.minY == group % 3 * 3;
    }

    int getMaxX() {
        return this.maxX;
    }

    int getGroup() {
        return this.group;
    }

    int getMinX() {
        return this.minX;
    }

    int getMaxY() {
        return this.maxY;
    }

    int getWidth() {
        return this.maxX - this.minX;
    }

    boolean matchesOwnGroup() {
        return this.matchesGroup(this.group);
    }

    void assignGroup() {
        // Uses integer division. For maxY 65 and minY 6 the group is 2*3+2 = 8, and
        // matchesGroup(8) then holds because 8%3*3 = 6. With non-negative coordinates
        // matchesOwnGroup holds only for a minY of 0, 3 or 6.
        this.group = this.maxY / 30 * 3 + this.minY / 3;
    }

    @Override
    public String toString() {
        return this.group + "|" + this.maxY;
    }

    int getMinY() {
        return this.minY;
    }

    void setGroup(int group) {
        this.group = group;
    }
}
