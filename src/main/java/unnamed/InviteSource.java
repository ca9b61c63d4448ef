package unnamed;

import java.util.List;

import org.json.JSONException;

public interface InviteSource
{
    ContactsPage loadFirstPage(String s, String s1);
    ContactsPage loadNextPage(String s, String s1);
    /**
     * invite can throw JSONException, which callers must catch or propagate.
     */
    int invite(NotifyChannel channel, List<String> ids) throws JSONException;
    InviteInitialData getInitialData();
    String getInviteConfirmation(int count);
    void selectAction(int actionId);
}
