/*
 * Lists event participants in a RecyclerView through a header-and-footer base adapter, showing
 * each participant's name and avatar in a group-member row. The list can be replaced, appended to,
 * or have single entries changed or removed, and each change sends the matching notification. Some
 * methods take an adapter position and subtract the header count to get a list index; the
 * data-side methods take a list index directly.
 */
package com.cyvovel.component.eventParticipantList;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovel.model.EventParticipant;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.holder.GroupMemberViewHolder;
import com.cyvovel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.HeaderFooterAdapter;
import unnamed.OnItemClickListener;

public class EventParticipantAdapter extends HeaderFooterAdapter {

    private List<EventParticipant> participants;
    private BaseActivity context;
    private OnItemClickListener optionsListener;
    private boolean hideOptions;

    public EventParticipantAdapter(BaseActivity context, boolean hideOptions) {
        this.context = context;
        this.hideOptions = hideOptions;
        participants = new ArrayList<>();
    }

    /**
     * Takes a list index, not an adapter position. It updates the flag in place and redraws only
     * that row.
     */
    public void setContact(int index, boolean isContact) {
        participants.get(index).isContact = isContact;
        notifyDataItemChanged(index);
    }

    /**
     * Keeps the caller's list object itself, so later addParticipants and removeParticipant calls
     * change that same list.
     */
    public void setParticipants(List<EventParticipant> participants) {
        this.participants = participants;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itm_group_member, parent, false);
        // The options listener is handed to each holder when it is created, so setOptionsListener
        // must be called before the rows are first built; holders created earlier keep the old
        // listener.
        GroupMemberViewHolder holder = new GroupMemberViewHolder(view, optionsListener);
        // GONE, not INVISIBLE, so the options icon takes no space when options are hidden.
        holder.ivOptions.setVisibility(hideOptions ? View.GONE :View.VISIBLE);
        return holder;
    }

    @Override
    public int getDataItemCount() {
        return participants.size();
    }

    /**
     * Converts an adapter position to a list index; for example, with one header, position 3 reads
     * participants.get(2).
     */
    public EventParticipant getParticipant(int position) {
        return participants.get(position - getHeaderCount());
    }

    public void removeParticipant(int position) {
        // The position is turned into a list index first, and that same index is used for both the
        // removal and the data-side notification.
        position -= getHeaderCount();
        participants.remove(position);
        notifyDataItemRemoved(position);
    }

    public void setOptionsListener(OnItemClickListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    public void addParticipants(List<EventParticipant> eventParticipants) {
        // The old size is read before addAll, so it is the index of the first new row; for
        // example, adding 2 to a list of 5 notifies inserts at 5 and 6.
        int index = getDataItemCount();
        participants.addAll(eventParticipants);
        notifyDataRangeInserted(index, eventParticipants.size());
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder vh, int position) {
        GroupMemberViewHolder holder = (GroupMemberViewHolder) vh;
        // Here the position is used as a list index with no header offset.
        EventParticipant participant = participants.get(position);
        holder.tvName.setText(participant.name);
        ImageLoader.loadAvatar((Object) context, participant.userAvatarUrl, holder.ivAvatar);
    }
}
