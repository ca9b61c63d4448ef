package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvovel.model.entity.mediaPicker.entries.AlbumEntry;
import com.cyvovel.ui.component.mediaPicker.view.AlbumCell;
import com.cyvovel.ui.component.mediaPicker.view.MediaPickerCameraCell;

import java.util.List;

/**
 * Album grid of the media picker: one cell per album, then a camera cell when the camera is shown.
 * Positions of albums equal their index, so getItem(position) is the album opened at position.
 */
public class AlbumPickerAdapter extends BaseAdapter {

    private final Context context;
    private final List<AlbumEntry> albums;
    private final boolean showCamera;

    public AlbumPickerAdapter(Context context, List<AlbumEntry> albums, boolean showCamera) {
        this.context = context;
        this.albums = albums;
        this.showCamera = showCamera;
    }

    @Override
    public int getCount() {
        return albums.size() + (showCamera ? 1 : 0);
    }

    /** The album at position, or null for the camera cell. */
    @Override
    public AlbumEntry getItem(int position) {
        return position < albums.size() ? albums.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < albums.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumEntry album = getItem(position);
        if (album == null) {
            return convertView instanceof MediaPickerCameraCell ? convertView : new MediaPickerCameraCell(context);
        }
        if (convertView instanceof AlbumCell) {
            ((AlbumCell) convertView).setAlbum(album);
            return convertView;
        }
        return new AlbumCell(context, album);
    }
}
