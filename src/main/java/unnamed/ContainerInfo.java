/*
 * Immutable pairing of a tight flag with an optional ParentRef; the one-argument constructor
 * leaves the parent null.
 */
package unnamed;

final class ContainerInfo {
    private final boolean tight;
    private final ParentRef parent;

    ContainerInfo(boolean tight) {
        this(null, tight);
    }

    ParentRef getParent() {
        return parent;
    }

    boolean isTight() {
        return tight;
    }

    ContainerInfo(ParentRef parentRef, boolean tight) {
        this.tight = tight;
        this.parent = parentRef;
    }
}
