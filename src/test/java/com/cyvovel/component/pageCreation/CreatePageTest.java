/*
 * Walks the page-creation form from start to finish against scripted server answers. It fills in
 * the name, uses Next to move through the steps, picks the first category from a popup list and
 * skips the photos. It then checks the request body that was sent and the screen that was started.
 * Each step's views are found through the fragment currently in the form's container.
 */
package com.cyvovel.component.pageCreation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cyvovel.Finger;
import com.cyvovel.ShownText;
import com.cyvovel.TestServer;
import com.cyvovel.ViewIds;
import com.cyvovel.component.pages.activities.PageActivity;
import com.cyvovel.pro.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The user names a page, picks its category from the server's list, skips the photos (Skip and Next tapped by
 * their words); the app creates the page in that category and opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePageTest {

    /**
     * Runs after each test, whether it passed or failed, so windows left open by one test are
     * closed before the next starts.
     */
    @After
    public void closeWindows() {
        TestServer.closeWindows();
    }

    @Test
    public void namedPageInPickedCategoryIsCreatedAndOpened() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The single category c7 is the item the popup will list at position 0, and its id is what
        // the create request's path must carry.
        TestServer.answer("GET /api/v2/pages/categories", "{\"categories\":[{\"id\":\"c7\",\"name\":\"Food\",\"bucketId\":\"b1\"}]}");
        // The created page's id p9 is the value the started page screen must receive as its pageId
        // extra.
        TestServer.answer("POST /api/v2/pages/category/c7/page", "{\"page\":{\"id\":\"p9\",\"name\":\"Bakery\",\"urlId\":\"bakery\","
                + "\"profilePhotoId\":\"\",\"coverPhotoId\":\"\",\"followers\":0,\"isBanned\":false,\"isFollower\":true,\"isOwner\":true,"
                + "\"_links\":{\"profilePhoto\":{\"href\":\"\"},\"coverPhoto\":{\"href\":\"\"}}}}");
        CreatePageActivity activity = Robolectric.buildActivity(CreatePageActivity.class).setup().get();
        ((EditText) activity.findViewById(ViewIds.etName)).setText("Bakery");
        // The category dropdown belongs to the next step, so the wait first checks that it exists
        // before asking whether it is shown.
        Finger.tap(step(activity, ViewIds.btnNext));
        TestServer.await(() -> step(activity, ViewIds.layoutCategoryDropdown) != null
                && step(activity, ViewIds.layoutCategoryDropdown).isShown());
        Finger.tap(step(activity, ViewIds.layoutCategoryDropdown));
        // The dropdown shows its choices in a popup window rather than in the activity, so the
        // list is reached through the latest popup Robolectric recorded.
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(ViewIds.recyclerView);
        TestServer.await(() -> list.getAdapter().getItemCount() > 0); // the popup lists the categories after its filter's pause
        // The popup list gets no layout pass here, so a fixed 1000 by 1000 measure and layout is
        // forced; without it, position 0 has no view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Next after picking the category leads to the photo step, whose toolbar must offer Skip.
        Finger.tap(step(activity, ViewIds.btnNext));
        assertTrue(ShownText.shows(activity, activity.getString(R.string.common_skip)));
        Finger.tap(activity.findViewById(R.id.action_skip));
        // This last Next sends the create request, and the wait ends once a new activity start has
        // been queued.
        Finger.tap(step(activity, ViewIds.btnNext));
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        String body = TestServer.requests("POST /api/v2/pages/category/c7/page").get(0).getBody().readUtf8();
        // Only the name is in the body, because the category is carried in the request path.
        assertEquals("{\"name\":\"Bakery\"}", body);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertTrue(opened.getComponent().getClassName().equals(PageActivity.class.getName()) && "p9".equals(opened.getStringExtra("pageId")));
    }

    /** A view of the step now in the form's container (a replaced step's views may linger while it fades out). */
    private static View step(CreatePageActivity activity, int id) {
        // Idling the main looper first lets pending fragment transactions finish, so the container
        // holds the latest step.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(id);
    }
}
