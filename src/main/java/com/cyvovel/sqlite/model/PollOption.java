/*
 * Immutable poll option value built by AutoValue through its Builder. FACTORY turns fourteen
 * column values into an option by passing each one to the matching setter, and toBuilder gives a
 * prefilled builder for making changed copies.
 */
package com.cyvovel.sqlite.model;

import com.google.auto.value.AutoValue;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.pro.R;

import unnamed.PollOption2;

@AutoValue
public abstract class PollOption implements PollOption2 {

    /**
     * Read once when the class is first loaded, so the application context must exist by then; the
     * pixel size is an int stored as a float.
     */
    public static final float DISPLAY_WIDTH = BaseApplication.requireAppContext().getResources().getDimensionPixelSize(R.dimen.max_click_area_settings);

    /**
     * Each lambda argument goes to the setter of the same name, so adding a property means
     * extending both this lambda and the Builder.
     */
    public static final Factory FACTORY = new Factory<>((postId, inProfile, hashTag, text, votes, imageWidth, imageHeight,
            imagePreviewHeight, imageUrl, imageMime, position, displayingPosition, selected, isRefpost) -> new AutoValue_PollOption.Builder()
            .setPostId(postId).setInProfile(inProfile).setHashTag(hashTag).setText(text).setVotes(votes)
            .setImageWidth(imageWidth).setImageHeight(imageHeight).setImagePreviewHeight(imagePreviewHeight)
            .setImageUrl(imageUrl).setImageMime(imageMime).setPosition(position)
            .setDisplayingPosition(displayingPosition).setSelected(selected).setIsRefpost(isRefpost).build());


    /**
     * For example, toBuilder().setSelected(true).build() gives a selected copy while this option
     * stays unchanged.
     */
    public abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setPostId(String postId);

        public abstract Builder setInProfile(boolean inProfile);

        public abstract Builder setHashTag(String hashTag);

        public abstract Builder setText(String text);

        public abstract Builder setVotes(int votes);

        public abstract Builder setImageWidth(int imageWidth);

        public abstract Builder setImageHeight(int imageHeight);

        public abstract Builder setImagePreviewHeight(int imagePreviewHeight);

        public abstract Builder setImageUrl(String imageUrl);

        public abstract Builder setImageMime(String imageMime);

        public abstract Builder setPosition(int position);

        public abstract Builder setDisplayingPosition(int displayingPosition);

        public abstract Builder setSelected(boolean selected);

        public abstract Builder setIsRefpost(boolean isRefpost);

        public abstract PollOption build();
    }
}
