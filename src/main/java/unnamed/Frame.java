/*
 * Records a position within a source, linked to a parent frame and a token node context, with a
 * primary flag fixed at creation.
 */
package unnamed;

public class Frame {
    /**
     * New frames start unpinned and enabled, and both flags stay writable afterwards.
     */
    public boolean pinned = false;
    public boolean enabled = true;
    public final Source source;
    public final TokenNode context;
    public final boolean primary;
    public final int position;
    public final Frame parent;

    /**
     * Private, so frames come only from the two factories, which differ solely in the primary flag
     * they set.
     */
    private Frame(final Source source, final int position, final Frame parent, final TokenNode context, final boolean primary) {
        this.source = source;
        this.position = position;
        this.primary = primary;
        this.parent = parent;
        this.context = context;
    }

    static public Frame createPrimary(final Source source, final int position, final Frame parent, final TokenNode context) {
        return new Frame(source, position, parent, context, true);
    }

    static public Frame createSecondary(final Source source, final int position, final Frame parent, final TokenNode context) {
        return new Frame(source, position, parent, context, false);
    }
}
