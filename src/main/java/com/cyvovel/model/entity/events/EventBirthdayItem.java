/*
 * Turns a contact's birthday, stored as day and month, together with its user into a list item.
 * process copies the id, name and avatar from the user, then computes the next occurrence date and
 * a month-day label. The item is Parcelable and carries the derived fields but not the user.
 */
package com.cyvovel.model.entity.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvovel.model.entity.User;

import java.util.Calendar;

import unnamed.Processor;
import unnamed.TimeFormatUtils;

public class EventBirthdayItem implements Processor, Parcelable {

    public int day;
    public int month;

    public transient long date;
    public transient boolean needToDisplayDateHeader;
    public boolean isContact;
    public transient String dateHeader;
    public transient String id;
    public transient String name;
    public transient String avatarUrl;
    public transient String dateLabel;

    public User user;

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public EventBirthdayItem createFromParcel(Parcel source) {
            return new EventBirthdayItem(source);
        }

        @Override
        public EventBirthdayItem[] newArray(int size) {
            return new EventBirthdayItem[size];
        }
    };

    /**
     * The write order must match the Parcel constructor. user is not written, so process must not
     * run on a copy that came through a Parcel, because user would be null there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.day);
        dest.writeInt(this.month);
        dest.writeLong(this.date);
        dest.writeByte((byte) (this.needToDisplayDateHeader ? 1 : 0));
        dest.writeByte((byte) (this.isContact ? 1 : 0));
        dest.writeString(this.dateHeader);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.dateLabel);
    }

    EventBirthdayItem(Parcel in) {
        this.day = in.readInt();
        this.month = in.readInt();
        this.date = in.readLong();
        this.needToDisplayDateHeader = in.readByte() != 0;
        this.isContact = in.readByte() != 0;
        this.dateHeader = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.avatarUrl = in.readString();
        this.dateLabel = in.readString();
    }

    /**
     * user must be non-null. It is processed before its id, name and avatar are copied.
     */
    @Override
    public void process() {
        user.process();
        this.id = user.getId();
        this.name = user.getName();
        this.avatarUrl = user.userAvatar;

        setupDate();
    }

    /**
     * Only the day and month change, while the current year and time of day are kept. If the
     * resulting moment is already past, the year moves forward by one. Month is stored 1-based and
     * Calendar months are 0-based, hence the minus one. For example, on 10 March day 5 month 3
     * lands next year and day 15 lands this year, and a birthday today stays in this year because
     * its time equals now.
     */
    private void setupDate() {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.set(Calendar.DAY_OF_MONTH, this.day);
        calendar.set(Calendar.MONTH, this.month - 1);

        if (calendar.getTimeInMillis() < now) {
            // Next year
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
        }

        this.date = calendar.getTimeInMillis();

        this.dateLabel = TimeFormatUtils.MONTH_DAY_FORMAT.format(calendar.getTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
