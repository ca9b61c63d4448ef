/*
 * Contact row holder whose binding treats every view except the avatar as optional. The same class
 * can therefore back layouts that omit the name, subtext, checkbox, invitation controls,
 * suggestion controls or divider; omitted views stay null after the constructor's bind.
 */
package com.cyvovel.ui.adapter.holder;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ContactViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivAvatar;
    public TextView tvName;
    public TextView tvSubtext;
    public AppCompatCheckBox checkbox;
    public View invitationContainer;
    public ImageView ivAcceptInvite;
    public Button btnInvite;
    public View suggestionContainer;
    public ImageView ivAcceptSuggest;
    public FloatingActionButton btnSuggest;
    public View divider;

    public ContactViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
