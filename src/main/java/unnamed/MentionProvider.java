/*
 * Supplies mention and hashtag suggestions as a HashTagSource. getMentions asks MemberApi for
 * contacts, calling getContacts2 with 10 when the query is null or empty and searchContacts
 * otherwise, and wraps each contact in a Mention. fetchTags passes the query to HashTagApi.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvovel.model.entity.Contact;
import com.cyvovel.model.entity.Contacts;
import com.cyvovel.model.entity.HashTagsResponse;
import com.cyvovel.model.entity.Mention;

import java.util.ArrayList;
import java.util.List;

public class MentionProvider extends HashTagSource {

    @Override
    public List<Mention> getMentions(String query) {
        ApiResponse<Contacts> response;
        if (TextUtils.isEmpty(query)) {
            response = MemberApi.getContacts2(10);
        } else {
            response = MemberApi.searchContacts(query);
        }
        List<Mention> mentions = new ArrayList<>();
        // A response without valid data yields an empty list rather than null.
        if (response.hasValidData()) {
            Contacts data = response.getData();
            for (Contact contact : data.getContacts()) {
                Mention mention = new Mention(contact);
                mentions.add(mention);
            }
        }
        return mentions;
    }

    @Override
    protected ApiResponse<HashTagsResponse> fetchTags(String query) {
        return HashTagApi.searchHashTags(query);
    }
}
