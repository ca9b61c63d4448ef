/*
 * Runs sign-up as a chain of fragments in R.id.container and keeps the entered values in
 * signUpData. The regular flow goes team name, email (checked against the server), password, full
 * name, then terms. An invitation starts at password, with team name and email taken from the
 * intent. Each step callback asks SignUpValidator first, and only a valid value is stored and
 * moves the flow on. onSignUpFinish registers an invited user through AccountApi, or otherwise a
 * new team through the validator, whose listener was set up with this activity. Network calls run
 * on the io scheduler and are handled on the main thread.
 */
package com.cyvovel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.ResponseData;
import com.cyvovel.model.entity.SignUpData;
import com.cyvovel.model.entity.auth.UserAuthInfo;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.fragment.EmailSignUpFieldFragment;
import com.cyvovel.ui.fragment.NameSignUpFieldFragment;
import com.cyvovel.ui.fragment.PasswordSignUpFieldFragment;
import com.cyvovel.ui.fragment.SignUpAgreeTermsFragment;
import com.cyvovel.ui.fragment.SignUpConfirmationSentFragment;
import com.cyvovel.ui.fragment.TeamNameFragment;
import com.cyvovel.ui.fragment.base.BaseSignUpFragment;
import com.cyvovel.util.helpers.text.TextHelper;

import unnamed.AccountActions;
import unnamed.AccountApi;
import unnamed.AccountApi2;
import unnamed.ApiResponse;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.Logger;
import unnamed.ScreenUtils;
import io.reactivex.functions.Consumer;
import unnamed.SignUpValidator;
import io.reactivex.Completable;
import io.reactivex.Single;

public class SignUpActivity extends BaseActivity implements BaseSignUpFragment.SignUpFlowContext {

    /**
     * Set only when the intent carries all three invitation extras. When it is empty,
     * onSignUpFinish takes the team-registration path.
     */
    private String invitationId;
    private SignUpData signUpData;
    private SignUpValidator validator;

    private void setupValidator() {
        validator = new SignUpValidator(this);
        // Must run before any step callback, because every one of them uses the validator.
        validator.setListener(new SignUpCallbackListener(this));
    }

    /** Registering the team logged the new account in: the main screen opens as for a new registration. */
    final void onLoginSucceeded() {
        hideProgressSafely();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isNewlyRegistered", true);
        // These flags start MainActivity in a fresh task, so pressing back does not return to
        // sign-up.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    final void showLoginError(String message) {
        hideProgressSafely();
        showMessage2(message);
    }

    final void showConfirmationSent() {
        showFragment(new SignUpConfirmationSentFragment(), true, true);
    }

    /**
     * A valid response shows an info message. A 404 means not found or already validated. Any
     * other response shows a generic snackbar. A thrown error is logged and a generic error is shown.
     */
    private void requestEmailValidation() {
        disposables.add(Single.fromCallable(() -> AccountApi2.sendValidationEmail(signUpData.email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<ApiResponse>) bo -> {
                    hideProgressSafely();
                    // Each branch runs after progress is hidden: a valid response gives an info
                    // message, 404 gives its own snackbar, and any other status gives a generic
                    // one.
                    if (bo.hasValidData()) {
                        showInfoResource(R.string.auth_alert_email_validation_sent);
                    } else if (bo.getStatusCode() == 404) {
                        showSnackbarResource(R.string.public_search_error_not_found_or_already_validated);
                    } else {
                        showSnackbarResource(R.string.common_something_went_wrong);
                    }
                }, (Consumer<Throwable>) e -> {
                    Logger.error(e);
                    hideProgressSafely();
                    showGenericError();
                }));
    }

