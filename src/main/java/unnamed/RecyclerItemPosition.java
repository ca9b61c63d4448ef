/*
 * Immutable value pairing a RecyclerView with an item position and an offset; AutoValue generates
 * the implementation, including equals, hashCode and toString.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RecyclerItemPosition {

    /**
     * Package-private, so outside code builds instances only through create.
     */
    RecyclerItemPosition() {
    }

    public static RecyclerItemPosition create(RecyclerView view, int position, int offset) {
        return new AutoValue_RecyclerItemPosition(view, position, offset);
    }

    public abstract int position();

    public abstract int offset();

    public abstract RecyclerView view();
}
