/*
 * Caches the views of one event row, looked up by id once in the constructor. Binding code can
 * then set the event image, name, location, date and time, and attending state without repeating
 * the lookups. Each view is cast to the type its field declares.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvovel.pro.R;

public class EventViewHolder extends RecyclerView.ViewHolder{

    public ImageView eventAvatar;
    public ImageView calendarDropDown;
    public TextView name;
    public TextView location;
    public TextView dateTime;
    public TextView attendingState;
    public View participationLayout;
    public View locationLayout;

    /**
     * findViewById returns null for an id absent from the inflated layout, which would leave that
     * field null.
     */
    public EventViewHolder(View itemView) {
        super(itemView);

        eventAvatar = (ImageView) itemView.findViewById(R.id.ivEventAvatar);
        calendarDropDown = (ImageView) itemView.findViewById(R.id.ivCalendarDropDown);
        name = (TextView) itemView.findViewById(R.id.tvName);
        location = (TextView) itemView.findViewById(R.id.tvLocation);
        dateTime = (TextView) itemView.findViewById(R.id.tvDateTime);
        attendingState = (TextView) itemView.findViewById(R.id.tvAttendingState);
        participationLayout = itemView.findViewById(R.id.layoutParticipation);
        locationLayout= itemView.findViewById(R.id.layoutLocation);
    }
}
