/*
 * Screen for choosing a contact to start a secret chat with. onCreate sets up a toolbar tinted
 * with the theme's secret-chat control colour and shows a single-selection contacts fragment.
 * onCreateOptionsMenu turns the search menu item into a ProgressSearchView in the same colour and
 * passes its queries to a SecretChatSearchListener. Picking any contact except the signed-in user
 * opens a secret chat with that contact. The loading callbacks show and hide the search view's
 * progress bar, so they depend on the options menu having been created first.
 */
package com.cyvovel.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.Contact;
import com.cyvovel.model.entity.User;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.LegacyBaseActivity;
import com.cyvovel.ui.component.ProgressSearchView;
import com.cyvovel.ui.fragment.ContactsFragment;

import unnamed.ChatThreadActions;
import unnamed.ContactListener;
import unnamed.Listener2;
import unnamed.ScreenUtils;
import unnamed.ViewStyler;

public class SecretChatCreatingActivity extends LegacyBaseActivity implements ContactListener, Listener2 {

    protected FrameLayout container;
    protected Toolbar toolbar;

    private ProgressSearchView progressSearchView;
    /**
     * Resolved in onCreate, before the menu exists, because onCreateOptionsMenu reads it to colour
     * the search view.
     */
    private int controlColor;

    @Override
    public void onLoadingStarted() {
        progressSearchView.showProgressBar();
    }

    @Override
    public void onContactSelected(Contact contact) {
        // Skips the signed-in user's own entry. TextUtils.equals treats two nulls as equal, so a
        // contact with no userId is also skipped when the cached id is null.
        if (!TextUtils.equals(UserInfoCache.getUserInfo().id, contact.userId)) {
            // Builds only the id, name and avatar that ChatThreadActions gets for the new chat.
            User user = new User()
                    .setUserId(contact.userId)
                    .setName(contact.name)
                    .setAvatar(contact.avatarUrl);
            ChatThreadActions.openSecretChat(this, user, true);
        }
    }

    @Override
    public void onContactDeselected(Contact contact) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_toolbar);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        controlColor = ViewStyler.Companion.resolveColor(this, R.attr.secretChatControlColor);
        ScreenUtils.INSTANCE.tintToolbar(toolbar, controlColor);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Zero for both animations makes the contacts fragment appear without an enter or exit
        // animation.
        transaction.setCustomAnimations(0, 0);
        transaction.replace(R.id.container, ContactsFragment.newInstance(ContactsFragment.Mode.SINGLE_SELECTION));
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuInflater.inflate(R.menu.menu_filter, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        progressSearchView = (ProgressSearchView) searchItem.getActionView();
        progressSearchView.setQueryHint(getString(R.string.event_text_search_team_members));
        progressSearchView.setIconifiedByDefault(false);
        progressSearchView.requestFocus();
        progressSearchView.setColor(controlColor);
        progressSearchView.setOnQueryTextListener(new SecretChatSearchListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onLoadingFinished() {
        progressSearchView.hideProgressBar();
    }
}
