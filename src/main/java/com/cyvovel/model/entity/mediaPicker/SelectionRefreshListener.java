/*
 * Callback that receives, as sender, the MediaEntry whose selection changed.
 */
package com.cyvovel.model.entity.mediaPicker;

import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;

public interface SelectionRefreshListener {
    void onRefresh(MediaEntry sender);
}
