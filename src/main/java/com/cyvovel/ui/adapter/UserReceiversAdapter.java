/*
 * Feeds a list of User objects to a ListView-style widget, and each row shows the user's name and
 * avatar. getView inflates itm_user_receiver only when no recycled view is supplied. It stores a
 * UserViewHolder in the view's tag, so later calls reuse it instead of creating a new holder.
 */
package com.cyvovel.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvovel.model.entity.User;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.holder.UserViewHolder;

import java.util.List;

public class UserReceiversAdapter extends BaseAdapter {

    private List<User> users;
    private LayoutInflater inflater;
    private Activity activity;

    public UserReceiversAdapter(List<User> users, Activity activity){
        this.users = users;
        // Uses the activity's own inflater, and keeps the activity for avatar loading.
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public User getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.itm_user_receiver, parent, false);
            holder = new UserViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (UserViewHolder) convertView.getTag();

        User user = getItem(position);
        holder.tvName.setText(user.getName());
        // Casting the activity to Object picks the loadAvatar overload that takes an Object.
        ImageLoader.loadAvatar((Object) activity, user.userAvatar, holder.ivAvatar);

        return convertView;
    }
}
