package unnamed;

import mewe.emoji.ui.widget.EmojiconsWidget;

/**
 * Taps on a shown reaction toggle the user's own reaction with that emoji, as a pick from the
 * picker does; a long press opens the list of people who reacted.
 */
class EmojiconClickHandler implements EmojiconsWidget.EmojiconClickListener {

    private final EmojiReactionHelper owner;

    EmojiconClickHandler(EmojiReactionHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onEmojiconClicked(DisplayEmoji emojicon) {
        if (emojicon == null || emojicon.getEmojiKey() == null || !owner.emojiTarget.canBeEmojified()) {
            return;
        }
        if (emojicon.isUserReacted()) {
            EmojiReactionHelper.undoEmojiReaction(owner.activity, owner.emojiconsWidget, emojicon.getEmojiKey(), owner.emojiTarget);
        } else {
            EmojiReactionHelper.addEmojiReaction(owner.activity, owner.emojiconsWidget, emojicon.getEmojiKey(), owner.emojiTarget);
        }
    }

    @Override
    public void onEmojiconLongClicked(DisplayEmoji emojicon) {
        EmojiReactionHelper.getStoreHolder().reactWith(owner.emojiTarget, com.cyvovel.model.entity.group.ContactsGroup.getInstance(), emojicon, owner.emojiconsWidget);
    }
}
