/*
 * Lays out up to six avatar images inside one square group of side avatarSize. One avatar fills
 * the square, two overlap along the diagonal, and three or more are spaced evenly on a circle
 * whose radius is half the side. bindAvatars picks the per-avatar size from the count, then places
 * and loads each image through loadAvatar; calculateAvatarPosition turns a slot index into
 * top-left coordinates. Slots from the count onward are then hidden, and loadAvatar makes a slot
 * visible again when it is reused.
 */
package com.cyvovel.ui.adapter.holder;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;

import java.util.List;

public class AvatarGroupViewHolder extends RecyclerView.ViewHolder {

    /**
     * Filled in order from ivAvatar1 to ivAvatar6 by the constructor; the fixed length of six caps
     * how many avatars can show.
     */
    public ImageView[] avatars = new ImageView[6];

    public AvatarGroupViewHolder(View itemView) {
        super(itemView);

        avatars[0] = (ImageView) ButterKnife.findById(itemView, R.id.ivAvatar1);
        avatars[1] = (ImageView) ButterKnife.findById(itemView, R.id.ivAvatar2);
        avatars[2] = (ImageView) ButterKnife.findById(itemView, R.id.ivAvatar3);
        avatars[3] = (ImageView) ButterKnife.findById(itemView, R.id.ivAvatar4);
        avatars[4] = (ImageView) ButterKnife.findById(itemView, R.id.ivAvatar5);
        avatars[5] = (ImageView) ButterKnife.findById(itemView, R.id.ivAvatar6);
    }

    private void hideAvatarsFrom(int startIndex) {
        for (int i = startIndex; i < avatars.length; i++) {
            avatars[i].setVisibility(View.GONE);
        }
    }

    /**
     * With an empty list the count is 0, which takes the default branch, skips the ring and hides
     * all six slots.
     */
    public void bindAvatars(Object viewTag, List<String> avatarPaths, int avatarSize) {
        int avatarsCount = avatarPaths.size();
        int groupSize = avatarSize / 2;
        float smallAvatarSize;
        switch (avatarsCount) {
            default:
                // Covers counts of 0 and above 6; for more than six, the ring draws only the first
                // six paths.
                smallAvatarSize = avatarSize * 0.34f;
                break;
            case 6:
                smallAvatarSize = avatarSize * 0.34f;
                break;
            case 5:
                smallAvatarSize = avatarSize * 0.37f;
                break;
            case 4:
                smallAvatarSize = avatarSize * 0.42f;
                break;
            case 3:
                smallAvatarSize = avatarSize * 0.47f;
                break;
            case 2:
                // Example with avatarSize 100: two 50px avatars placed at (8,8) and (42,42)
                // overlap on the diagonal, and the second ends at 92, leaving the same 8px margin
                // as the first.
                smallAvatarSize = (float) avatarSize * 0.5f;
                float additionalOffset = avatarSize * 0.08f;
                loadAvatar(viewTag, avatars[0], (int) smallAvatarSize, new PointF(additionalOffset, additionalOffset), avatarPaths.get(0));
                loadAvatar(viewTag, avatars[1], (int) smallAvatarSize, new PointF(avatarSize * 0.42f, avatarSize * 0.42f), avatarPaths.get(1));
                break;
            case 1:
                smallAvatarSize = (float) avatarSize;
                loadAvatar(viewTag, avatars[0], (int) smallAvatarSize, new PointF(0, 0), avatarPaths.get(0));
                break;
        }

        // Counts of 1 and 2 were already loaded in the switch; smallAvatarSize is assigned on
        // every branch, so it is defined here.
        if (avatarsCount > 2) {
            loadAvatarRing(viewTag, smallAvatarSize, avatarsCount, groupSize, avatarPaths);
        }
        // For counts above six, the start index is past the array, so nothing is hidden.
        hideAvatarsFrom(avatarsCount);
    }

    private void loadAvatarRing(Object viewTag, float smallAvatarSize, int avatarsCount, int groupSize, List<String> avatarPaths) {
        int ringAvatarsCount;

        if (avatarsCount > avatars.length) {
            ringAvatarsCount = avatars.length;
        } else {
            ringAvatarsCount = avatarsCount;
        }

        for (int i = 0; i < ringAvatarsCount; i++) {
            ImageView avatarImageView = avatars[i];
            // Passing i + 1 puts the first avatar at an angle of 360/n degrees rather than at 0.
            PointF avatarPosition = calculateAvatarPosition(i + 1, ringAvatarsCount, groupSize, smallAvatarSize);
            String avatarPath = avatarPaths.get(i);
            loadAvatar(viewTag, avatarImageView, (int) smallAvatarSize, avatarPosition, avatarPath);
        }
    }

    private PointF calculateAvatarPosition(int index, int count, int radius, float avatarSize) {
        int effectiveCount = count > 6 ? 6 : count;
        // The integer division happens before the multiply; it is exact for 3 to 6 (120, 90, 72,
        // 60 degrees). Example with count 4, radius 50 and avatarSize 42: index 1 gives 90
        // degrees, half 21, centre (50, 79) and top-left (29, 58), so the avatar touches the
        // bottom edge of the 100px group.
        float angle = 360 / effectiveCount * index;
        float avatarSizeHalf = (float) avatarSize / 2f;
        // The centre is moved in from the ring by half an avatar, so each avatar's outer edge
        // meets the circle of the group radius.
        double cx = radius + (radius-avatarSizeHalf) * Math.cos(angle * Math.PI / 180);
        double cy = radius + (radius-avatarSizeHalf) * Math.sin(angle * Math.PI / 180);

        return new PointF((float) cx - avatarSizeHalf, (float) cy - avatarSizeHalf);
    }

    private void loadAvatar(Object viewTag, ImageView avatarImageView, int avatarSize, PointF position, String imageUrl) {
        // Restores visibility, because hideAvatarsFrom may have hidden this slot on an earlier
        // bind of a recycled holder.
        avatarImageView.setVisibility(View.VISIBLE);
        avatarImageView.getLayoutParams().width = avatarSize;
        avatarImageView.getLayoutParams().height = avatarSize;
        avatarImageView.setX(position.x);
        avatarImageView.setY(position.y);

        ImageLoader.loadSized(viewTag, imageUrl, avatarImageView, avatarSize, avatarSize);
    }
}
