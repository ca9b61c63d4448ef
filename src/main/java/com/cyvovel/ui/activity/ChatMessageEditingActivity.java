/*
 * Lets the user edit the text of an existing chat message. The message is looked up in the chat
 * message store by the id passed to start. The field is filled with the message's plain text, and
 * the owner's avatar is shown beside it. The finish menu action trims the formatted text and hands
 * it, with the message and thread ids, to EditingService before closing. An emoji picker is
 * attached to the field, rebuilt on configuration changes, and closed by back before the screen
 * itself is.
 */
package com.cyvovel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyvovel.application.App;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.sqlite.model.ChatMessage;
import com.cyvovel.ui.base.EmojiInputActivity;
import com.cyvovel.ui.component.tagsMentions.view.TMEditText;
import com.cyvovel.ui.services.EditingService;

import mewe.emoji.picker.EmojiPickerManager;

public class ChatMessageEditingActivity extends EmojiInputActivity {

    ImageView ownerAvatar;
    TMEditText textField;
    ImageView ivEmoji;

    protected Toolbar toolbar;

    /**
     * Set once in onCreate. When the lookup yields null the activity finishes at once, so the
     * later handlers rely on it being non-null.
     */
    private ChatMessage chatMessage;

    /**
     * Only the message id is needed to load the message, and onCreate reads it back under the same
     * "chatMessageId" key.
     */
    public static void start(Activity activity, int groupColor, String messageId){
        Intent starter = new Intent(activity, ChatMessageEditingActivity.class);
        starter.putExtra("chatMessageId",messageId);
        starter.putExtra("groupColor",groupColor);
        activity.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editing);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The lookup runs synchronously on the main thread. An unknown id returns null and ends
        // the screen before any view setup that dereferences the message.
        chatMessage = App.Companion.getComponent().provideChatMessageStore().getMessage(getIntent().getStringExtra("chatMessageId"));
        if(chatMessage==null){
            finish();
            return;
        }
        setEmojiPicker(new EmojiPickerManager(this, textField, false, true,false, null));
        textField.setUnformattedText(chatMessage.textPlain());
        // Puts the cursor after the last character, so typing continues the existing text.
        textField.setSelection(textField.length());
        bindInputViews(ivEmoji, textField);

        ImageLoader.loadAvatar((Object) this, chatMessage.ownerAvatar(), ownerAvatar);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuInflater.inflate(R.menu.menu_finish, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_finish:
                // Whitespace-only input such as "   " trims to empty and shows a snackbar instead
                // of sending. The same trimmed text is what gets sent.
                if (textField.getFormattedText().trim().isEmpty()) {
                    showMessage(getString(R.string.chat_error_empty_message));
                } else {
                    sendEditedMessage(textField.getFormattedText().trim());
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The old picker is dismissed and replaced with one built for the new configuration. The
        // emoji icon and content height are then reset to the hidden state.
        getEmojiPicker().dismiss();
        setEmojiPicker(new EmojiPickerManager(this, textField, false, true,false, null));
        ivEmoji.setImageResource(R.drawable.ic_emoji);
        setEmojiPickerVisible(false);
        super.onConfigurationChanged(newConfig);
    }

    public void dismissEmojiPicker() {
        setEmojiPickerVisible(false);
        getEmojiPicker().dismiss();
        ivEmoji.setImageResource(R.drawable.ic_emoji);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open picker, and only a second press leaves the screen.
        if (getEmojiPicker().isShowing()) {
            dismissEmojiPicker();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Closes without waiting for any outcome of the update call.
     */
    public void sendEditedMessage(String text){
        EditingService.Companion.updateChatMessage(chatMessage.id(),chatMessage.threadId(),text );
        getEmojiPicker().dismiss();
        finish();
    }

    private EmojiPickerManager getEmojiPicker() {
        return currentEmojiPicker();
    }

    /** A hidden picker gives the content its full height back. */
    private void setEmojiPickerVisible(boolean visible) {
        adjustContentHeight(visible);
    }

    private void showMessage(String message) {
        showSnackbar(message);
    }
}
