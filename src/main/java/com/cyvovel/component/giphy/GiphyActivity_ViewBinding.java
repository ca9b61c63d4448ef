package com.cyvovel.component.giphy;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.ProgressSearchView;

import butterknife.internal.Utils;

/**
 * Binds the GiphyActivity's toolbar, title layout, search view and the two text views to the views
 * in the given layout, and clears those fields again on unbind. findRequiredViewAsType throws if
 * an ID is missing or has the wrong type, so a layout without any of the five views fails at bind
 * time. unbind may run only once: it nulls the stored target first, so a second call throws
 * IllegalStateException.
 */
public class GiphyActivity_ViewBinding implements Unbinder {
    private GiphyActivity target;

    public GiphyActivity_ViewBinding(GiphyActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTextLayout = Utils.findRequiredViewAsType(source, R.id.titleTextLayout, "field 'titleTextLayout'", LinearLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", ProgressSearchView.class);
        target.tvPoweredBy = Utils.findRequiredViewAsType(source, R.id.tvPoweredBy, "field 'tvPoweredBy'", TextView.class);
        target.tvGiphy = Utils.findRequiredViewAsType(source, R.id.tvGiphy, "field 'tvGiphy'", TextView.class);
    }

    @Override
    public void unbind() {
        GiphyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleTextLayout = null;
        target.searchView = null;
        target.tvPoweredBy = null;
        target.tvGiphy = null;
    }
}
