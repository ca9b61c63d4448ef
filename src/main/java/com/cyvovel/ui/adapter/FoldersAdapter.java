/*
 * Lists group folders as rows showing a name, a file count and an optional last-updated time, and
 * reports a tapped folder to a listener. Folders come in through setFolders or appendFolders. The
 * base class asks for rows through createDataViewHolder and bindDataViewHolder, and each bind
 * reads its folder by index with getItem.
 */
package com.cyvovel.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.model.entity.GroupFolder;
import com.cyvovel.pro.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.HeaderFooterAdapter;
import unnamed.TimeFormatUtils;

public class FoldersAdapter extends HeaderFooterAdapter {

    private LayoutInflater inflater;
    private List<GroupFolder> folders = new ArrayList();
    private FolderClickListener listener;

    public interface FolderClickListener {
        void onFolderClick(GroupFolder groupFolder);
    }

    public FoldersAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    public void setOnFolderSelectListener(FolderClickListener listener) {
        this.listener = listener;
    }

    public void setFolders(List<GroupFolder> folders) {
        // Stores the list by reference and sends no change notice, unlike appendFolders.
        this.folders = folders;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int dataItemType) {
        return new FolderViewHolder(inflater.inflate(R.layout.itm_group_folder_folder, parent, false));
    }

    @Override
    public int getDataItemCount() {
        return folders.size();
    }

    public GroupFolder getItem(int position) {
        return folders.get(position);
    }

    public boolean isEmpty() {
        return folders.isEmpty();
    }

    public void appendFolders(List<GroupFolder> folderList) {
        // This is read before addAll, so it marks the first new row. With 4 folders and 3 new
        // ones, the range starts at 4 with a count of 3.
        int rangeStart = folders.size();
        folders.addAll(folderList);
        notifyDataRangeInserted(rangeStart, folderList.size());
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int dataItemPosition) {
        GroupFolder folder = getItem(dataItemPosition);
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        Context context = BaseApplication.requireAppContext();

        // An updated value of 0 means no time is shown. Both branches set visibility because a
        // reused row may still carry the state of an earlier folder.
        if (folder.updated != 0) {
            String justNowString = context.getString(R.string.common_just_now);
            String timeAgo = TimeFormatUtils.formatTimeAgo(folder.updated, justNowString);
            folderViewHolder.tvLastUpdatedTime.setText(context.getString(R.string.files_label_updated, timeAgo));
            folderViewHolder.tvLastUpdatedTime.setVisibility(View.VISIBLE);
        } else {
            folderViewHolder.tvLastUpdatedTime.setVisibility(View.GONE);
        }
        // The file count both picks the plural form and fills in the number. A count of 1 takes
        // the singular wording, and 7 takes the plural wording with 7.
        folderViewHolder.tvMediaCount.setText(context.getResources().getQuantityString(R.plurals.files_label_files_count, folder.files, folder.files));
        folderViewHolder.tvName.setText(folder.name);

        // The listener is read at click time, so one set through setOnFolderSelectListener after
        // binding still gets the click.
        folderViewHolder.folderClickContainer.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFolderClick(folder);
            }
        });
    }

    static class FolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public View folderClickContainer;
        public TextView tvLastUpdatedTime;
        public TextView tvName;
        public TextView tvMediaCount;

        public FolderViewHolder(View view) {
            super(view);
            // Butter Knife fills the public view fields here through the generated
            // FoldersAdapter$FolderViewHolder_ViewBinding, so they are set before any bind.
            ButterKnife.bind(this, view);
        }
    }
}
