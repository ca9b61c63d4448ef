/*
 * Binds DoodleActivity's three view fields from the inflated layout and clears them again on
 * unbind. findRequiredViewAsType throws if a view is missing or has the wrong type, so the layout
 * must contain all three ids.
 */
package com.cyvovel.ui.component.doodle;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class DoodleActivity_ViewBinding implements Unbinder {
    private DoodleActivity target;

    public DoodleActivity_ViewBinding(final DoodleActivity target, final View source) {
        this.target = target;

        target.doodleView        = Utils.findRequiredViewAsType(source, R.id.doodleView, "field 'doodleView'", DoodleView.class);
        target.doodleOptionsView = Utils.findRequiredViewAsType(source, R.id.doodleOptionsView, "field 'doodleOptionsView'", DoodleOptionsView.class);
        target.toolbar           = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        final DoodleActivity target = this.target;
        if (target == null) {
            // Clearing target first means a second unbind call fails fast instead of nulling the
            // fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.doodleView        = null;
        target.doodleOptionsView = null;
        target.toolbar           = null;
    }
}
