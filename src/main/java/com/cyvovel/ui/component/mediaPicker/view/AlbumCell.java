/*
 * Inflates the album item layout into a square cell and fills it from an AlbumEntry: the name, the
 * media count and the cover image, loaded through ImageLoader. The play icon is shown only when
 * the cover's type is VIDEO. The constructor binds once, and setAlbum rebinds the same views so a
 * cell can be reused for another album.
 */
package com.cyvovel.ui.component.mediaPicker.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvovel.model.entity.mediaPicker.MediaType;
import com.cyvovel.model.entity.mediaPicker.entries.AlbumEntry;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;

public class AlbumCell extends SquareFrameLayout {

    private ImageView coverView;
    private ImageView playIcon;
    private TextView nameView;
    private TextView countView;

    public AlbumCell(Context context, AlbumEntry albumEntry) {

        super(context);
        initViews(context, albumEntry);
    }

    private void initViews(Context context, AlbumEntry album) {

        // Attaches the layout's views as children of this cell, so the findViewById calls below
        // can only succeed after this line.
        inflate(context, R.layout.itm_media_picker_album, this);
        coverView = (ImageView)findViewById(R.id.imageView);
        playIcon = (ImageView)findViewById(R.id.playButton);
        nameView = (TextView)findViewById(R.id.tvName);
        countView = (TextView)findViewById(R.id.tvCount);
        bindAlbum(album);
    }

    public void setAlbum(AlbumEntry albumEntry) {
        bindAlbum(albumEntry);
    }

    private void bindAlbum(AlbumEntry album) {

        nameView.setText(album.getName());
        // The count is turned into a String because TextView.setText(int) would read the number as
        // a string resource id.
        countView.setText(String.valueOf(album.getMediaCount()));
        if (album.getCover().getType() == MediaType.VIDEO) {
            playIcon.setVisibility(VISIBLE);
            ImageLoader.loadTransparent(getContext(), album.getCover().getFileUrl(), coverView);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout for photo covers.
            playIcon.setVisibility(INVISIBLE);
            ImageLoader.loadTransparent(getContext(), album.getCover().getFileUrl(), coverView);
        }
    }
}
