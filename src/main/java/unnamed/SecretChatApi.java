/*
 * Wraps the secret chat endpoints of the API v2 host. These cover registering and replacing a
 * device's prekeys, reading prekey status and another user's keys, notifying a recipient, and
 * uploading or downloading attachment bytes. Each method builds its URL from
 * HostConfig.getApiV2Url() and returns what ApiClient gives back. The enabled date is read through
 * CustomDataApi instead.
 */
package unnamed;

import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.CustomData;
import com.cyvovel.model.entity.SecretAttachment;
import com.cyvovel.model.entity.secretChat.PreKeyStatus;
import com.cyvovel.model.entity.secretChat.UserKeys;
import com.cyvovel.sqlite.model.PreKey;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class SecretChatApi {

    /**
     * Posts version 1, the device id, the identity key and the prekeys. A JSON error is swallowed,
     * so the request still goes out with whatever fields were added before it.
     */
    public static ApiResponse registerDevicePreKeys(String vendorDeviceId, String identityKey, List<PreKey> preKeys) {
        JSONObject body = new JSONObject();
        try {
            body.put("version", 1);
            body.put("vendorDeviceId", vendorDeviceId);
            body.put("identityKey", identityKey);
            JSONArray preKeyArray = new JSONArray();
            // Each entry carries the key's idx and its publicKey bytes as Base64, in list order;
            // an empty list yields an empty array.
            for (PreKey key : preKeys) {
                JSONObject keyJson = new JSONObject();
                keyJson.put("idx", key.idx());
                keyJson.put("key", CryptoUtils.base64Encode(key.publicKey()));
                preKeyArray.put(keyJson);
            }
            body.put("preKeys", preKeyArray);
        } catch (Exception ignore) {
        }
        return ApiClient.postWithBody(String.format("%s/secretchat/user/prekeys", HostConfig.getApiV2Url()), body.toString(), ApiResponse.class);
    }

    public static ApiResponse<CustomData> getSecretChatEnabledDate() {
        // Read from the custom data store under a fixed key rather than from a secret chat
        // endpoint.
        return CustomDataApi.getCustomData("secretChatEnabledDate");
    }

    public static ApiResponse notifySecretChat(String recipientUserId) {
        // The recipient id is placed directly into the path, and the request sends no body.
        return ApiClient.post(String.format("%s/secretchat/user/%s/notify", HostConfig.getApiV2Url(), recipientUserId), ApiResponse.class);
    }

    /**
     * Builds the same prekey array as registration but without version or identity key, and sends
     * it with PUT instead of POST to the same path.
     */
    public static ApiResponse replacePreKeys(String vendorDeviceId, List<PreKey> preKeys) {
        JSONObject body = new JSONObject();
        try {
            body.put("vendorDeviceId", vendorDeviceId);
            JSONArray preKeyArray = new JSONArray();
            for (PreKey key : preKeys) {
                JSONObject keyJson = new JSONObject();
                keyJson.put("idx", key.idx());
                keyJson.put("key", CryptoUtils.base64Encode(key.publicKey()));
                preKeyArray.put(keyJson);
            }
            body.put("preKeys", preKeyArray);
        } catch (Exception ignore) {
        }
        return ApiClient.put(String.format("%s/secretchat/user/prekeys", HostConfig.getApiV2Url()), body.toString(), ApiResponse.class);
    }

    public static ApiResponse<PreKeyStatus> getPreKeyStatus() {
        return ApiClient.get(String.format("%s/secretchat/user/prekeys/status", HostConfig.getApiV2Url()), PreKeyStatus.class);
    }

    public static ApiResponse<UserKeys> getUserKeys(String userId) {
        return ApiClient.get(String.format("%s/secretchat/user/%s/prekey", HostConfig.getApiV2Url(), userId), UserKeys.class);
    }

    public static ApiResponse<SecretAttachment> uploadAttachment(byte[] attachment) {
        // The raw bytes become the one multipart form part, named file, with the current time in
        // milliseconds as its filename.
        RequestBody attBody = RequestBody.create(MediaType.parse("application/octet-stream"), attachment);

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        multipartBuilder.addFormDataPart("file", "" + System.currentTimeMillis(), attBody);
        MultipartBody multipartBody = multipartBuilder.build();

        return ApiClient.postWithBody(String.format("%s/secretchat/attachment", HostConfig.getApiV2Url()), multipartBody, SecretAttachment.class);
    }

    public static byte[] downloadAttachment(String uuid, String attachmentId) {
        // Returns the raw bytes of attachment attachmentId in thread uuid, passing the configured
        // domain alongside the URL.
        return ApiClient.fetchBytes(String.format("%s/secretchat/thread/%s/attachment/%s", HostConfig.getApiV2Url(), uuid, attachmentId), HostConfig.getDomain());
    }
}
