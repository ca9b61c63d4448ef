package unnamed;

import java.util.List;

/**
 * The invite-members screen's presenter: initial data, search and further pages, the
 * confirmation text, the invitation itself and the screen's action rows.
 */
public interface MembersActionCallbacks {

    void loadInitialData();

    void dispose();

    void inviteEmails(List<String> emails, NotifyChannel listener);

    void selectAction(int actionId);

    void showInviteConfirmation(int count);

    void loadNextPage(String query);

    void search(String requestToken, String query);
}
