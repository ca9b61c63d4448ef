/*
 * On click, looks up single-sign-on data for the typed email on an IO thread and handles the reply
 * on the main thread. With no auth URL, the screen switches to password sign-in. With an auth URL,
 * the page opens in a Custom Tab carrying the SSO state. A no-network reply and any other invalid
 * reply each show their own error. The subscription is held in the activity's disposables.
 */
package com.cyvovel.ui.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cyvovel.model.entity.sso.SSOLoginData;
import com.cyvovel.pro.R;

import unnamed.AccountApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.Logger;
import android.support.customtabs.CustomTabsIntent;
import io.reactivex.Single;

class ForgotPasswordClickListener implements View.OnClickListener {
  
  final LoginActivity activity;

  ForgotPasswordClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Progress is hidden again only in the success handler; a thrown error only reaches the
    // logger.
    activity.showProgressSafely();

    // The email text is read inside the callable, so it is read on the IO thread at subscription
    // time.
    activity.disposables.add(
        Single.fromCallable(() -> AccountApi.fetchSsoLoginData(activity.email.getText().toString()))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(response -> {
              activity.hideProgressSafely();
              if (response.hasValidData()) {
                SSOLoginData loginData = (SSOLoginData) response.getData();
                String authUrl = loginData.authUrl;
                // TextUtils.isEmpty treats both null and "" as no auth URL, which means a password
                // account.
                if (TextUtils.isEmpty(authUrl)) {
                  // Reveals the forgot-password button and the password field, then turns the
                  // continue button into a sign-in button that calls signIn(null).
                  activity.btnForgotPassword.setVisibility(View.VISIBLE);
                  activity.passwordLayout.setVisibility(View.VISIBLE);
                  activity.btnContinue.setText(R.string.auth_button_sigh_in);
                  activity.btnContinue.setOnClickListener(vv -> activity.signIn(null));
                } else {
                  // SSO accounts continue the login on the returned auth page; its way back must bring this state
                  activity.ssoState = "custom-uri-redirect";
                  // The state is joined with "&", so authUrl is taken to already carry a query
                  // part. The same state value is kept in activity.ssoState so the return can be
                  // matched against it.
                  new CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(authUrl + "&state=" + activity.ssoState));
                }
              } else if (response.isNoNetwork()) {
                activity.showOfflineError();
              } else {
                activity.showGenericError();
              }
          }, Logger::logError)
    );
  }
}
