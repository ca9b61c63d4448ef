/*
 * Follows the app's start from the launcher intent through each activity it starts, and checks
 * that a logged-out start ends on the landing screen with its create-team and log-in buttons and
 * pager shown. follow builds each activity from the previous one's next started intent and saves a
 * PNG of every screen along the way. save renders a view into a bitmap and writes it as a PNG.
 * Native graphics mode is set so the bitmap holds real drawing.
 */
package com.cyvovel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvovel.TestServer;
import com.cyvovel.ViewIds;
import com.cyvovel.pro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start as a user makes it: Robolectric creates App from the manifest, the launcher intent opens SplashActivity,
 * and each activity it starts is opened in turn; a PNG of every screen reached is saved under target/screens.
 * Also the start command: mvn test -Dtest=StartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @After
    public void closeWindows() {
        TestServer.closeWindows();
    }

    @Test
    public void launcherLoggedOutEndsOnLanding() throws Exception {
        // Naming the package and the SplashActivity class gives the intent a component, which
        // follow needs to load the class.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.cyvovel.pro", SplashActivity.class.getName());
        List<Activity> reached = follow(launcher);
        // Only the last screen reached is checked, however many steps led to it.
        Activity last = reached.get(reached.size() - 1);
        assertEquals(LandingActivity.class, last.getClass());
        Button createTeam = last.findViewById(ViewIds.btnCreateTeam);
        TextView logIn = last.findViewById(ViewIds.logIn);
        assertTrue(createTeam.isShown() && logIn.isShown() && last.findViewById(ViewIds.viewPager).isShown());
        assertEquals(last.getString(R.string.landing_button_create_team), createTeam.getText().toString());
        assertEquals(last.getString(R.string.landing_button_log_in), logIn.getText().toString());
    }

    /** Opens the intent's activity, then each activity that the last one started, saving a PNG of each. */
    static List<Activity> follow(Intent intent) throws Exception {
        List<Activity> reached = new ArrayList<>();
        File dir = new File("target/screens");
        dir.mkdirs();
        // The cap of ten stops a chain of activities that keep starting one another.
        while (intent != null && reached.size() < 10) {
            // asSubclass throws ClassCastException if the started class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs the main looper's pending tasks, so work the activity posts during start can
            // run before its next started intent is read.
            ShadowLooper.idleMainLooper();
            reached.add(activity);
            // The numeric prefix keeps the files in the order reached, for example
            // "1-SplashActivity.png".
            File png = new File(dir, reached.size() + "-" + type.getSimpleName() + ".png");
            save(activity.getWindow().getDecorView(), png);
            System.out.println("screen: " + png.getAbsolutePath());
            // A null result, when nothing was started, ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return reached;
    }

    private static void save(View view, File png) throws Exception {
        // createBitmap throws on a zero width or height, so a view that was never laid out is
        // saved as a 1x1 image.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless and ignores the quality argument. try-with-resources closes the file
            // even if compress fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
