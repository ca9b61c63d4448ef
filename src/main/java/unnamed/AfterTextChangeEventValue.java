/*
 * Immutable value pairing a TextView with the Editable it held after a text change, compared by
 * content so that two events for the same view and text are equal.
 */
package unnamed;

import android.text.Editable;
import android.widget.TextView;

final class AfterTextChangeEventValue extends SearchItem {
    private final TextView view;
    private final Editable editable;

    AfterTextChangeEventValue(TextView view, Editable editable) {
        // The view must be non-null because equals and hashCode dereference it; editable may be
        // null and gets its own null checks.
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
        this.editable = editable;
    }

    @Override
    public Editable editable() {
        return editable;
    }

    @Override
    public TextView view() {
        return view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any SearchItem can match, not only this class, since the comparison goes through its
        // view() and editable() accessors.
        if (o instanceof SearchItem) {
            SearchItem that = (SearchItem) o;
            return this.view.equals(that.view())
                    && (this.editable == null ? that.editable() == null
                    : this.editable.equals(that.editable()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Mixes view, then editable, with the multiplier 1000003; a null editable contributes 0,
        // which keeps the hash consistent with equals.
        h *= 1000003;
        h ^= this.view.hashCode();
        h *= 1000003;
        h ^= (editable == null) ? 0 : this.editable.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "TextViewAfterTextChangeEvent{"
                + "view=" + view + ", "
                + "editable=" + editable
                + "}";
    }
}
