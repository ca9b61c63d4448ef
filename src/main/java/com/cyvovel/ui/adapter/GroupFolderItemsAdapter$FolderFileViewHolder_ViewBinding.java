/*
 * Fills a file row holder's view fields by looking each one up by id in the row's view: the click
 * area, document name, size, icon, last-updated time and cloud mark. Every lookup is required, so
 * a layout lacking any of these ids makes Butter Knife throw while the holder is being built.
 */
package com.cyvovel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class GroupFolderItemsAdapter$FolderFileViewHolder_ViewBinding implements Unbinder {
    private GroupFolderItemsAdapter.FolderFileViewHolder target;

    public GroupFolderItemsAdapter$FolderFileViewHolder_ViewBinding(GroupFolderItemsAdapter.FolderFileViewHolder target, View source) {
        this.target = target;
        target.docHolder = Utils.findRequiredView(source, R.id.docHolder, "field 'docHolder'");
        target.docName = Utils.findRequiredViewAsType(source, R.id.docName, "field 'docName'", TextView.class);
        target.tvLastUpdatedTime = Utils.findRequiredViewAsType(source, R.id.tvLastUpdatedTime, "field 'tvLastUpdatedTime'", TextView.class);
        target.docSize = Utils.findRequiredViewAsType(source, R.id.docSize, "field 'docSize'", TextView.class);
        target.docIcon = Utils.findRequiredViewAsType(source, R.id.docIcon, "field 'docIcon'", ImageView.class);
        target.ivCloud = Utils.findRequiredViewAsType(source, R.id.ivCloud, "field 'ivCloud'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Unbinding twice throws, and the view fields on the holder are left as they are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
