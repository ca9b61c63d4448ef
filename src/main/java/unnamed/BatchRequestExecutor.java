/*
 * Sends request lists to the API's v2 batch endpoint in chunks of at most twenty and returns one
 * ApiResponse per request, in input order. executeBatches splits the list and runs executeBatch on
 * each chunk in turn. executeBatch posts one JSON payload and maps each element of the reply array
 * back to the request at the same index through buildResponse, which parses it into that request's
 * mapping class.
 */
package unnamed;

import timber.log.Timber;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.batch.BatchRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchRequestExecutor {
    // Maximum number of requests sent in one batch call
    private static final int MAX_API_BATCH_REQUESTS = 20;

    public static List<ApiResponse> executeBatches(List<BatchRequest> batchRequests) {
        // Passes a null tag.
        return executeBatches(batchRequests, null);
    }

    private static List<ApiResponse> executeBatch(List<BatchRequest> batchRequests, String tag) {
        // Prefilled so each slot holds a default response when the call fails or a sub-response
        // cannot be read.
        ApiResponse[] batchResponse = new ApiResponse[batchRequests.size()];
        for (int i = 0; i < batchResponse.length; i++) {
            batchResponse[i] = new ApiResponse();
        }

        JsonObject parameters = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (BatchRequest batchRequest : batchRequests) {
            JsonObject subJson = new JsonObject();
            subJson.addProperty("url", batchRequest.getUrl());
            subJson.addProperty("method", batchRequest.getMethod());
            // Only a non-empty body is sent, and only then with a JSON content type.
            if (!TextUtils.isEmpty(batchRequest.getBody())) {
                subJson.addProperty("body", batchRequest.getBody());
                subJson.addProperty("content-type", "application/json");
            }
            jsonArray.add(subJson);
        }

        parameters.add("batch", jsonArray);
        ApiResponse response = ApiClient.postJson(String.format("%s/batch", HostConfig.getApiV2Url()), parameters.toString(), tag, ApiResponse.class);
        if (response.isSuccessful() && !TextUtils.isEmpty(response.getBody())) {
            try {
                JSONArray jsonResponse = new JSONArray(response.getBody());
                for (int i = 0; i < jsonResponse.length(); i++) {
                    try {
                        JSONObject subResponse = (JSONObject) jsonResponse.get(i);
                        // Element i of the reply is taken as the answer to request i. An element
                        // that is not an object or lacks "code" or "body" is logged and leaves its
                        // slot at the default. Extra elements past the last request are only
                        // logged.
                        batchResponse[i] = buildResponse(batchRequests.get(i).getMappingClass(),
                                subResponse.getInt("code"),
                                subResponse.getString("body"));
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
            } catch (JSONException e) {
                Timber.e(e);
            }
        } else if (response.isNoNetwork()) {
            // Each request gets the outer status code and an empty body.
            for (int i = 0; i < batchResponse.length; i++) {
                batchResponse[i] = buildResponse(batchRequests.get(i).getMappingClass(), response.getStatusCode(), "");
            }
        } else if (response.isCached()) {
            // 8887799 is the status code that marks a cached response
            for (int i = 0; i < batchResponse.length; i++) {
                batchResponse[i] = buildResponse(batchRequests.get(i).getMappingClass(),
                        8887799, "");
            }
        }
        return Arrays.asList(batchResponse);
    }

    /**
     * For 45 requests, start moves 0, 20, 40, giving chunks of 20, 20 and 5. They are sent as
     * separate calls in that order, so the merged list lines up with the input. An empty list
     * makes no call and returns an empty list.
     */
    public static List<ApiResponse> executeBatches(List<BatchRequest> batchRequests, String tag) {
        List<List<BatchRequest>> requestGroups = new ArrayList<>();
        int start = 0;
        while (start < batchRequests.size()) {
            List<BatchRequest> requests = new ArrayList<>();
            int endIndex = start + MAX_API_BATCH_REQUESTS;
            if (endIndex > batchRequests.size()) {
                endIndex = batchRequests.size();
            }
            for (int i = start; i < endIndex; i++) {
                requests.add(batchRequests.get(i));
            }

            requestGroups.add(requests);
            start = endIndex;
        }

        List<ApiResponse> responses = new ArrayList<>();
        for (List<BatchRequest> requests : requestGroups) {
            responses.addAll(executeBatch(requests, tag));
        }
        return responses;
    }

    /**
     * Errors from construction or parsing are logged and yield a default ApiResponse instead of
     * being thrown.
     */
    public static <T> ApiResponse<T> buildResponse(Class<T> mappingClass, int statusCode, String errorMessage) {
        try {
            ApiResponse<T> response = new ApiResponse<>(statusCode, errorMessage);
            response.parseBody(mappingClass);
            if (statusCode == 8887799) {
                response.setCached(true);
            }
            return response;
        } catch (Exception e) {
            Timber.e(e);
            return new ApiResponse<>();
        }
    }
}
