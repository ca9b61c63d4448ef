/*
 * Holder for one poll option row: photo, option text, image container, progress view, counter and
 * check button are bound by ButterKnife. The option text is then made to respond to link taps.
 */
package com.cyvovel.ui.adapter.holder.polls;

import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.ui.component.CheckableRadioButton;
import com.cyvovel.ui.component.poll.PollProgressView;

public class PollOptionViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivPhoto;
    public TextView tvOption;
    public View imageContainer;
    public PollProgressView pollProgressView;
    public TextView tvCounter;
    public CheckableRadioButton rbCheck;

    public PollOptionViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        // Must follow bind, because tvOption is null until the binding class assigns it;
        // LinkMovementMethod lets clickable spans in the option text receive taps.
        tvOption.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
