/*
 * Shows community avatars as image pages in an endlessly scrolling pager and lets the user add one
 * locally picked image. Positions from the pager pass through toRealPosition before they index
 * avatars, and setAvatars keeps the parent's page count equal to the list size. Each page is a new
 * ImageView that also serves as its own page key.
 */
package com.cyvovel.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvovel.model.entity.CommunityAvatar;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.ui.component.infinityscroll.InfinityPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommunityAvatarPagerAdapter extends InfinityPagerAdapter {
    private Activity activity;
    private List<CommunityAvatar> avatars = new ArrayList<>();

    public CommunityAvatarPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setAvatars(List<CommunityAvatar> avatars) {
        this.avatars = avatars;
        setPageCount(avatars.size());
    }

    public CommunityAvatar getAvatar(int position) {
        return avatars.get(toRealPosition(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        position = toRealPosition(position);
        CommunityAvatar avatar = getAvatar(position);

        if (avatar.url.startsWith("file://")) {
            ImageLoader.loadFullSizeUrl(activity, avatar.url, imageView);
        } else {
            ImageLoader.loadContextWithFade(activity, avatar.url, imageView);
        }

        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void addLocalAvatar(String imagePath) {
        String localUri = String.format("%s%s", "file://", imagePath);
        CommunityAvatar avatar = new CommunityAvatar(-1, localUri);

        int count = getPageCount();

        // An id of -1 marks an avatar built here from a local file, so a second pick replaces the
        // one at the last position instead of adding another.
        if (!avatars.isEmpty() && getAvatar(count > 1 ? count - 1 : 0).id == -1) {
            avatars.set(count > 0 ? count - 1 : 0, avatar);
        } else {
            avatars.add(avatar);
        }

        // Going through setAvatars updates the page count before the refresh.
        setAvatars(avatars);
        notifyDataSetChanged();
    }
}
