/*
 * Lists the teams the signed-in user can switch to, and switches to the one chosen. onCreate binds
 * the views, points MyTeamsAdapter's click listener at switchTeam and starts loadTeams. loadTeams
 * fetches the other accounts off the main thread, puts the current team first and hands the list
 * to the adapter. switchTeam sends the switch on the same background scheduler, stores the new
 * user's info and refreshes tokens; on success it restarts MainActivity in a fresh task. Both
 * subscriptions are kept in the disposables collection inherited from the base activity.
 */
package com.cyvovel.ui.component.multilogin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.Team;
import com.cyvovel.model.entity.auth.UserAuthInfo;
import com.cyvovel.model.entity.multilogin.OtherAccounts;
import com.cyvovel.model.entity.multilogin.UserWithTeam;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.pro.R;
import com.cyvovel.ui.activity.MainActivity;
import com.cyvovel.ui.base.LegacyBaseActivity;

import java.util.List;
import java.util.concurrent.Callable;

import unnamed.AccountActions;
import unnamed.AccountApi3;
import unnamed.ApiResponse;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import unnamed.AuthManager;
import unnamed.WebSocketClient;

public class MyTeamsActivity extends LegacyBaseActivity {
    protected Toolbar toolbar;
    protected RecyclerView rvMyTeams;
    protected View progressView;

    private MyTeamsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_teams);
        // This has to come after setContentView, because the generated binding looks up the
        // toolbar, the list and the progress view in the inflated layout and throws if any of them
        // is missing.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        rvMyTeams.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyTeamsAdapter(this);
        // The adapter only attaches this listener to rows whose team id differs from the current
        // one, so the current team's row never starts a switch.
        adapter.setListener(team -> {
            switchTeam(team.team.urlId);
        });
        rvMyTeams.setAdapter(adapter);
        loadTeams();
    }

    private void loadTeams() {
        // Schedulers.single() runs its tasks one at a time on a single thread, so this load and
        // any switch request run in the order they were submitted.
        disposables.add(
                Observable.fromCallable((Callable<ApiResponse>) AccountApi3::getOtherAccounts)
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bo -> {

                            if (bo.hasValidData()) {
                                List<UserWithTeam> usersWithTeams = ((OtherAccounts) bo.getData()).usersWithTeams;
                                // The current team comes from the cached user info rather than the
                                // server list and has only its name and id set; its user part is
                                // null.
                                Team team = new Team();
                                team.name = UserInfoCache.getUserInfo().getTeamName();
                                team.id = UserInfoCache.getUserInfo().getTeamId();

                                // This insert changes the list held by the response, which is the
                                // same list passed on the next line; for example, two other teams
                                // become three rows with the current team first.
                                usersWithTeams.add(0, new UserWithTeam(null, team));
                                adapter.setTeams(((OtherAccounts) bo.getData()).usersWithTeams);//add my account on the top

                                // The progress view is hidden only on this branch; when the data
                                // is invalid it stays visible beneath the error message.
                                progressView.setVisibility(View.GONE);
                            } else showGenericErrorMessage(true);
                        })
        );
    }

    private void switchTeam(String teamUrl) {
        showProgressSafely();
        disposables.add(
                Observable.fromCallable(() -> {
                    // This whole block, including storing the user info and refreshing tokens,
                    // runs on the background thread and finishes before the main-thread handler
                    // receives the response.
                    ApiResponse<UserAuthInfo> bo = AccountApi3.switchAccount(teamUrl);
                    if (bo.hasValidData()) {
                        AccountActions.storeUserInfo(bo.getData());
                        // The socket is the old team's user's: closed as a logout closes it, the next screen
                        // opens it for the new user.
                        WebSocketClient.closeSocket();
                    }
                    // This runs whether or not the switch returned valid data.
                    AuthManager.refreshTokens();
                    return bo;
                })
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bo -> {
                            hideProgressSafely();
                            if (bo.hasValidData()) {
                                Intent intent = new Intent(MyTeamsActivity.this, MainActivity.class);
                                // CLEAR_TASK combined with NEW_TASK removes every activity of the
                                // old session, so Back cannot return to screens built for the
                                // previous team; the extra tells MainActivity that a team switch
                                // opened it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("opened_from_team_switching", true);
                                startActivity(intent);
                                finish();
                            } else showGenericError();
                        })
        );
    }
}
