/*
 * Holds one pending text edit of a post, comment, reply or chat message. updateLocalItem writes
 * newText into the local store, and getServerResponse sends the edit to the server.
 * processResponse writes the server's answer back. isDataSynced compares the local edit time with
 * the server's and sets needRemovePendingData, which needToRemovePendingData returns, so that flag
 * means something only after isDataSynced has run. Every branch switches on type.
 */
package com.cyvovel.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyvovel.application.Broadcasts;
import com.cyvovel.model.entity.answer.NetworkComment;
import com.cyvovel.model.entity.answer.NetworkReply;
import com.cyvovel.model.entity.editing.EditingDataType;
import com.cyvovel.model.entity.post.NetworkPostWithData;
import com.cyvovel.sqlite.model.ChatMessage;
import com.cyvovel.sqlite.model.Comment;
import com.cyvovel.sqlite.model.Post;
import com.cyvovel.sqlite.model.Reply;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.CommentApi;
import unnamed.PostApi;
import unnamed.PostFeedRequests;

public class UpdatingData extends EditingData {

	/**
	 * Rebuilds instances through the Parcel constructor, which reads fields in the same order
	 * writeToParcel writes them.
	 */
	public static final Parcelable.Creator<UpdatingData> CREATOR = new Parcelable.Creator<UpdatingData>() {
		public UpdatingData createFromParcel(Parcel in) {
			return new UpdatingData(in);
		}

		public UpdatingData[] newArray(int size) {
			return new UpdatingData[size];
		}
	};

	/**
	 * The edited text; updateLocalItem stores it locally and getServerResponse sends it.
	 */
	public String newText;

	/**
	 * Set only by isDataSynced and not written to the parcel, so an instance rebuilt from a parcel
	 * starts with false.
	 */
	private boolean needRemovePendingData;

	/**
	 * id, parentId and type are inherited; parentId means something different for each type, as
	 * the factories below show.
	 */
	UpdatingData(String id, String parentId, String newText, EditingDataType type) {
		this.id = id;
		this.parentId = parentId;
		this.newText = newText;
		this.type = type;
	}

	private static UpdatingData createObject(String id, String parentId, String newText, EditingDataType type) {
		return new UpdatingData(id, parentId, newText, type);
	}

	public static UpdatingData createUpdatingChatObject(String id, String chatThreadId, String newText) {
		return createObject(id, chatThreadId, newText, EditingDataType.CHAT_MESSAGE);
	}

	public static UpdatingData createUpdatingCommentObject(String id, String postId, String newText) {
		return createObject(id, postId, newText, EditingDataType.COMMENT);
	}

	/**
	 * For posts, parentId holds createdFrom; isDataSynced passes it to resolvePost, and
	 * processResponse and updateLocalItem compare it with "privacymail".
	 */
	public static UpdatingData createUpdatingPostObject(String id, String createdFrom, String newText) {
		return createObject(id, createdFrom, newText, EditingDataType.POST);
	}

	public static UpdatingData createUpdatingReplyObject(String id, String commentId, String newText) {
		return createObject(id, commentId, newText, EditingDataType.REPLY);
	}

	@Override
	public PendingData.DataType getPendingDataType() {
		return PendingData.DataType.UPDATE;
	}

	/**
	 * Returns null when the post is no longer stored locally or when type matches no case.
	 * Comments and replies both go through editComment with only the id, while chat messages pass
	 * parentId as the thread.
	 */
	@Override
	public ApiResponse getServerResponse() {
		switch (type) {
			case POST:
				List<Post> posts = postDataSource().getPostById(id);
				if (posts.isEmpty()) return null;
				Post post = posts.get(0);
				return PostApi.editPost(newText, post.id(), post.groupId(), post.inEvent() ? post.eventId() : null,
					post.pageId(), post.chatThreadId(), post.pending());
			case COMMENT:
			case REPLY:
				return PostApi.editComment(newText, id);
			case CHAT_MESSAGE:
				return PostApi.editChatMessage(newText, parentId, id);
		}
		return null;
	}

