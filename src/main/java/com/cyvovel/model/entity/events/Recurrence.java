/*
 * Holds an event's repeat rule and carries it between Android components through a Parcel. The
 * enum recurrencyType is never written to the parcel; both process() and the Parcel constructor
 * rebuild it from the raw type string. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, which is not the order they are declared in.
 */
package com.cyvovel.model.entity.events;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.Processor;

public class Recurrence implements Processor, Parcelable {
    public String type;
    public Long endsOn;
    public Integer endsAfter;
    public Integer every;
    public List<Integer> daysOfWeek;

    /**
     * Derived field, null until process() or the Parcel constructor fills it, and null whenever
     * type is null.
     */
    public RecurrencyType recurrencyType;

    @Override
    public void process() {
        // Derives recurrencyType from the raw type string; an unset type leaves it null.
        recurrencyType = type == null ? null : RecurrencyType.fromString(type);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        // Each nullable field gets a flag byte first, 0 for null and 1 when a value follows. For
        // example, every=2 writes byte 1 then int 2, while a null every writes only byte 0. The
        // order every, endsAfter, endsOn, daysOfWeek must match the constructor, or every later
        // read would land on the wrong bytes.
        if (this.every == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.every);
        }
        if (this.endsAfter == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.endsAfter);
        }
        if (this.endsOn == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.endsOn);
        }
        if (this.daysOfWeek == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.daysOfWeek);
        }
    }

    public Recurrence() {
    }

    /**
     * Reads each flag byte and then the value, if any, in exactly the order writeToParcel wrote
     * them.
     */
    protected Recurrence(Parcel in) {
        this.type = in.readString();
        if (in.readByte() == 0) {
            this.every = null;
        } else {
            this.every = in.readInt();
        }
        if (in.readByte() == 0) {
            this.endsAfter = null;
        } else {
            this.endsAfter = in.readInt();
        }
        if (in.readByte() == 0) {
            this.endsOn = null;
        } else {
            this.endsOn = in.readLong();
        }
        if (in.readByte() == 0) {
            this.daysOfWeek = null;
        } else {
            this.daysOfWeek = in.readArrayList(Integer.class.getClassLoader());
        }

        // Rebuilds recurrencyType the same way process() does, so an object taken from a parcel is
        // ready without calling process().
        recurrencyType = type == null ? null : RecurrencyType.fromString(type);
    }

    public static final Parcelable.Creator<Recurrence> CREATOR = new Parcelable.Creator<Recurrence>() {
        @Override
        public Recurrence createFromParcel(Parcel source) {
            return new Recurrence(source);
        }

        @Override
        public Recurrence[] newArray(int size) {
            return new Recurrence[size];
        }
    };
}
