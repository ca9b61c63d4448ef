/*
 * Binds both place text views of a PlaceSuggestionViewHolder and requires each id to exist as a
 * TextView. On unbind it nulls them and the stored holder, so a repeat unbind throws.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class PlaceSuggestionViewHolder_ViewBinding implements Unbinder {
    private PlaceSuggestionViewHolder target;

    public PlaceSuggestionViewHolder_ViewBinding(PlaceSuggestionViewHolder target, View source) {
        this.target = target;

        // A row missing either id fails at holder creation with IllegalStateException, rather than
        // later with a null pointer.
        target.tvPrimaryPlace = Utils.findRequiredViewAsType(source, R.id.tvPrimaryPlace, "field 'tvPrimaryPlace'", TextView.class);
        target.tvSecondaryPlace = Utils.findRequiredViewAsType(source, R.id.tvSecondaryPlace, "field 'tvSecondaryPlace'", TextView.class);
    }

    @Override
    public void unbind() {
        PlaceSuggestionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrimaryPlace = null;
        target.tvSecondaryPlace = null;
    }
}
