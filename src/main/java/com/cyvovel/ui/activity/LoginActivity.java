/*
 * Signs a user in by e-mail and password or by an SSO code, and handles team invitations. onCreate
 * picks the starting step from the intent: an invitation id with an e-mail, or an e-mail with a
 * team name, fills the e-mail and goes straight to the password step. Otherwise only the e-mail
 * step shows. signIn reads both fields and hands them to loginWithCredentials, which runs
 * LoginManager on an IO thread and reports through LoginResultCallbacks. SSO results arrive in
 * onNewIntent and sign in only when their state matches ssoState, which survives recreation
 * through the saved state. The static invitation methods work on any BaseActivity.
 */
package com.cyvovel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.auth.UserAuthInfo;
import com.cyvovel.model.entity.multilogin.TeamInvitationData;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;

import java.net.URLDecoder;

import unnamed.AccountActions;
import unnamed.AccountApi;
import unnamed.ApiResponse;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.Logger;
import unnamed.LoginManager;
import io.reactivex.functions.Consumer;
import io.reactivex.Completable;
import io.reactivex.Single;

public class LoginActivity extends BaseActivity {

  /**
   * The view fields are filled by ButterKnife.bind in onCreate.
   */
  protected View emailContainer;
  protected EditText email;
  protected TextInputLayout passwordLayout;
  protected EditText password;
  protected Button btnForgotPassword;
  protected Button btnContinue;

  /**
   * The continue button's first handler; showPasswordLogin replaces it with a direct signIn call.
   */
  View.OnClickListener continueClickListener = new ForgotPasswordClickListener(this);
  /**
   * Set only on the e-mail and team name path; signIn compares the typed e-mail against it.
   */
  String presetEmail;
  String invitationId;
  String teamName;
  /**
   * Set true only on the invitation path of onCreate.
   */
  boolean hasInvitation;
  /**
   * Set on the e-mail and team name path, and cleared by signIn once the typed e-mail differs from
   * presetEmail.
   */
  boolean hasInvitedEmail;
  Intent launchIntent;
  /** The state sent with the SSO page this screen opened; null while no SSO login is pending. */
  String ssoState;

  /**
   * Switches from the e-mail step to the password step; from then on the button signs in with no
   * SSO code.
   */
  private void showPasswordLogin() {
    password.requestFocus();
    btnForgotPassword.setVisibility(View.VISIBLE);
    passwordLayout.setVisibility(View.VISIBLE);
    btnContinue.setText(R.string.auth_button_sigh_in);
    btnContinue.setOnClickListener(v -> LoginActivity.this.signIn(null));
  }

  /**
   * The request runs on an IO thread and the result is handled on the main thread. A false result
   * shows a generic error, while an exception is only logged and shows nothing.
   */
  final void sendPasswordReset() {
    disposables.add(
            Single.fromCallable(() -> AccountApi.requestPasswordReset(email.getText().toString()).isSuccess())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((Consumer<Boolean>) sent -> {
              if (sent) {
                showInfoResource(R.string.login_text_reset_email_confirmation);
              } else {
                showGenericError();
              }
            }, (Consumer<Throwable>) Logger::logError));
  }

  final void signIn(final String ssoCode) {
    String emailStr = email.getText().toString().toLowerCase().trim();
    String passwordStr = password.getText().toString();

    // equalsIgnoreCase returns false for a null presetEmail, so without a preset e-mail
    // hasInvitedEmail always ends up false.
    if (!emailStr.equalsIgnoreCase(presetEmail)) {
      hasInvitedEmail = false;
    }

    loginWithCredentials(emailStr, passwordStr, ssoCode);
  }

  /**
   * runOnUiThread lets this be called from any thread. The e-mail passed on is lowercased but not
   * trimmed, unlike in signIn.
   */
  final void openValidateEmail() {
    runOnUiThread(() -> {
      Intent it = new Intent(LoginActivity.this, ValidateEmailActivity.class);
      it.putExtra("userEmail", email.getText().toString().toLowerCase());
      startActivity(it);
    });
  }


  /**
   * In e-mail login mode (the landing screen sets it on a device without a SIM) the reset goes by
   * e-mail, otherwise by SMS.
   */
  void forgotPassword() {
    if (getIntent().getBooleanExtra("email_login_mode", false)) {
      ResetPasswordByEmailActivity.Companion.launch(this, email.getText().toString());
    } else {
      startActivity(new Intent(this, ResetPasswordBySMSActivity.class));
    }
  }

