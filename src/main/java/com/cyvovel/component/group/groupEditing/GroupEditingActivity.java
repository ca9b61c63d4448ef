/*
 * Hosts the screen for creating or editing a group and acts as the view for GroupEditingPresenter.
 * onCreate builds the presenter from the launch intent and asks for initial data; showInitialData
 * then places GroupEditingFragment in the container, and showGroup moves on to
 * GroupVisibilityFragment on the back stack. The toolbar's create item submits whichever of the
 * two fragments is shown, hiding itself and showing progress until the presenter answers with an
 * error, the next step or a final result. Label and accent colour are kept in fields, so the menu
 * shows them whether it is built before or after the data arrives.
 */
package com.cyvovel.component.group.groupEditing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.cyvovel.application.ApiErrorCode;
import com.cyvovel.model.entity.CommunityAvatar;
import com.cyvovel.model.entity.GroupAccessType;
import com.cyvovel.model.entity.GroupCommonRequestData;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.groupEditing.InitialData;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.dialog.CropImageDialog;
import com.cyvovel.ui.fragment.GroupVisibilityFragment;
import com.cyvovel.ui.fragment.base.GroupSearchFormFragment;

import java.util.List;

import unnamed.GroupEditingFactory;
import unnamed.NetworkUtils;
import unnamed.ScreenUtils;
import unnamed.Tasks;

public class GroupEditingActivity extends BaseActivity implements GroupEditingView {

  protected Toolbar toolbar;

  /**
   * A string resource id. It stays 0 until showInitialData runs, and 0 makes the menu fall back to
   * the Create title.
   */
  private int actionLabel;
  private int accentColor;

  /**
   * Set in onCreateOptionsMenu; showInitialData checks it for null because the data may arrive
   * before the menu exists.
   */
  private MenuItem createMenuItem;

  private GroupEditingPresenter presenter;

  public static void start(Activity activity) {
    // Opens the screen with a null "group" extra.
    startWithGroup(activity, null);
  }

  public static void startWithGroup(Activity activity, Group group) {
    Intent intent = new Intent(activity, GroupEditingActivity.class);
    intent.putExtra("group", group);
    activity.startActivity(intent);
  }

  /**
   * Launches with request code 510 and the createForResult flag, which onCreate passes on to the
   * presenter. On success, showSaveResult returns the saved group under "group".
   */
  public static void startForResult(Activity activity) {
    Intent intent = new Intent(activity, GroupEditingActivity.class);
    intent.putExtra("createForResult", true);
    activity.startActivityForResult(intent, 510);
  }

  /**
   * Maps a server error code to a message. Both missing-name codes share one text, and any other
   * value gets the generic failure text. Example: GROUP_NAME_IS_TO_LONG yields the name-too-long
   * message.
   */
  private String getErrorMessage(int code) {
    switch (ApiErrorCode.fromCode(code)) {
      case GROUP_NAME_CANNOT_BE_EMPTY:
      case GROUP_MISSING_NAME_PARAM:
        return getString(R.string.group_creation_error_missing_name);
      case GROUP_NAME_IS_TO_LONG:
        return getString(R.string.group_creation_error_name_too_long);
      case PUBLIC_GROUP_URL_IS_TAKEN:
        return getString(R.string.group_creation_error_url_taken);
      case GROUP_CREATION_LIMIT:
        return getString(R.string.group_creation_error_limit_reached_7_days);
      default:
        return getString(R.string.group_creation_error_fail);
    }
  }

  @Override
  public void showCommunityAvatars(List<CommunityAvatar> items) {
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
    if (fragment instanceof GroupEditingFragment) {
      ((GroupEditingFragment) fragment).setCommunityAvatars(items);
    }
  }

  @Override
  public void showErrorCode(int code) {
    // Restores the create item and hides the progress that submit showed, then shows the message.
    showCreateAction();
    showMessage2(getErrorMessage(code));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The presenter sees the result before the base class handles it.
    presenter.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // The back stack is popped first, so the lookup sees the fragment now shown. Returning to the
    // edit step sets the Next title and accentColor tint, replacing showGroup's Create title and
    // group colour.
    super.onBackPressed();
    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
    if (currentFragment instanceof GroupEditingFragment) {
      createMenuItem.setTitle(R.string.common_next);
      ScreenUtils.INSTANCE.tintMenuItems(accentColor, createMenuItem);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.container_toolbar);
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);

