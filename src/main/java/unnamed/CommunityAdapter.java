/*
 * Binds a list of checkable communities into a grid of cards inside a header/footer adapter.
 * Avatar sizes are worked out once in the constructor from the activity's available width and the
 * screen's column count, either filling whole columns or, in compact layout, leaving half a column
 * to peek in; every bind then applies those sizes. Taps depend on the mode: browsing and single
 * selection hand the item to selectionListener, while multi-selection toggles the check on
 * communities that can post, keeps selectedIds in step and notifies listeners. The adapter keeps
 * the list it is given rather than a copy, so setItems, getItems and addItems all work on the
 * caller's list.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovel.model.base.Checkable;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.sqlite.model.Community;
import com.cyvovel.ui.adapter.holder.CommunityViewHolder;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.fragment.CommunitiesFragment;
import com.cyvovel.util.TeamColorHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommunityAdapter extends HeaderFooterAdapter {

    /**
     * Pixel sizes written by computeSizes or computeSizesWithSpacing; they stay 0 if the fragment
     * had no activity when the constructor ran.
     */
    private int avatarWidth;
    private int avatarHeight;
    private int profileImageSize;

    private LayoutInflater inflater;
    private Fragment fragment;
    private CommunitiesFragment.Mode mode;
    private SelectionListener selectionListener;
    private SelectionChangeListener selectionChangeListener;
    /**
     * Holds the caller's list itself; setItems swaps it without notifying, so the caller must
     * trigger a refresh.
     */
    List<Checkable<Community>> items;
    private CommunitiesFragment.OnCommunitySelectedListener itemClickListener;
    private AccountTypeProvider accountTypeProvider;
    private GradientDrawable avatarBackground;
    /**
     * Ids of the checked items in multi-selection; this same list is passed to
     * selectionChangeListener on each change.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    private boolean compactLayout;

    public CommunityAdapter(Fragment fragment, AccountTypeProvider accountTypeProvider,
            List<Checkable<Community>> data, CommunitiesFragment.Mode mode, boolean compact) {
        this.fragment = fragment;
        this.items = data;
        this.inflater = LayoutInflater.from(fragment.getContext());
        this.mode = mode;
        this.accountTypeProvider = accountTypeProvider;
        avatarBackground = (GradientDrawable) ContextCompat.getDrawable(fragment.getContext(), R.drawable.bg_rounded);
        avatarBackground.setColor(TeamColorHelper.getTeamColor());
        this.compactLayout = compact;
        // Compact layout uses the spacing variant so a half column peeks in, and also makes
        // bindDataViewHolder set a fixed item width.
        if (compact) {
            computeSizesWithSpacing();
        } else computeSizes();
    }

    public void setItems(List<Checkable<Community>> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new CommunityViewHolder(inflater.inflate(R.layout.itm_community, parent, false));
    }

    @Override
    public int getDataItemCount() {
        return items.size();
    }

    public Checkable<Community> getItem(int position) {
        return items.get(position);
    }

    /**
     * Clears both the id list and every item's flag but does not notify, so visible checkboxes
     * change only on the next bind.
     */
    public void clearSelection() {
        selectedIds.clear();
        for (Checkable<Community> item : items) {
            item.checked = false;
        }
    }

    /**
     * Example: width 1080 px, dimen_normal 16 px and 2 columns give 3 gutters of 32 px, so (1080 -
     * 96) / 2 = 492 px wide, a 229 px profile image and a 295 px tall avatar. Returns without
     * changing sizes when the fragment is detached.
     */
    public void computeSizes() {
        if (fragment.getActivity() == null) return;
        int width = ((BaseActivity) fragment.getActivity()).getAvailableWidth();
        int columnCount = ScreenUtils.INSTANCE.getColumnCount();
        int dim = (width - ((fragment.getResources().getDimensionPixelSize(R.dimen.dimen_normal) * 2) * (columnCount + 1)))/columnCount;
        avatarWidth = dim;
        profileImageSize = avatarWidth * 7 / 15;
        avatarHeight = avatarWidth * 9 / 15;
    }

    // Sizes the items so that half of an extra column peeks in
    public void computeSizesWithSpacing() {
        if (fragment.getActivity() == null) return;
        int width = ((BaseActivity) fragment.getActivity()).getAvailableWidth();
        // The half column is added before dividing; with the same 1080 px, 16 px and 2 columns,
        // (1080 - 3.5 * 32) / 2.5 = 387 px wide, 180 px profile image and 232 px tall.
        float columnCount = ScreenUtils.INSTANCE.getColumnCount() + 0.5f;
        float dim = (width - (1.0f + columnCount) * (fragment.getResources().getDimensionPixelSize(R.dimen.dimen_normal) * 2))/columnCount;
        avatarWidth = (int) dim;
        profileImageSize = avatarWidth * 7 / 15;
        avatarHeight = avatarWidth * 9 / 15;
    }

    public List<Checkable<Community>> getItems() {
        return items;
    }

    /**
     * Two spans, or three on tablets and large screens; per-item span sizes come from
     * CommunitySpanSizeLookup built with this adapter and the same count.
     */
    public GridLayoutManager createLayoutManager() {
        int spanCount = 2;
        if (ScreenUtils.isTabletDevice() || ScreenUtils.INSTANCE.isLargeScreen()) {
            spanCount = 3;
        }
        GridLayoutManager lm = new GridLayoutManager(fragment.getContext(), spanCount);
        lm.setSpanSizeLookup(new CommunitySpanSizeLookup(this, spanCount));
        return lm;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // In compact layout each item gets a fixed width of the avatar plus dimen_big and wraps
        // its height.
        if (compactLayout) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(avatarWidth +
                    fragment.getResources().getDimensionPixelSize(R.dimen.dimen_big), ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(params);
        }
        final Checkable<Community> item = getItem(position);
        final Community community = item.data;
        CommunityViewHolder h = (CommunityViewHolder) holder;
        // Sizes and padding are reapplied on every bind because holders are recycled; the padding
        // reset undoes the padding added for the consumer contacts card.
        h.avatar.getLayoutParams().width = avatarWidth;
        h.avatar.getLayoutParams().height = avatarHeight;
        h.clickFrame.getLayoutParams().width = avatarWidth;
        h.clickFrame.getLayoutParams().height = avatarHeight;
        h.avatar.setPadding(0, 0, 0, 0);
        // The contacts group uses the shared team-colored rounded background and never shows a
        // page photo.
        if (community.isContactsGroup()) {
            h.avatar.setBackground(avatarBackground);
            h.pageProfilePhoto.setVisibility(View.GONE);
            // Consumers see their own avatar inset by dimen_normal; other accounts see the team
            // logo or, when it is empty, an initials drawable with the background tinted to the
            // community color.
            if (new AccountTypeProvider().getType() == AccountTypeProvider.UserType.CONSUMER) {
                int padding = fragment.getResources().getDimensionPixelSize(R.dimen.dimen_normal);
                h.avatar.setPadding(padding, padding, padding, padding);
                ImageLoader.loadAvatar(fragment, UserInfoCache.getUserInfo().getAvatar(), h.avatar);
            } else {
                if (TextUtils.isEmpty(UserInfoCache.getUserInfo().getTeamLogo())) {
                    int initialsSize = fragment.getResources().getDimensionPixelSize(R.dimen.dimen_extra_larger);
                    h.avatar.setImageDrawable(new InitialsDrawable(UserInfoCache.getUserInfo().getTeamInitials(), initialsSize));
                    h.avatar.getBackground().setTint(community.color());
                } else {
                    ImageLoader.loadTransparentDiscard(fragment, UserInfoCache.getUserInfo().getTeamLogo(), h.avatar);
                }
            }
        } else {
            // A profile photo shows at profileImageSize only when the community has one; with no
            // cover image the avatar drawable is cleared so a recycled view does not keep an old
            // image.
            if (!TextUtils.isEmpty(community.profileImage())) {
                h.pageProfilePhoto.setVisibility(View.VISIBLE);
                h.pageProfilePhoto.getLayoutParams().height = profileImageSize;
                h.pageProfilePhoto.getLayoutParams().width = profileImageSize;
                ImageLoader.loadWithPlaceholderResource(fragment, community.profileImage(), h.pageProfilePhoto, 0);
            } else {
                h.pageProfilePhoto.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(community.coverImage())) h.avatar.setImageDrawable(null);
            else ImageLoader.loadWithPlaceholderResource(fragment, community.coverImage(), h.avatar, R.drawable.ic_group_placeholder_big);
        }
        // The "my contacts" label replaces the name only for the contacts group seen by a consumer
        // account.
        h.name.setText(community.isContactsGroup() && accountTypeProvider.isConsumer() ?
                h.name.getContext().getString(R.string.common_my_contacts) : community.name());
        h.setCheckmarkVisible(community.isVerified());
        // The listener is rebuilt on each bind and captures this bind's item and holder.
        h.clickFrame.setOnClickListener(v -> {
            switch (mode) {
                case BROWSING:
                case SINGLE_SELECTION:
                    if (selectionListener != null) selectionListener.onSelected(item);
                    break;
                // Taps on communities that cannot post are ignored; otherwise the flag flips, the
                // id is added or removed, the whole id list is reported, and itemClickListener
                // hears only about newly checked items.
                case MULTI_SELECTION:
                    if (community.canPost()) {
                        item.checked = !item.checked;
                        h.checkBox.setChecked(item.checked);
                        if (item.checked) {
                            selectedIds.add(community.id());
                        } else {
                            selectedIds.remove(community.id());
                        }

                        if (selectionChangeListener != null) selectionChangeListener.onSelectionChanged(selectedIds);
                        if (itemClickListener != null && item.checked) {
                            itemClickListener.onCommunitySelected(community);
                        }
                    }
                    break;
            }
        });
        // Only multi-selection touches the checkbox, and it stays hidden for communities that
        // cannot post.
        if (mode == CommunitiesFragment.Mode.MULTI_SELECTION) {
            if (community.canPost()) {
                h.checkBox.setVisibility(View.VISIBLE);
                h.checkBox.setChecked(item.checked);
            } else {
                h.checkBox.setVisibility(View.GONE);
            }
        }
        // The new-post indicator is updated only while browsing.
        if (mode == CommunitiesFragment.Mode.BROWSING) {
            if (community.newPosts() > 0) {
                h.newPostIndicator.setVisibility(View.VISIBLE);
            } else {
                h.newPostIndicator.setVisibility(View.GONE);
            }
        }
    }

    public void setSelectionChangeListener(SelectionChangeListener selectionChangeListener) {
        this.selectionChangeListener = selectionChangeListener;
    }

    public interface SelectionListener {
        void onSelected(final Checkable<Community> item);
    }

    public void setItemClickListener(CommunitiesFragment.OnCommunitySelectedListener communitySelectedListener) {
        this.itemClickListener = communitySelectedListener;
    }

    /**
     * Appends to the same list and reports the range starting at the old size; with 5 items and 3
     * new ones that is 3 items from position 5.
     */
    public void addItems(List<Checkable<Community>> newItems) {
        int curSize = items.size();
        items.addAll(newItems);
        notifyDataRangeInserted(curSize, newItems.size());
    }

    /**
     * The selection becomes exactly this id: matching items are checked, all others and items with
     * null data are unchecked, and the whole list is redrawn.
     */
    public void selectById(String selectedId) {
        selectedIds = new ArrayList<>(Collections.singletonList(selectedId));
        for (Checkable<Community> c : items) {
            c.checked = c.data != null && TextUtils.equals(selectedId, c.data.id());
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the given list as it is; item flags are left unchanged.
     */
    public void setSelectedIds(ArrayList<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    /**
     * Looks the item up with equals; an item not in the list is ignored and nothing is notified.
     */
    public void removeItem(Checkable<Community> item) {
        int position = items.indexOf(item);
        if (position != -1) {
            items.remove(position);
            notifyDataItemRemoved(position);
        }
    }
}
