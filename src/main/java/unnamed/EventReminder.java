/*
 * Fixed set of event reminder choices, each with a localised label and an offset in minutes;
 * fromMinutes maps a minute count back to its choice and falls back to NONE for any count not
 * listed.
 */
package unnamed;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.pro.R;

public enum EventReminder {
    NONE,
    FIVE_MINS,
    TEN_MINS,
    THIRTY_MINS,
    ONE_HOUR,
    ONE_DAY;

    /**
     * Labels are read through the application context, so it must be available; the three minute
     * choices share one plural pattern, with the count used as both quantity and argument.
     */
    public String getLabel(){
        switch (this){
            case FIVE_MINS:
                return BaseApplication.requireAppContext().getResources().getQuantityString(R.plurals.recurring_events_label_minutes_before_pattern, 5, 5);
            case TEN_MINS:
                return BaseApplication.requireAppContext().getResources().getQuantityString(R.plurals.recurring_events_label_minutes_before_pattern, 10, 10);
            case THIRTY_MINS:
                return BaseApplication.requireAppContext().getResources().getQuantityString(R.plurals.recurring_events_label_minutes_before_pattern, 30, 30);
            case ONE_HOUR:
                return BaseApplication.requireAppContext().getResources().getQuantityString(R.plurals.recurring_events_label_hour_before, 1, 1);
            case ONE_DAY:
                return BaseApplication.requireAppContext().getResources().getQuantityString(R.plurals.recurring_events_label_day_before, 1, 1);
            default:
                return BaseApplication.requireAppContext().getString(R.string.recurring_events_label_none);
        }
    }

    public int getMinutes(){
        switch (this){
            case FIVE_MINS:
                return 5;
            case TEN_MINS:
                return 10;
            case THIRTY_MINS:
                return 30;
            case ONE_HOUR:
                return 60;
            case ONE_DAY:
                // One day is 1440 minutes, which the 24*60 case in fromMinutes matches.
                return 24*60;
            default:
                return 0;
        }
    }

    public static EventReminder fromMinutes(int minutes){
        switch (minutes){
            case 5:
                return FIVE_MINS;
            case 10:
                return TEN_MINS;
            case 30:
                return THIRTY_MINS;
            case 60:
                return ONE_HOUR;
            case 24*60:
                return ONE_DAY;
            // NONE maps to 0 minutes, and any unlisted count such as 15 also falls back to NONE,
            // so NONE survives a round trip through 0.
            default:
                return NONE;
        }
    }
}
