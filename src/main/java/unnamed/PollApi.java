package unnamed;

import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.poll.Poll;
import com.cyvovel.model.entity.poll.Voters;

import org.json.JSONException;
import org.json.JSONObject;

public class PollApi {

    /**
     * Submit a poll vote
     * @param pollId the Poll ID
     * @param option the option of the poll
     * @return the Poll
     */
    public static ApiResponse<Poll> voteOnPoll(String pollId, int option) {

        // pollId is inserted into the path as given. For example, voteOnPoll("abc", 1) posts
        // {"option":1} to <apiV2Url>/poll/abc/vote.
        String pollUrl = String.format("%s%s", HostConfig.getApiV2Url(),
                String.format("/poll/%s/vote", pollId));

        JSONObject body = new JSONObject();
        try {
            body.put("option", option);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        return ApiClient.postWithBody(pollUrl, body.toString(), Poll.class);
    }

    /**
     * Remove the vote from a poll
     * @param pollId the poll id
     * @return the Poll
     */
    public static ApiResponse<Poll> removeVote(String pollId) {
        // Same URL as voteOnPoll. Only the DELETE method tells the two apart.
        String pollUrl = String.format("%s%s", HostConfig.getApiV2Url(),
                String.format("/poll/%s/vote", pollId));

        return ApiClient.delete(pollUrl, Poll.class);
    }

    /**
     * Close (end) a poll
     * @param pollId the pollId
     * @return the Closed Poll
     */
    public static ApiResponse<Poll> closePoll(String pollId) {
        String pollUrl = String.format("%s%s", HostConfig.getApiV2Url(),
                String.format("/poll/%s/close", pollId));

        // A PUT with no body.
        return ApiClient.putEmpty(pollUrl, Poll.class);
    }

    /**
     * Get the users who have voted in a poll
     * @param pollId the Id of the Poll
     * @param page the offset of the first voter
     * @param option the option of the Poll voted by the user, or -1 for all options
     * @return the Voters
     */
    public static ApiResponse<Voters> getVoters(String pollId, int page, int option) {
        String pollUrl;
        // -1 leaves out the option parameter, so voters of every option are returned. For example,
        // ("p1", 20, 2) gives <apiV2Url>/poll/p1/voters?offset=20&option=2.
        if (option == -1) {
            pollUrl = String.format("%s/poll/%s/voters?offset=%s", HostConfig.getApiV2Url(), pollId, page);
        } else {
            pollUrl = String.format("%s/poll/%s/voters?offset=%s&option=%s", HostConfig.getApiV2Url(), pollId, page, option);
        }

        return ApiClient.get(pollUrl, Voters.class);
    }

}
