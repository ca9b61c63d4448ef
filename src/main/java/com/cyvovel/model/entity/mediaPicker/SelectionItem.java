package com.cyvovel.model.entity.mediaPicker;

import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;

/**
 * A picker cell that shows a selection count and is told when another cell's selection changes.
 */
public interface SelectionItem {
    void refreshCount(MediaEntry sender);

    void setOnRefreshListener(SelectionRefreshListener listener);
}
