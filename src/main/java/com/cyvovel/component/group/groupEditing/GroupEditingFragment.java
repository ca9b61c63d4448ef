/*
 * Holds the group editing form: name, description, access type and a paged carousel of avatars.
 * onActivityCreated reads the InitialData from the arguments and binds it into the views,
 * colouring them and setting the title through the host activity. The community avatars arrive
 * later through setCommunityAvatars, and a picked image through onImagePicked, which adds it to
 * the adapter and moves to the last page. The avatarChanged flag is shared with
 * AvatarPageChangeListener and the loaded data. buildRequestData reads that flag, the current
 * pager page, the color and the picked path to build the request. ButterKnife injects the views in
 * onCreateView, so they exist before bindInitialData runs.
 */
package com.cyvovel.component.group.groupEditing;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.ListPopupWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.CommunityAvatar;
import com.cyvovel.model.entity.GroupAccessType;
import com.cyvovel.model.entity.GroupCommonRequestData;
import com.cyvovel.model.entity.groupEditing.InitialData;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.CommunityAvatarPagerAdapter;
import com.cyvovel.ui.component.colorPicker.ColorPickerView;
import com.cyvovel.ui.component.infinityscroll.InfinityScrollViewPager;
import com.cyvovel.util.helpers.text.TextHelper;

import java.util.List;

import unnamed.GroupResults;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.ScreenUtils;
import unnamed.ViewStyler;

public class GroupEditingFragment extends Fragment {

    /**
     * Host activity, set in onActivityCreated and null before it, so colour, title, type selection
     * and the image picker all need that callback to have run.
     */
    GroupEditingActivity activity;

    protected ProgressBar adapterProgress;
    protected ImageView ivArrowLeft;
    protected ImageView ivArrowRight;
    protected ColorPickerView colorPicker;
    protected InfinityScrollViewPager groupAvatarViewPager;
    protected View colorLabelWrapper;
    protected View descriptionLayout;
    private int colorPosition;

    /**
     * Path from the last onImagePicked call, null until an image is picked; sent as filePath in
     * the request.
     */
    private String imagePath;
    /**
     * Name for the initial colour, set by bindInitialData and lower-cased into the request's color
     * string.
     */
    private String colorName;
    /**
     * True once the avatar differs from the starting one. The page listener, onImagePicked or the
     * InitialData flag can set it, and nothing here clears it.
     */
    boolean avatarChanged;
    /**
     * Colour int from InitialData. It goes into the request, tints the pick button, highlights the
     * current type and is handed to the media picker.
     */
    int color;
    protected EditText etName;
    protected EditText etDescription;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until setCommunityAvatars runs, and both bindInitialData and buildRequestData check for
     * that. Because the instance is retained, the adapter outlives view recreation.
     */
    protected CommunityAvatarPagerAdapter avatarAdapter;
    protected FloatingActionButton fabPickImage;
    protected TextView tvGroupType;
    protected View groupTypeLayout;
    protected View descriptionSeparator;
    protected View groupTypeSeparator;

    /**
     * Switches the avatar area from loading to browsing. It hides the spinner, shows both arrows,
     * keeps two pages on each side in memory and registers the page listener.
     */
    private void initAvatarPager() {
        adapterProgress.setVisibility(View.GONE);
        ivArrowLeft.setVisibility(View.VISIBLE);
        ivArrowRight.setVisibility(View.VISIBLE);
        groupAvatarViewPager.setOffscreenPageLimit(2);
        groupAvatarViewPager.addOnPageChangeListener(new AvatarPageChangeListener(this));
    }

    /**
     * Snapshot of the form for the presenter. Name and description go through TextHelper.escapeQuotes.
     */
    public GroupCommonRequestData buildRequestData() {
        GroupCommonRequestData data = new GroupCommonRequestData();
        data.colorInt = color;
        data.name = TextHelper.escapeQuotes(etName.getText().toString());
        data.description = TextHelper.escapeQuotes(etDescription.getText().toString());
        // Null when no avatars are loaded; otherwise the url of the avatar the adapter returns for
        // the pager's current item.
        data.groupAvatar = avatarAdapter == null || avatarAdapter.getCount() == 0 ? null : avatarAdapter.getAvatar(groupAvatarViewPager.getCurrentItem()).url;
        data.color = colorName.toLowerCase();
        data.filePath = imagePath;
        data.isAvatarChanged = avatarChanged;
        return data;
    }

    /**
     * Requires setCommunityAvatars to have created the adapter. The picked file is added to it,
     * and the adapter is set again so the pager rebuilds with the extra page before jumping to the
     * last page.
     */
    public void onImagePicked(String path) {
        imagePath = path;
        avatarAdapter.addLocalAvatar(imagePath);
        groupAvatarViewPager.setAdapter(avatarAdapter);
        groupAvatarViewPager.setCurrentItem(avatarAdapter.getPageCount() - 1);
        // Set directly rather than left to the page listener, which reports only a change of
        // selected page.
        avatarChanged = true;
    }