	/**
	 * Returns true when the local editedAt is later than the server's, or when type has no case
	 * here; otherwise it returns false. Example: local 100 and server 120 means the local text and
	 * time are replaced by the server's (120), the flag is set and the result is false. Local 130
	 * and server 120 gives true and leaves the flag as it was.
	 */
	@Override
	public boolean isDataSynced() {
		switch (type) {
			case POST:
				List<Post> posts = postDataSource().getPostById(id);
				// A post that is missing locally has nothing left to sync, so its pending entry is
				// marked for removal.
				if (posts.isEmpty()) {
					needRemovePendingData = true;
					return false;
				}
				Post post = posts.get(0);
				// When the inherited isEvent is set, parentId also serves as the event id.
				ApiResponse<NetworkPostWithData> response = PostFeedRequests.resolvePost(id, parentId,
					isEvent ? parentId : null, post.chatThreadId(), post.pageId());
				if (response.hasValidData()) {
					if (post.editedAt() <= response.getData().getPost().getEditedAt()) {
						postDataSource().updatePostText(post.id(), response.getData().getPost().getText(),
							response.getData().getPost().getEditedAt(), post.localCreatedAt());
						needRemovePendingData = true;
						return false;
					}
					return true;
				}
				// The flag is set only when the server reports not found, and then the local post
				// is deleted too; other errors leave the flag false and keep the post.
				needRemovePendingData = response.isNotFound();
				if (needRemovePendingData) {
					postDataSource().deletePost(id);
				}
				return false;
			case COMMENT:
				List<Comment> comments = commentDataSource().getComments(id);
				if (comments.isEmpty()) {
					needRemovePendingData = true;
					return false;
				}
				Comment comment = comments.get(0);

				ApiResponse<NetworkComment> commentResponse = CommentApi.getComment(id, null);

				if (commentResponse.hasValidData()) {
					if (comment.editedAt() <= commentResponse.getData().editedAt) {
						commentDataSource().updateCommentText(comment.id(), commentResponse.getData().text,
							commentResponse.getData().editedAt);
						Broadcasts.broadcastFeedUpdated();
						needRemovePendingData = true;
						return false;
					}
					return true;
				}
				// On not-found, the comment count comes from the comment's post and is stored one
				// lower, for example 5 becomes 4, before the comment itself is handled.
				needRemovePendingData = commentResponse.isNotFound();
				if (needRemovePendingData) {
					List<Post> postList = postDataSource().getPostById(comment.postId());
					// If the parent post is not stored, the count is left alone, but the comment
					// is still deleted.
					if (!postList.isEmpty()) {
						Post commentParentPost = postList.get(0);
						postDataSource().updateCommentsCount(comment.postId(),
							commentParentPost.commentsCount() - 1);
					}
					commentDataSource().deleteComment(comment.id());
				}
				return false;
			case REPLY:
				List<Reply> replies = replyDataSource().getReplies(id);
				if (replies.isEmpty()) {
					needRemovePendingData = true;
					return false;
				}
				Reply reply = replies.get(0);
				ApiResponse<NetworkReply> replyResponse = CommentApi.getReply(id);
				if (replyResponse.hasValidData()) {
					if (reply.editedAt() <= replyResponse.getData().editedAt) {
						replyDataSource().updateReplyText(reply.id(), replyResponse.getData().text,
							replyResponse.getData().editedAt);
						Broadcasts.broadcastFeedUpdated();
						needRemovePendingData = true;
						return false;
					}
					return true;
				}
				// A reply that is not found only sets the flag; unlike comments, the local reply
				// stays and no count is changed.
				needRemovePendingData = replyResponse.isNotFound();
				return false;
		}
		// Reached only for types without a case above, such as CHAT_MESSAGE, which always count as
		// synced.
		return true;
	}

	@Override
	public boolean needToRemovePendingData() {
		return needRemovePendingData;
	}