  @Override
  public void onBackPressed() {
    // Back pops fragments first; only with nothing to pop does the activity move its task to the
    // back and finish. moveTaskToBack(false) moves the task only when this activity is its root.
    if (!getSupportFragmentManager().popBackStackImmediate()) {
      moveTaskToBack(false);
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_login);
    ButterKnife.bind(this);

    launchIntent = getIntent();
    // A pending SSO login outlives the screen being recreated while its page is open.
    ssoState = savedInstanceState != null ? savedInstanceState.getString("ssoState") : null;

    // Only the e-mail step shows at first; INVISIBLE keeps the forgot-password button's space in
    // the layout.
    passwordLayout.setVisibility(View.GONE);
    btnForgotPassword.setVisibility(View.INVISIBLE);
    btnContinue.setOnClickListener(continueClickListener);
    teamName = getIntent().getStringExtra("team_name");

    // An invitation id without an e-mail leaves the screen on the e-mail step with no invitation
    // state set.
    if (getIntent().hasExtra("invitation_id")) {
      if (getIntent().hasExtra("userEmail")) {

        invitationId = getIntent().getStringExtra("invitation_id");

        hasInvitation = true;

        email.setText(getIntent().getStringExtra("userEmail"));

        showPasswordLogin();
      }
    } else if (getIntent().hasExtra("userEmail") && getIntent().hasExtra("team_name")) {

      hasInvitedEmail = true;

      presetEmail = getIntent().getStringExtra("userEmail");
      email.setText(presetEmail);

      showPasswordLogin();
    }

    // The back arrow is looked up directly rather than bound, and goes through the same back
    // handling.
    findViewById(R.id.ivBack).setOnClickListener((v) -> onBackPressed());
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Written even when null, so a recreated screen has no pending SSO login unless one was open.
    outState.putString("ssoState", ssoState);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // Only ACTION_VIEW intents with non-empty data are considered as SSO callbacks, and only one
    // that brings back the state of the SSO page this screen opened signs in, once.
    if (intent != null
            && intent.getAction() != null
            && intent.getAction().equals(Intent.ACTION_VIEW)
            && !TextUtils.isEmpty(intent.getDataString())) {

      String data = intent.getDataString();
      // A null ssoState rejects every callback, and the state query parameter must match it
      // exactly.
      if (data.contains("/sso") && ssoState != null && ssoState.equals(intent.getData().getQueryParameter("state"))) {
        ssoState = null;
        // Example: "<host>/sso?code=x%2By&state=custom-uri-redirect" becomes "x%2By&state=...", then
        // part [0] "x%2By", decoded to "x+y" (the state the app added to the auth URL is dropped).
        signIn(URLDecoder.decode(data.replace(String.format("%s/sso?code=", HostConfig.getSchemeHost()), "").split("&")[0].replace("code=", "")));
      }
    }
  }

  /**
   * Progress is shown on the calling thread before the work starts. With no observeOn,
   * LoginManager and any callback it makes synchronously run on the IO thread.
   */
  private void loginWithCredentials(String email, String password, String ssoCode) {
    showProgressSafely();

    disposables.add(
            Completable.fromAction(() -> {
              AccountActions accountManager = new LoginManager(this);
              accountManager.setLoginListener(new LoginResultCallbacks(this));
              accountManager.login(email, "", "", password, ssoCode, null, false, false);
            })
                    .subscribeOn(Schedulers.io())
                    .subscribe()
    );
  }

  /**
   * Loads the invitation on an IO thread. A logged-in user with the same e-mail accepts it; a
   * logged-in user with a different e-mail gets an error; a logged-out user is routed to login or
   * sign-up. A failed response sends the user to LandingActivity and finishes this activity.
   * Progress stays visible on the accept path, where acceptInvitation hides it.
   */
  public static void checkInvitation(final BaseActivity activity, final String invitationId) {
    activity.showProgressSafely();

    activity.disposables.add(
            Single.fromCallable(() -> AccountApi.getTeamInvitation(invitationId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bo -> {
                      if (bo.isSuccess()) {
                        boolean isAuthenticated = App.Companion.getComponent()
                                .provideSessionStore().isLoggedIn();

                        if (isAuthenticated) {

                          // TextUtils.equals is null-safe but case-sensitive, so e-mails that
                          // differ only in case count as different.
                          if (TextUtils.equals(bo.getData().email, UserInfoCache.getUserInfo().getEmail())) {
                            acceptInvitation(activity, bo.getData().team.name, bo.getData().invitationId);
                          } else {
                            activity.hideProgressSafely();
                            activity.showGenericErrorMessage(true);
                          }

                        } else {
                          routeInvitation(activity, bo.getData());
                        }

                      } else {
                        activity.hideProgressSafely();

                        activity.startActivity(new Intent(activity, LandingActivity.class));
                        activity.finish();
                      }
                    }, throwable -> {
                      Logger.logError(throwable);
                      activity.hideProgressSafely();
                      activity.showGenericError();
                    })
    );
  }

  /**
   * A multi-account invitation opens LoginActivity with "userEmail", which its onCreate turns into
   * the password step. Any other invitation opens SignUpActivity with "registrationEmail". Both
   * carry the invitation id and team name.
   */
  public static void routeInvitation(final BaseActivity activity, TeamInvitationData data) {
    activity.hideProgressSafely();

    Intent it = new Intent(activity, data.multiaccount ? LoginActivity.class : SignUpActivity.class);
    it.putExtra("invitation_id", data.invitationId);
    it.putExtra(data.multiaccount ? "userEmail" : "registrationEmail", data.email);
    it.putExtra("team_name", data.team.name);
    activity.startActivity(it);
  }

  /**
   * Registers the invited user with the name and e-mail from UserInfoCache. It does not show
   * progress itself, only hides it, so the caller must have shown it.
   */
  public static void acceptInvitation(final BaseActivity activity, final String teamName, final String invitationId) {
    activity.disposables.add(
            Single.fromCallable(() -> {
                      ApiResponse<UserAuthInfo> response = AccountApi.registerInvitedUser(
                              teamName,
                              UserInfoCache.getUserInfo().getEmail(),
                              UserInfoCache.getUserInfo().firstName,
                              UserInfoCache.getUserInfo().lastName,
                              invitationId);

                      if (response.isSuccess()) {
                        // Auth info is stored on the IO thread inside the callable, before the
                        // result reaches the main thread and MainActivity starts.
                        LoginManager.storeAuthInfo(response.getData());
                      }

                      return response;
                    }
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bo -> {
                      activity.hideProgressSafely();

                      if (bo.isSuccess()) {
                        Intent it = new Intent(activity, MainActivity.class);
                        it.putExtra("isNewlyLoggedIn", true);
                        // The flags start MainActivity in a cleared task, so back cannot return to
                        // the login screens.
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        activity.startActivity(it);

                      } else {
                        activity.showGenericError();
                      }
                    }, throwable -> {
                      Logger.logError(throwable);
                      activity.hideProgressSafely();
                      activity.showGenericError();
                    })
    );
  }
}