    /**
     * Builds a fresh adapter, attaches it, fills it and starts on the first avatar. Only after
     * that are the arrows and the pick-image button shown.
     */
    public void setCommunityAvatars(List<CommunityAvatar> avatars) {
        avatarAdapter = new CommunityAvatarPagerAdapter(activity);
        groupAvatarViewPager.setAdapter(avatarAdapter);
        avatarAdapter.setAvatars(avatars);
        avatarAdapter.notifyDataSetChanged();
        groupAvatarViewPager.setCurrentItem(0);
        initAvatarPager();
        fabPickImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        // The cast fails unless the host is a GroupEditingActivity.
        activity = (GroupEditingActivity) getActivity();
        Bundle args = getArguments();
        // Needs the arguments written by newInstance, under the same key.
        InitialData data = (InitialData) args.getSerializable("groupCreationData");
        bindInitialData(data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the adapter, colour and flags, across configuration
        // changes. onCreateView still runs again and rebinds fresh views.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = inflater.inflate(R.layout.fragment_group_editing, container, false);
        // Injects the view fields and click listeners through GroupEditingFragment_ViewBinding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    protected void onLeftArrowClick() {
        groupAvatarViewPager.previousPage();
    }

    protected void onRightArrowClick() {
        groupAvatarViewPager.nextPage();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("color_position", colorPosition);
    }

    protected void pickImage() {
        // Opens the source chooser, and PickImageCallback then starts the gallery or camera flow
        // for the host activity.
        GroupResults.showImageSourcePicker(activity, new PickImageCallback(this));
    }

    /**
     * Pushes the loaded data into the activity and the form. Colour and title go first, then the
     * name with the cursor at its end, then the optional type and description sections and the
     * button tint. The colour picker and its label are always hidden.
     */
    private void bindInitialData(InitialData data) {
        colorName = ViewStyler.Companion.getColorName(data.color);
        color = data.color;

        activity.applyColor(color);
        activity.setTitle(data.title);

        // The OR keeps a change already recorded by this retained instance when the data is bound
        // again.
        avatarChanged = avatarChanged || data.isAvatarChanged;
        etName.setText(data.name);
        etName.setSelection(etName.length());

        int groupTypeResource = data.displayTypeResource;

        // Zero means there is no type text, so the row and its separator are hidden and no click
        // handler is set.
        if (groupTypeResource == 0) {
            groupTypeLayout.setVisibility(View.GONE);
            groupTypeSeparator.setVisibility(View.GONE);
        } else {

            setGroupTypeText(groupTypeResource);

            groupTypeLayout.setOnClickListener(v -> activity.showTypeSelection());
        }

        // Only null hides the description section; an empty string still shows it.
        if (data.description == null) {
            descriptionSeparator.setVisibility(View.GONE);
            descriptionLayout.setVisibility(View.GONE);
        } else {
            etDescription.setText(data.description);
            etDescription.setSelection(etDescription.length());
        }

        fabPickImage.setBackgroundTintList(ColorStateList.valueOf(data.color));

        colorPicker.setVisibility(View.GONE);

        colorLabelWrapper.setVisibility(View.GONE);

        // Non-null only when avatars were loaded earlier, as in a retained instance with new
        // views. Re-attaching restores the pager without loading the avatars again.
        if (avatarAdapter != null) {
            groupAvatarViewPager.setAdapter(avatarAdapter);
            initAvatarPager();
        }

    }

    /**
     * Stores the data under the key that onActivityCreated reads back.
     */
    static GroupEditingFragment newInstance(InitialData data) {
        GroupEditingFragment fragment = new GroupEditingFragment();
        Bundle args = new Bundle();
        args.putSerializable("groupCreationData", data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With one type or none there is nothing to choose, so it returns at once. Otherwise the types
     * appear in a modal popup anchored to the type row. The current type is tinted with the group
     * colour, and tapping a row passes its type to the activity and closes the popup.
     */
    public void showTypeSelector(List<InitialData.TypeItem> types, GroupAccessType current) {
        if (types.size() <= 1) return;

        ListPopupWindow popup = new ListPopupWindow(activity);
        popup.setAnchorView(groupTypeLayout);
        popup.setModal(true);
        // The negative normal dimension lifts the popup over its anchor, and the same size shifts
        // it right.
        popup.setVerticalOffset(-getResources().getDimensionPixelSize(R.dimen.dimen_normal));
        final int paddingSize = getResources().getDimensionPixelSize(R.dimen.dimen_normal);
        popup.setHorizontalOffset(paddingSize);

        if (getContext() != null) {
            // Screen width minus the big dimension. The popup keeps its default width when the
            // fragment has no context.
            popup.setContentWidth(ScreenUtils.INSTANCE.getDisplaySize(getContext()).x - getResources().getDimensionPixelSize(R.dimen.dimen_big));
        }

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        for (InitialData.TypeItem item : types) {
            View itemView = getLayoutInflater().inflate(R.layout.itm_event_type, linearLayout, false);
            TextView title = (TextView) itemView.findViewById(R.id.tvTitle);
            TextView subTitle = (TextView) itemView.findViewById(R.id.tvSubTitle);

            title.setText(item.title);
            subTitle.setText(item.subTitle);

            // Compared with ==, so a row is highlighted only when its type is the same object as
            // current.
            if (item.type == current) {
                title.setTextColor(color);
                subTitle.setTextColor(color);
            }

            itemView.setOnClickListener(v -> {
                activity.setAccessType(item.type);
                popup.dismiss();
            });

            linearLayout.addView(itemView);
        }

        popup.setPromptView(linearLayout);
        popup.show();
    }

    /**
     * Takes a string resource id, such as InitialData.displayTypeResource.
     */
    public void setGroupTypeText(int textRes) {
        tvGroupType.setText(textRes);
    }
}
