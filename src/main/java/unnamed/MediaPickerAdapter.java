/*
 * Feeds an album's media to a list-style view as MediaPickerMediaCell views. The item count and
 * items both come from the album. Every cell returned by getView is registered with a
 * MediaSelectionRefresher, whose container is set through attachTo.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvovel.model.entity.mediaPicker.SelectionController;
import com.cyvovel.model.entity.mediaPicker.SelectionItem;
import com.cyvovel.model.entity.mediaPicker.entries.AlbumEntry;
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;
import com.cyvovel.ui.component.mediaPicker.view.MediaPickerMediaCell;

public class MediaPickerAdapter extends BaseAdapter {
    private SelectionController selectionController;
    private AlbumEntry album;
    private Context context;
    private int cellMode;
    private MediaSelectionRefresher selectionTracker = new MediaSelectionRefresher();

    /**
     * cellMode is passed to each newly built cell and isn't applied to recycled ones.
     */
    public MediaPickerAdapter(Context context, AlbumEntry album, SelectionController selectionController, int cellMode) {
        this.cellMode = cellMode;
        this.selectionController = selectionController;
        this.album = album;
        this.context = context;
    }

    public void attachTo(ViewGroup pickerContainer) {
        selectionTracker.setContainer(pickerContainer);
    }

    @Override
    public int getCount() {
        // getMediaCount must match the size of getMedia(), since getItem indexes that list by
        // position.
        return album.getMediaCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is assumed to be a MediaPickerMediaCell and is rebound rather than
        // rebuilt.
        if (convertView == null) {
            convertView = new MediaPickerMediaCell(context, getItem(position), selectionController, cellMode);
        } else {
            ((MediaPickerMediaCell) convertView).bind(getItem(position));
        }

        // Runs for new and recycled cells alike; the cast requires the cell to implement
        // SelectionItem.
        selectionTracker.attachItem((SelectionItem) convertView);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public MediaEntry getItem(int position) {
        return album.getMedia().get(position);
    }

}
