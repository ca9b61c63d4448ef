/*
 * Receives a selected MediaEntry, or notice that the picker selection was cleared.
 */
package unnamed;

import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;

public interface MediaPickerListener {
    void onEntrySelected(MediaEntry data);
    void onClear();
}
