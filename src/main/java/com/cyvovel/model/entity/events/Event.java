/*
 * Models a calendar event from the API, plus display fields that process derives: the image URL,
 * day and month strings, time labels, the chat-mode flag and a fallback group id. setGroup
 * attaches the event to a group and picks its colour. Participation strings map to localized
 * labels that switch to past tense once the event has ended and has no open-ended recurrence. The
 * object moves between screens as a Parcelable that carries both raw and derived fields, and it
 * can build its shareable public link from the host config.
 */
package com.cyvovel.model.entity.events;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.interfaces.GroupAble;
import com.cyvovel.model.links.HalBase;
import com.cyvovel.pro.R;
import com.cyvovel.util.TeamColorHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import unnamed.Processor;
import unnamed.TimeFormatUtils;

public class Event extends HalBase implements Processor, Serializable, Parcelable, GroupAble {

    public static final String PARTICIPATION_TYPE_ATTENDING = "Attending";
    public static final String PARTICIPATION_TYPE_NOT_ATTENDING = "NotAttending";
    public static final String PARTICIPATION_TYPE_INVITED = "Invited";
    public static final String PARTICIPATION_TYPE_OWNER = "Owner";
    public static final String PARTICIPATION_TYPE_INTERESTED = "Interested";
    /**
     * The host part comes first and the event's publicUrl second, giving host/e/publicUrl.
     */
    private static final String PUBLIC_LINK_TEMPLATE = "%s/e/%s";
    /**
     * isPrivate compares eventType against this value. The open counterpart comes from a string
     * resource in getOpenAttendingType.
     */
    public static final String ATTENDING_TYPE_PRIVATE = "private";

    public String id;
    public String name;
    public String imageId;
    public String description;
    public String location;

    public long startDate;
    public long endDate;
    public boolean allDay;

    public String eventType;
    public boolean everyoneCanInvite;
    public boolean moderated;
    public String participationType;
    public Recurrence recurrence;
    public String publicUrl;
    public String groupId;
    public int reminder;

    public String chatMode;

