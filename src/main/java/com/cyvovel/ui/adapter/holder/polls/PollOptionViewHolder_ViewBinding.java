/*
 * Binding class that ButterKnife.bind creates for PollOptionViewHolder. It looks up three required
 * views and three optional ones, so one holder class can serve layouts that omit the progress
 * view, counter or check button.
 */
package com.cyvovel.ui.adapter.holder.polls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.CheckableRadioButton;
import com.cyvovel.ui.component.poll.PollProgressView;

import butterknife.internal.Utils;

public class PollOptionViewHolder_ViewBinding implements Unbinder {

    private PollOptionViewHolder target;

    public PollOptionViewHolder_ViewBinding(PollOptionViewHolder target, View source) {
        this.target = target;

        // The first three lookups throw if the id is absent or, for the typed ones, if the view
        // has the wrong class.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
        target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", TextView.class);
        target.imageContainer = Utils.findRequiredView(source, R.id.imageContainer, "field 'imageContainer'");
        // Optional lookups leave the field null when the id is absent from the layout, so code
        // using pollProgressView, tvCounter or rbCheck has to handle null.
        target.pollProgressView = Utils.findOptionalViewAsType(source, R.id.pollProgress, "field 'pollProgressView'", PollProgressView.class);
        target.tvCounter = Utils.findOptionalViewAsType(source, R.id.tvCounter, "field 'tvCounter'", TextView.class);
        target.rbCheck = Utils.findOptionalViewAsType(source, R.id.rbCheck, "field 'rbCheck'", CheckableRadioButton.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws; the holder's fields are not cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
