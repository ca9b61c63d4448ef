/*
 * Extends the base chat binding. The super constructor binds the inherited fields first, then this
 * class binds the four call-specific views. unbind clears this subclass's own fields before
 * delegating to the base.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class PastCallViewHolder_ViewBinding extends ChatMessageBaseViewHolder_ViewBinding {
    private PastCallViewHolder target;

    public PastCallViewHolder_ViewBinding(PastCallViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // The field message maps to the id message_text. Only duration is optional here and may
        // stay null.
        target.message = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'message'", TextView.class);
        target.duration = Utils.findOptionalViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.actionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'actionButton'", TextView.class);
    }

    @Override
    public void unbind() {
        PastCallViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.message = null;
        target.duration = null;
        target.icon = null;
        target.actionButton = null;

        // Called last, so the base binding clears the inherited fields after this subclass has
        // released its own.
        super.unbind();
    }
}
