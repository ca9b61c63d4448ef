/*
 * Operations that an event create-or-edit form exposes to the code driving it: showing pickers,
 * dialogs and suggestion lists, filling in avatars, cover image and repeat text, toggling
 * editability, and reporting a failure, a missing name or completion.
 */
package unnamed;

import com.cyvovel.model.entity.CommunityAvatar;
import com.cyvovel.model.entity.events.PlacesSuggestionItem;
import com.cyvovel.model.entity.events.Recurrence;
import com.cyvovel.model.entity.events.RecurrencyType;

import java.util.List;

public interface EventFormView {

  void setEventTypeLabel(int labelRes);

  void showPicker(EventReminder eventReminder);

  void showRecurrenceDialog(Recurrence recurrence);

  void showRecurrenceTypePicker(RecurrencyType type);

  void showSuggestions(List<RecurrenceSnapshot.TypeItem> participants, String input);

  void showSettings(RecurrenceSnapshot snapshot);

  /**
   * Takes one visibility flag per switcher.
   */
  void setSwitchersVisible(boolean[] visible);

  void showAvatars(List<CommunityAvatar> avatars);

  void applyEditable();

  void showCoverImage(String filePath);

  void failed();

  void showPlaceSuggestions(List<PlacesSuggestionItem> placesSuggestionItems);

  void setRepeatText(String repeatText);

  void showNameRequired();

  /** The event was saved: the form closes (Activity.finish for the screen). */
  void finish();
}
