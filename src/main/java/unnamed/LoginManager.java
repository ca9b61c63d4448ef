package unnamed;

import com.cyvovel.model.entity.auth.UserAuthInfo;
import com.cyvovel.ui.base.BaseActivity;

/**
 * Signs in from the login screen; outcomes go to the listener set with setLoginListener.
 */
public class LoginManager extends AccountActions {

    public LoginManager(BaseActivity activity) {
        super(activity);
    }

    /** Stores a session received outside login() (e.g. an accepted invitation). */
    public static void storeAuthInfo(UserAuthInfo authInfo) {
        onAuthenticated(authInfo);
    }
}