	/**
	 * Casts the response data to a type chosen by the case, so a response carrying another type
	 * throws ClassCastException. Each branch writes the device time in Unix seconds
	 * (currentTimeMillis() / 1000) as editedAt rather than a server time, and updates an item only
	 * if it is still stored.
	 */
	@Override
	public void processResponse(ApiResponse response) {
		switch (type) {
			case POST:
				PostingUpdatedData data = (PostingUpdatedData) response.getData();
				List<Post> updatedPosts = postDataSource().getPostById(id);
				if (!updatedPosts.isEmpty()) {
					Post updatingPost = updatedPosts.get(0);
					postDataSource().updatePostText(updatingPost.id(), data.text, System.currentTimeMillis() / 1000,
						updatingPost.localCreatedAt());
					Broadcasts.broadcastFeedUpdated();

					// Posts whose parentId equals "privacymail" also notify chat listeners about
					// the message tied to that post.
					if (TextUtils.equals(parentId, "privacymail")) {
						final ChatMessage lastMessage = chatMessageDataSource().getPostMessage(updatingPost.id());
						if (lastMessage != null)
							Broadcasts.broadcastChatMessageUpdated(lastMessage.threadId(), lastMessage.id());
					}
				}
				break;
			case COMMENT:
				if (!commentDataSource().getComments(id).isEmpty()) {
					NetworkComment comment = (NetworkComment) response.getData();
					commentDataSource().updateCommentText(id, comment.text, System.currentTimeMillis() / 1000);
					Broadcasts.broadcastFeedUpdated();
				}
				break;
			case REPLY:
				if (!replyDataSource().getReplies(id).isEmpty()) {
					NetworkReply reply = (NetworkReply) response.getData();
					replyDataSource().updateReplyText(id, reply.text, System.currentTimeMillis() / 1000);
					Broadcasts.broadcastFeedUpdated();
				}
				break;
			case CHAT_MESSAGE:
				final NetworkChatMessage chatMessage = (NetworkChatMessage) response.getData();
				final ChatMessage messageItem = chatMessageDataSource().getMessage(id);
				if (messageItem != null) {
					chatMessageDataSource().updateMessageText(messageItem.id(), chatMessage.text, System.currentTimeMillis() / 1000);
					Broadcasts.broadcastChatMessageUpdated(messageItem.threadId(), messageItem.id());
				}
				break;
		}
	}

	@Override
	public void updateLocalItem() {
		switch (type) {
			case POST:
				List<Post> updatedPosts = postDataSource().getPostById(id);
				if (!updatedPosts.isEmpty()) {
					Post updatingPost = updatedPosts.get(0);
					postDataSource().updatePostText(id, newText, System.currentTimeMillis() / 1000,
						updatingPost.localCreatedAt());

					if (TextUtils.equals(parentId, "privacymail")) {
						final ChatMessage lastMessage = chatMessageDataSource().getPostMessage(updatingPost.id());
						if (lastMessage != null)
							Broadcasts.broadcastChatMessageUpdated(lastMessage.threadId(), lastMessage.id());
					}
					Broadcasts.broadcastFeedUpdated();
				}
				break;
			case COMMENT:
				if (!commentDataSource().getComments(id).isEmpty()) {
					commentDataSource().updateCommentText(id, newText, System.currentTimeMillis() / 1000);
					Broadcasts.broadcastFeedUpdated();
				}
				break;
			case REPLY:
				if (!replyDataSource().getReplies(id).isEmpty()) {
					replyDataSource().updateReplyText(id, newText, System.currentTimeMillis() / 1000);
					Broadcasts.broadcastFeedUpdated();
				}
				break;
			case CHAT_MESSAGE:
				final ChatMessage messageItem = chatMessageDataSource().getMessage(id);
				if (messageItem != null) {
					chatMessageDataSource().updateMessageText(messageItem.id(), newText, System.currentTimeMillis() / 1000);
					Broadcasts.broadcastChatMessageUpdated(messageItem.threadId(), messageItem.id());
				}
				break;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(parentId);
		dest.writeString(newText);
		dest.writeInt(type.ordinal());
	}

	UpdatingData(Parcel in) {
		id = in.readString();
		parentId = in.readString();
		newText = in.readString();
		// An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
		type = EditingDataType.values()[in.readInt()];
	}

}
