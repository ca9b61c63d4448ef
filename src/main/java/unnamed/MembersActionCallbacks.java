package unnamed;

import java.util.List;

/**
 * Callbacks for progress, email invites and messages. showMessage and showMessageResId both take
 * int ids.
 */
public interface MembersActionCallbacks {

    void showProgress();

    void hideProgress();

    void inviteEmails(List<String> emails, NotifyChannel listener);

    void showMessage(int stringId);

    void showMessageResId(int stringResourceId);

    void showError(String message);

    void showDialog(String message, String title);
}
