/*
 * Shows one row per team, with a checkmark on the current team and a click callback on every other
 * row. The current team id is read once from the cached user info when the adapter is built.
 * MyTeamsActivity supplies both the list and the listener.
 */
package com.cyvovel.ui.component.multilogin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.multilogin.UserWithTeam;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.pro.R;

import java.util.ArrayList;
import java.util.List;

public class MyTeamsAdapter extends RecyclerView.Adapter<MyTeamsAdapter.MyTeamViewHolder> {

    private LayoutInflater inflater;
    private List<UserWithTeam> teams = new ArrayList<>();
    /**
     * Because this is captured in the constructor, a later change in the cache does not move the
     * checkmark until a new adapter is made.
     */
    private String currentTeamId;
    private OnTeamClickListener listener;

    interface OnTeamClickListener {
        void onTeamClick(UserWithTeam team);
    }

    public MyTeamsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        currentTeamId = UserInfoCache.getUserInfo().getTeamId();
    }

    public void setListener(OnTeamClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyTeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.itm_my_team, parent, false);
        return new MyTeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyTeamViewHolder holder, final int position) {
        final UserWithTeam team = teams.get(position);
        // TextUtils.equals treats two nulls as equal, so a row counts as current when both its
        // team id and the cached id are null. For example, with rows [A, B] and current id A, row
        // 0 shows the checkmark and has no listener, and row 1 passes its UserWithTeam on click.
        boolean isCurrentTeam = TextUtils.equals(team.team.id, currentTeamId);
        holder.tvName.setText(team.team.name);
        holder.ivCheckBox.setVisibility(isCurrentTeam ? View.VISIBLE : View.GONE);

        if (!isCurrentTeam) {
            holder.itemView.setOnClickListener(v -> {
                // The listener may not be set yet, in which case a click does nothing.
                if (listener != null) listener.onTeamClick(team);
            });
        } else {
            // a recycled row may still carry another team's listener
            holder.itemView.setOnClickListener(null);
        }
    }



    @Override
    public int getItemCount() {
        return teams.size();
    }

    public void setTeams(List<UserWithTeam> teams) {
        // The list is kept by reference, not copied, and every row is redrawn.
        this.teams = teams;
        notifyDataSetChanged();
    }

    class MyTeamViewHolder extends RecyclerView.ViewHolder {
        protected TextView tvName;
        protected ImageView ivCheckBox;

        MyTeamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
