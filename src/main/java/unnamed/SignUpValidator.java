package unnamed;

import android.text.TextUtils;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.model.entity.auth.UserAuthInfo;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;

import java.util.regex.Pattern;

/**
 * Checks each sign-up step's input (a failed check reports its message to the listener) and
 * registers a new team. The listener is told the outcome on the main thread.
 */
public class SignUpValidator extends AccountActions {

    /** Two or more words separated by single spaces, as the name step splits it into first and last name. */
    private static final Pattern FULL_NAME = Pattern.compile("\\S+( \\S+)+");

    public SignUpValidator(BaseActivity activity) {
        super(activity);
    }

    public void setListener(LoginCallback listener) {
        setCallback(listener);
    }

    public boolean isTeamNameValid(String teamName) {
        if (teamName == null || TextUtils.isEmpty(teamName.trim())) {
            showError(R.string.signup_error_team_name_required);
            return false;
        }
        return true;
    }

    public boolean isEmailValid(String email) {
        return isValidEmail(email);
    }

    public boolean isPasswordValid(String password) {
        return isValidPassword(password);
    }

    public boolean isFullNameValid(String fullName) {
        if (fullName == null || !FULL_NAME.matcher(fullName).matches()) {
            showError(R.string.signup_error_full_name_required);
            return false;
        }
        return true;
    }

    /**
     * Blocking: call off the main thread. On success the session is started before the listener
     * hears of it.
     */
    public void register(String teamName, String email, String password, String firstName, String lastName) {
        ApiResponse<UserAuthInfo> response = AccountApi.registerTeam(teamName, email, password, firstName, lastName);
        if (response.hasValidData()) {
            AccountActions.onSessionStarted(response);
            Tasks.post(() -> callback.onLoginSuccess());
        } else {
            String message = BaseApplication.requireAppContext().getString(R.string.common_something_went_wrong);
            Tasks.post(() -> callback.onLoginError(message, response.getStatusCode()));
        }
    }
}
