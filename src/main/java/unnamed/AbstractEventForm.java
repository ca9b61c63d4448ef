/*
 * Backs an event-creation form: it holds the group, colour, reminder, recurrence, notify, all-day
 * and type choices, and turns the user's entries into an EventNetworkItem for upload. It owns a
 * GoogleApiClient for the Places geo-data and place-detection APIs. The host must call onStart
 * before asking for place suggestions and onStop to release the client. The connected flag starts
 * as Play Services availability and then follows the client's callbacks. Subclasses build the
 * upload through toNetworkItem, which for all-day events first widens the start and end to whole
 * UTC days.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.cyvovel.model.entity.CommunityAvatar;
import com.cyvovel.model.entity.events.EventNetworkItem;
import com.cyvovel.model.entity.events.PlacesSuggestionItem;
import com.cyvovel.model.entity.events.Recurrence;
import com.cyvovel.model.entity.events.RecurrencyType;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.network.imageLoading.ImageCategory;
import com.cyvovel.util.TeamColorHelper;
import com.cyvovel.util.helpers.text.TextHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public abstract class AbstractEventForm implements RecurrencePickerView, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    protected Activity activity;
    private GoogleApiClient apiClient;
    protected Group group;
    /**
     * Set once in the constructor from the group; it is not updated if the group's colour changes
     * later.
     */
    protected int color;
    /**
     * Defaults to ten minutes until setSelection replaces it.
     */
    protected EventReminder reminder;
    /**
     * Null means no recurrence was picked; getRecurrence then hands out a fresh NONE value
     * instead.
     */
    protected Recurrence recurrence;
    protected boolean notify;
    protected boolean allDay;
    protected String eventType;
    protected boolean connected;

    public AbstractEventForm(Activity activity, Group group) {
        this.activity = activity;
        this.group = group;
        // Contacts groups take the team colour, because they are coloured differently from
        // ordinary groups.
        this.color = group.isContacts() ? TeamColorHelper.getTeamColor() : group.groupColor();
        this.reminder = EventReminder.TEN_MINS;
        this.initApiClient();
    }

    /**
     * Mutates appData in place, moving start down to 00:00:00.000 UTC of its day and end to
     * 23:59:59.999 UTC of its own day. For example, a start of 10:30 and an end of 15:00 on the
     * same UTC day become that day's midnight and midnight + 86399999 ms.
     */
    private void clampToDay(RecurrenceUploadData appData) {
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        start.setTimeInMillis(appData.startMillis);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        end.setTimeInMillis(appData.endMillis);
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        appData.startMillis = start.getTimeInMillis();
        // 86400000 ms is one day, so subtracting 1 gives the day's last millisecond.
        appData.endMillis = end.getTimeInMillis() + 86400000L - 1L;
    }

    private void initApiClient() {
        // This is only an initial value taken before any connect; onConnected and
        // onConnectionSuspended overwrite it later.
        this.connected = PlayServicesHelper.isAvailable(activity);
        this.apiClient = new GoogleApiClient.Builder(activity)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    public String resolveResult(int requestCode, int resultCode, Intent data) {
        // For 535 and 536 with a result other than OK, control falls through to default and
        // returns null, just as it does for unknown request codes.
        switch (requestCode) {
            case 535:
            case 536:
                if (resultCode == Activity.RESULT_OK) {
                    return GroupResults.readAvatarResult(data);
                }
            default:
                return null;
        }
    }

    @Override
    public List<CommunityAvatar> getAvatars() {
        return GroupResults.getDefaultAvatars();
    }

    @Override
    public EventReminder getSelection() {
        return this.reminder;
    }

    @Override
    public Recurrence getRecurrence() {
        // The fallback object is new on every call and never stored, so changes made to it are
        // lost unless it is passed back through setRecurrence.
        if (this.recurrence != null) {
            return this.recurrence;
        }
        Recurrence recurrence = new Recurrence();
        recurrence.recurrencyType = RecurrencyType.NONE;
        recurrence.every = 1;
        return recurrence;
    }

    @Override
    public String getType() {
        return this.eventType;
    }

    @Override
    public void onConnected(Bundle bundle) {
        this.connected = true;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
        this.connected = false;
    }

    @Override
    public void onStart() {
        // The client must be connected before loadPlaceSuggestions can return results.
        this.apiClient.connect();
    }

    @Override
    public void onStop() {
        this.apiClient.disconnect();
    }

    @Override
    public void loadPlaceSuggestions(String query, PlacesSuggestionsListener callback) {
        AutocompleteFilter filter = new AutocompleteFilter.Builder().build();
        // Runs when the predictions arrive and copies at most the first three into suggestion
        // items.
        ResultCallback<AutocompletePredictionBuffer> listener = buffer -> {
            ArrayList<PlacesSuggestionItem> suggestions = new ArrayList<>();
            Iterator<AutocompletePrediction> it = buffer.iterator();
            int count = 0;

            while (it.hasNext()) {
                AutocompletePrediction prediction = it.next();
                // The check comes after next(), so the loop stops at the fourth prediction without
                // copying it.
                if (count >= 3) {
                    break;
                }
                PlacesSuggestionItem item = new PlacesSuggestionItem();
                // A null style asks for plain text without character-style spans; toString copies
                // the text out before the buffer is released.
                item.primaryPlace = prediction.getPrimaryText(null).toString();
                item.secondaryPlace = prediction.getSecondaryText(null).toString();
                suggestions.add(item);
                count++;
            }

            // The buffer is released before the callback, so only the copied strings reach the
            // listener.
            buffer.release();
            callback.onSuggestionsLoaded(suggestions);
        };
        // An empty filter and null bounds mean the query is not restricted by type or biased to an
        // area.
        PendingResult<AutocompletePredictionBuffer> result = Places.GeoDataApi.getAutocompletePredictions(this.apiClient, query, null, filter);
        result.setResultCallback(listener);
    }

    /**
     * Returns an empty string, not null, when no avatar was chosen.
     */
    protected String avatarUrlFor(RecurrenceUploadData appData) {
        CommunityAvatar avatar = appData.avatar;
        if (avatar == null) {
            return "";
        }
        return GroupResults.getAvatarUrl(avatar, appData.groupId, ImageCategory.EVENTS);
    }

    protected EventNetworkItem toNetworkItem(RecurrenceUploadData appData, String timezone) {
        // Refreshes the serialized type string from the enum on the stored recurrence itself, so
        // it matches recurrencyType at upload time.
        if (this.recurrence != null) {
            this.recurrence.type = this.recurrence.recurrencyType.toJsonString();
        }
        // Only all-day events are clamped; other events keep their exact millisecond times.
        if (appData.allDay) {
            this.clampToDay(appData);
        }
        return EventNetworkItem.createInstance(TextHelper.escapeQuotes(appData.name),
                TextHelper.escapeQuotes(appData.description), TextHelper.escapeQuotes(appData.location),
                appData.startMillis, appData.endMillis, this.recurrence, timezone, this.eventType,
                this.reminder.getMinutes(), appData.allDay, this.allDay, this.notify);
    }

    @Override
    public void setRecurrence(Recurrence recurrence) {
        this.recurrence = recurrence;
    }

    @Override
    public void setSelection(EventReminder reminder) {
        this.reminder = reminder;
    }

    /**
     * Stores the chosen type and always returns an empty array.
     */
    @Override
    public boolean[] selectEventType(String eventType) {
        this.eventType = eventType;
        return new boolean[0];
    }

}
