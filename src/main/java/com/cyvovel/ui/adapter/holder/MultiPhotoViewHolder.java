/*
 * Caches the views of a row with three photo slots, progress wheels for the first two slots, a
 * "more" wrapper with its text, a background view and a root group. All of them are looked up by
 * id once when the holder is created.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvovel.pro.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class MultiPhotoViewHolder extends RecyclerView.ViewHolder {

    public ImageView firstPhoto;
    public ImageView secondPhoto;
    public ImageView thirdPhoto;
    public ProgressWheel firstProgress;
    public ProgressWheel secondProgress;
    public View background;
    public View moreWrapper;
    public TextView moreText;
    public ViewGroup root;

    /**
     * Each cast throws ClassCastException if the layout uses a different view type for that id; an
     * id missing from the layout leaves its field null.
     */
    public MultiPhotoViewHolder(View itemView) {
        super(itemView);

        firstPhoto = (ImageView) itemView.findViewById(R.id.ivFirstPhoto);
        secondPhoto = (ImageView) itemView.findViewById(R.id.ivSecondPhoto);
        thirdPhoto = (ImageView) itemView.findViewById(R.id.ivThirdPhoto);
        firstProgress = (ProgressWheel) itemView.findViewById(R.id.progressFirstPhoto);
        secondProgress = (ProgressWheel) itemView.findViewById(R.id.progressSecondPhoto);
        background = itemView.findViewById(R.id.background);
        moreWrapper = itemView.findViewById(R.id.wrapperMore);
        moreText = (TextView) itemView.findViewById(R.id.textMore);
        root = (ViewGroup) itemView.findViewById(R.id.root);
    }
}
