package com.cyvovel.component.pages.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.cyvovel.TestServer;
import com.cyvovel.ViewIds;
import com.cyvovel.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 56: a page the user does not follow shows Follow; a tap sends the follow and swaps it for the options. */
@RunWith(RobolectricTestRunner.class)
public class PageTest {

    @Test
    public void followPage() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v2/pages/page/p1", "{\"page\":{\"id\":\"p1\",\"name\":\"Bakery\",\"urlId\":\"bakery\","
                + "\"profilePhotoId\":\"\",\"coverPhotoId\":\"\",\"followers\":3,\"isBanned\":false,\"isFollower\":false,"
                + "\"_links\":{\"profilePhoto\":{\"href\":\"\"},\"coverPhoto\":{\"href\":\"\"}}}}");
        TestServer.answer("POST /api/v2/pages/page/p1/follow", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class)
                .putExtra("pageId", "p1").putExtra("pageName", "Bakery");
        PageActivity activity = Robolectric.buildActivity(PageActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        TestServer.await(() -> tabs.getTabCount() == 3 && activity.findViewById(R.id.follow).isShown()); // the page has loaded
        assertEquals("Bakery", ((TextView) activity.findViewById(ViewIds.tvTitle)).getText().toString());
        activity.findViewById(R.id.follow).performClick();
        TestServer.await(() -> !TestServer.requests("POST /api/v2/pages/page/p1/follow").isEmpty());
        assertFalse(activity.findViewById(R.id.follow).isShown());
        assertTrue(activity.findViewById(R.id.options).isShown());
    }
}
