/*
 * Builds device albums from the MediaStore. Depending on the projection it queries image rows,
 * video rows or both, from external and internal storage. Kept rows are grouped by bucket id into
 * AlbumEntry objects, plus a catch-all album under key -1. Each album is then sorted newest first
 * and given its first entry as cover. All state is static, and init must run first to set the
 * application context, catch-all name and storage root. The content resolver is fetched on the
 * first loadAlbums, while reset drops the picker and restores the ALL projection.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.cyvovel.model.entity.mediaPicker.MediaPicker;
import com.cyvovel.model.entity.mediaPicker.MediaType;
import com.cyvovel.model.entity.mediaPicker.Projection;
import com.cyvovel.model.entity.mediaPicker.SelectionController;
import com.cyvovel.model.entity.mediaPicker.entries.AlbumEntry;
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

public class MediaLibrary {

    private static final String[] imageColumns = {"_id", "bucket_id", "bucket_display_name", "_data", "datetaken"};
    private static final String[] videoColumns = {"_id", "bucket_id", "bucket_display_name", "_data", "datetaken"};

    /**
     * Sorts by date, descending. Ties return 0, and Collections.sort is stable, so entries with
     * equal dates keep their insertion order.
     */
    private static final Comparator<MediaEntry> newestFirst = (lhs, rhs) -> {
        if (lhs.getDate() > rhs.getDate()) return -1;
        else if (lhs.getDate() < rhs.getDate()) return 1;
        else return 0;
    };

    private static String allAlbumName;
    private static String storageRoot;

    private static Projection projection = Projection.ALL;

    private static ContentResolver resolver;
    private static MediaPicker      picker;
    private static Context appContext;

    public static void init(Context context, String allAlbumName, String storageRoot) {
        MediaLibrary.allAlbumName = allAlbumName;
        MediaLibrary.storageRoot = storageRoot;
        // Storing the application context lets the static field live for the process without
        // holding the caller's own context.
        appContext = context.getApplicationContext();
    }

    /**
     * The picker is built with the context and storage root current at first use. A later init
     * doesn't reach it until reset clears it.
     */
    public static MediaPicker getPicker() {
        if (picker == null) {
            picker = new MediaPickerImpl(appContext, storageRoot);
        }
        return picker;
    }

    /**
     * The picker itself serves as the selection controller, so both getters return the same
     * instance.
     */
    public static SelectionController getSelectionController() {
        return getPicker();
    }

    /**
     * Queries external and then internal images, newest first. Any exception is logged and yields
     * null, and collectMedia then skips images entirely. A single null cursor is skipped on its
     * own.
     */
    private static Cursor[] queryImages() {
        try {
            return new Cursor[]{
                    MediaStore.Images.Media.query(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns, "", null, "datetaken DESC"),
                    MediaStore.Images.Media.query(resolver, MediaStore.Images.Media.INTERNAL_CONTENT_URI, imageColumns, "", null, "datetaken DESC")
            };
        } catch (Exception e) {
            Logger.log(e);
            return null;
        }
	}

	/**
	 * Same as queryImages but for video, passing a null selection straight to the resolver.
	 */
	private static Cursor[] queryVideos() {
        try {
            return new Cursor[]{
                    resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoColumns, null, null, "datetaken DESC"),
                    resolver.query(MediaStore.Video.Media.INTERNAL_CONTENT_URI, videoColumns, null, null, "datetaken DESC")
            };
        } catch (Exception e) {
            Logger.log(e);
            return null;
        }
	}

    public static void reset() {
        picker = null;
        projection = Projection.ALL;
    }

    public static void setProjection(Projection projection) {
        MediaLibrary.projection = projection;
    }

    public static void loadAlbums(ArrayList<AlbumEntry> destination) {
        LinkedHashMap<Integer, AlbumEntry> albums = new LinkedHashMap<>();

        // Requires init to have run, since the resolver comes from the stored application context.
        if (resolver == null) resolver = appContext.getContentResolver();

        // IMAGES or VIDEO load one type. ALL and any other value load both, images first.
        switch (projection) {
            case IMAGES:
                collectMedia(albums, MediaType.IMAGE, queryImages());
                break;
            case VIDEO:
                collectMedia(albums, MediaType.VIDEO, queryVideos());
                break;
            case ALL:
            default:
                collectMedia(albums, MediaType.IMAGE, queryImages());
                collectMedia(albums, MediaType.VIDEO, queryVideos());
        }

        // Every album gets an entry in the same step that creates it, so none is empty and get(0)
        // always has an element.
        for (AlbumEntry entry : albums.values()) {
            // the newest item becomes the album cover
            Collections.sort(entry.getMedia(), newestFirst);
            entry.setCover(entry.getMedia().get(0));
        }

        // LinkedHashMap order means the catch-all album comes first, then buckets in order of
        // their first kept row. Results are appended, so anything already in destination stays.
        destination.addAll(albums.values());
    }


    /**
     * A null array means the query failed. Each non-null cursor is drained from its current
     * position and then closed.
     */
    private static void collectMedia(final LinkedHashMap<Integer, AlbumEntry> albums, final MediaType type, final Cursor... cursors) {

        if (cursors == null) return;

        for (Cursor cursor : cursors) {
            if (cursor != null) {
                int idIndex = cursor.getColumnIndex("_id");
                int albumIndex = cursor.getColumnIndex("bucket_id");
                int albumNameIndex = cursor.getColumnIndex("bucket_display_name");
                int dataIndex = cursor.getColumnIndex("_data");
                int dateIndex = cursor.getColumnIndex("datetaken");

                while (true) {
                    long photoId;
                    String albumName, path;
                    int albumId;

                    if (!cursor.moveToNext()) break;
                    photoId = cursor.getInt(idIndex);
                    albumId = cursor.getInt(albumIndex);
                    albumName = cursor.getString(albumNameIndex);
                    path = cursor.getString(dataIndex);
                    long date = cursor.getLong(dateIndex);

                    // A new entry is made per row. Rows with an empty path, or a type
                    // MediaType.from doesn't map, are dropped before any album is touched, so they
                    // never create an album.
                    MediaEntry photoEntry = MediaType.from(type);

                    if (TextUtils.isEmpty(path) || photoEntry == null) continue;

                    photoEntry.setId(photoId);
                    photoEntry.setPath(path);
                    photoEntry.setDate(date);

                    // key -1 holds the album containing all media
                    if (albums.get(-1) == null) {
                        // Created with the first kept row; from then on, kept rows
                        // of every cursor are added to it as well.
                        AlbumEntry album = new AlbumEntry(allAlbumName, photoEntry);
                        album.addMedia(photoEntry);
                        albums.put(-1, album);

                    } else if (albums.get(-1) != null) {
                        albums.get(-1).addMedia(photoEntry);
                    }

                    // The same entry object goes into both the catch-all and its bucket album. A
                    // bucket's name comes from its first kept row. Rows in buckets 7, 7 and 9 give
                    // albums -1 with three entries, 7 with two and 9 with one.
                    AlbumEntry album = albums.get(albumId);
                    if (album == null) {
                        album = new AlbumEntry(albumName, photoEntry);
                        albums.put(albumId, album);
                    }
                    album.addMedia(photoEntry);
                }

                cursor.close();
            }
        }
    }

}