    // The presenter gets the factory's result for this activity and intent, this activity as its
    // view, and the createForResult flag, which is false when absent.
    presenter = new GroupEditingPresenterImpl(GroupEditingFactory.create(this, getIntent()), this, getIntent().getBooleanExtra("createForResult", false));
    // The presenter answers later through showInitialData.
    presenter.loadInitialData();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_create, menu);
    String defaultTitle = getString(R.string.common_create);
    createMenuItem = menu.findItem(R.id.action_create);
    // Example: if the menu is built before the data arrives, actionLabel is 0 and the title is the
    // default Create text.
    createMenuItem.setTitle(actionLabel != 0 ? getString(actionLabel) : defaultTitle);
    ScreenUtils.INSTANCE.tintMenuItems(accentColor, createMenuItem);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    presenter.dispose();
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_create) {
      // Without a connection the tap falls through to the base class, and nothing is submitted.
      if (NetworkUtils.ensureConnected(this)) {
        submit();
        return true;
      }
    }
    return super.onOptionsItemSelected(item);
  }

  public void applyColor(int color) {
    ScreenUtils.INSTANCE.tintMenuItems(color, createMenuItem);
    ScreenUtils.INSTANCE.tintToolbar(toolbar, color);
  }

  public void showTypeSelection() {
    presenter.showTypeSelection();
  }

  public void setAccessType(GroupAccessType type) {
    presenter.onTypeSelected(type);
  }

  @Override
  public void showGroup(Group group) {
    showCreateAction();
    // The visibility step always shows Create, tinted with the group's own colour.
    createMenuItem.setTitle(R.string.common_create);
    ScreenUtils.INSTANCE.tintMenuItems(group.groupColor(), createMenuItem);
    GroupVisibilityFragment nextFragment = new GroupVisibilityFragment();
    Bundle extras = new Bundle();
    extras.putParcelable("group", group);
    extras.putInt("type", GroupSearchFormFragment.FragmentType.GROUP_CREATION.ordinal());
    nextFragment.setArguments(extras);

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
    transaction.replace(R.id.container, nextFragment);
    // Added to the back stack, so back returns to the edit fragment and onBackPressed restores the
    // menu item.
    transaction.addToBackStack((String) null);
    transaction.commit();
    ScreenUtils.INSTANCE.toggleSoftKeyboard(this);
  }

  private void showCreateAction() {
    // The counterpart of hideCreateAction: it hides progress and shows the item again.
    hideProgressSafely();
    createMenuItem.setVisible(true);
  }

  @Override
  public void showInitialData(InitialData data) {
    actionLabel = data.actionLabel;
    accentColor = data.color;
    // The menu may not exist yet; in that case onCreateOptionsMenu applies the stored label and
    // colour later.
    if (createMenuItem != null) {
      createMenuItem.setTitle(actionLabel);
      ScreenUtils.INSTANCE.tintMenuItems(accentColor, createMenuItem);
    }
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    ScreenUtils.INSTANCE.tintToolbar(toolbar, accentColor);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.container, GroupEditingFragment.newInstance(data));
    transaction.commit();
    // showCommunityAvatars drops the result unless GroupEditingFragment is in the container.
    presenter.loadCommunityAvatars();
  }

  @Override
  public void showTypeText(int resId) {
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
    if (fragment instanceof GroupEditingFragment) {
      ((GroupEditingFragment) fragment).setGroupTypeText(resId);
    }
  }

  @Override
  public void showNameEmptyError() {
    showCreateAction();
    showSnackbarResource(R.string.group_creation_error_name_only);
  }

  @Override
  public void showPickedImage(String path) {
    // The crop dialog is sized to the display width and the cover height dimension, and its result
    // goes to applyCover.
    Tasks.post(() -> CropImageDialog.show(getSupportFragmentManager(), path, getDisplayWidth(),
        getResources().getDimensionPixelSize(R.dimen.cover_image_height), this::applyCover));
  }

  @Override
  public void showSaveResult(boolean success, Group group) {
    // Success returns the group with RESULT_OK. Otherwise no result is set, so a caller from
    // startForResult gets the default cancelled result. The screen closes in both cases.
    ScreenUtils.INSTANCE.toggleSoftKeyboard(this);
    if (success) {
      Intent data = new Intent();
      data.putExtra("group", group);
      setResult(RESULT_OK, data);
    }
    finish();
  }

  @Override
  public void showTypeSelector(List<InitialData.TypeItem> items, GroupAccessType type) {
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
    if (fragment instanceof GroupEditingFragment) {
      ((GroupEditingFragment) fragment).showTypeSelector(items, type);
    }
  }

  private void submit() {
    // Hides the item and shows progress first, so it cannot be tapped again while the request
    // runs. The error and next-step callbacks bring it back through showCreateAction.
    hideCreateAction();
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
    if (fragment instanceof GroupEditingFragment) {
      GroupCommonRequestData data = ((GroupEditingFragment) fragment).buildRequestData();
      presenter.onSaveClicked(data);
    } else if (fragment instanceof GroupVisibilityFragment) {
      GroupCommonRequestData data = ((GroupVisibilityFragment) fragment).buildRequestData();
      // The visibility step submits its request flagged as type data.
      data.typeData = true;
      presenter.onSaveClicked(data);
    }
  }

  private void applyCover(String imagePath) {
    // The cover is dropped if the edit fragment is no longer the one in the container.
    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
    if (fragment instanceof GroupEditingFragment) {
      ((GroupEditingFragment) fragment).onImagePicked(imagePath);
    }
  }

  private void hideCreateAction() {
    showProgressSafely();
    createMenuItem.setVisible(false);
  }
}
