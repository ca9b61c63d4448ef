/*
 * Shows a group's event-creation form with two notification switches in place of the parent's
 * attending-type options, sends their toggles back by id, and on submit wraps the parent's event
 * JSON with both flags before creating the event.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.pro.R;

import java.util.ArrayList;
import java.util.List;

public class GroupEventNotifyPresenter extends  CreateEventPresenter{

	private boolean notifyAllMembers;

	/**
	 * Both switches start off; postToHomeFeed is a field inherited from the parent presenter.
	 */
	public GroupEventNotifyPresenter(Activity activity, Group group) {
		super(activity, group);
		postToHomeFeed = false;
		notifyAllMembers = false;
	}

	@Override
	public boolean[] setAttendingType(String attendingType) {
		super.setAttendingType(attendingType);
		// Both returned flags are equal: true only for the open attending type, false for any
		// other value, including null.
		boolean publicAttending = TextUtils.equals(attendingType, Event.getOpenAttendingType());
		return new boolean[]{publicAttending, publicAttending};
	}

	@Override
	protected List<RecurrenceSnapshot.Switcher> getAttendingTypes() {
		List<RecurrenceSnapshot.Switcher> attendingTypes = new ArrayList<>();

		// Accounts without normal access get an empty list, so no switches are shown.
		if (!UserInfoCache.isNormalAccessType()) {
			return attendingTypes;
		}

		RecurrenceSnapshot.Switcher post = new RecurrenceSnapshot.Switcher();
		post.labelRes = R.string.ftue_text_notiifcations_post_to_home_feed;
		post.enabled = true;
		post.checked = postToHomeFeed;
		// The ids 122 and 124 must match the cases in onOptionToggled; a toggle with any other id
		// is ignored there.
		post.id = 122;
		attendingTypes.add(post);

		RecurrenceSnapshot.Switcher notify = new RecurrenceSnapshot.Switcher();
		notify.labelRes = R.string.events_label_notify_all_team_members;
		notify.enabled = true;
		notify.checked = notifyAllMembers;
		notify.id = 124;
		attendingTypes.add(notify);

		return attendingTypes;
	}

	@Override
	public int validateAndSubmit(RecurrenceUploadData recurrenceUploadData) {
		// An empty or null name returns 13 at once, leaving the data unmarked as submitted and
		// creating nothing.
		if (TextUtils.isEmpty(recurrenceUploadData.name))
			return 13;
		recurrenceUploadData.submitted = true;
		return createEvent(EventParticipationApi2.withNotifications(buildEventJson(recurrenceUploadData), postToHomeFeed, notifyAllMembers));
	}

	@Override
	public void onOptionToggled(int itemType, boolean itemValue) {
		switch (itemType) {
			case 122:
				postToHomeFeed = itemValue;
				break;
			case 124:
				notifyAllMembers = itemValue;
				break;
		}
	}
}
