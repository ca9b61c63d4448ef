/*
 * Binding class that ButterKnife.bind creates for BaseAudioViewHolder. The constructor assigns
 * audioPlayer from the source view, and unbind releases the binding's reference to the holder.
 */
package com.cyvovel.ui.adapter.holder.base;

import android.view.View;

import butterknife.Unbinder;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.audio.FeedAudioPlayerView;

import butterknife.internal.Utils;

public class BaseAudioViewHolder_ViewBinding implements Unbinder {

    private BaseAudioViewHolder target;

    public BaseAudioViewHolder_ViewBinding(BaseAudioViewHolder target, View source) {
        this.target = target;

        // The call throws if the id is missing or the view is not a FeedAudioPlayerView; the
        // quoted field name appears in that error message.
        target.audioPlayer = Utils.findRequiredViewAsType(source, R.id.audioPlayer, "field 'audioPlayer'", FeedAudioPlayerView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws. Only this binding's reference is cleared, and the holder's
        // audioPlayer keeps its view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
