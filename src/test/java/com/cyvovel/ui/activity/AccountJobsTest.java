/*
 * Drives account and session flows end to end under Robolectric. Each test starts a local HTTP
 * server through TestServer and gives it canned answers keyed by method and path. It then builds
 * the activity a user would reach, fills and taps its views, waits for the asynchronous result,
 * and checks the started intent, the recorded request bodies and headers, and the stored session.
 * A flow that moves to another screen is followed by building the next activity from the intent
 * the previous one started. Shared helpers search the view tree for visible text or a view type,
 * return the current sign-up step's view, and pick the topmost window for popups and dialogs.
 */
package com.cyvovel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvovel.Finger;
import com.cyvovel.TestServer;
import com.cyvovel.ViewIds;
import com.cyvovel.arkose.ArkoseJsBridge;
import com.cyvovel.application.App;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.auth.UserAuthInfo;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.pro.R;
import com.cyvovel.ui.component.multilogin.MyTeamsActivity;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AccountActions;
import unnamed.AuthManager;

/** Account and session jobs, each from the screen the app opens for it. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The log-in answer shared by the log-in, registration, switch and SMS stubs: user u1 on team
     * t1 (urlId team1), tokens access1 and refresh1, and three CDN cookie values. Replacing every
     * `1"` with `2"` yields a second account: u1 becomes u2, t1 t2, team1 team2, access1 access2
     * and refresh1 refresh2. The expiry 6000000 is followed by a comma, not a quote, so it stays
     * the same. The names contain no digit and are also unchanged.
     */
    static final String AUTH = "{\"user\":{\"id\":\"u1\",\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"name\":\"Ann Lee\","
            + "\"email\":\"ann@example.com\",\"superRole\":\"OWNER\"},\"team\":{\"id\":\"t1\",\"name\":\"Team One\",\"urlId\":\"team1\"},"
            + "\"accessToken\":\"access1\",\"refreshToken\":\"refresh1\",\"expires\":6000000,\"cdnAccessParams\":"
            + "{\"CloudFront-Policy\":\"p\",\"CloudFront-Signature\":\"s\",\"CloudFront-Key-Pair-Id\":\"k\"}}";

    @Test
    public void onboardingPagerShowsThreePagesThenLogIn() throws Exception {
        TestServer.start();
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        ViewPager pager = landing.findViewById(R.id.viewPager);
        // The onboarding pager must have exactly three pages, and the first page's header must be
        // visible before any swipe.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(shown(landing, landing.getString(R.string.pro_landing_header1)));
        pager.setCurrentItem(2);
        // Runs the work posted by the page change so the third page's text is laid out before the
        // search.
        ShadowLooper.idleMainLooper();
        assertTrue(shown(landing, landing.getString(R.string.pro_landing_text3)));
        landing.findViewById(R.id.logIn).performClick();
        // Tapping log-in starts only the log-in screen; the landing screen stays as it is.
        assertEquals(LoginActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpCreatesTeamAndOpensMain() throws Exception {
        TestServer.start();
        // An errorCode of 0 from check-email lets the e-mail step go on to the password step; the
        // 109 case is tested separately below.
        TestServer.answer("POST /api/v2/auth/check-email", "{\"errorCode\":0}");
        TestServer.answer("POST /api/v2/auth/register/team", AUTH);
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        landing.findViewById(R.id.btnCreateTeam).performClick();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        // The four values go to the sign-up steps in this order: team name, e-mail, password, full
        // name. Each step is a fragment in R.id.container with the same textField and btnNext ids,
        // so one loop can fill them all.
        for (String typed : new String[] {"Team One", "ann@example.com", "Secret123", "Ann Lee"}) {
            View step = step(signUp);
            ((EditText) step.findViewById(R.id.textField)).setText(typed);
            TextView next = step.findViewById(R.id.btnNext);
            // The next button must carry a label before it is tapped, so an empty or unlabelled
            // button fails here rather than at the tap.
            assertTrue(next.getText().length() > 0);
            Finger.tap(next);
            // A step counts as done only when the container holds a different view. The lambda
            // captures this step's view and compares by identity, so a step that reloads its own
            // view is not mistaken for progress.
            TestServer.await(() -> step(signUp) != step);
        }
        // The last step is the terms step; agreeing sends the registration, whose answer is AUTH.
        step(signUp).findViewById(R.id.btnAgreeTerms).performClick();
        TestServer.await(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        String body = TestServer.requests("POST /api/v2/auth/register/team").get(0).getBody().readUtf8();
        // The body is passed as the failure message, so a missing field shows what was actually
        // sent.
        assertTrue(body, body.contains("Team One") && body.contains("ann@example.com") && body.contains("Secret123"));
        // Registration must leave a stored session, not just open the main screen.
        assertTrue(App.Companion.getComponent().provideSessionStore().isLoggedIn());
    }

    /** Fault: the e-mail step showed its next button for text that is no e-mail, so sign-up went on with it. */
    @Test
    public void signUpShowsNextOnlyForAValidEmail() throws Exception {
        TestServer.start();
        SignUpActivity signUp = signUpPastTheTeamStep();
        View email = step(signUp);
        ((EditText) email.findViewById(R.id.textField)).setText("ann.example.com");
        assertEquals("next button for \"ann.example.com\"", View.GONE, email.findViewById(R.id.btnNext).getVisibility());
        ((EditText) email.findViewById(R.id.textField)).setText("ann@example.com");
        assertEquals(View.VISIBLE, email.findViewById(R.id.btnNext).getVisibility());
    }

    /** The e-mail already has an account (check-email answers 109): sign-up goes to log-in, then makes the named team. */
    @Test
    public void signUpWithAnEmailThatHasAnAccountLogsInAndCreatesTheNamedTeam() throws Exception {
        TestServer.start();
        // errorCode 109 from check-email marks the address as taken, which switches the e-mail
        // step's button to the go-to-login label.
        TestServer.answer("POST /api/v2/auth/check-email", "{\"errorCode\":109}");
        TestServer.answer("POST /api/v2/auth/login", AUTH);
        TestServer.answer("POST /api/v2/auth/register/team", AUTH);
        SignUpActivity signUp = signUpPastTheTeamStep();
        View email = step(signUp);
        ((EditText) email.findViewById(R.id.textField)).setText("ann@example.com");
        email.findViewById(R.id.btnNext).performClick();
        TestServer.await(() -> shown(signUp, signUp.getString(R.string.pro_signup_go_to_login)));
        // The same btnNext view is tapped again, now with its go-to-login label, and it starts the
        // log-in screen.
        email.findViewById(R.id.btnNext).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(signUp).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.password)).setText("Secret123");
        login.findViewById(R.id.btnContinue).performClick();
        // The new team's session is stored before the main screen opens: wait for that, or it lands in the next test.
        TestServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        String body = TestServer.requests("POST /api/v2/auth/register/team").get(0).getBody().readUtf8();
        // The team name comes from the team step that signUpPastTheTeamStep filled in before the
        // e-mail step.
        assertTrue(body, body.contains("\"teamName\":\"Team One\""));
    }

    /**
     * Idles the main looper first so pending fragment transactions are committed, then returns the
     * view of the fragment now in R.id.container. It assumes a fragment is there; with an empty
     * container, findFragmentById returns null and the call throws. Callers compare the returned
     * view by identity to see whether the step changed.
     */
    private static View step(SignUpActivity signUp) {
        ShadowLooper.idleMainLooper();
        return signUp.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    @Test
    public void logInWithPasswordStoresSessionAndOpensMain() throws Exception {
        TestServer.start();
        TestServer.answer("POST /api/v2/auth/login", AUTH);
        // The e-mail has capitals and a trailing space; the body check below expects the
        // lower-case, trimmed form, so the screen must normalise it before sending.
        LoginActivity login = signIn("Ann@Example.com ", "Secret123");
        TestServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        String body = TestServer.requests("POST /api/v2/auth/login").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"email\":\"ann@example.com\"") && body.contains("\"password\":\"Secret123\""));
        assertTrue(App.Companion.getComponent().provideSessionStore().isLoggedIn());
        // The cached user info must hold the team name from AUTH, which shows the answer was
        // parsed and stored, not just received.
        assertEquals("Team One", UserInfoCache.getUserInfo().team.name);
    }

    /** The log-in screen as a user fills it: the email, continue (no SSO for it), the password, continue. */
    static LoginActivity signIn(String email, String password) throws Exception {
        // An empty authUrl is the answer the log-in screen gets for an address without single
        // sign-on, so after the first continue it shows the password field instead of starting a
        // browser.
        TestServer.answer("POST /api/v2/auth/sso/login-data", "{\"authUrl\":\"\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        login.findViewById(R.id.btnContinue).performClick();
        // The password field can only be filled once its layout is shown, which happens after the
        // login-data answer arrives.
        TestServer.await(() -> login.findViewById(R.id.passwordLayout).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btnContinue).performClick();
        // Returns right after the second continue without waiting. Each caller awaits the outcome
        // it expects: a started screen, an error text or a validation screen.
        return login;
    }

    @Test
    public void unvalidatedEmailAtLogInOpensValidationWhichResendsTheLink() throws Exception {
        TestServer.start();
        // 409 is the log-in answer this test uses for an address not yet validated; the screen
        // must react by starting ValidateEmailActivity rather than showing an error.
        TestServer.answer("POST /api/v2/auth/login", new MockResponse().setResponseCode(409).setBody("{}"));
        TestServer.answer("POST /api/v2/auth/validation-email", "{}");
        LoginActivity login = signIn("ann@example.com", "Secret123");
        TestServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        ValidateEmailActivity validate = Robolectric.buildActivity(ValidateEmailActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        validate.findViewById(R.id.validateButton).performClick();
        // Waits for the validation screen to finish itself after the resend request succeeds.
        TestServer.await(validate::isFinishing);
        String body = TestServer.requests("POST /api/v2/auth/validation-email").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("ann@example.com"));
        // Leaving through validation must store no session.
        assertFalse(App.Companion.getComponent().provideSessionStore().isLoggedIn());
    }

    @Test
    public void forgottenPasswordAtLogInSendsTheResetEmail() throws Exception {
        TestServer.start();
        TestServer.answer("POST /api/v2/auth/reset-password", "{}");
        // The landing screen opens the log-in in e-mail mode on a device without a SIM.
        ResetPasswordByEmailActivity reset = Robolectric.buildActivity(ResetPasswordByEmailActivity.class,
                forgotPassword(new Intent().putExtra("email_login_mode", true))).setup().get();
        // The e-mail screen's reset button sends the address typed on the log-in screen; the test
        // types nothing here.
        reset.findViewById(R.id.resetPassword).performClick();
        // The sent message is shown only after the reset answer arrives, so waiting for it also
        // waits for the request.
        TestServer.await(() -> reset.findViewById(R.id.sentMessage).isShown());
        String body = TestServer.requests("POST /api/v2/auth/reset-password").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"email\":\"ann@example.com\""));
    }

    /** On a device without a SIM, "Log in" on the landing screen opens the log-in in e-mail mode. */
    @Test
    public void logInFromLandingWithoutSimOpensInEmailMode() throws Exception {
        // The shadow telephony service is set before the landing screen is built and before the
        // tap, because the SIM state is read when log-in is chosen.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        landing.findViewById(ViewIds.logIn).performClick();
        Intent open = shadowOf(landing).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        // The extra defaults to false here, so the test fails when the extra is missing as well as
        // when it is false.
        assertTrue(open.getBooleanExtra("email_login_mode", false));
    }

    /** Sign-up opened from the landing screen, with the team named "Team One" and its step left. */
    private static SignUpActivity signUpPastTheTeamStep() throws Exception {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        landing.findViewById(R.id.btnCreateTeam).performClick();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        // The first sign-up step is the team name; after it, the returned activity shows the
        // e-mail step.
        View team = step(signUp);
        ((EditText) team.findViewById(R.id.textField)).setText("Team One");
        team.findViewById(R.id.btnNext).performClick();
        // Waits until the container holds a different step view, the same check the sign-up loop
        // uses.
        TestServer.await(() -> step(signUp) != team);
        return signUp;
    }

    /** The log-in screen opened with this intent, the e-mail entered (no SSO for it) and "forgot password" tapped. */
    private static Intent forgotPassword(Intent open) throws Exception {
        // This answer must be registered before the screen is built, because the first continue
        // requests login-data.
        TestServer.answer("POST /api/v2/auth/sso/login-data", "{\"authUrl\":\"\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("ann@example.com");
        login.findViewById(R.id.btnContinue).performClick();
        // The forgot-password button appears only after the login-data answer, with the password
        // form.
        TestServer.await(() -> login.findViewById(R.id.btnForgotPassword).isShown());
        login.findViewById(R.id.btnForgotPassword).performClick();
        // Returns the intent that forgot-password started. Which reset screen it names depends on
        // the extras of the opening intent and on the SIM state, which callers set up beforehand.
        return shadowOf(login).getNextStartedActivity();
    }

    /** With a SIM (no e-mail mode) "forgot password" resets by SMS, the SIM's country code filled in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy graphics leave the window's visibility GONE, so the SMS wait never ticks
    public void resetPasswordBySmsCodeThenNewPassword() throws Exception {
        TestServer.start();
        TestServer.answer("POST /api/v2/auth/reset-password/sms", "{}");
        TestServer.answer("POST /api/v2/auth/login/sms", AUTH);
        TestServer.answer("POST /api/v2/auth/set-new-password", "{}");
        // The SIM country is set before the log-in screen is built, so the SMS screen can take its
        // calling code from it.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso("us");
        Intent open = forgotPassword(new Intent());
        // Without the e-mail-mode extra, forgot-password starts the SMS reset screen instead of
        // the e-mail one.
        assertEquals(ResetPasswordBySMSActivity.class.getName(), open.getComponent().getClassName());
        ResetPasswordBySMSActivity sms = Robolectric.buildActivity(ResetPasswordBySMSActivity.class, open).setup().get();
        EditText number = sms.findViewById(R.id.number);
        Finger.tap(number);
        // Both hints are joined with a space and compared in one assert, so a failure shows the
        // number hint and the country hint together.
        assertEquals(sms.getString(R.string.registration_hint_phone_number) + " " + sms.getString(R.string.registration_error_country_code_required),
                number.getHint() + " " + ((EditText) sms.findViewById(R.id.country)).getHint());
        // The number is typed without a calling code; the log-in body below must hold
        // +12025550123, so the screen prefixes +1 from the SIM country us.
        number.setText("2025550123");
        sms.findViewById(R.id.resetPassword).performClick();
        // The confirmation field does not exist until the reset answer arrives and the code step
        // is shown, so the check is for null rather than visibility.
        TestServer.await(() -> sms.findViewById(R.id.confirmation) != null);
        assertEquals(sms.getString(R.string.code_confirmation_hint_code), ((EditText) sms.findViewById(R.id.confirmation)).getHint());
        // Fault: "Send again" showed at once; it shows only when the wait for the SMS runs out.
        String sendAgain = sms.getString(R.string.registration_button_label_send_again);
        assertTrue(!shown(sms, sendAgain));
        // Advances the main looper's clock by 61 seconds, running every timer tick that falls
        // within it.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS); // the 60 s wait, and the tick after it
        assertTrue(shown(sms, sendAgain));
        // Fault: after Send again the wait never restarted, and each send added a back-stack entry.
        Finger.tap(textView(sms, sendAgain));
        // Waits for both effects of the second send: a second SMS request has been recorded and
        // the send-again label is hidden again.
        TestServer.await(() -> TestServer.requests("POST /api/v2/auth/reset-password/sms").size() == 2 && !shown(sms, sendAgain));
        // The visible timer shows the wait has started again after the resend.
        assertTrue(sms.findViewById(R.id.tvTime).isShown());
        sms.onBackPressed(); // one Back returns to the form
        // After one Back, the form's reset button must be shown and no confirmation field may
        // exist, so the resends must not have stacked entries.
        assertTrue(sms.findViewById(R.id.resetPassword).isShown() && sms.findViewById(R.id.confirmation) == null);
        // Sending from the form again brings back the code step; only now are the code and the bot
        // token filled in.
        Finger.tap(sms.findViewById(R.id.resetPassword));
        TestServer.await(() -> sms.findViewById(R.id.confirmation) != null);
        ((EditText) sms.findViewById(R.id.confirmation)).setText("1234");
        // The bot check's page hands its token to the app through the web view's "android" bridge.
        ((ArkoseJsBridge) shadowOf((WebView) sms.findViewById(R.id.webView)).getJavascriptInterface("android")).returnToken("tok");
        TestServer.await(() -> shadowOf(sms).peekNextStartedActivity() != null);
        String login = TestServer.requests("POST /api/v2/auth/login/sms").get(0).getBody().readUtf8();
        // The log-in body must hold the full international number and the code typed above.
        assertTrue(login, login.contains("+12025550123") && login.contains("1234"));
        // The new-password screen is built from the intent the SMS screen started after its log-in
        // answer.
        NewPasswordActivity newPassword = Robolectric.buildActivity(NewPasswordActivity.class, shadowOf(sms).getNextStartedActivity()).setup().get();
        ((EditText) newPassword.findViewById(R.id.newPasswordField)).setText("NewSecret123");
        ((EditText) newPassword.findViewById(R.id.confirmPasswordField)).setText("NewSecret123");
        newPassword.findViewById(R.id.savePassword).performClick();
        TestServer.await(() -> shadowOf(newPassword).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(newPassword).getNextStartedActivity().getComponent().getClassName());
        String set = TestServer.requests("POST /api/v2/auth/set-new-password").get(0).getBody().readUtf8();
        // The code 1234 is sent again with the new password; after saving, the screen opens the
        // main screen.
        assertTrue(set, set.contains("\"code\":\"1234\"") && set.contains("NewSecret123"));
    }

    @Test
    public void logOutFromAccountSettingsEndsSessionAndOpensLanding() throws Exception {
        TestServer.start();
        // The assertions below expect the session TestServer.logIn stores to be user u1 with the
        // token access1.
        TestServer.logIn();
        TestServer.answer("POST /api/v2/auth/logout", "{}");
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        settings.findViewById(R.id.logout).performClick();
        // The landing screen is started at once, before the logout request is seen; the request
        // and the local clean-up are awaited afterwards.
        assertEquals(LandingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The logout request is sent asynchronously, so the test waits until the server has
        // recorded it.
        TestServer.await(() -> !TestServer.requests("POST /api/v2/auth/logout").isEmpty());
        RecordedRequest logout = TestServer.requests("POST /api/v2/auth/logout").get(0);
        assertTrue(logout.getBody().readUtf8().contains("\"userId\":\"u1\""));
        // The server can only end the session the request names: it goes out before the local data is dropped.
        assertEquals("Acmecorp accessToken=access1", logout.getHeader("Authorization"));
        // Clearing the local session happens after the request, so it is awaited separately.
        TestServer.await(() -> !App.Companion.getComponent().provideSessionStore().isLoggedIn());
    }

    /** Account settings list their rows by label; the password row opens the change-password screen, its buttons labelled. */
    @Test
    public void passwordRowOfAccountSettingsOpensTheLabelledPasswordScreen() throws Exception {
        TestServer.start();
        TestServer.logIn();
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        // All three labels must be visible text in the settings screen's view tree at once.
        assertTrue(shown(settings, settings.getString(R.string.account_settings_label_name))
                && shown(settings, settings.getString(R.string.registration_hint_birthday)) && shown(settings, settings.getString(R.string.menu_text_logout)));
        ((View) textView(settings, settings.getString(R.string.account_settings_label_change_password)).getParent()).performClick();
        // The reset-password label marks that the change-password form has been shown.
        TestServer.await(() -> shown(settings, settings.getString(R.string.forgot_password_button_reset_password)));
        TextView change = settings.findViewById(R.id.btnChangePassword);
        assertTrue(change.isShown() && change.getText().toString().equals(settings.getString(R.string.account_settings_label_change_password)));
        // The two arrays are read in parallel, so fields[i] must show hints[i]; both must keep the
        // same length and order.
        int[] fields = {R.id.etCurrentPass, R.id.etNewPass, R.id.etConfirmPass};
        int[] hints = {R.string.pro_registration_hint_password, R.string.pro_registration_text_chose_password, R.string.new_password_hint_confirm};
        for (int i = 0; i < fields.length; i++) {
            EditText field = settings.findViewById(fields[i]);
            // Each field must take focus when tapped, so none of them is covered or disabled.
            Finger.tap(field);
            assertTrue(field.hasFocus());
            assertEquals(settings.getString(hints[i]), String.valueOf(field.getHint()));
        }
    }

    /** The phone row's form takes a country from its list and a number; its button sends the SMS, the dialog its code. */
    @Test
    public void phoneRowAddsANumberConfirmedWithTheSmsCode() throws Exception {
        TestServer.start();
        TestServer.logIn();
        TestServer.answer("POST /api/v2/account/phone/validation", "{\"tmpPhoneId\":\"tmp1\"}");
        TestServer.answer("POST /api/v2/account/phone/confirm", "{}");
        // The account info answer comes from the other test class; the phone row waits for it
        // below.
        TestServer.answer("GET /api/v2/account/info", SettingsJobsTest.ACCOUNT);
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        // The phone row is shown only after the account info has loaded.
        TestServer.await(() -> settings.findViewById(R.id.phoneNumberWrapper).isShown());
        Finger.tap(settings.findViewById(R.id.phoneNumberWrapper));
        // The country field must exist and have a click listener before it can open the country
        // list; waiting on both avoids tapping it too early.
        TestServer.await(() -> settings.findViewById(R.id.etCountry) != null && settings.findViewById(R.id.etCountry).hasOnClickListeners());
        Finger.tap(settings.findViewById(R.id.etCountry));
        // The country list opens in its own window, so it is searched for in the topmost window
        // rather than in the activity.
        Finger.tap(find(lastWindow(), ListView.class));
        // The list picks the touched row once its pressed state has shown.
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
        // The chosen country's text is read back so the request check below does not depend on
        // which row the tap hit.
        String country = ((EditText) settings.findViewById(R.id.etCountry)).getText().toString();
        EditText number = settings.findViewById(R.id.etNumber);
        Finger.tap(number);
        number.setText("701234567");
        View send = settings.findViewById(R.id.btnChangePhoneNumber);
        // Compares the positions of the laid-out views: the send button's top must not be above
        // the number field's bottom.
        assertTrue("the button lies below the fields", send.getTop() >= number.getBottom());
        assertEquals(settings.getString(R.string.registration_hint_phone_number) + " " + settings.getString(R.string.registration_error_country_code_required),
                number.getHint() + " " + ((EditText) settings.findViewById(R.id.etCountry)).getHint());
        Finger.tap(send);
        // The code dialog is recognised by its first visible button having the btnVerify id, which
        // also ensures the lookup below searches the dialog and not the country list.
        TestServer.await(() -> find(lastWindow(), Button.class) != null && find(lastWindow(), Button.class).getId() == R.id.btnVerify);
        // The first visible edit text in that dialog is its code field.
        EditText code = (EditText) find(lastWindow(), EditText.class);
        assertEquals(settings.getString(R.string.code_confirmation_hint_code), code.getHint());
        Finger.tap(code);
        code.setText("1234");
        Finger.tap(find(lastWindow(), Button.class));
        TestServer.await(() -> !TestServer.requests("POST /api/v2/account/phone/confirm").isEmpty());
        String sent = TestServer.requests("POST /api/v2/account/phone/validation").get(0).getBody().readUtf8();
        // The chosen country text must start with + and be sent unchanged as countryCode.
        assertTrue(sent, country.startsWith("+") && sent.contains("\"countryCode\":\"" + country + "\""));
        String confirm = TestServer.requests("POST /api/v2/account/phone/confirm").get(0).getBody().readUtf8();
        assertTrue(confirm, confirm.contains("\"code\":\"1234\""));
    }

    /** The root view of the window shown last (a popup or dialog over the screen). */
    private static View lastWindow() {
        // Idles first so a just-opened popup or dialog is attached. The last name in the window
        // manager's list is taken as the topmost window. With no windows the array is empty, and
        // index -1 throws.
        ShadowLooper.idleMainLooper();
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        return WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]);
    }

    /**
     * Depth-first and pre-order: a view is tested before its children and children in index order,
     * so the first visible match wins. A hidden view of the type is skipped but its children are
     * still searched. The loop condition checks for ViewGroup, so leaf views skip the loop and
     * return null.
     */
    private static View find(View view, Class<? extends View> type) {
        if (type.isInstance(view) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void refusedTokenRefreshForcesLogoutToLanding() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The last refresh time is reset to 0 before the screen makes its first request, so the
        // 401 answers below lead to a token request.
        AuthManager.setLastRefreshTime(0);
        TestServer.answer("GET /api/v2/auth/other-accounts", new MockResponse().setResponseCode(401));
        // Both the teams request and the token refresh answer 401, so the refresh cannot recover
        // the session.
        TestServer.answer("POST /api/v2/auth/token", new MockResponse().setResponseCode(401));
        MyTeamsActivity teams = Robolectric.buildActivity(MyTeamsActivity.class).setup().get();
        TestServer.await(() -> shadowOf(teams).peekNextStartedActivity() != null);
        // The landing screen is built from the intent the teams screen started, so its
        // session-expired message comes from that intent.
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, shadowOf(teams).getNextStartedActivity()).setup().get();
        assertTrue(shown(landing, landing.getString(R.string.auth_error_session_expired)));
        // Clearing the stored session is awaited, since it can finish after the landing screen
        // opens.
        TestServer.await(() -> !App.Companion.getComponent().provideSessionStore().isLoggedIn());
    }

    @Test
    public void switchTeamSwapsSessionAndReopensMain() throws Exception {
        TestServer.start();
        TestServer.logIn();
        AuthManager.setLastRefreshTime(0);
        TestServer.answer("GET /api/v2/auth/other-accounts",
                "{\"usersWithTeams\":[{\"user\":{\"id\":\"u9\"},\"team\":{\"id\":\"t2\",\"name\":\"Team Two\",\"urlId\":\"team2\"}}]}");
        // The switch answer is AUTH moved to the second account: u2, t2, team2, access2 and
        // refresh2.
        TestServer.answer("POST /api/v2/auth/switch-account", AUTH.replace("1\"", "2\""));
        AtomicBoolean acknowledged = new AtomicBoolean();
        // A web socket stub on the index path: it sends one numbered message when the app connects
        // and records any reply as the app's acknowledgement.
        TestServer.answer("GET /indexWS", new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                socket.send("{\"messageNo\":1}");
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                acknowledged.set(true);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                // Answers the app's close with the normal code 1000 so the connection can end when
                // the teams screen goes away.
                socket.close(1000, null);
            }
        }));
        MyTeamsActivity teams = Robolectric.buildActivity(MyTeamsActivity.class).setup().get();
        // The screen's web socket is connected as the old team's user: it acknowledged the server's message.
        TestServer.await(() -> acknowledged.get() && shown(teams, "Team Two") && shown(teams, "Team One"));
        RecyclerView list = teams.findViewById(R.id.rvMyTeams);
        // Position 1 holds the other team, as the teamUrlId check for team2 below shows.
        Finger.tap(list.findViewHolderForAdapterPosition(1).itemView);
        TestServer.await(() -> shadowOf(teams).peekNextStartedActivity() != null);
        // More than one screen is started, so the loop below skips started intents until it finds
        // the one with the team-switching extra. If none has it, getNextStartedActivity returns
        // null and the loop throws.
        Intent main = shadowOf(teams).getNextStartedActivity();
        // Finishing the task's root screen also starts a plain MainActivity (LegacyBaseActivity.finish).
        while (!main.hasExtra("opened_from_team_switching")) {
            main = shadowOf(teams).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The switch request names the chosen team by its urlId.
        assertTrue(TestServer.requests("POST /api/v2/auth/switch-account").get(0).getBody().readUtf8().contains("\"teamUrlId\":\"team2\""));
        // The app's next request (the token refresh it makes right after) goes out as the new team's session.
        assertTrue(TestServer.requests("POST /api/v2/auth/token").get(0).getHeader("Cookie").contains("refreshToken=refresh2"));
        // The main screen it opens connects the web socket as the new team's user.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // The main screen's socket URL must carry userId=u2 followed by another parameter; the &
        // keeps u2 from matching a longer id.
        TestServer.await(() -> TestServer.requests("GET /indexWS").stream().anyMatch(r -> r.getPath().contains("userId=u2&")));
    }

    @Test
    public void editTeamNameAndColourSavesAndReopensMain() throws Exception {
        TestServer.start();
        // Builds the session from AUTH in the test instead of TestServer.logIn, so the user has
        // AUTH's OWNER role and its team name.
        UserAuthInfo owner = new Gson().fromJson(AUTH, UserAuthInfo.class);
        owner.process();
        AccountActions.onAuthenticated(owner);
        // The team settings request answers a body with an id only; the test still expects the new
        // name and colour in the cache, taken from what was sent.
        TestServer.answer("POST /api/v2/pro/team/settings", "{\"id\":\"u1\"}");
        // The OPTIONS tab (where MainActivity opens after a team switch) lists the entry for the team's owner.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("opened_from_team_switching", true)).setup().get();
        ((View) textView(main, main.getString(R.string.pro_menu_text_edit_team)).getParent()).performClick();
        TeamEditingActivity edit = Robolectric.buildActivity(TeamEditingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        EditText name = edit.findViewById(R.id.etName);
        assertEquals("Team One", name.getText().toString());
        RecyclerView colours = edit.findViewById(R.id.colorPicker);
        // Waits until the colour list has bound its third item, because the RecyclerView creates
        // its items after layout.
        TestServer.await(() -> colours.findViewHolderForAdapterPosition(2) != null);
        // Picks the third colour; the request and cache checks below expect #43a047 for it.
        colours.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivColor).performClick();
        name.setText("Team Two");
        // Save is a menu action, so it is clicked through the activity's shadow rather than
        // through a view.
        shadowOf(edit).clickMenuItem(R.id.action_save);
        TestServer.await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        String body = TestServer.requests("POST /api/v2/pro/team/settings").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"name\":\"Team Two\"") && body.contains("\"color\":\"#43a047\""));
        assertEquals("Team Two", UserInfoCache.getUserInfo().team.name);
        // The cache must hold the chosen colour as well as the name after the save answer.
        assertEquals("#43a047", UserInfoCache.getUserInfo().team.color);
    }

    @Test
    public void signedInRequestsCarryTheAccessTokenAndA401IsRetriedAfterARefresh() throws Exception {
        TestServer.start();
        TestServer.logIn();
        AuthManager.setLastRefreshTime(0);
        // Every other-accounts request answers 401, including the retry, so the app makes exactly
        // one retry after refreshing; the test waits for two requests.
        TestServer.answer("GET /api/v2/auth/other-accounts", new MockResponse().setResponseCode(401));
        // The token answer is AUTH for the second account, which gives access2 for the retry.
        TestServer.answer("POST /api/v2/auth/token", AUTH.replace("1\"", "2\""));
        Robolectric.buildActivity(MyTeamsActivity.class).setup();
        TestServer.await(() -> TestServer.requests("GET /api/v2/auth/other-accounts").size() == 2);
        List<RecordedRequest> tries = TestServer.requests("GET /api/v2/auth/other-accounts");
        // The first try carries the stored token access1 and, on the next line, the CDN signature
        // cookie from AUTH.
        assertEquals("Acmecorp accessToken=access1", tries.get(0).getHeader("Authorization"));
        assertTrue(tries.get(0).getHeader("Cookie").contains("CloudFront-Signature=s"));
        // The refresh request sends the old refresh token as a cookie.
        assertTrue(TestServer.requests("POST /api/v2/auth/token").get(0).getHeader("Cookie").contains("refreshToken=refresh1"));
        // The retry must use the refreshed token access2.
        assertEquals("Acmecorp accessToken=access2", tries.get(1).getHeader("Authorization"));
        // Media URLs and the web socket take the token from here.
        assertEquals("access2", AuthManager.getAccessToken());
    }

    @Test
    public void ssoRedirectBackToTheAppLogsInWithItsCode() throws Exception {
        TestServer.start();
        // A non-empty authUrl makes the log-in screen send the user to this address instead of
        // showing the password field.
        TestServer.answer("POST /api/v2/auth/sso/login-data", "{\"authUrl\":\"https://idp.example/auth?client=c\"}");
        TestServer.answer("POST /api/v2/auth/login", AUTH);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.email)).setText("ann@example.com");
        // Fault: an /sso link that this screen's SSO page did not send back (another app's, with its own code) logged in.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(HostConfig.getSchemeHost() + "/sso?code=foreign-code&state=custom-uri-redirect")));
        login.findViewById(R.id.btnContinue).performClick();
        TestServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The browser intent must hold authUrl with the state appended after its existing query,
        // joined with &.
        assertEquals("https://idp.example/auth?client=c&state=custom-uri-redirect", shadowOf(login).getNextStartedActivity().getDataString());
        // The identity provider sends the browser back to the app's /sso link with the code first. Such a link on
        // the app's real host (this run's host is a setting pointed at TestServer) resolves to the log-in screen,
        // a single task, so the open screen gets it.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(HostConfig.getSchemeHost() + "/sso?code=sso-code-4711&state=custom-uri-redirect"));
        // Resolving a browsable view intent for the /sso path on the host given here checks the
        // manifest: it must name the log-in screen with single-task launch mode.
        ActivityInfo to = login.getPackageManager().resolveActivity(new Intent(back).addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.parse("https://app.example/sso?code=sso-code-4711&state=custom-uri-redirect")), 0).activityInfo;
        // Name and launch mode are joined into one string so a mismatch in either shows both.
        assertEquals(LoginActivity.class.getName() + " " + ActivityInfo.LAUNCH_SINGLE_TASK, to.name + " " + to.launchMode);
        controller.newIntent(back);
        TestServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Exactly one log-in request may be recorded, so the earlier link with a foreign code sent
        // none.
        assertEquals(1, TestServer.requests("POST /api/v2/auth/login").size());
        String body = TestServer.requests("POST /api/v2/auth/login").get(0).getBody().readUtf8();
        // The log-in body carries the code from the link the app received, as verificationCode.
        assertTrue(body, body.contains("\"verificationCode\":\"sso-code-4711\""));
    }

    /** Fault: sign-up started for an invitation by its helper asked for a new team and never sent the invitation. */
    @Test
    public void invitedSignUpFromItsHelperJoinsTheInvitingTeam() throws Exception {
        TestServer.start();
        TestServer.answer("POST /api/v2/auth/register/invited", AUTH);
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // The helper gets the e-mail, the invitation id and the team name, so the sign-up starts
        // without the team and e-mail steps.
        SignUpActivity.startSignUp(landing, "ann@example.com", "inv1", "Team One");
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        // Only the password and name steps are left, filled the same way as in the full sign-up
        // loop.
        for (String typed : new String[] {"Secret123", "Ann Lee"}) {
            View step = step(signUp);
            ((EditText) step.findViewById(R.id.textField)).setText(typed);
            Finger.tap(step.findViewById(R.id.btnNext));
            TestServer.await(() -> step(signUp) != step);
        }
        step(signUp).findViewById(R.id.btnAgreeTerms).performClick();
        TestServer.await(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        String body = TestServer.requests("POST /api/v2/auth/register/invited").get(0).getBody().readUtf8();
        // The invited registration must name the inviting team and the invitation id.
        assertTrue(body, body.contains("\"teamName\":\"Team One\"") && body.contains("\"invitationId\":\"inv1\""));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStoresNothing() throws Exception {
        TestServer.start();
        // 401 to the log-in answers that the e-mail or password is wrong.
        TestServer.answer("POST /api/v2/auth/login", new MockResponse().setResponseCode(401).setBody("{}"));
        LoginActivity login = signIn("ann@example.com", "Wrong1234");
        // The error text must appear while the log-in screen stays open.
        TestServer.await(() -> shown(login, login.getString(R.string.login_error_email_or_password_incorrect)));
        // No screen may have been started and no session stored after the refused log-in.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(App.Companion.getComponent().provideSessionStore().isLoggedIn());
    }

    @Test
    public void refusedTeamSettingsShowTheErrorAndKeepTheTeam() throws Exception {
        TestServer.start();
        TestServer.logIn();
        // The server refuses the save with 500.
        TestServer.answer("POST /api/v2/pro/team/settings", new MockResponse().setResponseCode(500));
        // The editing screen is built without an intent and shows the logged-in team's details.
        TeamEditingActivity edit = Robolectric.buildActivity(TeamEditingActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.etName)).setText("Team Two");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        TestServer.await(() -> shown(edit, edit.getString(R.string.common_something_went_wrong)));
        // On failure the screen starts nothing, so the main screen is not reopened.
        assertNull(shadowOf(edit).getNextStartedActivity());
        // The cached team name stays Team One, so the typed name is not stored when the save
        // fails.
        assertEquals("Team One", UserInfoCache.getUserInfo().team.name);
    }

    /** Whether a TextView showing exactly this text is on the screen (snackbars included). */
    static boolean shown(Activity activity, String text) {
        // The match must be exact and visible; see textView and find.
        return textView(activity, text) != null;
    }

    @After
    public void closeWindows() {
        TestServer.closeWindows();
    }

    static TextView textView(Activity activity, String text) {
        // Idles the main looper first so posted text changes and snackbars are in the view tree.
        // Only this activity's decor view is searched, not other windows; use lastWindow for
        // popups.
        ShadowLooper.idleMainLooper();
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first like the type search: the first visible TextView, taken in pre-order, whose
     * whole text equals the given string. Partial matches do not count, and neither does a hidden
     * match; its children are still searched. Returns null when nothing matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
