/*
 * Backs a list of per-group notification settings. setGroups replaces the list and refreshes it.
 * getView reuses a recycled row through the holder stored in its tag, then fills the name, the
 * optional summary and a circle coloured with the group colour.
 */
package com.cyvovel.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.notifications.NotificationSettings;
import com.cyvovel.pro.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Holds whatever list setGroups receives, by reference.
     */
    private List<NotificationSettings.GroupSettings> groups = new ArrayList<>();

    public NotificationSettingsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setGroups(List<NotificationSettings.GroupSettings> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public NotificationSettings.GroupSettings getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        final NotificationViewHolder holder;
        final NotificationSettings.GroupSettings groupSettings = getItem(position);

        // A new row is inflated and its holder stored as the tag, while a recycled row gives its
        // holder back. Binding therefore runs once per row view.
        if (v == null) {
            v = inflater.inflate(R.layout.itm_notifications_group, parent, false);
            holder = new NotificationViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (NotificationViewHolder) v.getTag();
        }

        holder.tvGroupName.setText(groupSettings.name);

        // An empty summary hides the subtext. The summary must not be null, since its length is
        // read.
        if (groupSettings.summary.length() == 0) {
            holder.tvSubtext.setVisibility(View.GONE);
        } else {
            holder.tvSubtext.setVisibility(View.VISIBLE);
            holder.tvSubtext.setText(groupSettings.summary);
        }

        // The circle is recoloured on every call, so a recycled row shows its current group's
        // colour.
        holder.circleDrawable.setColor(groupSettings.groupColor);

        return v;
    }

    public class NotificationViewHolder {

        public GradientDrawable circleDrawable;

        public TextView tvGroupName;

        public TextView tvSubtext;

        public ImageView ivCircle;

        /**
         * The binding must run first so that ivCircle is set. Its drawable must be a
         * GradientDrawable, or the cast throws; mutate() keeps each row's colour its own.
         */
        public NotificationViewHolder(View v) {
            ButterKnife.bind(this, v);
            circleDrawable = (GradientDrawable) ivCircle.getDrawable().mutate();
        }
    }
}
