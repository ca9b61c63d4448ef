/*
 * Flat row model for an event list, where viewType decides which fields are meaningful. The three
 * factories build a header row, a regular or invitation row from an Event, and a birthday row from
 * an EventBirthdayItem. Fields a factory does not set keep Java defaults.
 */
package com.cyvovel.model.entity.events;

public class ViewEvent {

	public enum ViewType {
		HEADER_LABEL,
		EVENT_ITEM,
		EVENT_INVITATION_ITEM,
		EVENT_BIRTHDAY_ITEM
	}

	public String headerLabel;
	public ViewType viewType;
	public String id;
	public int color;
	public String name;
	public String day;
	public String month;
	public String timeLabel;
	public String participation;
	public String imageUrl;
	public boolean isOwner;
	public long endDate;
	public int unreadPostsCount;

	/**
	 * Set only by createFromBirthdayEvent; false on every other row.
	 */
	public boolean isContact;

	/**
	 * The invitation flag alone picks EVENT_INVITATION_ITEM over EVENT_ITEM, and both kinds copy
	 * the same display fields. isOwner is computed through event.isOwner() rather than copied.
	 */
	public static ViewEvent createFromEvent(boolean invitation, Event event) {
		ViewEvent viewEvent = new ViewEvent();
		viewEvent.viewType = invitation ? ViewType.EVENT_INVITATION_ITEM : ViewType.EVENT_ITEM;
		viewEvent.id = event.id;
		viewEvent.name = event.name;
		viewEvent.color = event.groupColor;
		viewEvent.day = event.day;
		viewEvent.month = event.month;
		viewEvent.timeLabel = event.timeLabel;
		viewEvent.participation = event.participation;
		viewEvent.imageUrl = event.imageUrl;
		viewEvent.unreadPostsCount = event.unreadPostsCount;
		viewEvent.isOwner = event.isOwner();
		viewEvent.endDate = event.endDate;
		return viewEvent;
	}

	/**
	 * Birthday rows reuse timeLabel for the item's date label and imageUrl for its avatar; color,
	 * day, month and participation stay unset.
	 */
	public static ViewEvent createFromBirthdayEvent(EventBirthdayItem item) {
		ViewEvent viewEvent = new ViewEvent();
		viewEvent.viewType = ViewType.EVENT_BIRTHDAY_ITEM;
		viewEvent.id = item.id;
		viewEvent.name = item.name;
		viewEvent.timeLabel = item.dateLabel;
		viewEvent.imageUrl = item.avatarUrl;
		viewEvent.isContact = item.isContact;
		return viewEvent;
	}

	/**
	 * Header rows carry only headerLabel.
	 */
	public static ViewEvent createHeaderItem(String label) {
		ViewEvent viewEvent = new ViewEvent();
		viewEvent.viewType = ViewType.HEADER_LABEL;
		viewEvent.headerLabel = label;
		return viewEvent;
	}
}
