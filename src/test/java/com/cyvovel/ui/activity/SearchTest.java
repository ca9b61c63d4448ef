package com.cyvovel.ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;


import com.cyvovel.ShownText;
import com.cyvovel.TestServer;
import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.model.type.SearchType;
import com.cyvovel.pro.R;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job 58: the user types in the search field; after the pause the app asks the server and lists the groups found. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @After
    public void closeWindows() {
        TestServer.closeWindows();
    }

    @Test
    public void typedQueryListsFoundGroups() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("GET /api/v3/android/search?query=hik", "{\"results\":[{\"group\":{\"_id\":\"g2\",\"name\":\"Hikers Club\","
                + "\"_links\":{\"groupAvatar\":{\"href\":\"/img/g2.png\"}}}}],"
                + "\"members\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartSearchActivity.class) // as startWithType(ALL)
                .putExtra("searchType", SearchType.ALL.ordinal()).putExtra("mainTabName", MainActivity.Section.HOME.ordinal())
                .putExtra("group", ContactsGroup.getInstance()).putExtra("search_query", "");
        SmartSearchActivity activity = Robolectric.buildActivity(SmartSearchActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(); // the toolbar's menu, with its search field, is built on the next frame
        activity.getSearchView$cyvovel_pro().setQuery("hik", false);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestServer.await(() -> ShownText.shows(activity, "Hikers Club"));
        RecordedRequest request = TestServer.requests("GET /api/v3/android/search?query=hik").get(0);
        assertTrue(request.getPath(), request.getPath().contains("&nm=1"));
    }
}
