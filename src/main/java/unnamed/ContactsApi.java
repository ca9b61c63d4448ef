/*
 * Builds request URLs for contacts, invites, suggestions, blocking, team members and privacy
 * settings, all rooted at HostConfig.getApiV2Url(), and hands each one to ApiClient with the class
 * the response body should be parsed into. Every method is static and returns the ApiResponse that
 * ApiClient gives back. Methods that pass ApiResponse.class get no parsed data, since
 * ApiResponse.parseBody does not parse into that class, so callers of those methods read only the
 * status and the raw body. Paged lookups mostly fix the page size at 30 and let the caller give
 * the offset. Request bodies are built as JSON strings, apart from one form body.
 */
package unnamed;

import okhttp3.FormBody;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonObject;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.BlockUserResponseData;
import com.cyvovel.model.entity.Contacts;
import com.cyvovel.model.entity.ContactsSettings;
import com.cyvovel.model.entity.ContactsToInvite;
import com.cyvovel.model.entity.ContactsToSuggest;
import com.cyvovel.model.entity.InviteConfirmation;
import com.cyvovel.model.entity.SuggestedUsers;
import com.cyvovel.model.entity.matchedContacts.MatchedContacts;
import com.cyvovel.model.entity.profile.Profile;
import com.cyvovel.pro.R;

