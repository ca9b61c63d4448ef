/*
 * Fills a BaseAdapter-backed list with mention suggestions, each showing a name and an avatar.
 * setMentions replaces the list and refreshes it, and getView reuses row views through a
 * UserViewHolder kept in the view's tag. Tapping a row passes its position to the IndexCallback. A
 * mention with a resource id shows a local drawable tinted with the team colour; any other mention
 * loads its avatar from a URL.
 */
package com.cyvovel.ui.component.tagsMentions.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvovel.model.entity.Mention;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.holder.UserViewHolder;
import com.cyvovel.util.TeamColorHelper;

import java.util.ArrayList;
import java.util.List;

import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import unnamed.IndexCallback;

public class MentionsAdapter extends BaseAdapter {

    private List<Mention> mentions = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private IndexCallback listener;

    public MentionsAdapter(Context context, IndexCallback listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mentions.size();
    }

    @Override
    public Mention getItem(int position) {
        return mentions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Mention mention = getItem(position);
        UserViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent, and the holder goes in its tag so later reuse
            // can skip the view lookups.
            convertView = inflater.inflate(R.layout.itm_mention, null, false);
            holder = new UserViewHolder(convertView);
            convertView.setTag(holder);
        }
        else holder = (UserViewHolder) convertView.getTag();
        // The click listener is set on each bind because a reused row may now stand for another
        // position.
        holder.rootView.setOnClickListener(v -> listener.onIndex(position));
        holder.tvName.setText(mention.popupName);
        if (mention.resId != 0) {
            // Any Glide load still pending for this reused image view is cancelled, so it can't
            // overwrite the local drawable.
            com.bumptech.glide.Glide.with(context).clear(holder.ivAvatar);
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), mention.resId, null);
            // The drawable lookup may return null, so the tint is applied only when a drawable was
            // found.
            if (drawable != null) drawable.setColorFilter(TeamColorHelper.getTeamColor(), PorterDuff.Mode.SRC_ATOP);
            holder.ivAvatar.setImageDrawable(drawable);
        }
        else ImageLoader.loadAvatar((Object) context, mention.avatarUrl, holder.ivAvatar);
        return convertView;
    }

    public void setMentions(List<Mention> mentions) {
        this.mentions = mentions;
        notifyDataSetChanged();
    }
}
