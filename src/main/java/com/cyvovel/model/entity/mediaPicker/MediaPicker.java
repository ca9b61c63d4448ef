package com.cyvovel.model.entity.mediaPicker;

import com.cyvovel.model.entity.mediaPicker.entries.AlbumEntry;

import java.util.ArrayList;

/**
 * The media picker's state: the device albums, the current album and the selection.
 */
public interface MediaPicker extends SelectionController {
    ArrayList<AlbumEntry> getAlbums();

    AlbumEntry getCurrentAlbum();

    void loadMedia();

    void onAlbumSelected(AlbumEntry album);

    void setRefreshListener(OnRefreshListener listener);

    interface OnRefreshListener {
        void refreshCount();
    }
}
