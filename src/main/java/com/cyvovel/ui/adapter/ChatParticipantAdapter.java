/*
 * Shows a list of chat thread participants with the caller's row layout, binding each one's avatar
 * and name. getView inflates a row only when no recycled view is passed. It stores a
 * ParticipantViewHolder in that row's tag, and later calls reuse the holder to rebind the row to
 * another position.
 */
package com.cyvovel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.sqlite.model.ChatThreadParticipant;

import java.util.List;

import unnamed.ChatParticipant;

public class ChatParticipantAdapter extends ArrayAdapter<ChatThreadParticipant> {
    private Context context;
    LayoutInflater inflater;
    private int itemLayout;

    /**
     * Caches the row's subviews so findViewById runs once per inflated row rather than on every
     * bind.
     */
    class ParticipantViewHolder {

        ImageView avatarView;

        TextView nameView;

        View onlineView;

        public ParticipantViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tvName);
            avatarView = (ImageView) view.findViewById(R.id.ivAvatar);
            onlineView = view.findViewById(R.id.vOnline);
        }
    }

    public ChatParticipantAdapter(Context context2, int i, List<ChatThreadParticipant> list) {
        super(context2, i, list);
        this.itemLayout = i;
        this.context = context2;
        this.inflater = LayoutInflater.from(context2);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ParticipantViewHolder participantViewHolder;
        ChatParticipant chatParticipant = getItem(i);
        if (view == null) {
            // Passing false leaves the new row unattached, since the list adds the returned view
            // to the parent itself.
            view = this.inflater.inflate(this.itemLayout, viewGroup, false);
            participantViewHolder = new ParticipantViewHolder(view);
            view.setClickable(false);
            view.setTag(participantViewHolder);
        } else {
            // Rows this adapter returns get their holder as a tag when inflated, so a recycled row
            // can be cast back here without another lookup.
            participantViewHolder = (ParticipantViewHolder) view.getTag();
        }
        ImageLoader.loadAvatar((Object) this.context, chatParticipant.avatar(), participantViewHolder.avatarView);
        participantViewHolder.nameView.setText(chatParticipant.name());
        return view;
    }
}
