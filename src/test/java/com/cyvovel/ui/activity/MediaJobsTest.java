package com.cyvovel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvovel.Finger;
import com.cyvovel.TestServer;
import com.cyvovel.application.Broadcasts;
import com.cyvovel.ViewIds;
import com.cyvovel.application.App;
import com.cyvovel.component.giphy.GiphyActivity;
import com.cyvovel.component.giphy.fragment.FragmentGiphyList;
import com.cyvovel.component.photostream.PhotoStreamActivity;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.mediaPicker.Projection;
import com.cyvovel.model.entity.mediaPicker.SelectMode;
import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry;
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;
import com.cyvovel.model.entity.post.NetworkPost;
import com.cyvovel.network.DownloadingService;
import com.cyvovel.pro.R;
import com.cyvovel.ui.camera.CameraActivity;
import com.cyvovel.ui.component.filters.ImageEditingActivity;
import com.cyvovel.ui.component.mediaPicker.activities.ImagePickerActivity;
import com.cyvovel.ui.component.mediaPicker.activities.MediaPickerActivity;
import com.cyvovel.ui.component.video.VideoViewActivity;
import com.cyvovel.ui.fragment.ThumbnailsFragment;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.AppPreferences;
import unnamed.BackgroundSchedulers;
import unnamed.PostDataSource;
import unnamed.PostMapper;