import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsApi {

    /**
     * The userAgent string is passed to ApiClient.getWithTag as its tag argument; the one-argument
     * overload passes null.
     */
    public static ApiResponse<Profile> getUserProfile(String userId, String userAgent) {
        String url = String.format("%s/mycontacts/user/%s", HostConfig.getApiV2Url(), userId);
        return ApiClient.getWithTag(url, userAgent, Profile.class);
    }

    public static ApiResponse<Profile> getUserProfile(String userId) {
        return ContactsApi.getUserProfile(userId, null);
    }

    /**
     * Same profile path as getUserProfile, with the group given as a groupId query parameter and
     * sent without a tag.
     */
    public static ApiResponse<Profile> getGroupUserProfile(String userId, String groupId) {
        String url = String.format("%s/mycontacts/user/%s?groupId=%s", HostConfig.getApiV2Url(), userId, groupId);
        return ApiClient.get(url, Profile.class);
    }

    /**
     * The user id goes in the query string, and the reply is parsed as BlockUserResponseData.
     */
    public static ApiResponse<BlockUserResponseData> blockContact(String userId) {
        String url = String.format("%s/mycontacts/contact/block?userId=%s", HostConfig.getApiV2Url(), userId);
        return ApiClient.post(url, BlockUserResponseData.class);
    }

    /**
     * Sends the user id as a form-encoded field in the body of a DELETE rather than in the URL.
     */
    public static ApiResponse unblockContact(String userId) {
        String url = String.format("%s/mycontacts/contact/unblock", HostConfig.getApiV2Url());
        FormBody.Builder body = new FormBody.Builder();
        body.add("userId", userId);
        return ApiClient.deleteJson(url, body.build(), ApiResponse.class);
    }

    public static ApiResponse removeContact(String userId) {
        String url = String.format("%s/mycontacts/contact/remove?userId=%s", HostConfig.getApiV2Url(), userId);
        return ApiClient.delete(url, ApiResponse.class);
    }

    public static ApiResponse declineInvite(String userId) {
        String url = String.format("%s/mycontacts/invite/%s/decline", HostConfig.getApiV2Url(), userId);
        return ApiClient.post(url, ApiResponse.class);
    }

    /**
     * The return type is raw, but the body is parsed into InviteConfirmation, so callers must cast
     * getData() to read it.
     */
    public static ApiResponse confirmInvite(String userId) {
        String url = String.format("%s/mycontacts/invite/%s/confirm", HostConfig.getApiV2Url(), userId);
        return ApiClient.post(url, InviteConfirmation.class);
    }

    public static ApiResponse ignoreSuggestion(String userId) {
        String url = String.format("%s/mycontacts/suggestion/%s/ignore", HostConfig.getApiV2Url(), userId);
        return ApiClient.post(url, ApiResponse.class);
    }

    public static ApiResponse sendInviteReminder(String userId) {
        String url = String.format("%s/mycontacts/invitation/%s/reminder", HostConfig.getApiV2Url(), userId);
        return ApiClient.post(url, ApiResponse.class);
    }

    /**
     * offset and maxResults go into the query unchanged, so the caller chooses the page size here.
     */
    public static ApiResponse<MatchedContacts> getMatchedContacts(int offset, int maxResults) {
        String url = String.format("%s/mycontacts/addressbook/matchedContacts?offset=%s&maxResults=%s", HostConfig.getApiV2Url(), offset, maxResults);
        return ApiClient.get(url, MatchedContacts.class);
    }

    /**
     * Posts a JSON object with addressBookName and a contacts array. Each EMAIL contact becomes
     * {"emails": [...]} and each PHONE contact becomes {"phoneNumbers": [...]}, both built from
     * getIdentifiers(). Contacts of any other type are left out, so an empty or fully filtered
     * collection sends an empty array.
     */
    public static ApiResponse importAddressBook(String addressBookName, Collection<PhoneContact> contacts) {
        String url = String.format("%s/mycontacts/suggestions/importContacts", HostConfig.getApiV2Url());
        JSONObject body = new JSONObject();
        try {
            body.put("addressBookName", addressBookName);
            JSONArray bodyContacts = new JSONArray();
            for (PhoneContact contact : contacts) {
                if (contact.getType() == PhoneContact.ContactType.EMAIL || contact.getType() == PhoneContact.ContactType.PHONE) {
                    JSONObject bodyContact = new JSONObject();
                    if (contact.getType() == PhoneContact.ContactType.EMAIL) {
                        bodyContact.put("emails", new JSONArray(contact.getIdentifiers()));
                    }
                    if (contact.getType() == PhoneContact.ContactType.PHONE) {
                        bodyContact.put("phoneNumbers", new JSONArray(contact.getIdentifiers()));
                    }
                    bodyContacts.put(bodyContact);
                }
            }

            body.put("contacts", bodyContacts);
        } catch (JSONException e) {
            // JSON build errors are rethrown unchecked, so no request is sent.
            throw new RuntimeException(e);
        }
        // Parsing into Object.class leaves the result as generic Gson maps, lists and primitives.
        return ApiClient.postWithBody(url, body.toString(), Object.class);
    }

    /**
     * The endpoint path comes from a string resource, so BaseApplication must be initialised
     * first. Pages hold 30 entries, groupId is sent as markMembersOf, and data is passed on as the
     * request tag.
     */
    public static ApiResponse<ContactsToInvite> getContactsToInvite(String groupId, String data, int offset) {
        String url = String.format(
                "%s/%s?offset=%s&maxResults=%s&markMembersOf=%s",
                HostConfig.getApiV2Url(),
                BaseApplication.getInstance().getString(R.string.get_contacts_endpoint),
                offset,
                30,
                groupId);

        return ApiClient.getWithTag(url, data, ContactsToInvite.class);
    }

    /**
     * Same endpoint and page size as getContactsToInvite, but it sends forSuggestionTo instead and
     * uses no tag.
     */
    public static ApiResponse<ContactsToSuggest> getContactsToSuggest(String userId, int offset) {
        String url = String.format(
                "%s/%s?offset=%s&maxResults=%s&forSuggestionTo=%s",
                HostConfig.getApiV2Url(),
                BaseApplication.getInstance().getString(R.string.get_contacts_endpoint),
                offset,
                30,
                userId);

        return ApiClient.get(url, ContactsToSuggest.class);
    }

    public static ApiResponse suggestContact(String userId, List<String> suggestUserIds) {
        String url = String.format("%s/mycontacts/suggestion", HostConfig.getApiV2Url());
        JSONObject body = new JSONObject();
        try {
            body.put("to", userId);
            body.put("suggest", new JSONArray(suggestUserIds));
        } catch (JSONException e) {
            // The exception is only logged, and the request is still sent with whatever fields
            // were put before the failure.
            Crashlytics.logException(e);
        }
        return ApiClient.postWithBody(url, body.toString(), ApiResponse.class);
    }

    public static ApiResponse setAutoAddContacts(boolean autoAddContacts) {
        String url = String.format("%s/mycontacts/settings", HostConfig.getApiV2Url());
        JsonObject body = new JsonObject();
        // This setting is sent as the string "on" or "off", while the other settings on the same
        // path send a JSON boolean.
        body.addProperty("autoAddContacts", autoAddContacts ? "on" : "off");
        return ApiClient.put(url, body.toString(), ApiResponse.class);
    }

    /**
     * Each settings call sends only its own field to the shared /mycontacts/settings path.
     */
    public static ApiResponse setAllowSeeMyContacts(boolean allowSeeMyContacts) {
        String url = String.format("%s/mycontacts/settings", HostConfig.getApiV2Url());
        JsonObject body = new JsonObject();
        body.addProperty("allowSeeMyContacts", allowSeeMyContacts);
        return ApiClient.put(url, body.toString(), ApiResponse.class);
    }

    /**
     * Despite its name, this sends a DELETE on the address-book contacts path with no body.
     */
    public static ApiResponse setAddressBookContacts() {
        String url = String.format("%s/mycontacts/addressbook/contacts", HostConfig.getApiV2Url());
        return ApiClient.delete(url, ApiResponse.class);
    }

    /**
     * withCurrentUser=true is always added, so the current user appears among the results.
     */
    public static ApiResponse<Contacts> getTeamMembers(int offset, int size) {
        String urlSegment = String.format("/pro/team/members?offset=%s&maxResults=%s&withCurrentUser=true", offset, size);
        String urlFull = String.format("%s%s", HostConfig.getApiV2Url(), urlSegment);
        return ApiClient.get(urlFull, Contacts.class);
    }

    /**
     * First page: offset 0, 30 results.
     */
    public static ApiResponse<Contacts> getContacts() {
        return getTeamMembers(0, 30);
    }

    /**
     * The argument is sent as the offset, with the page size fixed at 30; getContacts(30) asks for
     * the second page.
     */
    public static ApiResponse<Contacts> getContacts(int size) {
        return getTeamMembers(size, 30);
    }

    public static ApiResponse<Contacts> getUserContacts(String userId, int offset) {
        String url = String.format("%s/mycontacts/user/%s/contacts?offset=%s&maxResults=%s", HostConfig.getApiV2Url(), userId, offset, 30);
        return ApiClient.get(url, Contacts.class);
    }

    public static ApiResponse<Contacts> getBlockedContacts(int offset) {
        String url = String.format("%s/mycontacts/blocked?offset=%s&maxResults=%s", HostConfig.getApiV2Url(), offset, 30);
        return ApiClient.get(url, Contacts.class);
    }

    /**
     * limit is sent as maxResults unchanged.
     */
    public static ApiResponse<SuggestedUsers> getSuggestedUsers(int offset, int limit) {
        String url = String.format("%s/mycontacts/suggestions?offset=%s&maxResults=%s", HostConfig.getApiV2Url(), offset, limit);
        return ApiClient.get(url, SuggestedUsers.class);
    }

    public static ApiResponse<ContactsSettings> getContactsSettings() {
        String url = String.format("%s%s", HostConfig.getApiV2Url(), "/mycontacts/settings");
        return ApiClient.get(url, ContactsSettings.class);
    }

    /**
     * Allowing is a PUT with an empty body, and disallowing is a DELETE on the same URL.
     */
    public static ApiResponse setChatRequestsAllowed(boolean chatRequestsAllowed) {
        String url = String.format("%s/chat/requests/allow", HostConfig.getApiV2Url());
        if (chatRequestsAllowed) {
            return ApiClient.putEmpty(url, ApiResponse.class);
        } else {
            return ApiClient.delete(url, ApiResponse.class);
        }
    }

    public static ApiResponse setContentReshare(boolean isAllowYouShareMyContent) {
        String url = String.format("%s/mycontacts/settings", HostConfig.getApiV2Url());
        JsonObject body = new JsonObject();
        body.addProperty("allowContentReshare", isAllowYouShareMyContent);
        return ApiClient.put(url, body.toString(), ApiResponse.class);
    }

    /**
     * Unlike setContentReshare, this posts the same field to the privacymail settings path.
     */
    public static ApiResponse setPrivacyContentReshare(boolean isAllowYouShareMyContent) {
        String url = String.format("%s/privacymail/settings", HostConfig.getApiV2Url());
        JsonObject body = new JsonObject();
        body.addProperty("allowContentReshare", isAllowYouShareMyContent);
        return ApiClient.postWithBody(url, body.toString(), ApiResponse.class);
    }

    public static ApiResponse removeGroupMember(String userId) {
        String url = String.format("%s/groups/my/%s/remove", HostConfig.getApiV2Url(), userId);
        return ApiClient.delete(url, ApiResponse.class);
    }

}
