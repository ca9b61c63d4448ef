package unnamed;

import com.cyvovel.application.Broadcasts;

import io.reactivex.functions.Action;

/** After a page is followed, screens that list the user's communities reload. */
public final class FollowCompleteAction implements Action {
    public static final FollowCompleteAction INSTANCE = new FollowCompleteAction();

    private FollowCompleteAction() {
    }

    @Override
    public void run() {
        Broadcasts.broadcastAction("communitiesUpdated");
    }
}
