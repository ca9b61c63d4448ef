package unnamed;

import java.util.List;

import org.json.JSONException;

public interface JsonStore
{
    ContactsPage buildRequest(String s, String s1);
    ContactsPage createRequest(String s, String s1);
    /**
     * importItems can throw JSONException, which callers must catch or propagate.
     */
    int importItems(NotifyChannel bundlecontext, List<String> list) throws JSONException;
    InviteInitialData openDatabase();
    String lookupKey(int i);
    void remove(int i);
}
