/*
 * End-to-end Robolectric tests against a local TestServer that scripts API replies. The first
 * renders a group's QR screen, decodes the drawn bitmap with ZXing, feeds the text to
 * CameraActivity and confirms two dialogs until the apply request arrives. The second taps Share,
 * checks that the chooser wraps an image/png send intent, then returns from it. The third scans a
 * page link and follows LoaderActivity through to PageActivity. Each test starts the server and
 * logs in first; closeWindows runs after each test so windows do not carry over.
 */
package com.cyvovel.ui.component.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.cyvovel.Finger;
import com.cyvovel.TestServer;
import com.cyvovel.ViewIds;
import com.cyvovel.application.HostConfig;
import com.cyvovel.component.loader.LoaderActivity;
import com.cyvovel.component.pages.activities.PageActivity;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.ui.activity.CommunityQRCodeActivity;
import com.cyvovel.ui.camera.CameraActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A group's QR screen shows its join code; the camera decodes that code, and after the user confirms twice
 * the app looks the group up and applies to it; a page's code opens the page.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

    /**
     * Runs after every test, so dialogs and activities opened by one test are closed before the
     * next.
     */
    @After
    public void closeWindows() {
        TestServer.closeWindows();
    }

    @Test
    public void shownJoinCodeScansIntoGroupApplication() throws Exception {
        // The server and the login come before the stubs and the activities, so every request goes
        // to the scripted server with a session.
        TestServer.start();
        TestServer.logIn();
        // Both paths use the id g1, which must match the group passed to the screen below; the
        // POST reply is the one the test finally waits for.
        TestServer.answer("GET /api/v2/group/public/g1", "{\"_id\":\"g1\",\"name\":\"Hikers\"}");
        TestServer.answer("POST /api/v2/group/public/g1/apply", "{}");
        // The group is built with id, name and colour; only the id ends up in the code text.
        Intent intent = new Intent().putExtra("group", Group.create("g1", "Hikers", 0xff3366cc));
        CommunityQRCodeActivity qrScreen = Robolectric.buildActivity(CommunityQRCodeActivity.class, intent).setup().get();
        ImageView code = qrScreen.findViewById(ViewIds.mQRCode);
        // The code image is filled in asynchronously, so decoding waits until the ImageView holds
        // a BitmapDrawable.
        TestServer.await(() -> code.getDrawable() instanceof BitmapDrawable);
        String text = decode(((BitmapDrawable) code.getDrawable()).getBitmap());
        // Expected text: the configured scheme and host, then /join/, then the group id.
        assertEquals(HostConfig.getSchemeHost() + "/join/g1", text);

        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent()).setup().get();
        // The decoded text is handed straight to the camera screen, skipping live frame capture.
        camera.onTextDecoded(text);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()); // the join dialog
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends only when exactly one apply POST has been recorded, so a second submission
        // would keep it from passing.
        TestServer.await(() -> TestServer.requests("POST /api/v2/group/public/g1/apply").size() == 1);
    }

    /** Share on a group's QR screen snapshots the code with its sign and hands it to the share chooser as an image. */
    @Test
    public void shareOffersTheCodeAsAnImage() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // Read and write storage permissions are granted before the screen opens, so the share
        // path runs with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent().putExtra("group", Group.create("g1", "Hikers", 0xff3366cc));
        CommunityQRCodeActivity qrScreen = Robolectric.buildActivity(CommunityQRCodeActivity.class, intent).setup().get();
        ImageView code = qrScreen.findViewById(ViewIds.mQRCode);
        // Share snapshots the code, so the test waits for the bitmap to be drawn before tapping
        // it.
        TestServer.await(() -> code.getDrawable() instanceof BitmapDrawable);
        qrScreen.findViewById(ViewIds.mShareQRCode).performClick();
        // The chooser starts asynchronously: peek waits for it without consuming it, then
        // getNextStartedActivity takes it.
        TestServer.await(() -> shadowOf(qrScreen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(qrScreen).getNextStartedActivity();
        // The chooser carries the actual send intent inside EXTRA_INTENT, and that inner intent is
        // the one checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // Fault: back from the chooser, the screen kept the snapshot's sign card and Share stayed hidden.
        shadowOf(qrScreen).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        // After the cancelled chooser result, the sign container must be gone again.
        assertEquals(View.GONE, qrScreen.findViewById(ViewIds.mSignContainer).getVisibility());
        Finger.tap(qrScreen.findViewById(ViewIds.mShareQRCode));
    }

    /** Fault: a scanned page code (/p/{urlId}) opened nothing and the camera closed. */
    @Test
    public void scannedPageCodeOpensThePage() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The page is looked up by its urlId, bakery; the reply's id, pg1, is what the final
        // assert expects as the pageId extra.
        TestServer.answer("GET /api/v2/pages/page/bakery/public", "{\"page\":{\"id\":\"pg1\",\"name\":\"Bakery\",\"urlId\":\"bakery\","
                + "\"_links\":{\"profilePhoto\":{\"href\":\"\"},\"coverPhoto\":{\"href\":\"\"}}}}");
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent()).setup().get();
        // The /p/ path marks a page code, as opposed to /join/ for groups.
        camera.onTextDecoded(HostConfig.getSchemeHost() + "/p/bakery");
        Finger.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming does not open the page directly: it starts LoaderActivity, which is then
        // built from that intent so the chain continues.
        Intent load = shadowOf(camera).getNextStartedActivity();
        assertEquals(LoaderActivity.class.getName(), load.getComponent().getClassName());
        LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class, load).setup().get();
        // The loader starts the page screen only after the lookup reply arrives, hence the wait.
        TestServer.await(() -> shadowOf(loader).peekNextStartedActivity() != null);
        Intent page = shadowOf(loader).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("pg1", page.getStringExtra("pageId"));
    }

    /** As a scanner sees the screen: the code's transparent background shows the white screen behind it. */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            // Pixels with alpha below 128 become opaque white and the rest are forced opaque with
            // their colour kept. RGBLuminanceSource reads only RGB, so transparent pixels would
            // otherwise count by whatever colour they carry.
            pixels[i] = (pixels[i] >>> 24) < 128 ? 0xffffffff : pixels[i] | 0xff000000;
        }
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // PURE_BARCODE tells ZXing that the image is the code alone, unrotated and without
        // perspective, which matches a rendered bitmap.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
