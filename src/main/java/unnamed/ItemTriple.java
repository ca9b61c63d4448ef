/*
 * Immutable holder for the first three Items of an array; the array needs at least three entries,
 * and any later entries are ignored.
 */
package unnamed;

public final class ItemTriple {
    private final Item first;
    private final Item second;
    private final Item third;

    public ItemTriple(Item[] args) {
        this.first = args[0];
        this.second = args[1];
        this.third = args[2];
    }

    public Item getFirst() {
        return first;
    }

    public Item getSecond() {
        return second;
    }

    public Item getThird() {
        return third;
    }
}
