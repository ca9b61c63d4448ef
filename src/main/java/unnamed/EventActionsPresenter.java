/*
 * Backs an event's action screen through the ItemSource contract. It takes the title, colour,
 * avatar and subtitle from the Event, builds the initial items and the owner-only actions, and
 * routes clicks, activity results and update intents. getSummary runs blocking requests that store
 * attendingCount and pendingPostsExist. getInitialItems reads those fields, so until a summary has
 * loaded it shows the default count of 1 and no pending-posts item. Integer codes tie the methods
 * together: openItem or a dialog reports a code to the IndexListener, and loadItemData and
 * handleAction switch on the same codes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.cyvovel.component.eventParticipantList.EventParticipantsActivity;
import com.cyvovel.model.entity.Count;
import com.cyvovel.model.entity.events.Event;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.group.PendingPostExist;
import com.cyvovel.model.entity.initialization.CommonInitialItem;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.FeedActivity;
import com.cyvovel.ui.activity.GroupEventNotificationPreferencesActivity;
import com.cyvovel.ui.activity.GroupEventSettingsActivity;
import com.cyvovel.ui.activity.GroupPhotosActivity;
import com.cyvovel.ui.activity.MembersInviteActivity;

import java.util.ArrayList;
import java.util.List;

public class EventActionsPresenter implements ItemSource {

  private com.cyvovel.ui.base.BaseActivity host;
  private Group group;
  private Event event;
  /**
   * Starts at 1. After each successful load it holds the server count plus one, so a count of 4
   * becomes 5. The value is used in the attending label, item 12 and the participant screens.
   */
  private int attendingCount = 1;
  /**
   * Set only by checkPendingPosts; it decides whether item 28 appears.
   */
  private boolean pendingPostsExist;
  /**
   * Set by a result with request code 222 and sent by loadItemData(24).
   */
  private String transferUserId;

  public EventActionsPresenter(com.cyvovel.ui.base.BaseActivity host, Event event,
    Group group) {
    this.host = host;
    this.group = group;
    this.event = event;
  }

  /**
   * Blocking request for the participants of type "attending". On invalid data attendingCount
   * keeps its previous value, and the response is still returned so that action 26 can hand it on.
   */
  private ApiResponse loadAttendingCount() {
    ApiResponse<Count> r = EventParticipationApi2.getParticipantCount(this.event.id,
      "Attending".toLowerCase());
    if (r.hasValidData()) {
      attendingCount = r.getData().count + 1;
    }
    return r;
  }

  private boolean checkPendingPosts() {
    ApiResponse  r= ApiClient.get(String.format("%s/event/%s/pending/postsfeed/check", com.cyvovel.application.HostConfig.getApiV2Url(), event.id), PendingPostExist.class);
    // The assignment inside the return caches the result; a failed request or missing data stores
    // false.
    return (pendingPostsExist = r.hasValidData() && ((PendingPostExist)r.getData()).exists);
  }

  @Override
  public String getDescription() {
    return event.description;
  }

  @Override
  public ItemSummary getSummary() {
    // The count is loaded before getAttendingLabel runs, so the label reflects this load.
    loadAttendingCount();
    return new ItemSummary(getAttendingLabel(), checkPendingPosts());
  }

  @Override
  public String getSubtitle() {
    // Ordinary groups always show the generic event label; contact groups show the event's own
    // visibility instead.
    if (!group.isContacts()) {
      return host.getString(R.string.group_label_event);
    } else {
      return host.getString(event.isPrivate() ? R.string.event_type_private :
        R.string.event_open_type_display_value);
    }

  }

  @Override
  public String getAttendingLabel() {
    return attendingCount + " " + host.getString(R.string.events_label_attending);
  }

  @Override
  public List<Point3> getActions() {
    List<Point3> actions = new ArrayList<>();
    // Only owners get actions: 23 deletes, shown in grey, and 24 transfers ownership, shown in the
    // event's colour. Everyone else gets an empty list.
    if (event.isOwner()) {
      Point3 delete = Point3.of(23, R.string.events_label_delete_this_event,
        android.support.v4.content.ContextCompat.getColor(host, R.color.app_gray));
      delete.markDirty();

      actions.add(delete);
      actions.add(Point3.of(24, R.string.events_button_transfer_event_ownership,
        event.groupColor));
    }

    return actions;
  }

  @Override
  public String[] getUpdateActions() {
    return new String[] {"updateEvent"};
  }

  @Override
  public String getAvatarUrl() {
    return event.imageUrl;
  }

  @Override
  public int getColor() {
    return event.groupColor;
  }

  @Override
  public String getTitle() {
    return event.name;
  }

  @Override
  public List<CommonInitialItem> getInitialItems() {
    final List<CommonInitialItem> initialItems = new ArrayList<>();
    // The settings item 11 appears only for the owner.
    if (event.isOwner()) {
      initialItems.add(
        CommonInitialItem.createItem(11, R.string.events_label_settings,
          R.drawable.ic_settings, true));
    }

    // Inviting needs (everyone can invite or the user is the owner) and a group that allows
    // creating events. Without it the invite item (13) is left out and attending gets the divider.
    boolean cannotInvite =
      (event.everyoneCanInvite || event.isOwner()) && group.canCreateEvent() ?
        false : true;
    // The label embeds the count from the last load, for example "... (5)".
    initialItems.add(
      CommonInitialItem.createItem(12, host.getString(R.string.events_label_view_attending) + " (" + attendingCount + ")", R.drawable.ic_user, cannotInvite));
    if (!cannotInvite) {
      initialItems.add(CommonInitialItem.createItem(13,
        group.isContacts() ? R.string.event_invite_button_text
          : R.string.contacts_text_invite_group_members, R.drawable.ic_member_invite, true));
    }

    // Depends on a prior getSummary call; before one, the field is false and item 28 is left out.
    if(pendingPostsExist){
      initialItems.add(CommonInitialItem.createItem(28,
        R.string.group_label_pending_posts, R.drawable.ic_pending_posts, true));
    }

    // Photos (16) and notification preferences (18) are always added, so the list is never empty.
    initialItems.add(
    CommonInitialItem.createItem(16, R.string.feed_button_albums_and_photos,
    R.drawable.ic_photos, true));

    initialItems.add(
    CommonInitialItem.createItem(18, R.string.group_settings_label_notification_preferences,
    R.drawable.ic_notifications));

    return initialItems;
  }

  @Override
  public boolean handleAction(int action) {
    // Only 26 returns true. Codes 23 and 24 broadcast, finish the host and return false, as does
    // any unknown code.
    switch (action) {

      case 23:
        // Sets RESULT_OK before finish so the caller receives it. Deletion refreshes both the
        // event list and the group feed, while transfer (24) refreshes only the events.
        host.setResult(Activity.RESULT_OK);
        com.cyvovel.application.Broadcasts.broadcastAllEventsRefresh();
        com.cyvovel.application.Broadcasts.broadcastGroupFeedReload(group._id());
        host.finish();
        break;
      case 24:
        com.cyvovel.application.Broadcasts.broadcastAllEventsRefresh();
        host.finish();
        break;
      case 26:
        return true;
    }
    return false;
  }

  @Override
  public ApiResponse loadItemData(int action) {
    // Case 24 sends the transferUserId stored by an earlier result with request code 222; if no
    // such result arrived, null is sent.
    switch (action) {
      case 24:
        return EventParticipationApi2.transferOwnership(event.id, this.transferUserId);
      case 23:
        return EventParticipationApi2.deleteEvent(event.id);
      case 26:
        return loadAttendingCount();

    }
    // An unknown code gets a locally built response with status 404, and no request is made.
    ApiResponse response = new ApiResponse();
    response.setStatusCode(404);
    return response;
  }

  @Override
  public void openItem(int position, IndexListener listener) {
    // The codes match the ids from getInitialItems and getActions. Code 24 opens the participant
    // list in transfer mode. Code 23 only shows a confirmation and passes 23 to the listener when
    // the user confirms.
    switch (position) {
      case 11:
        GroupEventSettingsActivity.Companion.launchWithEvent(host, event, group);
        break;
      case 12:
        EventParticipantsActivity.Launcher.start(host, group, event, attendingCount);
        break;
      case 13:
        MembersInviteActivity.Companion.start(host, group, event);
        break;
      case 28:
        FeedActivity.Launcher.start(host,group, event);
        break;
      case 16:
        GroupPhotosActivity.startWithEvent(host, group, event);
        break;
      case 24:
        EventParticipantsActivity.Launcher.startForTransfer(host, group, event, attendingCount, true);
        break;
      case 18:
        GroupEventNotificationPreferencesActivity.start(host, event);
        break;
      case 23:
        DialogHelper.confirm(host, host.getString(R.string.events_settings_confirmation_delete_event),
          (dialogInterface, i) -> listener.onIndexChanged(position));
        break;
    }
  }

  @Override
  public void applyEventUpdate(Intent intent) {

    // The intent must carry an action, because hashCode is called on it. The equals check makes
    // only the exact "updateEvent" action set result 0; any other action leaves the event
    // unchanged.
    String action = intent.getAction();
    int result = -1;
    switch (action.hashCode()) {
      case -597401775:
        if (action.equals("updateEvent")) {
          result = 0;
        }
        break;
    }

    switch (result) {
      case 0:
        // getStringExtra gives null for a missing key, so the four string fields are overwritten
        // even when their extras are absent. The boolean, long and int fields fall back to their
        // current values.
        this.event.name = intent.getStringExtra("eventName");
        this.event.description = intent.getStringExtra("eventDescription");
        this.event.imageUrl = intent.getStringExtra("eventImage");
        this.event.eventType = intent.getStringExtra("eventType");
        this.event.everyoneCanInvite = intent
          .getBooleanExtra("everyoneCanInvite", this.event.everyoneCanInvite);
        this.event.moderated = intent
          .getBooleanExtra("eventModeration", this.event.moderated);
        this.event.chatModeEnabled = intent
          .getBooleanExtra("eventChatModeEnabled", this.event.chatModeEnabled);
        this.event.startDate = intent
          .getLongExtra("eventStartDate", this.event.startDate);
        this.event.endDate = intent
          .getLongExtra("eventEndDate", this.event.endDate);
        this.event.allDay = intent
          .getBooleanExtra("eventAllDay", this.event.allDay);
        this.event.reminder = intent
          .getIntExtra("eventReminder", this.event.reminder);
        // Contact groups take the team colour; other groups keep the event's colour.
        if (group.isContacts()) {
          this.event.groupColor = com.cyvovel.util.TeamColorHelper.getTeamColor();
        }
    }
  }

  @Override
  public boolean supportsRefresh() {
    return true;
  }

  @Override
  public void handleActivityResult(int requestCode, int resultCode, Intent data,
                                   IndexListener listener) {
    switch (requestCode) {
      case 222:
        // Without data the transfer is not offered.
        if (resultCode == Activity.RESULT_OK && data != null) {
          // userName only fills the confirmation text. The id is kept for loadItemData(24), which
          // the listener receives as code 24 once the user confirms.
          String userName = data.getStringExtra("userName");
          transferUserId = data.getStringExtra("userId");
          DialogHelper.confirm(host, null,
            host.getString(R.string.group_settings_text_transfer_ownership_confirmation, userName),
            host.getString(R.string.common_yes), host.getString(R.string.common_cancel), (dialogInterface, i) -> listener.onIndexChanged(24), null);
        }
        break;
      case 550:
        // A successful 550 result reports 26, which reloads the attending count through
        // loadItemData.
        if (resultCode == Activity.RESULT_OK) {
          listener.onIndexChanged(26);
        }
        break;
    }
  }


  // ItemSource members, on this class's own names.

  @Override
  public String getId() {
    return event.id;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data, IndexListener listener) {
    handleActivityResult(requestCode, resultCode, data, listener);
  }

  @Override
  public void onItemClicked(int position, IndexListener listener) {
    openItem(position, listener);
  }

  @Override
  public void handleIntent(Intent intent) {
    applyEventUpdate(intent);
  }

  @Override
  public boolean finishAction(int action) {
    return handleAction(action);
  }

  @Override
  public ApiResponse getResponse(int position) {
    return loadItemData(position);
  }

  @Override
  public SourceInfo getInfo() {
    // Each call runs both blocking requests again.
    return getSummary();
  }

  @Override
  public List<Point3> getEntries() {
    return getActions();
  }

  @Override
  public boolean isAvailable() {
    return supportsRefresh();
  }

  @Override
  public String[] getOptions() {
    return getUpdateActions();
  }
}
