/*
 * Reads a link only from a VIEW intent and builds the landing intent by default. It replaces or
 * extends that intent according to the link's kind, then starts it and finishes the current
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvovel.ui.activity.LandingActivity;
import com.cyvovel.ui.activity.NewPasswordActivity;

/**
 * Where a start without a session goes: a set-new-password link opens NewPasswordActivity, an
 * invitation link and anything else open the landing screen (an invitation id rides along).
 */
public final class LoggedOutNavigator {
    private static final String SET_PASSWORD = "/account/set-new-password/";

    private LoggedOutNavigator() {
    }

    public static void open(Activity activity, Intent data) {
        Uri uri = Intent.ACTION_VIEW.equals(data.getAction()) ? data.getData() : null;
        String link = uri == null ? "" : uri.toString();
        Intent next = new Intent(activity, LandingActivity.class);
        if (link.contains(SET_PASSWORD)) {
            // The secret is everything after the marker: ".../account/set-new-password/xyz" gives
            // "xyz". An empty tail keeps the landing screen.
            String secret = link.substring(link.indexOf(SET_PASSWORD) + SET_PASSWORD.length());
            if (!TextUtils.isEmpty(secret)) {
                next = new Intent(activity, NewPasswordActivity.class);
                next.putExtra("forgotPasswordSecret", secret);
            }
        } else if (link.contains("/invitation") && uri.isHierarchical()) {
            String invitationId = uri.getQueryParameter("confirmationId");
            if (invitationId != null) {
                next.putExtra("invitation_id", invitationId);
            }
        }
        activity.startActivity(next);
        activity.finish();
    }
}
