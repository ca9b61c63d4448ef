/*
 * Holds media picker state: loaded albums, the current album, an ordered list of selected entries,
 * and the active select mode and limit. selectMedia refuses duplicates and entries whose type
 * differs from an already selected one, showing message as a toast in the second case. Selecting a
 * video forces single mode with limit 1 and ends picking through the activity listener.
 * Unselecting a video restores multiMode and defaultLimit. Only the first setMode call takes
 * effect.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.cyvovel.model.entity.mediaPicker.MediaPicker;
import com.cyvovel.model.entity.mediaPicker.MediaType;
import com.cyvovel.model.entity.mediaPicker.SelectMode;
import com.cyvovel.model.entity.mediaPicker.entries.AlbumEntry;
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;
import com.cyvovel.ui.component.mediaPicker.activities.MediaPickerActivity;
import com.cyvovel.ui.component.mediaPicker.activities.PickerActionListener;

import java.util.ArrayList;
import java.util.LinkedList;

public class MediaPickerImpl implements MediaPicker {

    private final Context context;
    private final String message;

    /**
     * Set by the first setMode call, after which later calls are ignored.
     */
    private boolean modeLocked;
    /**
     * -1 means no count was requested.
     */
    private int requestedCount = -1;

    private SelectMode mode;
    /**
     * The mode to return to once a video selection no longer forces SINGLE.
     */
    private SelectMode multiMode;
    /**
     * The current cap on selected entries; defaultLimit is the cap restored after a video is
     * removed.
     */
    private int limit;
    private int defaultLimit;

    private ArrayList<AlbumEntry> albums;
    private AlbumEntry currentAlbum;
    private OnRefreshListener refreshListener;
    private LinkedList<MediaEntry> selectedMedia;
    /**
     * Starts as EMPTY_ACTION and is never null, so onDone can always be called.
     */
    private PickerActionListener activity;

    public MediaPickerImpl(Context context, String message) {
        multiMode = SelectMode.MULTIPLE;
        mode = SelectMode.MULTIPLE;
        limit = 30;
        defaultLimit = 30;
        activity = PickerActionListener.EMPTY_ACTION;
        albums = new ArrayList();
        selectedMedia = new LinkedList();
        this.context = context;
        this.message = message;
    }

    @Override
    public ArrayList<AlbumEntry> getAlbums() {
        return albums;
    }

    @Override
    public int getCount() {
        return selectedMedia.size();
    }

    @Override
    public AlbumEntry getCurrentAlbum() {
        return currentAlbum;
    }

    @Override
    public ArrayList<MediaEntry> getMedia() {
        // Returns a copy, so callers cannot change the selection through it.
        return new ArrayList(selectedMedia);
    }

    @Override
    public SelectMode getMode() {
        return mode;
    }

    @Override
    public boolean isSelected(MediaEntry entry) {
        return selectedMedia.contains(entry);
    }

    @Override
    public boolean limitReached() {
        return selectedMedia.size() >= limit;
    }

    @Override
    public void loadMedia() {
        // Albums load only once; later calls see a non-empty list and do nothing.
        if (albums.isEmpty()) {
            MediaLibrary.loadAlbums(albums);
        }
    }

    @Override
    public void onAlbumSelected(AlbumEntry album) {
        currentAlbum = album;
    }

    @Override
    public int position(MediaEntry entry) {
        // The position is 1-based and is 0 when the entry is not selected, because indexOf returns
        // -1.
        return selectedMedia.indexOf(entry) + 1;
    }

    @Override
    public void selectMedia(MediaEntry media) {
        // Once the limit is reached, further selections are dropped silently.
        if (!limitReached()) {
            // Every selected entry shares one type, so the loop stops at the first duplicate or
            // mismatch without adding anything.
            for (MediaEntry item : selectedMedia) {
                if (item.equals(media)) {
                    return;
                }
                if (item.getType() != media.getType()) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, message, 0).show();
                    return;
                }
            }
            // A video forces single selection; any other type restores the mode and cap from
            // setMode.
            if (media.getType() == MediaType.VIDEO) {
                mode = SelectMode.SINGLE;
                limit = 1;
            } else {
                mode = multiMode;
                limit = defaultLimit;
            }
            selectedMedia.add(media);
            if (refreshListener != null) {
                refreshListener.refreshCount();
            }
            // In single mode one pick completes the picker at once.
            if (mode == SelectMode.SINGLE) {
                activity.onDone();
            }
        }
    }

    @Override
    public void setCurrentActivity(MediaPickerActivity activity) {
        // A null host becomes PickerActionListener.EMPTY_ACTION, so activity is never null.
        if (activity == null) {
            this.activity = PickerActionListener.EMPTY_ACTION;
            return;
        }
        this.activity = activity;
    }

    @Override
    public void setMode(SelectMode mode, int requestedCount) {
        if (!modeLocked) {
            modeLocked = true;
            this.mode = mode;
            multiMode = mode;
            this.requestedCount = requestedCount;
            // Single mode caps both the current and the default limit at 1.
            if (mode == SelectMode.SINGLE) {
                defaultLimit = 1;
                limit = 1;
                return;
            }
            // A requestedCount of -1 becomes 30; for example, 10 gives limit 10 and defaultLimit
            // 10.
            limit = requestedCount == -1 ? 30 : requestedCount;
            // Only the parameter is rewritten here; the field keeps the value passed in, including
            // -1.
            if (requestedCount == -1) {
                requestedCount = 30;
            }
            defaultLimit = requestedCount;
        }
    }

    @Override
    public void setRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void unSelectMedia(MediaEntry media) {
        // Removing an entry that is not selected does nothing, but the count is still refreshed.
        selectedMedia.remove(media);
        // Removing a video restores the multi-select mode and cap.
        if (media.getType() == MediaType.VIDEO) {
            mode = multiMode;
            limit = defaultLimit;
        }
        if (refreshListener != null) {
            refreshListener.refreshCount();
        }
    }
}
