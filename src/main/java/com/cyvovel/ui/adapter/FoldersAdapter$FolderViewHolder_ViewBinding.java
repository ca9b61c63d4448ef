/*
 * Fills a folder row holder's view fields by looking each one up by id in the row's view. Every
 * lookup is required, so a layout missing any of these ids makes Butter Knife throw while the
 * holder is being built.
 */
package com.cyvovel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class FoldersAdapter$FolderViewHolder_ViewBinding implements Unbinder {
    private FoldersAdapter.FolderViewHolder target;

    public FoldersAdapter$FolderViewHolder_ViewBinding(FoldersAdapter.FolderViewHolder target, View source) {
        this.target = target;
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.folderClickContainer = Utils.findRequiredView(source, R.id.folderClickContainer, "field 'folderClickContainer'");
        target.tvLastUpdatedTime = Utils.findRequiredViewAsType(source, R.id.tvLastUpdatedTime, "field 'tvLastUpdatedTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvMediaCount = Utils.findRequiredViewAsType(source, R.id.tvMediaCount, "field 'tvMediaCount'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws. Only the holder reference is cleared, and the view fields it set
        // stay in place.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
