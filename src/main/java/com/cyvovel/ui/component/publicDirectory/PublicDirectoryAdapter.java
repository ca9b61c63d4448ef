/*
 * Shows the open groups as list rows. It extends HeaderFooterAdapter, and the activity gives it a
 * footer, so this class supplies the data rows only through createDataViewHolder,
 * bindDataViewHolder and getDataItemCount. Rows come from its own groups list, which setGroups
 * replaces and addGroups extends; the caller then sends the change notification. Each row routes
 * its action button to GroupActionListener and routes taps and long presses to GroupClickListener.
 */
package com.cyvovel.ui.component.publicDirectory;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.GroupCategories;
import com.cyvovel.model.entity.GroupSearchData;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.HeaderFooterAdapter;

/**
 * Adapter for the list of open groups on the public directory screen.
 */
public class PublicDirectoryAdapter extends HeaderFooterAdapter {

    /**
     * Listener for the action button of a group row.
     */
    public interface GroupActionListener {
        void onActionClick(GroupSearchData group);
    }

    public interface GroupClickListener {
        void onGroupClick(GroupSearchData group);

        void onGroupLongClick(GroupSearchData groupSearchData);
    }

    public static class OpenGroupHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView name;
        public TextView memberCount;
        public Button actionButton;

        public View groupWrapper;

        public OpenGroupHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private Activity activity;
    /**
     * Owned by the adapter: setGroups and addGroups copy entries in, so the lists that callers
     * pass are not kept.
     */
    private List<GroupSearchData> groups = new ArrayList<>(0);
    private GroupActionListener groupActionListener;
    private GroupClickListener groupListener;

    public PublicDirectoryAdapter(Activity activity, GroupActionListener groupActionListener, GroupClickListener groupListener) {
        this.activity = activity;
        this.groupActionListener = groupActionListener;
        this.groupListener = groupListener;
    }

    public PublicDirectoryAdapter(Activity activity, GroupCategories groupCategories) {

    }

    public void addGroups(List<GroupSearchData> newGroups) {
        groups.addAll(newGroups);
    }

    /**
     * Clears before adding, so data must not be the list returned by getGroups.
     */
    public void setGroups(List<GroupSearchData> data) {
        groups.clear();
        groups.addAll(data);
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itm_open_group, parent, false);
        final OpenGroupHolder holder = new OpenGroupHolder(view);
        // Listeners are set once per holder and read the position at click time, because a holder
        // is rebound to other rows. NO_POSITION means the row is not laid out or is being removed,
        // and the click is dropped.
        holder.actionButton.setOnClickListener((clickedView) -> {
            if (groupActionListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                groupActionListener.onActionClick(groups.get(holder.getAdapterPosition()));
            }
        });
        holder.groupWrapper.setOnClickListener(groupView -> {
            if (groupListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                groupListener.onGroupClick(groups.get(holder.getAdapterPosition()));
            }
        });

        holder.groupWrapper.setOnLongClickListener(groupView -> {
            if (groupListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                groupListener.onGroupLongClick(groups.get(holder.getAdapterPosition()));
            }
            // Returning true consumes the long press, so no tap follows it.
            return true;
        });
        return holder;
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        OpenGroupHolder groupHolder = (OpenGroupHolder) holder;
        GroupSearchData group = groups.get(position);
        Resources resources = holder.itemView.getResources();

        groupHolder.name.setText(group.name);
        final int membersCount = group.membersCount;
        // The plural form is chosen by the count, which also fills the pattern: 1 gives the
        // singular wording and 5 gives the plural.
        groupHolder.memberCount.setText(resources.getQuantityString(R.plurals.group_label_members_pattern, membersCount, membersCount));

        ImageLoader.loadWithPlaceholderResource(activity, group.groupAvatar, groupHolder.avatar, R.drawable.ic_group_placeholder_big);

        // Members see the go-to-group label and others see join; the presenter's onGroupSelected
        // makes the same split when the button is tapped.
        if (group.isMember) {
            groupHolder.actionButton.setText(resources.getString(R.string.group_button_go_to_group));
        }
        else {
            groupHolder.actionButton.setText(resources.getString(R.string.common_join));
        }
    }

    @Override
    public int getDataItemCount() {
        return groups.size();
    }

    /**
     * Returns the live list; onActivityResult changes its entries in place and then refreshes.
     */
    public List<GroupSearchData> getGroups() {
        return groups;
    }

    public void reset() {
    }
}
