/*
 * Tests NotificationSettingsAdapter's rows for a list of group settings. Each row shows the group
 * name and its summary only when non-empty, a converted row is reused for the next group, and each
 * row has its own circle drawable in its group's colour. The group helper builds a settings entry,
 * and colorOf reads the colour a GradientDrawable was given.
 */
package com.cyvovel.ui.adapter;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvovel.model.entity.notifications.NotificationSettings;
import com.cyvovel.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.*;

/**
 * The per-group notification settings list: each row shows the group name, the summary line only
 * when there is one, and a circle in that group's own colour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationSettingsAdapterTest {
    private final NotificationSettingsAdapter adapter = new NotificationSettingsAdapter(RuntimeEnvironment.getApplication());
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    private static NotificationSettings.GroupSettings group(String name, String summary, int color) {
        NotificationSettings.GroupSettings settings = new NotificationSettings.GroupSettings();
        settings.name = name;
        settings.summary = summary;
        settings.groupColor = color;
        return settings;
    }

    @Test
    public void rowsShowNameAndOnlyANonEmptySummary() {
        // The second group's summary is an empty string, the case that must hide the subtext.
        adapter.setGroups(Arrays.asList(group("Hikers", "Posts, comments", 0xff00ff00), group("Quiet", "", 0xffff0000)));
        assertEquals(2, adapter.getCount());

        View first = adapter.getView(0, null, parent);
        assertEquals("Hikers", ((TextView) first.findViewById(R.id.tvGroupName)).getText().toString());
        TextView subtext = first.findViewById(R.id.tvSubtext);
        assertEquals(View.VISIBLE, subtext.getVisibility());
        assertEquals("Posts, comments", subtext.getText().toString());

        // A recycled row is reused for the next group and hides the empty summary.
        View reused = adapter.getView(1, first, parent);
        assertSame(first, reused);
        assertEquals("Quiet", ((TextView) reused.findViewById(R.id.tvGroupName)).getText().toString());
        assertEquals(View.GONE, ((TextView) reused.findViewById(R.id.tvSubtext)).getVisibility());
    }

    @Test
    public void eachRowKeepsItsOwnGroupColour() {
        // Two groups with different colours, to show the rows do not share one circle.
        adapter.setGroups(Arrays.asList(group("Green", "", 0xff00ff00), group("Red", "", 0xffff0000)));

        // Each call passes a null convertView, so each row is created with its own holder.
        View green = adapter.getView(0, null, parent);
        View red = adapter.getView(1, null, parent);

        // The adapter keeps each row's holder as its view tag, which is how the drawables are
        // reached here.
        NotificationSettingsAdapter.NotificationViewHolder greenHolder = (NotificationSettingsAdapter.NotificationViewHolder) green.getTag();
        NotificationSettingsAdapter.NotificationViewHolder redHolder = (NotificationSettingsAdapter.NotificationViewHolder) red.getTag();
        // Distinct drawable instances are required so that colouring one row's circle cannot
        // change the other's.
        assertNotSame(greenHolder.circleDrawable, redHolder.circleDrawable);
        assertEquals(0xff00ff00, colorOf(greenHolder.circleDrawable));
        assertEquals(0xffff0000, colorOf(redHolder.circleDrawable));
    }

    private static int colorOf(GradientDrawable drawable) {
        // getColor returns a ColorStateList. Its default colour is the single colour set on the
        // drawable.
        return drawable.getColor().getDefaultColor();
    }
}