/** Media and files jobs, each from the screen that opens it. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    private static final String ALBUMS = "{\"feed\":[{\"name\":\"Trip\",\"count\":2,"
            + "\"image\":{\"_links\":{\"img\":{\"href\":\"/api/v2/photo/p1/{imageSize}/img\"}}}}]}";

    /** A group's photos screen lists its albums from the server; tapping one opens that album. */
    @Test
    public void groupPhotosListsAlbumsAndOpensOne() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v3/group/g1/albums", ALBUMS);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GroupPhotosActivity.start(host, Group.create("g1", "Hikers", 0xff336699));
        Intent started = shadowOf(host).getNextStartedActivity();
        Activity photos = Robolectric.buildActivity(GroupPhotosActivity.class, started).setup().get();
        ((ViewPager) photos.findViewById(ViewIds.viewPager)).setCurrentItem(1, false);
        Finger.tap(awaitAlbumRow(photos).getChildAt(0));
        Intent album = shadowOf(photos).getNextStartedActivity();
        assertEquals("Trip", album.getStringExtra("albumName"));
        Activity opened = Robolectric.buildActivity(AlbumActivity.class, album).setup().get();
        assertTrue(!opened.isFinishing());
        TestServer.await(() -> !TestServer.requests("GET /api/v3/group/g1/album/Trip/mediastream").isEmpty());
    }

    /** Fault: an album without a cover image crashed the album list. */
    @Test
    public void albumWithoutCoverIsListed() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v3/group/g1/albums", "{\"feed\":[{\"name\":\"Trip\",\"count\":0}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GroupPhotosActivity.start(host, Group.create("g1", "Hikers", 0xff336699));
        Activity photos = Robolectric.buildActivity(GroupPhotosActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((ViewPager) photos.findViewById(ViewIds.viewPager)).setCurrentItem(1);
        awaitAlbumRow(photos);
    }

    /** Fault: the photo grid gave the image loader the relative link, so no thumbnail was asked for. */
    @Test
    public void groupPhotoGridAsksTheImageHostForThumbnails() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v3/group/g1/mediastream", "{\"_links\":{\"nextPage\":{\"href\":\"\"}},\"feed\":[{\"postItemId\":\"p1\","
                + "\"photo\":{\"_links\":{\"img\":{\"href\":\"/api/v2/photo/p1/{imageSize}/img\"}},\"size\":{\"width\":40,\"height\":30}}}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GroupPhotosActivity.start(host, Group.create("g1", "Hikers", 0xff336699));
        Robolectric.buildActivity(GroupPhotosActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        TestServer.await(() -> !TestServer.requests("GET /api/v2/photo/p1/").isEmpty());
    }

    /** Fault: when the photo grid failed to load, its full-screen progress stayed up. */
    @Test
    public void groupPhotoGridThatFailsStopsItsProgress() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v3/group/g1/mediastream", new MockResponse().setResponseCode(500));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GroupPhotosActivity.start(host, Group.create("g1", "Hikers", 0xff336699));
        GroupPhotosActivity photos = Robolectric.buildActivity(GroupPhotosActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestServer.await(() -> !TestServer.requests("GET /api/v3/group/g1/mediastream").isEmpty());
        ThumbnailsFragment grid = null;
        for (Fragment fragment : photos.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ThumbnailsFragment) grid = (ThumbnailsFragment) fragment;
        }
        View progress = grid.progressView;
        TestServer.await(() -> progress.getVisibility() == View.GONE);
    }

    /** Fault: each load of the photo grid added a scroll trigger, so after a reload one scroll to the end asked for the next page twice. */
    @Test
    public void photoGridReloadedThenScrolledLoadsTheNextPageOnce() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v3/group/g1/mediastream", photoPage("p", "/api/v3/group/g1/mediastream?page=2"));
        TestServer.answer("GET /api/v3/group/g1/mediastream?page=2", photoPage("q", ""));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GroupPhotosActivity.start(host, Group.create("g1", "Hikers", 0xff336699));
        Activity photos = Robolectric.buildActivity(GroupPhotosActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestServer.await(() -> !TestServer.requests("GET /api/v2/photo/p0/").isEmpty()); // the first page, shown
        TestServer.answer("GET /api/v3/group/g1/mediastream", photoPage("r", "/api/v3/group/g1/mediastream?page=2"));
        Broadcasts.broadcastFeedUpdated(); // a post was stored: the grid loads again
        TestServer.await(() -> !TestServer.requests("GET /api/v2/photo/r0/").isEmpty());
        assertTrue(TestServer.requests("GET /api/v3/group/g1/mediastream?page=2").isEmpty());
        ((RecyclerView) photos.findViewById(ViewIds.rvThumbnails)).scrollBy(0, 100000); // to the end
        AtomicBoolean loadsDone = new AtomicBoolean(); // the page loads run in order on one thread: this runs after them
        BackgroundSchedulers.single().scheduleDirect(() -> loadsDone.set(true));
        TestServer.await(loadsDone::get);
        assertEquals(1, TestServer.requests("GET /api/v3/group/g1/mediastream?page=2").size());
    }

    /** A media stream page of 60 photos, prefix0 to prefix59, that links to next (none when empty). */
    private static String photoPage(String prefix, String next) {
        StringBuilder feed = new StringBuilder();
        for (int i = 0; i < 60; i++) {
            feed.append(i == 0 ? "" : ",").append("{\"postItemId\":\"").append(prefix).append(i).append("\",\"photo\":{\"_links\":{\"img\":{\"href\":")
                    .append("\"/api/v2/photo/").append(prefix).append(i).append("/{imageSize}/img\"}},\"size\":{\"width\":40,\"height\":30}}}");
        }
        return "{\"_links\":{\"nextPage\":{\"href\":\"" + next + "\"}},\"feed\":[" + feed + "]}";
    }

    /** Fault: "remove from album" asked "Delete this album?", though only the post leaves the album. */
    @Test
    public void removeFromAlbumAsksAboutThePost() throws Exception {
        HashTagFeedActivity feed = PostActionsTest.openFeed(PostActionsTest.POST.replace("\"u2\"", "\"u1\"").replace("\"text\":",
                "\"userAvatar\":\"/a\",\"album\":\"Trip\",\"medias\":[{\"postItemId\":\"m1\",\"photo\":{\"_links\":{\"img\":{\"href\":\"/api/v2/photo/m1/{imageSize}/img\"}}}}],\"text\":"));
        Finger.tap(feed.findViewById(R.id.options));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.removeFromAlbum));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Remove this post from the album?", message.getText().toString());
    }

    /** "Add to album" on a group post: the album picker lists the group's albums, the pick is sent and stored. */
    @Test
    public void addPostToPickedAlbum() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/group/g1", "{\"id\":\"g1\",\"name\":\"Hikers\"}");
        TestServer.answer("GET /api/v3/group/g1/albums", ALBUMS);
        TestServer.answer("PUT /api/v3/group/g1/post/p1/add-to-album/Trip", "{}");
        PostDataSource posts = storePost();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PostAlbumActivity.PostAlbumLauncher.startFromGroup("p1", "g1", 0xff336699, host);
        PostAlbumActivity postAlbum = Robolectric.buildActivity(PostAlbumActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Intent pick = shadowOf(postAlbum).getNextStartedActivity();
        SelectAlbumActivity select = Robolectric.buildActivity(SelectAlbumActivity.class, pick).setup().get();
        RecyclerView list = awaitAlbumRow(select);
        Finger.tap(list.getChildAt(0));
        assertTrue(select.isFinishing());
        shadowOf(postAlbum).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        TestServer.await(() -> !TestServer.requests("PUT /api/v3/group/g1/post/p1/add-to-album/Trip").isEmpty());
        assertEquals("Trip", posts.getPostById("p1").get(0).albumName());
    }

    /** The image viewer's download button, once confirmed, fetches the image into external storage and says so. */
    @Test
    public void imageViewerDownloadsThePhoto() throws Exception {
        String photoUrl = TestServer.start().url("/api/v2/photo/p1/{imageSize}/beach.jpg").toString();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/photo/p1/", new MockResponse().setBody("JPEGBYTES"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView thumbnail = new ImageView(host);
        ImageViewActivity.Companion.start(host, photoUrl, false, thumbnail);
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(!viewer.isFinishing() && thumbnail.getParent() == null);
        Finger.tap(viewer.findViewById(ViewIds.ivDownload));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Finger.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        Intent download = shadowOf(viewer).getNextStartedService();
        while (!download.getComponent().getClassName().equals(DownloadingService.class.getName())) {
            download = shadowOf(viewer).getNextStartedService();
        }
        Robolectric.buildService(DownloadingService.class, download).create().startCommand(0, 1);
        File file = new File(Environment.getExternalStorageDirectory(), viewer.getString(R.string.application_name) + "/beach.jpg");
        TestServer.await(() -> file.exists() && file.length() == 9);
        NotificationManager notifications = viewer.getSystemService(NotificationManager.class);
        TestServer.await(() -> shadowOf(notifications).getAllNotifications().size() == 1
                && viewer.getString(R.string.files_success_file_downloaded).equals(shadowOf(
                shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString()));
    }

    /** Fault: the viewer forgot the tapped image once it had opened, so turning the phone closed it. */
    @Test
    public void imageViewerStaysOpenWhenTurned() throws Exception {
        String photoUrl = TestServer.start().url("/api/v2/photo/p1/{imageSize}/beach.jpg").toString();
        TestServer.logIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView thumbnail = new ImageView(host);
        ImageViewActivity.Companion.start(host, photoUrl, false, thumbnail);
        ActivityController<ImageViewActivity> viewer = Robolectric.buildActivity(ImageViewActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        assertTrue("turning the phone closed the viewer", !viewer.recreate().get().isFinishing());
    }

    /** Files (account menu) lists the team's folders; a folder shows its files; "Open" on a web file views it; Back lists the folders. */
    @Test
    public void filesOpensFolderAndWebFile() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/doc/folders", "{\"folders\":[{\"groupId\":\"g1\",\"name\":\"Hikers\",\"files\":1}]}");
        TestServer.answer("GET /api/v2/doc/group/g1/folder/root/tree", "{\"list\":[{\"id\":\"d1\",\"name\":\"Plan.pdf\","
                + "\"type\":\"file\",\"postItemId\":\"p1\",\"post\":{\"document\":{\"name\":\"Plan.pdf\",\"size\":\"2 KB\","
                + "\"webUrl\":\"http://docs.test/d1\"}}}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivity(new Intent(host, FilesActivity.class));
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View folder = awaitRow(files, R.id.folderClickContainer, "Hikers");
        assertEquals(View.GONE, files.findViewById(ViewIds.progressView).getVisibility()); // it was cast to the wrong type and crashed
        Finger.tap(folder);
        Finger.tap(awaitRow(files, R.id.docHolder, "Plan.pdf"));
        ShadowLooper.idleMainLooper();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(files.getString(R.string.common_open), menu.getAdapter().getItem(0).toString());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        Intent view = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://docs.test/d1", view.getDataString());
        files.onBackPressed(); // back to the folders (it crashed on the progress view's type)
        awaitRow(files, R.id.folderClickContainer, "Hikers");
    }

    /** Fault: a file search's text went into the URL as typed, so "&" or "#" in it cut the search short. */
    @Test
    public void fileSearchSendsTheWholeText() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/doc/folders", "{\"folders\":[{\"groupId\":\"g1\",\"name\":\"Hikers\",\"files\":1}]}");
        TestServer.answer("GET /api/v2/doc/group/g1/", "{\"list\":[]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivity(new Intent(host, FilesActivity.class));
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Finger.tap(awaitRow(files, R.id.folderClickContainer, "Hikers"));
        TestServer.await(() -> !TestServer.requests("GET /api/v2/doc/group/g1/folder/root/tree").isEmpty());
        files.invalidateOptionsMenu();
        ShadowLooper.idleMainLooper();
        ((SearchView) shadowOf(files).getOptionsMenu().findItem(R.id.action_search).getActionView()).setQuery("R&D #1", false);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestServer.await(() -> !TestServer.requests("GET /api/v2/doc/group/g1/feed").isEmpty());
        assertEquals("R&D #1", TestServer.requests("GET /api/v2/doc/group/g1/feed").get(0).getRequestUrl().queryParameter("searchFileName"));
    }

    /** The photo editor (as the picker/camera open it) keeps a typed caption and saves the photo to the gallery. */
    @Test
    public void imageEditorKeepsCaptionAndSavesToGallery() throws Exception {
        File photo = shot();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ImageEditingActivity.Builder(host, new ImageEntry(photo.getPath())).withSaveFile(true).start();
        Intent edit = shadowOf(host).getNextStartedActivity();
        ImageEditingActivity editor = Robolectric.buildActivity(ImageEditingActivity.class, edit).setup().get();
        TestServer.await(() -> ((ImageView) editor.findViewById(R.id.temp_image)).getDrawable() != null);
        Finger.tap(editor.findViewById(R.id.options_caption_send_button));
        ((TextView) editor.findViewById(R.id.caption)).setText("Sunset");
        ShadowLooper.idleMainLooper();
        Finger.tap(editor.findViewById(R.id.buttonDone));
        TestServer.await(editor::isFinishing);
        ImageEntry result = shadowOf(editor).getResultIntent().getParcelableExtra("imageEditingImageEntry");
        assertEquals("Sunset", result.getEditSession().getName());
        assertEquals(photo.length(), new File(result.getGalleryFilePath()).length());
    }

    /** The camera (as the post screen opens it): a finger on the shutter takes the photo and opens it in the editor. */
    @Test
    public void cameraShutterTakesAPhotoToEdit() throws Exception {
        shot();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // a back and a front camera
        ShadowCamera.addCameraInfo(1, front);
        AppPreferences.setCameraUseFrontCamera(false); // the back camera, as last used
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new CameraActivity.Builder(host).setCameraDoneButtonEnabled(true).setCameraGifModeEnabled(true).start();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextureView preview = (TextureView) ((ViewGroup) camera.findViewById(R.id.camera_preview)).getChildAt(0);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 470); // the preview's surface is ready
        TestServer.await(() -> camera.findViewById(R.id.switch_camera).isShown()); // the preview runs
        Finger.tap(camera.findViewById(R.id.shutter));
        TestServer.await(() -> shadowOf(camera).peekNextStartedActivity() != null);
        assertEquals(ImageEditingActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
    }

    /** The GIF picker (as the post screen opens it) searches a category on the server, pages on, and returns the tapped GIF. */
    @Test
    public void giphyPicksAGifFromACategory() throws Exception {
        String gif = TestServer.start().url("/gif/1.gif").toString();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/giphy/search?q=Reactions", "{\"data\":[{\"id\":\"1\",\"images\":{"
                + "\"fixed_width\":{\"url\":\"" + gif + "\",\"width\":200,\"height\":100},"
                + "\"fixed_width_downsampled\":{\"url\":\"" + gif + "\",\"width\":200,\"height\":100}}}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GiphyActivity.start(host, 0xff336699);
        GiphyActivity giphy = Robolectric.buildActivity(GiphyActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView categories = giphy.findViewById(R.id.rvContent);
        ShadowLooper.idleMainLooper();
        Finger.tap(categories.getChildAt(0));
        RecyclerView[] gifs = new RecyclerView[1];
        TestServer.await(() -> {
            Fragment list = giphy.getSupportFragmentManager().findFragmentById(R.id.container);
            gifs[0] = list instanceof FragmentGiphyList ? list.getView().findViewById(R.id.rvContent) : null;
            return gifs[0] != null && gifs[0].getChildCount() > 1;
        });
        TestServer.await(() -> { // the next page starts after the one GIF listed (the offset counted the footer row)
            gifs[0].scrollBy(0, 10);
            return !TestServer.requests("GET /api/v2/giphy/search?q=Reactions&offset=1&").isEmpty();
        });
        Finger.tap(gifs[0].getChildAt(0));
        assertTrue(giphy.isFinishing());
        assertEquals(gif, shadowOf(giphy).getResultIntent().getStringExtra(GiphyActivity.GIPHY_RESULT_URL));
    }

    /** Fault: the search button opened a second search view that nothing listened to, so typing searched nothing. */
    @Test
    public void giphySearchSendsTheTypedQuery() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/giphy/search", "{\"data\":[]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GiphyActivity.start(host, 0xff336699);
        GiphyActivity giphy = Robolectric.buildActivity(GiphyActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Finger.tap(giphy.findViewById(R.id.action_search));
        TextView field = giphy.findViewById(R.id.search_src_text);
        Finger.tap(field);
        field.setText("happy friday");
        TestServer.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the query is sent after a pause in the typing
            return !TestServer.requests("GET /api/v2/giphy/search?q=happy%20friday").isEmpty();
        });
    }

    /** Fault: the GIF search field had no hint: a bare cursor over a blank screen. */
    @Test
    public void giphySearchFieldHasAHint() throws Exception {
        TestServer.start();
        TestServer.logIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GiphyActivity.start(host, 0xff336699);
        GiphyActivity giphy = Robolectric.buildActivity(GiphyActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Finger.tap(giphy.findViewById(R.id.action_search));
        assertEquals(giphy.getString(R.string.common_search), String.valueOf(((TextView) giphy.findViewById(R.id.search_src_text)).getHint()));
    }

    /** Opens the image editor on a photo and adds a text layer with a finger on the text tools. */
    private static ImageEditingActivity addTextLayer() throws Exception {
        File photo = shot();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ImageEditingActivity.Builder(host, new ImageEntry(photo.getPath())).start();
        ImageEditingActivity editor = Robolectric.buildActivity(ImageEditingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestServer.await(() -> ((ImageView) editor.findViewById(R.id.temp_image)).getDrawable() != null);
        Finger.tap(editor.findViewById(R.id.options_text));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the tools fade in
        Finger.tap(((ViewGroup) editor.findViewById(R.id.controls_container)).getChildAt(0));
        return editor;
    }

    /** Fault: the text tools lay under the editor's options row, 16 px each: a finger reached the options instead. */
    @Test
    public void imageEditorTextToolAddsATextLayer() throws Exception {
        ImageEditingActivity editor = addTextLayer();
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.overlay)).getChildCount());
    }

    /**
     * Faults: a text layer's emoji button lay under the options row's caption/send button: a finger reached that
     * instead; the picker it opens had no backing: the layer's text and tools showed among its emoji.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picker is drawn, to see that no pixel of it lets through what lies under it
    public void imageEditorTextLayerEmojiButtonOpensThePicker() throws Exception {
        ImageEditingActivity editor = addTextLayer();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the layer's emoji button grows in
        Finger.tap(editor.findViewById(R.id.fabEmojiButton));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        View drawn = picker.getContentView();
        Bitmap pixels = Bitmap.createBitmap(drawn.getWidth(), drawn.getHeight(), Bitmap.Config.ARGB_8888);
        drawn.draw(new Canvas(pixels));
        int[] argb = new int[drawn.getWidth() * drawn.getHeight()];
        pixels.getPixels(argb, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        assertTrue("the picker is see-through", Arrays.stream(argb).allMatch(pixel -> pixel >>> 24 == 0xff));
    }

    /** Fault: the photo stream's top controls were stacked at 0,0 under the info view: a finger on the back arrow reached Download. */
    @Test
    public void photoStreamBackArrowCloses() throws Exception {
        Activity stream = openPhotoStream();
        Finger.tap(stream.findViewById(R.id.ivBack));
        assertTrue(stream.isFinishing());
    }

    /** Fault: after a photo opened from the grid and its back arrow, the photo stayed drawn under the grid, taking taps. */
    @Test
    public void photoStreamBackFromAPhotoShowsOnlyTheGrid() throws Exception {
        PhotoStreamActivity stream = openPhotoStream();
        Finger.tap(stream.findViewById(ViewIds.thumbnailsLink));
        RecyclerView grid = stream.findViewById(ViewIds.rvPhotos);
        TestServer.await(() -> grid.getChildCount() == 2); // the photo and the list's footer
        Finger.tap(grid.getChildAt(0).findViewById(ViewIds.thumbnailImage));
        View photo = stream.getSupportFragmentManager().findFragmentByTag("GALLERY").getView();
        TestServer.await(photo::isShown);
        Finger.tap(photo.findViewById(R.id.ivBack));
        assertTrue(grid.isShown() && !photo.isShown());
    }

    /** Fault: a grid thumbnail that the server does not have (p2) showed nothing, not the screen's colour. */
    @Test
    public void photoStreamGridShowsColourForAFailedThumbnail() throws Exception {
        PhotoStreamActivity stream = openPhotoStream();
        TestServer.answer("GET /api/v3/group/g1/mediastream", "{\"_links\":{\"nextPage\":{\"href\":\"\"}},\"feed\":[{\"postItemId\":\"p2\","
                + "\"photo\":{\"_links\":{\"img\":{\"href\":\"/api/v2/photo/p2/{imageSize}/img\"}},\"size\":{\"width\":40,\"height\":30}}}]}");
        Finger.tap(stream.findViewById(ViewIds.thumbnailsLink));
        RecyclerView grid = stream.findViewById(ViewIds.rvPhotos);
        TestServer.await(() -> grid.getChildCount() == 2);
        ImageView thumbnail = grid.getChildAt(0).findViewById(ViewIds.thumbnailImage);
        TestServer.await(() -> !TestServer.requests("GET /api/v2/photo/p2/").isEmpty() && thumbnail.getDrawable() instanceof ColorDrawable);
    }

    /** Group g1's photos screen, its photo p1 (by Ben Ray) tapped: the photo stream showing it. */
    private static PhotoStreamActivity openPhotoStream() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v3/group/g1/mediastream", "{\"_links\":{\"nextPage\":{\"href\":\"\"}},\"feed\":[{\"postItemId\":\"p1\","
                + "\"photo\":{\"_links\":{\"img\":{\"href\":\"/api/v2/photo/p1/{imageSize}/img\"}},\"size\":{\"width\":40,\"height\":30}}}]}");
        // The stream pages the group's media around the tapped photo: p1, by Ben Ray, 1 of 1.
        TestServer.answer("GET /api/v3/group/g1/media?", "{\"feed\":[{\"postItemId\":\"p1\",\"userId\":\"u2\",\"text\":\"\",\"no\":1,"
                + "\"permissions\":{\"comment\":true,\"download\":true,\"canEmojify\":true},\"medias\":[{\"postItemId\":\"p1\",\"photo\":{\"id\":\"p1\","
                + "\"_links\":{\"img\":{\"href\":\"/api/v2/photo/p1/{imageSize}/img\"}},\"size\":{\"width\":40,\"height\":30},\"mime\":\"image/jpeg\"}}]}],"
                + "\"users\":[{\"id\":\"u2\",\"name\":\"Ben Ray\",\"_links\":{\"avatar\":{\"href\":\"/a\"}}}],\"totalCount\":1}");
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        TestServer.answer("GET /api/v2/photo/p1/", new MockResponse().setBody(new Buffer().write(jpeg.toByteArray())));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GroupPhotosActivity.start(host, Group.create("g1", "Hikers", 0xff336699));
        Activity photos = Robolectric.buildActivity(GroupPhotosActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestServer.await(() -> photos.findViewById(ViewIds.rvThumbnails) != null
                && ((RecyclerView) photos.findViewById(ViewIds.rvThumbnails)).getChildCount() == 2); // the photo and the list's footer
        Finger.tap(((RecyclerView) photos.findViewById(ViewIds.rvThumbnails)).getChildAt(0));
        PhotoStreamActivity stream = Robolectric.buildActivity(PhotoStreamActivity.class, shadowOf(photos).getNextStartedActivity()).setup().get();
        TestServer.await(() -> "Ben Ray".equals(((TextView) stream.findViewById(ViewIds.ownerNameLabel)).getText().toString()));
        return stream;
    }

    /** Error path: the server refuses the album change, so the post's album is set back to none. */
    @Test
    public void refusedAlbumChangeIsUndone() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("PUT /api/v3/group/g1/post/p1/add-to-album/Trip", new MockResponse().setResponseCode(500).setBody("{}"));
        PostDataSource posts = storePost();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PostAlbumActivity.PostAlbumLauncher.startFromGroup("p1", "g1", 0xff336699, host);
        PostAlbumActivity postAlbum = Robolectric.buildActivity(PostAlbumActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Intent pick = shadowOf(postAlbum).getNextStartedActivity();
        shadowOf(postAlbum).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("albumName", "Trip"));
        TestServer.await(() -> !TestServer.requests("PUT /api/v3/group/g1/post/p1/add-to-album/Trip").isEmpty());
        TestServer.await(() -> posts.getPostById("p1").get(0).albumName() == null);
    }

    /** Error path: a download the server answers with 404 writes no file and leaves no progress notification. */
    @Test
    public void failedDownloadLeavesNoFileOrProgress() throws Exception {
        TestServer.start();
        Intent download = new Intent(RuntimeEnvironment.getApplication(), DownloadingService.class)
                .putExtra("fileUrl", "/api/v2/doc/d9/missing.pdf").putExtra("fileName", "missing.pdf");
        Robolectric.buildService(DownloadingService.class, download).create().startCommand(0, 1);
        TestServer.await(() -> !TestServer.requests("GET /api/v2/doc/d9/missing.pdf").isEmpty());
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        TestServer.await(() -> shadowOf(notifications).getAllNotifications().isEmpty());
        File dir = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.application_name));
        assertTrue(!new File(dir, "missing.pdf").exists());
    }

    /** The gallery picker (as the chat's gallery option opens it) shows the phone's photo; edited, it is returned as picked. */
    @Test
    public void pickerReturnsAnEditedGalleryPhoto() throws Exception {
        File photo = shot();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor images = new MatrixCursor(new String[] {"_id", "bucket_id", "bucket_display_name", "_data", "datetaken"});
                if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) { // one photo, on external storage
                    images.addRow(new Object[] {1, 7, "Camera", photo.getPath(), 1000L});
                }
                return images;
            }
            public boolean onCreate() { return true; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String where, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
        MediaPickerActivity.startPickerWithOptions(host, Projection.IMAGES, SelectMode.MULTIPLE, null, true, false, true, 0xff336699);
        MediaPickerActivity albums = Robolectric.buildActivity(MediaPickerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestServer.await(albums::isFinishing); // the first album opens at once
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, shadowOf(albums).getNextStartedActivity()).setup().get();
        GridView grid = picker.findViewById(R.id.gvMediaCell);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent edit = shadowOf(picker).getNextStartedActivity();
        ImageEditingActivity editor = Robolectric.buildActivity(ImageEditingActivity.class, edit).setup().get();
        TestServer.await(() -> ((ImageView) editor.findViewById(R.id.temp_image)).getDrawable() != null);
        Finger.tap(editor.findViewById(R.id.buttonDone));
        TestServer.await(editor::isFinishing);
        shadowOf(picker).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(picker.getResources().getQuantityString(R.plurals.media_picker_text_selected_pattern, 1, 1),
                ((TextView) picker.findViewById(R.id.tvCount)).getText().toString());
        shadowOf(picker).clickMenuItem(R.id.action_done);
        ArrayList<MediaEntry> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("selectedMediaList");
        assertEquals(photo.getPath(), picked.get(0).getFilePath());
    }

    /** A video of the group's photos plays from the media host; a file the player cannot read is reported, and OK closes it. */
    @Test
    public void groupVideoPlaysFromMediaHostOrSaysItCannot() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v3/group/g1/mediastream", "{\"_links\":{\"nextPage\":{\"href\":\"\"}},\"feed\":[{\"postItemId\":\"v1\",\"isVideo\":true,"
                + "\"photo\":{\"_links\":{\"img\":{\"href\":\"/api/v2/photo/v1/{imageSize}/img\"}},\"size\":{\"width\":40,\"height\":30}},"
                + "\"video\":{\"name\":\"clip\",\"availableResolutions\":[\"480p\"],\"_links\":{\"linkTemplate\":{\"href\":\"/api/v2/video/v1/{resolution}/clip.mp4\"}}}}]}");
        TestServer.answer("GET /api/v2/video/v1/480p/clip.mp4", "not a video");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GroupPhotosActivity.start(host, Group.create("g1", "Hikers", 0xff336699));
        Activity photos = Robolectric.buildActivity(GroupPhotosActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestServer.await(() -> photos.findViewById(ViewIds.rvThumbnails) != null
                && ((RecyclerView) photos.findViewById(ViewIds.rvThumbnails)).getChildCount() == 2); // the video and the list's footer
        Finger.tap(((RecyclerView) photos.findViewById(ViewIds.rvThumbnails)).getChildAt(0));
        ActivityController<VideoViewActivity> player = Robolectric.buildActivity(VideoViewActivity.class, shadowOf(photos).getNextStartedActivity()).setup();
        TestServer.await(() -> { // the player's clock moves on
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        assertEquals(1, TestServer.requests("GET /api/v2/video/v1/480p/clip.mp4").size());
        Finger.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        assertTrue(player.get().isFinishing());
        player.pause().stop(); // the player's threads end
    }

    /** The test's windows go while its App is there. */
    @After
    public void closeWindows() {
        ShadowLooper.idleMainLooper();
        TestServer.closeWindows();
    }

    /** Group g1's post p1, stored as the feed stores a loaded post. */
    private static PostDataSource storePost() {
        PostDataSource posts = App.Companion.getComponent().providePostDataSource();
        posts.insertPosts(Collections.singletonList(PostMapper.INSTANCE.toPost(new Gson().fromJson(
                "{\"postItemId\":\"p1\",\"groupId\":\"g1\",\"userId\":\"u1\",\"userAvatar\":\"/a\",\"text\":\"Summit\"}", NetworkPost.class),
                false, "", null, false, false, false, false, false)), false);
        return posts;
    }

    /** Signed in, with storage granted and GLES 2 for the photo editor: a 40x30 photo in the app's cache. */
    private static File shot() throws Exception {
        TestServer.start();
        TestServer.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gles2);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** Waits for the album list on the screen to show its one row, "Trip". */
    private static RecyclerView awaitAlbumRow(Activity activity) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        TestServer.await(() -> {
            list[0] = activity.findViewById(ViewIds.albumList);
            return list[0] != null && list[0].getChildCount() == 1;
        });
        assertEquals("Trip", ((TextView) list[0].getChildAt(0).findViewById(ViewIds.albumName)).getText().toString());
        return list[0];
    }

    /** Waits for a shown list row with the text, and returns its view with this id. */
    private static View awaitRow(Activity activity, int rowId, String text) throws Exception {
        View[] row = new View[1];
        TestServer.await(() -> {
            ArrayList<View> found = new ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                for (View parent = view; parent.getParent() instanceof View; parent = (View) parent.getParent()) {
                    row[0] = parent.findViewById(rowId);
                    if (row[0] != null && row[0].isShown()) {
                        return true;
                    }
                }
            }
            return false;
        });
        return row[0];
    }
}