    public static final Creator CREATOR = new Creator() {
        @Override
        public Event createFromParcel(Parcel source) {
            return new Event(source);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    /**
     * The derived fields below are transient, so Java serialization drops them and process has to
     * rebuild them. The Parcel copy carries several of them explicitly.
     */
    public transient String imageUrl;
    public transient String dateHeader;
    public transient boolean needToDisplayDateHeader;
    public transient String timeLabel;
    public transient String dateTimeLabel;
    public transient String day;
    public transient String month;
    public transient int groupColor;
    public transient String participation;
    public transient String displayParticipation;
    public transient int unreadPostsCount;
    public transient boolean chatModeEnabled;
    public transient String nextOccurenceTimeLabel;
    /**
     * Unlike its neighbours this field is not transient. When it is non-zero, createDateLabels
     * also builds nextOccurenceTimeLabel from it.
     */
    public long nextOccurrenceDate;

    public Event() {
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    /**
     * The contacts pseudo-group takes the team colour, and any other group supplies its own
     * colour. groupId is then overwritten with the group's id. group must be non-null.
     */
    @Override
    public void setGroup(Group group) {
        if (group.isContacts()) {
            groupColor = TeamColorHelper.getTeamColor();
        } else {
            groupColor = group.groupColor();
        }
        groupId = group._id();
    }

    @Override
    public void process() {
        Context context = BaseApplication.requireAppContext();
        process(context);
    }

    /**
     * _links and its imageLinkTemplate are read without a null check, so both must be present. An
     * event without a group falls back to the fixed id contacts.
     */
    public void process(Context context) {
        imageUrl = this._links.imageLinkTemplate.href;
        createDateLabels(context);
        // Chat mode counts as enabled only for the exact value on. A null or any other value
        // disables it.
        chatModeEnabled = TextUtils.equals(chatMode, "on");
        if (recurrence != null) {
            recurrence.process();
        }
        if (groupId == null) {
            groupId = "contacts";
        }
    }

    public boolean isOwner() {
        return isOwner(participation);
    }

    public static boolean isOwner(String participation) {
        return TextUtils.equals(participation, PARTICIPATION_TYPE_OWNER);
    }

    public boolean isPrivate() {
        return TextUtils.equals(eventType, ATTENDING_TYPE_PRIVATE);
    }

    /**
     * All-day events are formatted in UTC so the day and month shown do not shift with the
     * device's time zone. Timed events keep whatever zone the formatters come with.
     */
    private void createDateLabels(Context context) {
        Date date = new Date(startDate);

        SimpleDateFormat dayFormat = TimeFormatUtils.getDayFormat();
        SimpleDateFormat monthFormat = TimeFormatUtils.getMonthFormat();

        if (allDay) {
            dayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            monthFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        this.day = dayFormat.format(date);
        this.month = monthFormat.format(date);

        // An event starting today uses the today strings. Any other event shows month and day, in
        // UTC with an all-day suffix for all-day events, or month, day and time for timed ones.
        if (TimeFormatUtils.isSameDay(startDate)) {
            this.timeLabel = allDay
                    ? context.getString(R.string.common_date_today) + ", " + context.getString(R.string.events_label_all_day)
                    : context.getString(R.string.common_date_today_at, TimeFormatUtils.getTimeFormat(context).format(date));
        } else {
            this.timeLabel = allDay
                    ? TimeFormatUtils.getUtcMonthDayFormat().format(date) + ", " + context.getString(R.string.events_label_all_day)
                    : TimeFormatUtils.getMonthDayTimeFormat(context).format(date);
        }

        // The full date label is always built. For all-day events it is the UTC date plus the
        // all-day suffix.
        this.dateTimeLabel = allDay
                ? TimeFormatUtils.getUtcDateFormat().format(new Date(startDate)) + ", " + context.getString(R.string.events_label_all_day)
                : TimeFormatUtils.getDateTimeFormat(context).format(new Date(startDate));

        // A zero nextOccurrenceDate means no next occurrence is known, and the label keeps its
        // previous value. This branch uses the app context rather than the context passed in.
        if (nextOccurrenceDate != 0) {
            this.nextOccurenceTimeLabel = allDay
                    ? TimeFormatUtils.getUtcDateFormat().format(new Date(nextOccurrenceDate)) + ", " + BaseApplication.requireAppContext().getString(R.string.events_label_all_day)
                    : TimeFormatUtils.getDateTimeFormat(BaseApplication.requireAppContext()).format(new Date(nextOccurrenceDate));
        }
    }

    public String getDisplayParticipation() {
        return getDisplayParticipation(BaseApplication.requireAppContext(), participation, endDate, recurrence);
    }

    public static String getDisplayParticipation(String participationType, long endTime) {
        return getDisplayParticipation(BaseApplication.requireAppContext(), participationType, endTime, null);
    }

    /**
     * happened is true when the end time is still in the future, or when the recurrence has
     * neither endsOn nor endsAfter and so repeats without a limit. True selects the present-tense
     * labels and false the past ones. For example, an attending event that ended yesterday with no
     * recurrence gets the past attending label.
     */
    public static String getDisplayParticipation(Context context, String participationType, long endTime, Recurrence recurrence) {
        if (participationType == null) {
            return null;
        }
        boolean happened = endTime > System.currentTimeMillis()
                || (recurrence != null
                && recurrence.endsOn == null
                && recurrence.endsAfter == null);

        switch (participationType) {
            case PARTICIPATION_TYPE_ATTENDING:
                return context.getString(happened ? R.string.events_label_attending : R.string.events_label_attending_past);
            case PARTICIPATION_TYPE_NOT_ATTENDING:
                return context.getString(happened ? R.string.events_label_not_attending : R.string.events_label_not_attending_past);
            case PARTICIPATION_TYPE_OWNER:
                return context.getString(happened? R.string.events_label_hosting : R.string.events_label_hosting_past);
            // The invited and interested labels do not depend on timing. An unknown type returns
            // null, the same as a null type.
            case PARTICIPATION_TYPE_INVITED:
                return context.getString(R.string.contacts_label_already_invited);
            case PARTICIPATION_TYPE_INTERESTED:
                return context.getString(R.string.events_label_interested);
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly, with booleans written as single
     * bytes. chatMode, participationType, day, month, dateHeader, displayParticipation,
     * nextOccurenceTimeLabel and nextOccurrenceDate are not written, so they read back as
     * defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDate);
        dest.writeString(this.eventType);
        dest.writeString(this.description);
        dest.writeString(this.publicUrl);
        dest.writeString(this.participation);
        dest.writeString(this.location);
        dest.writeString(this.imageId);
        dest.writeString(this.timeLabel);
        dest.writeString(this.groupId);
        dest.writeString(this.dateTimeLabel);
        dest.writeInt(this.groupColor);
        dest.writeInt(this.unreadPostsCount);
        dest.writeByte((byte) (this.allDay ? 1 : 0));
        dest.writeByte((byte) (this.moderated ? 1 : 0));
        dest.writeByte((byte) (this.everyoneCanInvite ? 1 : 0));
        dest.writeByte((byte) (this.needToDisplayDateHeader ? 1 : 0));
        dest.writeByte((byte) (this.chatModeEnabled ? 1 : 0));
        dest.writeInt(this.reminder);
        // Recurrence is written as a nested Parcelable and read back with its own class loader.
        dest.writeParcelable(this.recurrence, flags);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. Every field that was not written
     * stays at its default, for example chatMode stays null and day and month stay unset.
     */
    private Event(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
        this.eventType = in.readString();
        this.description = in.readString();
        this.publicUrl = in.readString();
        this.participation = in.readString();
        this.location = in.readString();
        this.imageId = in.readString();
        this.timeLabel = in.readString();
        this.groupId = in.readString();
        this.dateTimeLabel = in.readString();
        this.groupColor = in.readInt();
        this.unreadPostsCount = in.readInt();
        this.allDay = in.readByte() != 0;
        this.moderated = in.readByte() != 0;
        this.everyoneCanInvite = in.readByte() != 0;
        this.needToDisplayDateHeader = in.readByte() != 0;
        this.chatModeEnabled = in.readByte() != 0;
        this.reminder = in.readInt();
        this.recurrence = in.readParcelable(Recurrence.class.getClassLoader());
    }

    /**
     * publicUrl holds only the part that follows /e/, so a value abc becomes the scheme and host
     * followed by /e/abc. A null publicUrl gives null.
     */
    public String getPublicUrl() {
        return publicUrl != null
                ? String.format(PUBLIC_LINK_TEMPLATE, HostConfig.getSchemeHost(), publicUrl)
                : null;
    }

    /**
     * The open event type value comes from a string resource, unlike the private type, which is a
     * constant.
     */
    public static String getOpenAttendingType() {
        Context context = BaseApplication.requireAppContext();
        return context.getString(R.string.event_open_type_value);
    }
}
