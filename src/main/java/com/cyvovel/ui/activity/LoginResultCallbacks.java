/*
 * Handles the outcomes of a login started from the login screen. On success it takes one of three
 * routes. An invited-email account registers the team on an IO thread and stores the returned auth
 * info. An invitation is accepted. Otherwise the user goes to MainActivity, or to post creation
 * when the screen was opened by a share intent. Blocked, error and reset-required outcomes hide
 * progress and show a dialog, a snackbar or the email-validation screen.
 */
package com.cyvovel.ui.activity;

import android.content.Intent;

import com.cyvovel.component.postCreation.PostCreationActivity;
import com.cyvovel.model.entity.auth.UserAuthInfo;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.pro.R;

import unnamed.AccountActions;
import unnamed.AccountApi;
import unnamed.ApiResponse;
import unnamed.LoginManager;
import unnamed.DialogHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

class LoginResultCallbacks implements AccountActions.LoginResultListener {
  
  final LoginActivity activity;

  LoginResultCallbacks(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoginSuccess() {
    // This is checked before hasInvitation, so when both flags are set only the team registration
    // runs.
    if (activity.hasInvitedEmail) {
      activity.disposables.add(
          Single.fromCallable(() -> {
            // Sends the team name from sign-up together with the signed-in user's email and names
            // from UserInfoCache.
            ApiResponse<UserAuthInfo> response = AccountApi.registerTeamNoPassword(
                activity.teamName, UserInfoCache.getUserInfo()
                    .getEmail(), UserInfoCache.getUserInfo().firstName, UserInfoCache.getUserInfo().lastName);
            // Auth info is saved on the background thread before the main-thread handler sees the
            // response, so it is already stored when MainActivity starts.
            if (response.hasValidData())
              LoginManager.storeAuthInfo(response.getData());
            return response;
          }).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(response -> {
                activity.hideProgressSafely();
                if (response.hasValidData()) {
                  Intent intent = new Intent(activity, MainActivity.class);
                  intent.putExtra("isNewlyLoggedIn", true);
                  // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back
                  // from MainActivity does not return to login.
                  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                      | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                  activity.startActivity(intent);
                } else {
                  activity.showGenericError();
                }
              }, throwable -> {
                activity.hideProgressSafely();
                activity.showGenericError();
              }));
      // The return stops the invitation and plain-login routes from also running after the
      // registration is queued.
      return;
    }

    if (activity.hasInvitation) {
      LoginActivity.acceptInvitation(activity, activity.teamName, activity.invitationId);
    } else {
      // A SEND or SEND_MULTIPLE action on the activity's launchIntent means shared content is
      // waiting to be posted.
      String intentAction = activity.launchIntent.getAction();
      Intent intent;
      activity.hideProgressSafely();
      if (intentAction != null && (intentAction.equals(Intent.ACTION_SEND)
                                       || intentAction.equals(Intent.ACTION_SEND_MULTIPLE))) {
        // The share intent itself is reused with only its target class changed, so its extras and
        // shared content reach PostCreationActivity as they are.
        intent = activity.launchIntent;
        intent.setClass(activity, PostCreationActivity.class);
      } else {
        intent = new Intent(activity, MainActivity.class);
      }
      // Both destinations get the same isNewlyLoggedIn extra and the same back-stack-clearing
      // flags.
      intent.putExtra("isNewlyLoggedIn", true);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
          | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      activity.startActivity(intent);
    }
  }

  @Override
  public void onBlocked() {
    activity.hideProgressSafely();
    // Only the dialog is posted through runOnUiThread; hideProgressSafely runs on the calling
    // thread.
    activity.runOnUiThread(() -> DialogHelper.showMessage(activity, R.string.login_error_block));
  }

  @Override
  public void onLoginError(String errorMessage, Integer errorCode) {
    // The null check must come first, because errorCode == 409 unboxes the Integer and would throw
    // on null. Code 409 alone opens email validation; a null code and every other code show the
    // message.
    if (errorCode == null) {
      activity.showSnackbar(errorMessage);
    } else if (errorCode == 409) {
      activity.openValidateEmail();
    } else {
      activity.showSnackbar(errorMessage);
    }
    // Progress is hidden after either branch, once the snackbar or validation screen has been
    // requested.
    activity.hideProgressSafely();
  }

  @Override
  public void onResetRequired() {
    // Both hiding progress and building the dialog run on the UI thread here.
    activity.runOnUiThread(() -> {
      activity.hideProgressSafely();
      DialogHelper.showConfirm(activity, null, activity.getString(R.string.login_error_reset),
                                   activity.getString(R.string.common_try_again),
                                   activity.getString(R.string.forgot_password_button_reset_password),
                                   (dialogInterface, i) -> {
                                     // The first listener clears both fields so the user can type
                                     // the credentials again; the second sends a password reset.
                                     activity.password.setText("");
                                     activity.email.setText("");
                                   },
                                   (dialogInterface, i) -> activity.sendPasswordReset()
      );
    });
  }
}
