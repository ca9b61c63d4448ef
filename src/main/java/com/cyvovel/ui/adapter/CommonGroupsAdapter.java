/*
 * Lists GroupSearchData entries in a RecyclerView hosted by a Fragment, and each row shows a name,
 * an optional description and an avatar. Rows are built through the base adapter's data hooks. A
 * tap on a row's container reports the row's adapter position to an IndexCallback, and the caller
 * can look the group up with getGroup. The list starts empty and can be replaced or extended.
 */
package com.cyvovel.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.GroupSearchData;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.HeaderFooterAdapter;
import unnamed.IndexCallback;

public class CommonGroupsAdapter extends HeaderFooterAdapter {
    private List<GroupSearchData> groups = new ArrayList<>();
    private IndexCallback listener;
    private Fragment fragment;

    /**
     * Although the parameter is named activity, it is a Fragment. Its context inflates rows, and
     * the Fragment itself is passed to ImageLoader.
     */
    public CommonGroupsAdapter(Fragment activity) {
        fragment = activity;
    }

    /**
     * Set this before rows are created. Each holder receives the listener when it is constructed,
     * so holders made earlier keep the old listener or have none.
     */
    public void setListener(IndexCallback listener) {
        this.listener = listener;
    }

    public void replaceGroups(List<GroupSearchData> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new CommonGroupViewHolder(LayoutInflater.from(fragment.getContext()).inflate(R.layout.itm_common_group, parent, false), listener);
    }

    @Override
    public int getDataItemCount() {
        return groups.size();
    }

    /**
     * Does no bounds check of its own, so List.get throws for an out-of-range position.
     */
    public GroupSearchData getGroup(int position) {
        return groups.get(position);
    }

    /**
     * For example, with 4 groups and 3 added, index is 4 and positions 4 to 6 are reported as
     * inserted. The stored list must be mutable.
     */
    public void addGroups(List<GroupSearchData> list) {
        int index = groups.size();
        groups.addAll(list);
        notifyDataRangeInserted(index, list.size());
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GroupSearchData group = groups.get(position);
        CommonGroupViewHolder groupViewHolder = (CommonGroupViewHolder) holder;
        groupViewHolder.tvName.setText(group.name);
        groupViewHolder.tvDescription.setText(group.description);
        // Hides the description when it is null or empty. VISIBLE is set back explicitly because
        // holders are recycled.
        groupViewHolder.tvDescription.setVisibility(TextUtils.isEmpty(group.description) ? View.GONE : View.VISIBLE);
        // Loads the avatar with ic_group_placeholder_big as the placeholder resource.
        ImageLoader.loadWithPlaceholderResource(fragment, group.groupAvatar, groupViewHolder.ivAvatar, R.drawable.ic_group_placeholder_big);
    }

    public class CommonGroupViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvDescription;
        public ImageView ivAvatar;
        public View groupContainer;

        public CommonGroupViewHolder(View itemView, IndexCallback listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (listener != null) {
                // Reads the position at click time, so it stays correct after inserts.
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter is
                // updating.
                groupContainer.setOnClickListener(v -> listener.onIndex(getAdapterPosition()));
            }
        }
    }
}