    private void registerTeamWithoutInvitation() {
        // Team and person names go through TextHelper.escapeQuotes, while email and password are
        // passed as they are. On success this only hides the progress indicator.
        disposables.add(Completable.fromAction(() -> validator.register(TextHelper.escapeQuotes(signUpData.teamName), signUpData.email, signUpData.password, TextHelper.escapeQuotes(signUpData.firstName), TextHelper.escapeQuotes(signUpData.lastName)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideProgressSafely, e -> {
                    Logger.error(e);
                    hideProgressSafely();
                    showGenericError();
                }));
    }

    @Override
    public void onResendValidationEmail() {
        showProgressSafely();
        requestEmailValidation();
    }

    @Override
    public void onSignUpFinish() {
        showProgressSafely();

        String id = invitationId;
        // An empty invitation id means a new team is registered.
        if (TextUtils.isEmpty(id)) {
            registerTeamWithoutInvitation();
            return;
        }

        // On a valid response, the session is started inside the callable on the io thread, before
        // the main-thread handler opens MainActivity with "isNewlyLoggedIn".
        disposables.add(Single.fromCallable(() -> {
            ApiResponse<UserAuthInfo> data = AccountApi.registerInvitedUserWithPassword(signUpData.teamName,
                    signUpData.email,
                    signUpData.password,
                    signUpData.firstName,
                    signUpData.lastName,
                    invitationId);
            if (data.hasValidData()) {
                AccountActions.onSessionStarted(data);
            }
            return data;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bo -> {
                    hideProgressSafely();
                    if (bo.hasValidData()) {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("isNewlyLoggedIn", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        showGenericError();
                    }
                }, e -> {
                    Logger.error(e);
                    hideProgressSafely();
                    showGenericError();
                }));
    }

    @Override
    public void onTeamNameEntered(String teamName) {
        // With an invalid name, nothing is stored and the current step stays on screen.
        if (validator.isTeamNameValid(teamName)) {
            signUpData.teamName = teamName;
            showFragment(new EmailSignUpFieldFragment(), true, true);
        }
    }

    @Override
    public void onPasswordEntered(String password) {
        if (validator.isPasswordValid(password)) {
            signUpData.password = password;
            // next step asks for the name
            showFragment(new NameSignUpFieldFragment(), true, true);
        }
    }

    @Override
    public void onEmailEntered(String email) {
        // Progress is shown before validation and hidden again at once if the email is invalid.
        showProgressSafely();
        if (validator.isEmailValid(email)) {
            signUpData.email = email;

            disposables.add(Single.fromCallable(() -> AccountApi2.checkEmail(email))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bo -> {
                        hideProgressSafely();
                        // A valid response with error code 109 keeps the user on the email step.
                        // Any other response moves on to the password step.
                        if (bo.hasValidData() && ((ResponseData) bo.getData()).errorCode == 109) {
                            Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
                            // The tip is shown only when the visible fragment is the email step.
                            if (current != null && current instanceof EmailSignUpFieldFragment) {
                                ((EmailSignUpFieldFragment) current).showAlreadyPartOfTeamTip();
                            }
                        } else {
                            showFragment(new PasswordSignUpFieldFragment(), true, true);
                        }
                    }));
        } else {
            hideProgressSafely();
        }
    }

    @Override
    public void onBackPressed() {
        // The container fragment is cast to BaseSignUpFragment. A step that does not allow back
        // closes the whole activity; otherwise the normal back handling pops the step. With no
        // fragment, back does nothing.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
        if (current != null) {
            if (!((BaseSignUpFragment) current).isBackAllowed()) {
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);
        ButterKnife.bind(this);
        setTitle(null);

        setupValidator();
        signUpData = new SignUpData();

        // All three extras must be present. If any one is missing, the regular flow starts.
        if (getIntent().hasExtra("invitation_id")
                && getIntent().hasExtra("registrationEmail")
                && getIntent().hasExtra("team_name")) {

            invitationId = getIntent().getStringExtra("invitation_id");
            signUpData.teamName = getIntent().getStringExtra("team_name");
            signUpData.email = getIntent().getStringExtra("registrationEmail");
            // shortcut registration: start with password where name of team and email are already known.
            showFragment(new PasswordSignUpFieldFragment(), false, false);
        } else {
            // Regular flow: ask for the team name first, then email, password and name.
            showFragment(new TeamNameFragment(), false, false);
        }
    }

    @Override
    public void onCompanyEmailEntered(String companyEmail) {
        // Opens LoginActivity with the company email and the team name; this activity stays on the
        // stack.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("userEmail", companyEmail);
        intent.putExtra("team_name", signUpData.teamName);
        startActivity(intent);
    }

    @Override
    public void onNameEntered(String fullName) {
        if (validator.isFullNameValid(fullName)) {
            // The last space-separated word becomes the last name and everything before the space
            // ahead of it becomes the first name. For example, "Anna Maria Lee" gives "Lee" and,
            // since 14 - 3 - 1 = 10, "Anna Maria".
            String[] strings = fullName.split(" ");
            signUpData.lastName = strings[strings.length - 1];
            signUpData.firstName = fullName.substring(0, fullName.length() - signUpData.lastName.length() - 1);
            ScreenUtils.INSTANCE.toggleSoftKeyboard(this);
            showFragment(new SignUpAgreeTermsFragment().newInstance(signUpData.email), true, true);
        }
    }

    /**
     * Puts in exactly the three extras that onCreate checks for the invitation shortcut.
     */
    public static void startSignUp(Context context, String email, String inviteId, String teamName) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra("registrationEmail", email);
        intent.putExtra("invitation_id", inviteId);
        intent.putExtra("team_name", teamName);
        context.startActivity(intent);
    }

    private void showFragment(BaseSignUpFragment fragment, boolean addToBackStack, boolean animate) {
        // The tag is the fragment's class name, so a step that is already in the manager is not
        // added again when its callback fires twice.
        if (getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName()) != null) {
            return;
        }
        final String fragmentTag = fragment.getClass().getName();
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        }

        transaction.replace(R.id.container, fragment, fragmentTag);

        // The first step is not put on the back stack, so back from it falls through to the
        // default handling, which finishes the activity.
        if (addToBackStack) {
            transaction.addToBackStack(fragmentTag);
        }

        transaction.commit();
    }
}
