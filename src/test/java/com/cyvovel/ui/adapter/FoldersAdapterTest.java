/*
 * Tests FoldersAdapter's row binding, listener and list updates through its data view-holder
 * methods. The bound helper creates a fresh holder and binds one position, so each test inspects a
 * single row. The folder helper sets an update time of 0 where a folder has no update time.
 */
package com.cyvovel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.model.entity.GroupFolder;
import com.cyvovel.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/**
 * Group folder rows: name and file count, an update time only when there is one, clicks to the
 * listener set at any time, and appended folders after the ones already shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FoldersAdapterTest.TestApp.class)
public class FoldersAdapterTest {
    /** BaseApplication keeps the context the adapter reads strings from. */
    public static class TestApp extends BaseApplication {
    }

    /**
     * The activity is created but not set up. The adapter only needs it as a context.
     */
    private final FoldersAdapter adapter = new FoldersAdapter(Robolectric.buildActivity(android.app.Activity.class).get());
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    private static GroupFolder folder(String name, int files, long updated) {
        GroupFolder folder = new GroupFolder();
        folder.name = name;
        folder.files = files;
        folder.updated = updated;
        return folder;
    }

    /**
     * Each call makes a new holder of view type 0 and binds the given position to it.
     */
    private RecyclerView.ViewHolder bound(int position) {
        RecyclerView.ViewHolder holder = adapter.createDataViewHolder(parent, 0);
        adapter.bindDataViewHolder(holder, position);
        return holder;
    }

    @Test
    public void rowShowsNameAndCountAndHidesAMissingUpdateTime() {
        // The list is copied into an ArrayList because a fixed-size Arrays.asList list cannot
        // grow, and appendFolders adds to the list it was given.
        adapter.setFolders(new ArrayList<>(Arrays.asList(folder("Docs", 3, 0))));

        View row = bound(0).itemView;

        assertEquals("Docs", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        // getQuantityString takes the count twice: once to pick the plural form and once as the
        // format argument, so 3 gives the form for 3 with 3 filled in.
        assertEquals(RuntimeEnvironment.getApplication().getResources()
                        .getQuantityString(R.plurals.files_label_files_count, 3, 3),
                ((TextView) row.findViewById(R.id.tvMediaCount)).getText().toString());
        // An update time of 0 hides the time row entirely.
        assertEquals(View.GONE, row.findViewById(R.id.tvLastUpdatedTime).getVisibility());
    }

    @Test
    public void rowWithAnUpdateTimeShowsIt() {
        // One minute before now: a non-zero update time that lies in the past.
        adapter.setFolders(new ArrayList<>(Arrays.asList(folder("Docs", 1, System.currentTimeMillis() - 60_000))));

        View row = bound(0).itemView;

        TextView updated = row.findViewById(R.id.tvLastUpdatedTime);
        assertEquals(View.VISIBLE, updated.getVisibility());
        // Only checks the text is non-empty, because the wording depends on the current time.
        assertFalse(updated.getText().toString().isEmpty());
    }

    @Test
    public void clickGoesToTheListenerSetAfterBinding() {
        GroupFolder docs = folder("Docs", 1, 0);
        adapter.setFolders(new ArrayList<>(Arrays.asList(docs)));
        View row = bound(0).itemView;
        List<GroupFolder> clicked = new ArrayList<>();

        // This first click comes before any listener is set and must record nothing.
        row.findViewById(R.id.folderClickContainer).performClick();
        adapter.setOnFolderSelectListener(clicked::add);
        row.findViewById(R.id.folderClickContainer).performClick();

        // A single entry shows the first click was dropped and the second reached the listener set
        // after the row was bound.
        assertEquals(Arrays.asList(docs), clicked);
    }

    @Test
    public void appendedFoldersFollowTheShownOnes() {
        adapter.setFolders(new ArrayList<>(Arrays.asList(folder("a", 0, 0))));
        assertFalse(adapter.isEmpty());

        adapter.appendFolders(Arrays.asList(folder("b", 0, 0), folder("c", 0, 0)));

        // Three items: the one set, then the two appended after it, so "c" is at index 2.
        assertEquals(3, adapter.getDataItemCount());
        assertEquals("c", adapter.getItem(2).name);
    }
}
