/*
 * Relays participation callbacks to the view's own callback. It shows the activity's progress
 * indicator when an attending or not-attending status is picked, and hides it once participation
 * loads or none is found.
 */
package com.cyvovel.ui.component;

import com.cyvovel.model.entity.events.EventParticipation;

import unnamed.EventParticipationHelper;

class EventAttendingViewListener implements EventParticipationHelper.ParticipationCallback {

    final EventAttendingView view;

    EventAttendingViewListener(EventAttendingView view) {
        this.view = view;
    }

    @Override
    public void onStatusSelected(String status) {
        switch (status) {
            case "NotAttending":
                view.activity.showProgressSafely();
                break;
            case "Attending":
                view.activity.showProgressSafely();
                break;
            // Any other status leaves the progress indicator as it is but is still forwarded
            // below.
            default:
                //Do nothing
        }
        view.callback.onStatusSelected(status);
    }

    @Override
    public void onParticipationLoaded(EventParticipation participation) {
        view.activity.hideProgressSafely();
        view.callback.onParticipationLoaded(participation);
    }

    @Override
    public void onNoParticipation() {
        view.activity.hideProgressSafely();
        view.callback.onNoParticipation();
    }
}
