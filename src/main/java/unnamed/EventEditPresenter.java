/*
 * Presenter for editing an existing event: it shows no recurrence switchers, and saving sends an
 * update for the held event and returns a numeric result code.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.Group;

import java.util.ArrayList;
import java.util.List;

public class EventEditPresenter extends BaseEventPresenter {

    public EventEditPresenter(Activity activity, Event event, Group group) {
        super(activity, event, group);
    }

    @Override
    protected List<RecurrenceSnapshot.Switcher> getSwitchers() {
        return new ArrayList<>();
    }

    @Override
    public void onSwitchToggled(int switcherId, boolean checked) {

    }

    /**
     * Returns 13 without making any call when the data has no event id, 11 after a valid update
     * response, and 10 otherwise. A new image is saved only when data.hasImage is set; otherwise
     * the event keeps its current imageId. On success the returned event replaces the held one.
     */
    @Override
    public int saveEvent(RecurrenceUploadData data) {
        int resultCode;
        if (TextUtils.isEmpty(data.eventId)) {
            resultCode = 13;
        } else {
            String imageId = data.hasImage ? saveImage(data) : event.imageId;
            String path = buildPath(data, imageId);
            ApiResponse<Event> response = EventParticipationApi2.updateEvent(path, event.id);
            if (response.hasValidData()) {
                event = response.getData();
                resultCode = 11;
            } else {
                resultCode = 10;
            }
        }
        return resultCode;
    }
}
