/*
 * Shows the contents of a group folder, mixing folder rows and file rows in one list through two
 * view types. getDataItemViewType picks the type from the item, and createDataViewHolder builds
 * the matching holder. bindDataViewHolder fills the holder and stores the item on it, where the
 * click handlers read it at tap time. Tapping a folder passes its item to the listener. Tapping a
 * file opens a menu to open its web link, download it, or go to its post in the group held by
 * groupId.
 */
package com.cyvovel.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.model.entity.GroupFolderItem;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.AnswersActivity;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.util.FileDownloader;

import java.util.ArrayList;
import java.util.List;

import unnamed.GroupActions;
import unnamed.HeaderFooterAdapter;
import unnamed.TimeFormatUtils;


public class GroupFolderItemsAdapter extends HeaderFooterAdapter {
    /**
     * These are the view type values that getDataItemViewType returns and that both switches match
     * on.
     */
    static final int ITEM_FOLDER = 0;
    static final int ITEM_FILE = 1;

    private LayoutInflater inflater;
    private List<GroupFolderItem> items = new ArrayList<>();
    private BaseActivity activity;

    public interface ItemClickListener {
        void onItemClick(GroupFolderItem groupFolder);
    }
    
    private ItemClickListener listener;
    private String groupId;

    public GroupFolderItemsAdapter(BaseActivity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
        inflater = LayoutInflater.from(activity);
    }

    public void setFolderClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<GroupFolderItem> items) {
        // The list is kept by reference and no change notice is sent.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int dataItemType) {
        switch (dataItemType) {
            case ITEM_FILE:
                return new FolderFileViewHolder(inflater.inflate(R.layout.itm_group_folder_file, parent, false),
                        activity);
            case ITEM_FOLDER:
                // The listener is captured when the holder is created, so it has to be set with
                // setFolderClickListener before rows are created. Later changes don't reach holders that
                // already exist.
                return new FolderViewHolder(inflater.inflate(R.layout.itm_group_folder_folder, parent, false),
                        listener);
        }
        // getDataItemViewType returns only ITEM_FOLDER or ITEM_FILE, so this is reached only if
        // some other type is passed in.
        return null;
    }

    @Override
    public int getDataItemCount() {
        return items.size();
    }

    @Override
    public int getDataItemViewType(int dataItemPosition) {
        // An item that reports itself as a folder gets a folder row. Anything else is treated as a
        // file and must carry a post with a document when it is bound.
        return getItem(dataItemPosition).isFolder() ? ITEM_FOLDER : ITEM_FILE;
    }

    public GroupFolderItem getItem(int position) {
        return items.get(position);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void appendItems(List<GroupFolderItem> itemList) {
        // This is read before addAll. With 6 items and 2 new ones, the inserted range starts at 6
        // with a count of 2.
        int rangeStart = items.size();
        items.addAll(itemList);
        notifyDataRangeInserted(rangeStart, itemList.size());
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int dataItemPosition) {
        int viewType = getDataItemViewType(dataItemPosition);
        GroupFolderItem item = getItem(dataItemPosition);

        switch (viewType) {
            case ITEM_FOLDER:
                FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
                // Folder entries in this list show only a name, so the time and count are hidden
                // on every bind.
                folderViewHolder.tvLastUpdatedTime.setVisibility(View.GONE);
                folderViewHolder.tvMediaCount.setVisibility(View.GONE);
                folderViewHolder.tvName.setText(item.name);
                // The click handler set in the holder's constructor reads this field when tapped,
                // so it always follows the row's current item.
                folderViewHolder.item = item;
                break;
            case ITEM_FILE:
                FolderFileViewHolder fiewHolder = (FolderFileViewHolder) holder;
                fiewHolder.item = item;
                fiewHolder.groupId = groupId;
                fiewHolder.docName.setText(item.post.getDocument().name);
                fiewHolder.docSize.setText(item.post.getDocument().size);
                String justNowString = BaseApplication.requireAppContext().getString(R.string.common_just_now);
                // The edit time wins when it is set. With editedAt 0 and createdAt 500 the result
                // is 500, and with editedAt 700 it is 700.
                long date = item.post.getEditedAt() != 0
                        ? item.post.getEditedAt()
                        : item.post.getCreatedAt();
                String timeAgo = TimeFormatUtils.formatTimeAgo(date, justNowString);

                // The cloud mark appears exactly when the document has a web link. This matches
                // the menu, which offers open in that case and download otherwise.
                fiewHolder.ivCloud.setVisibility(TextUtils.isEmpty(item.post.getDocument().webUrl) ? View.GONE : View.VISIBLE);
                fiewHolder.tvLastUpdatedTime.setText(timeAgo);
                fiewHolder.docIcon.setImageResource(item.iconResId);
                break;
        }
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public View folderClickContainer;
        public TextView tvLastUpdatedTime;
        public TextView tvName;
        public TextView tvMediaCount;

        public GroupFolderItem item;
        ItemClickListener listener;

        public FolderViewHolder(View view, ItemClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
            // The item is read at tap time. Before the first bind it is still null, and the
            // listener would receive null.
            folderClickContainer.setOnClickListener(v -> {
                if(listener != null) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    public static class FolderFileViewHolder extends RecyclerView.ViewHolder {
        public View docHolder;
        public TextView docName;
        public TextView tvLastUpdatedTime;
        public TextView docSize;
        public ImageView docIcon;
        public ImageView ivCloud;

        public GroupFolderItem item;
        public String groupId;

        /**
         * The activity is used to start the viewer intent and to load the group. The menu itself
         * is built from the tapped view's context.
         */
        public FolderFileViewHolder(View view, BaseActivity activity) {
            super(view);
            ButterKnife.bind(this, view);

            docHolder.setOnClickListener(v -> {
                Context context = v.getContext();
                PopupMenu popUp = new PopupMenu(v.getContext(), v);
                MenuInflater inflater = popUp.getMenuInflater();
                inflater.inflate(R.menu.menu_file, popUp.getMenu());
                // files with a web link are opened, others are downloaded
                boolean startDownload = TextUtils.isEmpty(item.post.getDocument().webUrl);
                popUp.getMenu().findItem(R.id.action_open).setVisible(!startDownload);
                popUp.getMenu().findItem(R.id.action_download).setVisible(startDownload);
                popUp.setOnMenuItemClickListener(menuItem -> {
                    switch (menuItem.getItemId()) {
                        case R.id.action_download:
                            // Downloads from the document url, not webUrl, and passes the document
                            // name along.
                            FileDownloader.confirmAndDownload(context, item.post.getDocument().url, item.post.getDocument().name);
                            break;
                        case R.id.action_open:
                            // Hands the web link to an app that handles ACTION_VIEW for it.
                            // startActivity throws if no app does.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.post.getDocument().webUrl)));
                            break;
                        case R.id.action_go_to_post:
                            // The group is loaded first. The tapped item is kept for the group
                            // callback, so a rebind meanwhile does not change the post opened.
                            GroupFolderItem tapped = item;
                            GroupActions.openGroup(activity, groupId, group ->
                                    AnswersActivity.start(activity, group, tapped.postItemId));
                    }
                    // Every menu tap counts as handled, including ids not matched above.
                    return true;
                });
                popUp.show();
            });
        }
    }
}
