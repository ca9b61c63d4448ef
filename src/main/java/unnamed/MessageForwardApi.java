/*
 * Forwards messages by posting a JSON body of message ids plus target lists (chat threads,
 * receivers or groups) to the forward endpoint. When receivers are forwarded separately, each
 * receiver gets its own batch request naming only that receiver, and all of them are run through
 * the batch executor. Otherwise a single direct post carries every receiver.
 */
package unnamed;

import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.batch.BatchRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageForwardApi {

    public static ApiResponse forwardToThreads(List<String> messageIds, List<String> chatThreads) {
        return postForward(messageIds, chatThreads, null, null);
    }

    public static ApiResponse forwardToGroups(List<String> messageIds, List<String> groups) {
        return postForward(messageIds, null, null, groups);
    }

    public static void forwardMessages(List<String> messageIds, List<String> receivers, boolean separately) {
        if (separately) {
            List<BatchRequest> requests = new ArrayList<>();
            for (String receiverId : receivers) {
                // Batch requests carry only the path, while postForward prefixes the configured
                // API base URL.
                BatchRequest request = BatchRequest.post("/messages/forward", buildForwardBody(messageIds, null, Collections.singletonList(receiverId), null), ApiResponse.class);
                requests.add(request);
            }
            BatchRequestExecutor.executeBatches(requests);
        } else {
            postForward(messageIds, null, receivers, null);
        }
    }

    /**
     * Null lists are left out of the body, but an empty list still appears as an empty array; for
     * example, ids [a] with groups [g] yield only the keys messageIds and groups.
     */
    private static String buildForwardBody(List<String> messageIds, List<String> chatThreads, List<String> receivers, List<String> groups) {
        try {
            JSONObject postObject = new JSONObject();
            postObject.put("messageIds", new JSONArray(messageIds));
            if (chatThreads != null) {
                postObject.put("chatThreads", new JSONArray(chatThreads));
            }
            if (receivers != null) {
                postObject.put("receivers", new JSONArray(receivers));
            }

            if (groups != null) {
                postObject.put("groups", new JSONArray(groups));
            }

            return postObject.toString();
        } catch (JSONException e) {
            // JSONException is checked, so callers receive it wrapped in a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    private static ApiResponse postForward(List<String> messageIds, List<String> chatThreads, List<String> receivers, List<String> groups) {
        String url = String.format("%s%s", HostConfig.getApiV2Url(), "/messages/forward");
        return ApiClient.postWithBody(url, buildForwardBody(messageIds, chatThreads, receivers, groups), Object.class);
    }

}
