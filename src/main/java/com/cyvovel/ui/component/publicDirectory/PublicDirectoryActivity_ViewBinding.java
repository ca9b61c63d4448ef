/*
 * Binds the activity's views by id: the constructor looks up each view in source and assigns it to
 * the matching field, and unbind only drops the target. ButterKnife.bind(this) in the activity
 * finds this class by the activity's name, so the bound fields must not be private. A missing id
 * or a view of the wrong type fails here during binding rather than later at use.
 */
package com.cyvovel.ui.component.publicDirectory;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class PublicDirectoryActivity_ViewBinding implements Unbinder {
    private PublicDirectoryActivity target;

    public PublicDirectoryActivity_ViewBinding(PublicDirectoryActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lvSearchResults, "field 'recyclerView'", RecyclerView.class);
        target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.drawerView = Utils.findRequiredViewAsType(source, R.id.drawer_view, "field 'drawerView'", LinearLayout.class);
        target.drawerHeader = Utils.findRequiredView(source, R.id.drawer_header, "field 'drawerHeader'");
        target.categoriesList = Utils.findRequiredViewAsType(source, R.id.categories_list, "field 'categoriesList'", RecyclerView.class);
        target.drawerProgress = Utils.findRequiredView(source, R.id.drawerProgress, "field 'drawerProgress'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, and the activity's fields keep their views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
