/*
 * Static helpers that carry out group actions for a BaseActivity: answering invitations and
 * applications, looking groups up, joining or applying to groups, moderating posts, building the
 * member popup menu and the color picker list. The asynchronous helpers build the work in a
 * callable, run it on the io scheduler, observe the result on the main thread and add the
 * subscription to the activity's disposables so it is disposed with the activity. Group lookups
 * check a GroupLocalDataSource built fresh from the app database, fall back to GroupApi2 and save
 * what they fetch. Successful changes are announced through Broadcasts so other screens reload.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.Broadcasts;
import com.cyvovel.application.DataManager;
import com.cyvovel.component.profile.ProfileActivity;
import com.cyvovel.model.base.Checkable;
import com.cyvovel.model.entity.GroupManager;
import com.cyvovel.model.entity.GroupMember;
import com.cyvovel.model.entity.GroupSearchData;
import com.cyvovel.model.entity.Invitation;
import com.cyvovel.model.entity.NetworkChatThread;
import com.cyvovel.model.entity.NetworkGroups;
import com.cyvovel.model.entity.UserAccessType;
import com.cyvovel.model.entity.batch.BatchRequest;
import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.group.NetworkGroup;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.model.interfaces.GroupAble;
import com.cyvovel.model.type.GroupRoleType;
import com.cyvovel.model.viewModel.ViewPost;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.PostListAdapter;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.component.colorPicker.ColorItem;
import com.cyvovel.ui.dialog.AddContactDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupActions {
  /**
   * Shows progress, then on the io thread sends the API call matching invitationAction; success
   * means that response reported success. A thrown exception, including a NullPointerException
   * from switching on a null action, reaches the error handler, which hides progress, shows an
   * error and logs it.
   */
  public static void handleInvitationAction(BaseActivity baseActivity, final String activityId, final InvitationAction invitationAction, final List<String> confirmedMembers, final InvitationListener invitationListener) {
    baseActivity.showProgressSafely();
    baseActivity.disposables.add(
        Single.fromCallable(() -> {
          boolean success = false;
          final GroupLocalDataSource groupCache = getGroupCache();
          switch (invitationAction) {
            case ACCEPT:
              success = GroupApi2.confirmInvites(activityId, confirmedMembers).isSuccess();
              break;
            case DECLINE:
              success = GroupApi2.declineInvite(activityId).isSuccess();
              break;
            case DECLINE_FUTURE:
              success = GroupApi2.blockInvite(activityId).isSuccess();
              break;
          }
          // Local cleanup runs only after the server accepted the action, so a failed call leaves
          // the notification, database row and cached group untouched.
          if (success) {
            NotificationManager notificationManager = (NotificationManager) baseActivity.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
              // The notification is cancelled by the id activityId.hashCode(), so it must have
              // been posted under that same id to disappear.
              notificationManager.cancel(activityId.hashCode());
            }
            CommunityDatabase communityDatabase = ((App) BaseApplication.requireAppContext()).component.provideCommunityDatabase();
            // ACCEPT keeps the community and marks it confirmed with a fresh timestamp; both
            // decline variants delete it.
            if (invitationAction == InvitationAction.ACCEPT) {
              communityDatabase.setConfirmed(activityId, true);
              communityDatabase.updateTimestamp(activityId, System.currentTimeMillis());
            } else {
              communityDatabase.deleteCommunity(activityId);
            }
            // Dropping the cached group makes the next loadGroup miss the cache and refetch it
            // from the network.
            groupCache.removeGroup(activityId);
            Broadcasts.broadcastAction("communitiesUpdated");
          }

          return success;
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            success -> {
              baseActivity.hideProgress();
              if (!success) {
                baseActivity.showError();
              } else if (invitationListener != null) {
                if (invitationAction == InvitationAction.ACCEPT) {
                  invitationListener.onAccepted();
                } else {
                  invitationListener.onDeclined();
                }
              }
            }, throwable -> {
              baseActivity.hideProgress();
              baseActivity.showError();
              Logger.log(throwable);
            }));
  }

  public static void openGroup(BaseActivity baseActivity, String activityId, GroupConsumer2 consumer) {
    resolveGroup(baseActivity, consumer, activityId, false);
  }

  public static void openCachedGroup(BaseActivity baseActivity, String activityId, GroupConsumer2 consumer) {
    resolveGroup(baseActivity, consumer, activityId, true);
  }

  /**
   * A cache hit hands the group to the consumer immediately on the calling thread without showing
   * progress. A miss shows progress and calls getGroup on the io thread, which fetches and caches
   * the group; the consumer then receives it on the main thread. A null consumer means the group
   * is only loaded.
   */
  private static void resolveGroup(BaseActivity baseActivity, GroupConsumer2 consumer, String activityId, boolean cached) {
    GroupLocalDataSource cache = getGroupCache();
    Group activity = null;
    if (cached) {
      activity = cache.getGroupById(activityId);
    } else {
      activity = cache.getGroupById(activityId);
    }
    if (activity == null) {
      baseActivity.showProgressSafely();
      baseActivity.disposables.add(
          Single.fromCallable(() -> GroupActions.getGroup(activityId))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(group -> {
                baseActivity.hideProgress();
                if (group == null) {
                  baseActivity.showError();
                } else if (consumer != null) {
                  consumer.accept(group);
                }
              }, throwable -> {
                baseActivity.hideProgress();
                baseActivity.showError();
              }));
    } else if (consumer != null) {
      consumer.accept(activity);
    }
  }

  /**
   * Returns cached groups first, then fetched ones, so the result is not in input order, and ids
   * the server returns no confirmed group for are simply absent. Static synchronized, so it shares
   * the class lock with loadGroup and lookups run one at a time. Example: 100 ids with 10 cached
   * leaves 90 missing, which exceeds 40 and is fetched in batches of 40, 40 and 10.
   */
  @Deprecated
  public static synchronized List<Group> loadGroups(List<String> activityIds) {
    GroupLocalDataSource groupCache = getGroupCache();
    List<Group> activities = groupCache.getGroupsByIds(activityIds);
    List<String> missingActivityIds = new ArrayList<>();

    // Each id is compared against every cached group; an id listed twice and not cached is added
    // to the missing list twice.
    for (String activityId : activityIds) {
      boolean missing = true;
      for (Group activity : activities) {
        if (TextUtils.equals(activity._id(), activityId)) {
          missing = false;
          break;
        }
      }
      if (missing) {
        missingActivityIds.add(activityId);
      }
    }
    if (!missingActivityIds.isEmpty()) {
      List<Group> loadedActivities;
      if (missingActivityIds.size() > 40) {
        loadedActivities = fetchGroupsInBatches(missingActivityIds);
      } else {
        loadedActivities = fetchGroups(missingActivityIds);
      }
      // Saving the fetched groups lets later calls find them in the cache.
      groupCache.saveAll(loadedActivities);
      activities.addAll(loadedActivities);
    }
    return activities;
  }

  /**
   * One request for all ids; a response without data or without confirmedGroups yields an empty
   * list rather than an error.
   */
  private static List<Group> fetchGroups(List<String> activityIds) {
    ApiResponse<NetworkGroups> response = GroupApi2.getGroupsByIds(activityIds);
    List<Group> activities = new ArrayList<>();
    if (response.hasData() && response.getData().confirmedGroups != null) {
      for (NetworkGroup group : response.getData().confirmedGroups) {
        activities.add(group.toGroup());
      }
    }

    return activities;
  }

  /**
   * Builds the picker from the theme's palette, dark or light. The entry equal to colorHex,
   * lowercased, is checked and moved to the front; if no entry matches, a checked item for
   * colorHex itself is put first. Example: "#FF0000" matches a palette entry "#ff0000", which
   * becomes item 0. Color.parseColor throws IllegalArgumentException for an unparseable value, and
   * a null colorHex fails on toLowerCase.
   */
  public static List<Checkable<ColorItem>> colorOptions(String colorHex) {
    int colorArray;
    if (ThemeManager.Companion.isDarkTheme()) {
      colorArray = R.array.colors_dark;
    } else {
      colorArray = R.array.colors;
    }
    List<String> colors = new ArrayList<>(
        Arrays.asList(BaseApplication.requireAppContext().getResources().getStringArray(colorArray)));
    boolean containsColor = false;
    List<Checkable<ColorItem>> colorItems = new ArrayList<>();
    for (String colorValue : colors) {
      Checkable<ColorItem> colorItem = new Checkable<>(new ColorItem(colorValue, Color.parseColor(colorValue)));
      // Only colorHex is lowercased, so a palette entry matches only if it is stored in lowercase.
      if (TextUtils.equals(colorValue, colorHex.toLowerCase())) {
        colorItem.checked = true;
        colorItems.add(0, colorItem);
        containsColor = true;
      } else {
        colorItems.add(colorItem);
      }
    }
    if (!containsColor) {
      // The added item keeps colorHex in its original case.
      colorItems.add(0, new Checkable<>(new ColorItem(colorHex, Color.parseColor(colorHex)), true));
    }
    return colorItems;
  }

  /**
   * Approves or rejects the group application with invitation.id. On success the local invitation
   * row is deleted and, on the main thread, a group applications update is broadcast; an
   * unsuccessful response or an exception shows an error.
   */
  public static void respondToInvitation(BaseActivity baseActivity, Invitation invitation, boolean accept) {
    baseActivity.showProgressSafely();
    baseActivity.disposables.add(
        Single.fromCallable(() -> {
          boolean success;
          if (accept) {
            success = GroupApi2.approveGroupApplication(invitation.id).isSuccess();
          } else {
            success = GroupApi2.rejectGroupApplication(invitation.id).isSuccess();
          }

          if (success) {
            InvitationDbHelper.deleteInvitation(invitation);
          }
          return success;
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                success -> {
                  baseActivity.hideProgress();
                  if (success) {
                    Broadcasts.broadcastGroupApplicationsUpdated();
                  } else {
                    baseActivity.showError();
                  }
                }, throwable -> {
                  baseActivity.hideProgress();
                  baseActivity.showError();
                  Logger.log(throwable);
                }));
  }

  /**
   * Maps 403 and 404 to specific moderation messages; every other code, for example 500, returns
   * the caller's placeholder.
   */
  private static String errorMessage(int responseCode, String errorPlaceholder) {
    switch (responseCode) {
      case 403:
        return BaseApplication.requireAppContext().getResources()
            .getString(R.string.feed_admin_actions_error_no_permission_to_approve_reject);
      case 404:
        return BaseApplication.requireAppContext().getResources()
            .getString(R.string.feed_admin_actions_error_post_not_found);
      default:
        return errorPlaceholder;
    }
  }

  /**
   * A new data source is created on each call; GroupActions keeps no state of its own.
   */
  private static GroupLocalDataSource getGroupCache() {
    return new GroupLocalDataSource(((App) BaseApplication.requireAppContext()).component.provideDatabase());
  }

  /**
   * Cache first, but a miss still triggers a network fetch through loadGroup.
   */
  public static Group getCachedGroup(String activityId) {
    return loadGroup(activityId, true);
  }

  /**
   * Splits the ids into chunks of at most 40, each sent as a "/groups?ids=a,b,c" batch request.
   * Example with 90 ids: start 0 takes subList(0, 40), start 40 takes subList(40, 80), start 80
   * has only 10 left and takes subList(80, 90).
   */
  private static List<Group> fetchGroupsInBatches(List<String> activityIds) {
    List<BatchRequest> batchRequests = new ArrayList<>();
    for (int start = 0; start < activityIds.size(); start += 40) {
      int end = activityIds.size() - start;
      if (end > 40) {
        end = 40;
      }
      batchRequests.add(BatchRequest.get(
          String.format("/groups?ids=%s", TextUtils.join(",", activityIds.subList(start, end + start))),
          NetworkGroups.class));
    }
    List<ApiResponse> responses = BatchRequestExecutor.executeBatches(batchRequests);
    List<Group> activities = new ArrayList<>();
    for (ApiResponse response : responses) {
      // The response type is raw, so its data is cast to NetworkGroups; responses without data or
      // confirmedGroups are skipped.
      if (response.hasData() && ((NetworkGroups) response.getData()).confirmedGroups != null) {
        for (NetworkGroup group : ((NetworkGroups) response.getData()).confirmedGroups) {
          activities.add(group.toGroup());
        }
      }
    }
    return activities;
  }

  /**
   * Shows the member's options with each item's visibility derived from the viewer's and member's
   * roles. currentUser compares the member with the signed-in user's id; specialAccess is true for
   * members whose user access type is not NORMAL. Actions are delegated to groupItemListener with
   * itemPosition so the caller can update that row.
   */
  public static void showMemberMenu(BaseActivity baseActivity, View anchorView, Group activity,
      GroupMember member, int itemPosition, View containerView, GroupMemberActionListener groupItemListener, boolean registered) {
    boolean currentUser = TextUtils.equals(member.userId, UserInfoCache.getUserInfo().id);
    boolean specialAccess = member.user != null && member.user.accessType != UserAccessType.NORMAL;
    android.support.v7.widget.PopupMenu popupMenu = new android.support.v7.widget.PopupMenu(baseActivity, anchorView);
    popupMenu.getMenuInflater().inflate(R.menu.menu_member_options, popupMenu.getMenu());
    // Visible for registered members, or for everyone when the registered argument is false.
    popupMenu.getMenu().findItem(R.id.action_show_profile_member).setVisible(member.registered || !registered);
    // Only an owner viewer can promote, and only confirmed members without special access who are
    // neither admin nor owner.
    popupMenu.getMenu().findItem(R.id.action_make_admin).setVisible(
        !specialAccess
            && activity.isOwner()
            && member.confirmed
            && member.getRoleEnum() != GroupRoleType.ADMIN
            && member.getRoleEnum() != GroupRoleType.OWNER);
    popupMenu.getMenu().findItem(R.id.action_remove_admin).setVisible(
        activity.isOwner() && member.getRoleEnum() == GroupRoleType.ADMIN);
    // Offered for other registered members who either cannot be messaged or are not yet contacts.
    popupMenu.getMenu().findItem(R.id.action_add_contact).setVisible(
        member.registered && (!member.canSendMessage || !member.isContact) && !currentUser);
    // Managers can remove confirmed members except the owner and themselves.
    popupMenu.getMenu().findItem(R.id.action_remove_member).setVisible(
        member.confirmed && activity.isManager() && member.getRoleEnum() != GroupRoleType.OWNER && !currentUser);
    popupMenu.getMenu().findItem(R.id.action_block_member).setVisible(
        false && member.confirmed && member.getRoleEnum() != GroupRoleType.OWNER);
    popupMenu.getMenu().findItem(R.id.action_resend_invite).setVisible(
        member.invitation != null && member.invitation.reminders != null && member.invitation.reminders.canRemind);
    popupMenu.getMenu().findItem(R.id.action_cancel_invitation).setVisible(member.invitation != null);
    popupMenu.setOnMenuItemClickListener(menuItem -> {
      // While offline any item only shows an error and consumes the click, so no action starts
      // without a connection.
      if (!NetworkUtils.isConnected()) {
        baseActivity.showError();
        return true;
      }

      switch (menuItem.getItemId()) {
        case R.id.action_show_profile_member:
          // Confirmed members' profiles open in the context of this group, others in the shared
          // ContactsGroup instance.
          ProfileActivity.launch(baseActivity, member.confirmed ? activity : ContactsGroup.getInstance(),
              member.userName, member.userId);
          break;
        case R.id.action_add_contact:
          AddContactDialog.showInviteDialog(baseActivity.getSupportFragmentManager(), member.userId, member.userName, null);
          break;
        case R.id.action_resend_invite:
          groupItemListener.remindMember(member, itemPosition);
          break;
        // Cancelling an invitation reuses the same removeMember callback as removing a member.
        case R.id.action_cancel_invitation:
          groupItemListener.removeMember(member, itemPosition);
          break;
        case R.id.action_remove_member:
          groupItemListener.removeMember(member, itemPosition);
          break;
        case R.id.action_make_admin:
          groupItemListener.makeAdmin(member);
          break;
        case R.id.action_remove_admin:
          groupItemListener.removeAdmin(member);
          break;
        case R.id.action_block_member:
          groupItemListener.blockMember(member.userName, member.userId, itemPosition);
      }
      return true;
    });
    // containerView's layout params are cast to CoordinatorLayout.LayoutParams, so the view must
    // sit directly in a CoordinatorLayout or a ClassCastException is thrown.
    if (containerView != null) {
      // The behavior is detached while the menu is shown and restored afterwards
      CoordinatorLayout.LayoutParams params =
          (CoordinatorLayout.LayoutParams) containerView.getLayoutParams();
      CoordinatorLayout.Behavior behavior = params.getBehavior();
      params.setBehavior(null);
      popupMenu.show();
      params.setBehavior(behavior);
    }
  }

  /**
   * Rejects the post on the io thread. An unsuccessful response produces an error message string;
   * success deletes the local post, broadcasts feed and notification reloads, and returns null. On
   * the main thread a non-empty result is shown as a message, while a null or empty one calls
   * callback; exceptions are only logged.
   */
  public static void rejectPost(String postId, String groupId, BaseActivity baseActivity, Callback callback) {
    baseActivity.disposables.add(
        ValueConsumer.subscribeOrNull(Maybe.fromCallable(() -> {
          ApiResponse<?> response = PostModerationApi.rejectPost(postId, groupId);
          if (!response.isSuccess()) {
            // Example: status 403 gives the no-permission text, 500 gives the generic
            // could-not-reject text.
            return errorMessage(response.getStatusCode(), BaseApplication.requireAppContext().getResources()
                .getString(R.string.feed_admin_actions_error_could_not_reject_post));
          }
          ((App) BaseApplication.requireAppContext()).component.postDataSource().deletePost(postId);
          Broadcasts.broadcastFeedUpdated();
          Broadcasts.broadcastAction("reloadNotifications");
          return null;
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()),
                result -> {
                  if (!TextUtils.isEmpty(result)) {
                    baseActivity.showMessage2(result);
                  } else if (callback != null) {
                    callback.onSuccess();
                  }
                }, Logger::log));
  }

  /**
   * Same flow as rejectPost, but success marks the local post as no longer pending and also asks
   * the group's own feed to reload.
   */
  public static void approvePost(String postId, String groupId, BaseActivity baseActivity, Callback consumer) {
    baseActivity.disposables.add(
        ValueConsumer.subscribeOrNull(Maybe.fromCallable(() -> {
          ApiResponse<?> response = PostModerationApi.approvePost(postId, groupId);
          if (!response.isSuccess()) {
            return errorMessage(response.getStatusCode(), BaseApplication.requireAppContext().getResources()
                .getString(R.string.feed_admin_actions_error_could_not_approve_post));
          }
          ((App) BaseApplication.requireAppContext()).component.postDataSource().setPending(postId, false);
          Broadcasts.broadcastFeedUpdated();
          Broadcasts.broadcastGroupFeedReload(groupId);
          Broadcasts.broadcastAction("reloadNotifications");
          return null;
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()),
                result -> {
                  if (!TextUtils.isEmpty(result)) {
                    baseActivity.showMessage2(result);
                  } else if (consumer != null) {
                    consumer.onSuccess();
                  }
                }, Logger::log));
  }

  /**
   * Finds the first SEARCH_GROUP row whose group id equals activityId and stops there. Code 512
   * marks a public-apply group as applied, or any other group as joined and member; 511 clears all
   * three flags; any other code changes no flags but still refreshes the row. An empty activityId
   * matches no row.
   */
  public static void updateGroupSearchPost(PostListAdapter postAdapter, String activityId, final int invite) {
    List<ViewPost> posts = postAdapter.getViewPosts();
    for (int i = 0; i < posts.size(); i++) {
      ViewPost viewPost = posts.get(i);
      GroupSearchData groupData = viewPost.getGroupSearchData();
      if (viewPost.getViewType() != ViewPost.ViewType.SEARCH_GROUP
          || groupData == null
          || TextUtils.isEmpty(activityId)
          || !TextUtils.equals(groupData.id, activityId)) {
        continue;
      }
      if (invite == 512) {
        if (groupData.isPublicApply) {
          groupData.alreadyApplied = true;
        } else {
          groupData.isJoined = true;
          groupData.isMember = true;
        }
      } else if (invite == 511) {
        groupData.alreadyApplied = false;
        groupData.isJoined = false;
        groupData.isMember = false;
      }
      viewPost.withGroupSearchData(groupData);
      postAdapter.notifyItemChanged(i);
      break;
    }
  }

  /**
   * Sends the join answers through the apply link when publicUrlId is empty, otherwise applies to
   * the public group. On success the group is refetched, announced, given a chat thread unless
   * universal, cached and returned. Status 400 is treated as already joined and returns an empty
   * NetworkGroup. Every other outcome, including a refetch without data, broadcasts a join failure
   * and returns null, which the main thread shows as a toast. An exception is only logged and the
   * listener is not called.
   */
  public static void joinGroup(BaseActivity baseActivity, final GroupSearchData groupData, List<String> answers, ActionResultListener listener) {
    baseActivity.showProgressSafely();
    baseActivity.disposables.add(
        ValueConsumer.subscribeOrNull(Maybe
            .fromCallable(() -> {
              ApiResponse response;
              if (TextUtils.isEmpty(groupData.publicUrlId)) {
                response = GroupApi2.sendInviteAnswers(groupData.getApplyLink(), answers);
              } else {
                response = GroupApi2.applyToPublicGroup(groupData.publicUrlId, answers);
              }

              if (response.isSuccess()) {
                ApiResponse<NetworkGroup> apiResponse = GroupApi2.getGroup(groupData.id);
                if (apiResponse.hasData()) {
                  Group activity = apiResponse.getData().toGroup();
                  Broadcasts.broadcastAction("communitiesUpdated");
                  Broadcasts.broadcastGroupJoined(groupData.id);
                  if (!activity.isUniversal()) {
                    getChatThreadStore().saveThread(ChatThreadMapper.INSTANCE.toChatThread(new NetworkChatThread(activity)));
                    Broadcasts.broadcastAction("chatThreadsUpdated");
                  }
                  getGroupCache().saveGroup(activity);
                  return apiResponse.getData();
                }
              } else if (response.getStatusCode() == 400) {
                Broadcasts.broadcastGroupJoined(groupData.id);
                return new NetworkGroup();
              }
              Broadcasts.broadcastGroupJoinFailed(groupData.id);
              return null;
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()), response -> {
              baseActivity.hideProgress();
              if (response == null) {
                Toast.makeText(baseActivity, baseActivity.getString(R.string.common_something_went_wrong), Toast.LENGTH_LONG).show();
              } else {
                // groupData is updated in place so callers holding it see the joined state; the
                // listener always gets position 0.
                groupData.isJoined = true;
                groupData.isMember = true;
                DataManager.Companion.create(baseActivity).openGroupById(response.id, true, false);
              }
              if (listener != null) {
                listener.onResult(response != null, 0);
              }
            }, throwable -> {
              baseActivity.hideProgress();
              Logger.log(throwable);
            }));
  }

  /**
   * Same as applyToGroupAt with position 0.
   */
  public static void applyToGroup(BaseActivity baseActivity, GroupSearchData groupData, List<String> answers, ActionResultListener listener) {
    applyToGroupAt(baseActivity, groupData, answers, listener, 0);
  }

  /**
   * A null groupData shows an error; an empty apply link or an earlier successful application
   * shows the already-applied toast and sends nothing. Success sets alreadyApplied, so a repeated
   * call stops at that check. The listener gets the outcome with position, including false when an
   * exception occurs.
   */
  public static void applyToGroupAt(BaseActivity baseActivity, final GroupSearchData groupData, List<String> answers, ActionResultListener listener, int position) {
    if (groupData == null) {
      baseActivity.showError();
      return;
    }
    if (TextUtils.isEmpty(groupData.getApplyLink()) || groupData.alreadyApplied) {
      baseActivity.showToast(R.string.group_label_already_applied);
      return;
    }
    baseActivity.showProgressSafely();
    baseActivity.disposables.add(
        Single
            .fromCallable(() -> GroupApi2.sendInviteAnswers(groupData.getApplyLink(), answers))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
              baseActivity.hideProgress();
              if (response.isSuccess()) {
                groupData.alreadyApplied = true;
                baseActivity.showToast(R.string.public_search_text_request_sent);
              } else {
                baseActivity.showToast(R.string.public_search_error_failed_to_apply);
              }
              if (listener != null) {
                listener.onResult(response.isSuccess(), position);
              }
            }, throwable -> {
              baseActivity.hideProgress();
              baseActivity.showToast(R.string.public_search_error_failed_to_apply);
              if (listener != null) {
                listener.onResult(false, position);
              }
              Logger.log(throwable);
            }));
  }

  /**
   * Joins with no answers and no listener.
   */
  public static void joinGroup(BaseActivity baseActivity, GroupSearchData groupData) {
    joinGroup(baseActivity, groupData, null, null);
  }

  /**
   * Gathers non-empty group ids, loads them through loadGroups (cache, then network on the calling
   * thread) and sets each item's matching group. Items whose group is not found keep whatever
   * group they had; a null list does nothing.
   */
  public static void attachGroups(List<? extends GroupAble> list) {
    if (list == null) {
      return;
    }
    List<String> groupIds = new ArrayList<>();
    for (GroupAble groupAble : list) {
      if (!TextUtils.isEmpty(groupAble.getGroupId())) {
        groupIds.add(groupAble.getGroupId());
      }
    }
    List<Group> groups = loadGroups(groupIds);
    for (GroupAble groupAble : list) {
      for (Group group : groups) {
        if (TextUtils.equals(groupAble.getGroupId(), group._id())) {
          groupAble.setGroup(group);
          break;
        }
      }
    }
  }

  /**
   * Does nothing for a null item or empty group id, and leaves the item unchanged when no group is
   * found.
   */
  public static void attachGroup(final GroupAble groupAble) {
    if ((groupAble == null) || TextUtils.isEmpty(groupAble.getGroupId())) {
      return;
    }
    Group group = getGroup(groupAble.getGroupId());
    if (group != null) {
      groupAble.setGroup(group);
    }
  }

  public static Group getGroup(final String activityId) {
    return loadGroup(activityId, false);
  }

  /**
   * Static synchronized, sharing the class lock with loadGroups, so only one lookup or fetch runs
   * at a time. A cache miss with a non-empty id fetches the group from GroupApi2 and saves it; an
   * empty id returns the cache result without a network call.
   */
  private static synchronized Group loadGroup(String activityId, boolean cached) {
    Group activity;
    GroupLocalDataSource cache = getGroupCache();
    if (cached) {
      activity = cache.getGroupById(activityId);
    } else {
      activity = cache.getGroupById(activityId);
    }
    if (activity == null && !TextUtils.isEmpty(activityId)) {
      ApiResponse<NetworkGroup> response = GroupApi2.getGroup(activityId);
      if (response.hasData()) {
        activity = response.getData().toGroup();
        cache.saveGroup(activity);
      }
    }
    return activity;
  }

  /**
   * Managers become confirmed members who are contacts. The avatar link path must be non-null or
   * this throws a NullPointerException.
   */
  public static GroupMember toGroupMember(final GroupManager manager) {
    GroupMember member = new GroupMember();
    member.userId = manager.id;
    member.userName = manager.name;
    member.canSendMessage = manager.canSendMessage;
    member.confirmed = true;
    member.isContact = true;
    member.avatarUrl = manager._links.avatar.href;
    member.setRole(GroupRoleType.getEnum(manager.role));
    return member;
  }

  private static ChatThreadStore getChatThreadStore() {
    return ((App) BaseApplication.requireAppContext()).component.provideChatThreadStore();
  }

  /**
   * DECLINE_FUTURE calls blockInvite; both non-ACCEPT values delete the community and reach
   * onDeclined.
   */
  public enum InvitationAction {
    ACCEPT,
    DECLINE,
    DECLINE_FUTURE
  }

  /**
   * Called on the main thread only after the server accepted the action.
   */
  public interface InvitationListener {
    void onAccepted();

    void onDeclined();
  }

  /**
   * Called on the main thread after a moderation action succeeded.
   */
  public interface Callback {
    void onSuccess();
  }
}
