/*
 * Wraps the group REST endpoints: reading groups, members and settings, changing permissions and
 * roles, handling invites and applications, browsing public categories and muting wrappers.
 * Requests are built by formatting a URL from HostConfig and calling one ApiClient verb, which
 * returns a typed ApiResponse; the class keeps no state between calls. Several updates share PUT
 * group/{id} and differ only in the JSON that GroupCommonRequestData produces. Invite
 * confirmation, invite answers and public applications share the answers body from
 * buildAnswersJson. Most calls use getApiUrl; markGroupVisited uses the groups host and
 * sendInviteAnswers the base URL.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.Applications;
import com.cyvovel.model.entity.CategoryGroups;
import com.cyvovel.model.entity.CommonGroups;
import com.cyvovel.model.entity.GroupAdmins;
import com.cyvovel.model.entity.GroupCategories;
import com.cyvovel.model.entity.GroupCommonRequestData;
import com.cyvovel.model.entity.GroupCreateUpdateResponse;
import com.cyvovel.model.entity.GroupSearch;
import com.cyvovel.model.entity.GroupSearchData;
import com.cyvovel.model.entity.GroupSettings;
import com.cyvovel.model.entity.Members;
import com.cyvovel.model.entity.NetworkGroups;
import com.cyvovel.model.entity.PredefinedGroupAvatars;
import com.cyvovel.model.entity.group.NetworkGroup;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.util.helpers.text.TextHelper;

import java.util.List;

public class GroupApi2 {

    /**
     * The invite id takes the group slot of the path: group/{inviteId}/invite/block.
     */
    public static ApiResponse blockInvite(String inviteId) {
        return ApiClient.post(String.format("%s/group/%s/invite/block", HostConfig.getApiUrl(), inviteId), ApiResponse.class);
    }

    public static ApiResponse<GroupSearchData> getPublicGroupById(String id) {
        return ApiClient.get(String.format("%s/group/publicById/%s", HostConfig.getApiUrl(), id), GroupSearchData.class);
    }

    /**
     * path is a route appended to HostConfig.getBaseUrl, not to the API URL, so it must hold the
     * full route below the base.
     */
    public static ApiResponse sendInviteAnswers(String path, List<String> answers) {
        return ApiClient.postWithBody(HostConfig.getBaseUrl() + path, buildAnswersJson(answers).toString(), ApiResponse.class);
    }

    public static ApiResponse sendInvitationReminder(String groupId, String invitationId) {
        return ApiClient.post(String.format("%s/group/%s/invitation/%s/reminder", HostConfig.getApiUrl(), groupId, invitationId), ApiResponse.class);
    }

    /**
     * One of several PUTs to group/{id}; the body from getUpdatedPermissionsJson, serialized by
     * JsonUtils, decides what changes.
     */
    public static ApiResponse<GroupSearchData> updatePermissions(GroupCommonRequestData data) {
        return ApiClient.put(String.format("%s/group/%s", HostConfig.getApiUrl(), data.id), JsonUtils.toJson(data.getUpdatedPermissionsJson()), GroupSearchData.class);
    }

    /**
     * Offset-based paging; the caller chooses both the offset and the page size.
     */
    public static ApiResponse<Applications> getGroupApplications(String id, int offset, int maxResults) {
        return ApiClient.get(String.format("%s/group/%s/applications/list?offset=%s&maxResults=%s", HostConfig.getApiUrl(), id, offset, maxResults), Applications.class);
    }

    public static ApiResponse deleteUnconfirmedGroups() {
        return ApiClient.delete(String.format("%s/groups/unconfirmed", HostConfig.getApiUrl()), ApiResponse.class);
    }

    public static ApiResponse declineInvite(String id) {
        return ApiClient.post(String.format("%s/group/%s/invite/decline", HostConfig.getApiUrl(), id), ApiResponse.class);
    }

    /**
     * This is the only call here that targets the groups host for a group/{id} path.
     */
    public static ApiResponse markGroupVisited(String id) {
        return ApiClient.post(String.format("%s/group/%s/visited", HostConfig.getGroupsApiUrl(), id), ApiResponse.class);
    }

    /**
     * Sends ContactsConfig's locale as a query value alongside the request.
     */
    public static ApiResponse<GroupCategories> getGroupCategories() {
        return ApiClient.get(String.format("%s/groups/public/categories?locale=%s", HostConfig.getApiUrl(), ContactsConfig.getLocale()), GroupCategories.class);
    }

    public static ApiResponse<GroupAdmins> getSuperMembers(String groupId, String tag) {
        return ApiClient.getWithTag(String.format("%s/group/%s/supermembers", HostConfig.getApiUrl(), groupId), tag, GroupAdmins.class);
    }

    /**
     * The ids are joined with commas into one query value, so ["a","b"] becomes ids=a,b, and an
     * empty list sends ids= with nothing after it.
     */
    public static ApiResponse<NetworkGroups> getGroupsByIds(List<String> ids) {
        return ApiClient.get(String.format("%s/groups?ids=%s", HostConfig.getApiUrl(), TextUtils.join(",", ids)), NetworkGroups.class);
    }

    /**
     * The path is formatted first and then prefixed with the API URL, which gives the same result
     * as a single format.
     */
    public static ApiResponse setGroupOwner(String groupId, String memberId) {
        return ApiClient.putEmpty(String.format("%s%s", HostConfig.getApiUrl(), String.format("/group/%s/member/%s/owner", groupId, memberId)), ApiResponse.class);
    }

    /**
     * Builds {"applyQuestions":[...],"mandatoryQuestions":bool,"hideAnswers":bool}. The array is
     * attached before it is filled, and Gson keeps that same JsonArray inside the object, so the
     * questions added by the loop still appear in the body. applyQuestions must be non-null or the
     * loop throws; an empty list sends an empty array.
     */
    public static ApiResponse<NetworkGroup> updateMembershipQuestions(String id, boolean applyMandatoryQuestions, List<String> applyQuestions, boolean hideAnswers) {
        JsonArray jaQuestions = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("applyQuestions", jaQuestions);
        jsonObject.add("mandatoryQuestions", new JsonPrimitive(applyMandatoryQuestions));
        jsonObject.addProperty("hideAnswers", hideAnswers);
        for (String question : applyQuestions) {
            jaQuestions.add(question);
        }
        return ApiClient.put(String.format("%s/group/%s", HostConfig.getApiUrl(), id), jsonObject.toString(), NetworkGroup.class);
    }

    public static ApiResponse<NetworkGroup> getGroup(String id) {
        return fetchGroup(id, null);
    }

    /**
     * A null tag is passed through for calls that have none, as getGroup does.
     */
    public static ApiResponse<NetworkGroup> fetchGroup(String id, String tag) {
        // Same group/{id} path as getGroupSearch; only the parse type and the tag differ.
        return ApiClient.getWithTag(String.format("%s%s%s", HostConfig.getApiUrl(), "/group/", id), tag, NetworkGroup.class);
    }

    /**
     * true unmutes by sending DELETE and false mutes with an empty PUT, both on
     * myworld/wrappers/mute/{id}; for example, setWrapperAlertsOn(false, "w1") sends PUT
     * .../mute/w1.
     */
    public static ApiResponse setWrapperAlertsOn(boolean alertsOn, String wrapperId) {
        return alertsOn ? unmuteWrapper(wrapperId) : muteWrapper(wrapperId);
    }

    public static ApiResponse<GroupSearchData> getGroupSearch(String id) {
        return ApiClient.get(String.format("%s%s%s", HostConfig.getApiUrl(), "/group/", id), GroupSearchData.class);
    }

    public static ApiResponse<PredefinedGroupAvatars> getPredefinedAvatars() {
        return ApiClient.get(String.format("%s/photo/predefined", HostConfig.getApiUrl()), PredefinedGroupAvatars.class);
    }

    public static ApiResponse<GroupSearchData> getPublicGroup(String id) {
        return ApiClient.get(String.format("%s/group/public/%s", HostConfig.getApiUrl(), id), GroupSearchData.class);
    }

    /**
     * Same endpoint as updateGroup, but the body carries only the join settings and the result is
     * parsed as GroupCreateUpdateResponse.
     */
    public static ApiResponse<GroupCreateUpdateResponse> updateHowMembersJoin(GroupCommonRequestData data) {
        return ApiClient.put(String.format("%s/group/%s", HostConfig.getApiUrl(), data.id), JsonUtils.toJson(data.getHowMembersJoinSettingsJson()), GroupCreateUpdateResponse.class);
    }

    /**
     * leaveGroup reuses this DELETE path with the current user's id as memberId.
     */
    public static ApiResponse removeMember(String id, String memberId) {
        return ApiClient.delete(String.format("%s/group/%s/member/%s/remove", HostConfig.getApiUrl(), id, memberId), ApiResponse.class);
    }

    /**
     * With null or no answers the body is an empty JSON object, not a missing body.
     */
    public static ApiResponse confirmInvites(String id, List<String> answers) {
        return ApiClient.postWithBody(String.format("%s/group/%s/invite/confirm", HostConfig.getApiUrl(), id), buildAnswersJson(answers).toString(), ApiResponse.class);
    }

    /**
     * query is URL-encoded with TextHelper before it is placed in the query string.
     */
    public static ApiResponse<GroupSearch> searchGroupMembers(String groupId, String query) {
        return ApiClient.get(String.format("%s/search/group/members?groupId=%s&query=%s", HostConfig.getApiUrl(), groupId, TextHelper.urlEncode(query)), GroupSearch.class);
    }

    /**
     * UserInfoCache.getUserInfo must return non-null here, or reading its id throws.
     */
    public static ApiResponse leaveGroup(String id) {
        return ApiClient.delete(String.format("%s/group/%s/member/%s/remove", HostConfig.getApiUrl(), id, UserInfoCache.getUserInfo().id), ApiResponse.class);
    }

    public static ApiResponse<GroupCreateUpdateResponse> updateGroup(GroupCommonRequestData data) {
        return ApiClient.put(String.format("%s/group/%s", HostConfig.getApiUrl(), data.id), JsonUtils.toJson(data.getUpdateJsonData()), GroupCreateUpdateResponse.class);
    }

    /**
     * Creation POSTs to groups/add with the create JSON; updates use PUT group/{id} instead.
     */
    public static ApiResponse<GroupCreateUpdateResponse> createGroup(GroupCommonRequestData data) {
        return ApiClient.postWithBody(String.format("%s/groups/add", HostConfig.getApiUrl()), JsonUtils.toJson(data.getCreateJsonData()), GroupCreateUpdateResponse.class);
    }

    /**
     * Promotes data.adminId with an empty PUT on the member's admin path; removeAdmin instead PUTs
     * a body to group/{id}.
     */
    public static ApiResponse<GroupSearchData> makeAdmin(GroupCommonRequestData data) {
        return ApiClient.putEmpty(String.format("%s/group/%s/member/%s/admin", HostConfig.getApiUrl(), data.id, data.adminId), GroupSearchData.class);
    }

    /**
     * The password is URL-encoded because it travels in the query string of the DELETE.
     */
    public static ApiResponse deleteGroup(String id, String password) {
        return ApiClient.delete(String.format("%s/group/%s?password=%s", HostConfig.getApiUrl(), id, TextHelper.urlEncode(password)), ApiResponse.class);
    }

    public static ApiResponse rejectGroupApplication(String applicationId) {
        return ApiClient.post(String.format("%s/group/application/%s/reject", HostConfig.getApiUrl(), applicationId), ApiResponse.class);
    }

    public static ApiResponse applyToPublicGroup(String groupId, List<String> answers) {
        return ApiClient.postWithBody(String.format("%s/group/public/%s/apply", HostConfig.getApiUrl(), groupId), buildAnswersJson(answers).toString(), ApiResponse.class);
    }

    public static ApiResponse reportGroup(String id) {
        return ApiClient.post(String.format("%s/groups/public/%s/report", HostConfig.getApiUrl(), id), ApiResponse.class);
    }

    public static ApiResponse<GroupSearchData> removeAdmin(GroupCommonRequestData data) {
        return ApiClient.put(String.format("%s/group/%s", HostConfig.getApiUrl(), data.id), JsonUtils.toJson(data.getRemoveAdminJson()), GroupSearchData.class);
    }

    /**
     * Pages through one public category with a fixed size of 30 and the locale from
     * ContactsConfig.
     */
    public static ApiResponse<CategoryGroups> getCategoryGroups(String categoryId, int offset) {
        return ApiClient.get(String.format("%s/groups/public/%s?offset=%s&maxResults=%s&locale=%s", HostConfig.getApiUrl(), categoryId, offset, 30, ContactsConfig.getLocale()), CategoryGroups.class);
    }

    public static ApiResponse<Members> getInvitedMembers(String id, String tag, int offset, int maxResults) {
        return ApiClient.getWithTag(String.format("%s/group/%s/members/invited?offset=%s&maxResults=%s", HostConfig.getApiUrl(), id, offset, maxResults), tag, Members.class);
    }

    /**
     * @param id Pass group id
     */
    public static ApiResponse<Members> getMembers(String id, int offset, int maxResults) {
        // No cancel tag is set for this listing.
        return getMembersPage(id, null, offset, maxResults);
    }

    /**
     * getMembers calls this with a null tag; the URL is the same either way.
     */
    public static ApiResponse<Members> getMembersPage(String id, String tag, int offset, int maxResults) {
        return ApiClient.getWithTag(String.format("%s/group/%s/members?offset=%s&maxResults=%s", HostConfig.getApiUrl(), id, offset, maxResults), tag, Members.class);
    }

    public static ApiResponse<GroupSearchData> updateMemberPermissions(GroupCommonRequestData data) {
        return ApiClient.put(String.format("%s/group/%s", HostConfig.getApiUrl(), data.id), JsonUtils.toJson(data.getMemberPermissionsJson()), GroupSearchData.class);
    }

    public static ApiResponse approveGroupApplication(String applicationId) {
        return ApiClient.post(String.format("%s/group/application/%s/approve", HostConfig.getApiUrl(), applicationId), ApiResponse.class);
    }

    /**
     * PUTs to group/{id}/settings rather than group/{id}; getGroupSettings reads the same path.
     */
    public static ApiResponse updateMemberSettings(GroupCommonRequestData data) {
        return ApiClient.put(String.format("%s/group/%s/settings", HostConfig.getApiUrl(), data.id), JsonUtils.toJson(data.getMemberSettingsJson()), ApiResponse.class);
    }

    public static ApiResponse<Members> searchMembers(String id, String str, String tag, int offset, int maxResults) {
        return ApiClient.getWithTag(String.format("%s/group/%s/members/search?str=%s&offset=%s&maxResults=%s", HostConfig.getApiUrl(), id, str, offset, maxResults), tag, Members.class);
    }

    public static ApiResponse<GroupSettings> getGroupSettings(String id) {
        return ApiClient.get(String.format("%s/group/%s/settings", HostConfig.getApiUrl(), id), GroupSettings.class);
    }

    /**
     * Each answer is wrapped as an object with a text field: ["yes","no"] gives
     * {"answers":[{"text":"yes"},{"text":"no"}]}. A null or empty list gives {}, so the three
     * callers can always send a body.
     */
    private static JsonObject buildAnswersJson(List<String> answers) {
        if (answers == null || answers.isEmpty()) {
            return new JsonObject();
        }
        JsonObject jsonObject = new JsonObject();
        JsonArray answersList = new JsonArray();
        for (String answer : answers) {
            JsonObject answerObject = new JsonObject();
            answerObject.addProperty("text", answer);
            answersList.add(answerObject);
        }
        jsonObject.add("answers", answersList);
        return jsonObject;
    }

    private static ApiResponse muteWrapper(String id) {
        return ApiClient.putEmpty(String.format("%s%s%s", HostConfig.getApiUrl(), "/myworld/wrappers/mute/", id), ApiResponse.class);
    }

    private static ApiResponse unmuteWrapper(String id) {
        return ApiClient.delete(String.format("%s%s%s", HostConfig.getApiUrl(), "/myworld/wrappers/mute/", id), ApiResponse.class);
    }

    /**
     * id goes into the path, and the page size is fixed at 30 like getCategoryGroups.
     */
    public static ApiResponse<CommonGroups> getCommonGroups(String id, int offset) {
        return ApiClient.get(String.format("%s/groups/common/%s?offset=%s&maxResults=%s", HostConfig.getApiUrl(), id, offset, 30), CommonGroups.class);
    }

}
