/*
 * Fills the folder row holder used in the folder items list with its icon, click area, time, name
 * and count views, looking each one up by id in the row's view. A missing id makes Butter Knife
 * throw when the holder is built.
 */
package com.cyvovel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class GroupFolderItemsAdapter$FolderViewHolder_ViewBinding implements Unbinder {
    private GroupFolderItemsAdapter.FolderViewHolder target;

    public GroupFolderItemsAdapter$FolderViewHolder_ViewBinding(GroupFolderItemsAdapter.FolderViewHolder target, View source) {
        this.target = target;
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.folderClickContainer = Utils.findRequiredView(source, R.id.folderClickContainer, "field 'folderClickContainer'");
        target.tvLastUpdatedTime = Utils.findRequiredViewAsType(source, R.id.tvLastUpdatedTime, "field 'tvLastUpdatedTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvMediaCount = Utils.findRequiredViewAsType(source, R.id.tvMediaCount, "field 'tvMediaCount'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only the holder reference is dropped, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
