package com.cyvovel.ui.component.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.cyvovel.TestServer;
import com.cyvovel.application.App;
import com.cyvovel.ViewIds;
import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.model.type.GroupRoleType;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * MainActivity asks the server for the team's subscription status; an expired one with no access time left
 * shows the blocking dialog (no close, back does not dismiss), a valid one shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    private static Dialog openMain(String status, boolean expectDialog) throws Exception {
        TestServer.start();
        TestServer.logIn();
        UserInfoCache.getUserInfo().role = GroupRoleType.OWNER; // the fixture's login has no superRole
        TestServer.answer("GET /api/v2/pro/team/t1/subscription/status", status);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> UserInfoCache.getUserInfo().subscriptionStatus != null);
        // No ordering waits on this pause: it only gives the no-dialog case the time in which the dialog would show (the
        // decision follows the stored status on the main thread); a slow machine can make that case pass unseen, never fail.
        Thread.sleep(500);
        TestServer.await(() -> !expectDialog || ShadowDialog.getLatestDialog() instanceof SubscriptionDialog);
        return ShadowDialog.getLatestDialog();
    }

    @After
    public void closeWindows() {
        ShadowLooper.idleMainLooper();
        TestServer.closeWindows();
    }

    @Test
    public void expiredStatusShowsBlockingDialog() throws Exception {
        Dialog dialog = openMain("{\"subscriptionStatus\":\"subscription_expired\",\"accessTimeLeft\":0}", true);
        assertTrue(dialog instanceof SubscriptionDialog && dialog.isShowing());
        assertEquals(dialog.getContext().getString(R.string.subscription_label_title_subscription_expired),
                ((TextView) dialog.findViewById(ViewIds.tvTitle)).getText().toString());
        assertFalse(dialog.findViewById(ViewIds.btnClose).isShown());
        assertTrue(dialog.findViewById(ViewIds.btnLogout).isShown() && dialog.findViewById(ViewIds.btnBuy).isShown());
        // Back as a user presses it goes to the dialog's window (down, then up); the activity's own Back and a touch
        // outside the dialog leave it up as well.
        View window = dialog.getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ((SubscriptionDialog) dialog).getHost().onBackPressed();
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void validStatusShowsNoDialog() throws Exception {
        Dialog dialog = openMain("{\"subscriptionStatus\":\"valid\",\"accessTimeLeft\":0}", false);
        assertTrue(dialog == null || !(dialog instanceof SubscriptionDialog) || !dialog.isShowing());
    }

    /** Logout, labelled on the expired dialog, leads on: the session ends. */
    @Test
    public void logoutOnTheExpiredDialogEndsTheSession() throws Exception {
        Dialog dialog = openMain("{\"subscriptionStatus\":\"subscription_expired\",\"accessTimeLeft\":0}", true);
        TestServer.answer("POST /api/v2/auth/logout", "{}");
        labelled(dialog.getWindow().getDecorView(), dialog.getContext().getString(R.string.menu_text_logout)).performClick();
        TestServer.await(() -> !App.Companion.getComponent().provideSessionStore().isLoggedIn());
    }

    private static View labelled(View view, String label) {
        if (view instanceof TextView && view.isShown() && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = labelled(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Buy on the expired dialog opens the team's purchase page, with the session's tokens as its cookies. */
    @Test
    public void buyOpensTheTeamsPurchasePage() throws Exception {
        SubscriptionDialog dialog = (SubscriptionDialog) openMain("{\"subscriptionStatus\":\"subscription_expired\",\"accessTimeLeft\":0}", true);
        dialog.findViewById(ViewIds.btnBuy).performClick();
        Intent buy = shadowOf(dialog.getHost()).getNextStartedActivity();
        SubscriptionActivity page = Robolectric.buildActivity(SubscriptionActivity.class, buy).setup().get();
        TestServer.await(() -> shadowOf(page.getWebView()).getLastLoadedUrl() != null);
        assertEquals(HostConfig.getSchemeHost() + "/team1/purchase", shadowOf(page.getWebView()).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(HostConfig.getSchemeHost());
        assertTrue(cookies, cookies.contains("accessToken=access1") && cookies.contains("refreshToken=refresh1"));
    }
}
