/*
 * Contract for tracking which media entries are selected: a selection mode with a count limit set
 * through setMode, membership and position queries, the list of chosen entries and the current
 * picker activity.
 */
package com.cyvovel.model.entity.mediaPicker;

import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;
import com.cyvovel.ui.component.mediaPicker.activities.MediaPickerActivity;

import java.util.ArrayList;

public interface SelectionController {
    void setMode(SelectMode mode, int limit);

    SelectMode getMode();

    int getCount();

    int position(MediaEntry entry);

    boolean isSelected(MediaEntry entry);

    boolean limitReached();

    ArrayList<MediaEntry> getMedia();

    void selectMedia(MediaEntry entry);

    void unSelectMedia(MediaEntry entry);

    void setCurrentActivity(MediaPickerActivity activity);
}
