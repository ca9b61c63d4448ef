/*
 * Holds a RecyclerView together with an item position and offset. Equality and hashing both use
 * exactly these three values, so equal instances always hash alike.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * The value class behind RecyclerItemPosition.create (AutoValue style): equal when view, position
 * and offset are equal.
 */
final class AutoValue_RecyclerItemPosition extends RecyclerItemPosition {
    private final RecyclerView view;
    private final int position;
    private final int offset;

    AutoValue_RecyclerItemPosition(RecyclerView view, int position, int offset) {
        // A null view is rejected here, so equals and hashCode can call view methods without null
        // checks.
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public int position() {
        return position;
    }

    @Override
    public int offset() {
        return offset;
    }

    @Override
    public RecyclerView view() {
        return view;
    }

    @Override
    public String toString() {
        return "RecyclerItemPosition{position=" + position + ", offset=" + offset + ", view=" + view + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any RecyclerItemPosition implementation qualifies, because the comparison goes through
        // its accessors rather than fields.
        if (!(o instanceof RecyclerItemPosition)) {
            return false;
        }
        RecyclerItemPosition that = (RecyclerItemPosition) o;
        return position == that.position() && offset == that.offset() && view.equals(that.view());
    }

    @Override
    public int hashCode() {
        // Each value is folded in order as h = (h * 1000003) ^ value, and int overflow simply
        // wraps.
        int h = 1000003;
        h = (h * 1000003) ^ position;
        h = (h * 1000003) ^ offset;
        h = (h * 1000003) ^ view.hashCode();
        return h;
    }
}
