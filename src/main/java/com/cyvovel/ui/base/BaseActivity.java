/*
 * Base activity that the app's screens share. It applies the theme, records recently opened
 * screens for crash reports, watches the soft keyboard through a global layout listener, shows a
 * blocking progress dialog and snackbars from any thread, and routes permission results to
 * registered callbacks. On resume it registers a connectivity receiver and subscribes to the
 * ActivityResultHub streams, which can run actions on the activity, finish it, press back or set a
 * result. The same subscriptions are cleared on pause and disposed on destroy. Activity results
 * are queued in onActivityResult and replayed at the end of the next onResume, so onCreate must
 * have run to supply the hub, the scheduler and the content view.
 */
package com.cyvovel.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import io.reactivex.disposables.CompositeDisposable;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyvovel.application.App;
import com.cyvovel.pro.R;
import com.cyvovel.util.TeamColorHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mewe.emoji.EmojiManager;
import mewe.emoji.EmojiPageChangeListener;

import unnamed.ActivityResultHub;
import unnamed.AppPreferences;
import unnamed.BooleanCallback;
import unnamed.Callback3;
import unnamed.ConnectivityReceiver2;
import unnamed.EmojiCache2;
import unnamed.EmojiConfig;
import unnamed.FileLogger2;
import unnamed.KodeinAppCompatActivity;
import unnamed.Logger;
import unnamed.PermissionUtils;
import unnamed.Pair2;
import unnamed.Refreshable2;
import unnamed.ScreenUtils;
import unnamed.SchedulerProvider;
import unnamed.ThemeManager;

@Deprecated
public class BaseActivity extends KodeinAppCompatActivity implements Refreshable2, BooleanCallback, EmojiPageChangeListener {
   private static final String TAG = "com.cyvovel.ui.base.q";
   /**
    * Static, so every activity instance shares it. It holds local class names in opening order,
    * with the oldest at index 0.
    */
   private static ArrayList<String> actionStack = new ArrayList();
   /**
    * Cap on actionStack: the 21st add drops the oldest entry, so at most 20 names are kept.
    */
   private static int maxActionStackSize = 20;
   /**
    * Static and replaced on every onCreate with the instance for the activity being created.
    */
   protected static FirebaseAnalytics analytics;
   /**
    * Process-wide flag set by initEmoji. Once it is true, later activities skip emoji setup, even
    * when they pass force.
    */
   private static boolean emojiInitialized = false;
   /**
    * Filled in onCreate; the queued result actions and the onResume subscriptions dereference it.
    */
   private ActivityResultHub appEvents = null;
   private SchedulerProvider scheduler;
   protected Rect contentRect = new Rect();
   /**
    * Set in onCreate to the android.R.id.content view; the keyboard listener, the height
    * adjustments and the snackbars all read it.
    */
   public ViewGroup contentView;
   /**
    * Built with this activity; registered for connectivity-change broadcasts in onResume and
    * unregistered in onPause.
    */
   private ConnectivityReceiver2 connectivityReceiver = new ConnectivityReceiver2(this);
   /**
    * Cleared rather than disposed in onPause, so the next onResume can add to it again; it is
    * disposed only in onDestroy.
    */
   public CompositeDisposable disposables = new CompositeDisposable();
   public MenuInflater menuInflater;
   /**
    * Attached to the decor view in onResume, except in multi-window mode, and removed in onPause.
    */
   ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new KeyboardLayoutListener(this);
   /**
    * Set by KeyboardLayoutListener on each show/hide transition, and reset to false in onCreate
    * and on configuration change.
    */
   boolean keyboardVisible;
   /**
    * Get reset() when the keyboard appears and refresh() when it hides, after the activity's own
    * call; this class offers no way to remove an entry.
    */
   List<Refreshable2> keyboardListeners = new ArrayList();
   private BaseActivity.LayoutCallback layoutCallback;
   /**
    * Keyed by request code; onRequestPermissionsResult removes an entry after its first result.
    */
   private HashMap<Integer, Pair2<Callback3, Callback3>> permissionCallbacks = new HashMap();
   /**
    * Result deliveries wait here until the next onResume, which runs them in insertion order and
    * then empties the list.
    */
   private List<Function0<Unit>> pendingActions = new LinkedList();
   private ProgressDialog progressDialog;

   // keeps the most recent opened activities for crash reports
   public static void addToActionStack(String action) {
      // Any failure is logged to the file log and to Crashlytics and never reaches the caller.
      try {
         actionStack.add(action);
         if(actionStack.size() > maxActionStackSize) {
            actionStack.remove(0);
         }
      } catch (Exception e) {
         FileLogger2.logException(TAG, e);
         Crashlytics.logException(e);
      }
   }

   private void initEmojiIfNeeded() {
      this.initEmoji(false);
   }

   /**
    * Does nothing while a dialog is already showing, so repeated calls don't stack dialogs;
    * otherwise it builds a fresh, non-cancelable dialog. It must run on the UI thread, which
    * showProgressSafely ensures.
    */
   private void showProgressDialog() {
      if(this.progressDialog == null || !this.progressDialog.isShowing()) {
         ScreenUtils.INSTANCE.toggleSoftKeyboard(this);
         this.progressDialog = new ProgressDialog(this);
         this.progressDialog.setMessage(this.getString(R.string.common_loading));
         this.progressDialog.setCancelable(false);

         try {
            this.progressDialog.show();
         } catch (WindowManager.BadTokenException ignored) {
            // the window is already gone
         }

      }
   }

   public void addKeyboardListener(Refreshable2 listener) {
      this.keyboardListeners.add(listener);
   }

   /**
    * With shrink true the height becomes the current height minus getScreenHeight(), e.g. 1800 -
    * 700 = 1100 px, and the LayoutCallback is told; with false the height goes back to -1
    * (MATCH_PARENT) and no callback runs.
    */
   public void adjustContentHeight(boolean shrink) {
      if(shrink) {
         this.contentView.getLayoutParams().height = this.contentView.getHeight() - this.getScreenHeight();
         if(this.layoutCallback != null) {
            this.layoutCallback.onAdjusted();
         }
      } else {
         this.contentView.getLayoutParams().height = -1;
      }

      this.contentView.requestLayout();
   }

   /**
    * Returning false makes onCreate apply the theme; a subclass returning true skips that step.
    */
   public boolean createKodein() {
      return false;
   }

   /**
    * On tablets the display width is scaled by ScreenUtils for the orientation; on other devices
    * the raw width is returned.
    */
   public int getAvailableWidth() {
      return ScreenUtils.isTabletDevice()?ScreenUtils.INSTANCE.getScaledSizeForOrientation(this, this.getDisplayWidth()):this.getDisplayWidth();
   }

   public int getContentTop() {
      return this.contentRect.top;
   }

   public int getDisplayHeight() {
      return ScreenUtils.INSTANCE.getDisplaySize(this).y;
   }

   public int getDisplayWidth() {
      return ScreenUtils.INSTANCE.getDisplaySize(this).x;
   }

   /**
    * Returns the portrait or landscape keyboard height kept by ScreenUtils, which
    * KeyboardLayoutListener records, not a display dimension.
    */
   public int getScreenHeight() {
      return ScreenUtils.INSTANCE.isPortrait()?ScreenUtils.getPortraitKeyboardHeight():ScreenUtils.getLandscapeKeyboardHeight();
   }

   public ThemeManager.ThemeFeature getStatusBarStyle() {
      return ThemeManager.ThemeFeature.DEFAULT;
   }

   public void hideKeyboard2() {
      ScreenUtils.INSTANCE.toggleSoftKeyboard(this);
   }

   public void dismissProgressDialog() {
      if(this.progressDialog != null && this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

   }

   /**
    * Callable from any thread: it dismisses at once on the main thread and otherwise posts the
    * dismissal to the UI thread.
    */
   public void hideProgressSafely() {
      if(Looper.myLooper() == Looper.getMainLooper()) {
         this.dismissProgressDialog();
      } else {
         this.runOnUiThread(this::dismissProgressDialog);
      }
   }

   /**
    * The static flag limits setup to once per process; force only bypasses shouldInitEmoji. The
    * last argument to EmojiManager.init is true when the stored version code is below 259.
    */
   protected synchronized void initEmoji(boolean force) {
      if(emojiInitialized) {
         return;
      }
      if(!this.shouldInitEmoji() && !force) {
         return;
      }
      Context applicationContext = this.getApplicationContext();
      EmojiCache2 emojiCache = App.Companion.getComponent().emojiCache();
      boolean isTablet = ScreenUtils.isTabletDevice();
      // The stored version is read here, before setStoredVersionCode runs below; swapping the two
      // lines changes what is compared.
      EmojiManager.init(applicationContext, emojiCache, isTablet, EmojiConfig.INSTANCE.current(), 259 > AppPreferences.getVersionCode());
      AppPreferences.setStoredVersionCode();
      emojiInitialized = true;
   }

   public boolean isKeyboardVisible() {
      return this.keyboardVisible;
   }

   /**
    * onBackPressed reads this to swallow back presses while the dialog shows.
    */
   boolean isProgressShowing() {
      return this.progressDialog != null && this.progressDialog.isShowing();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // delivered once the activity is resumed
      this.pendingActions.add(() -> {
         // RESULT_OK (-1) delivers success true, RESULT_CANCELED (0) delivers false, and any other
         // result code delivers nothing.
         if(resultCode != -1) {
            if(resultCode == 0) {
               this.appEvents.deliverResult(requestCode, false, data);
            }
         } else {
            this.appEvents.deliverResult(requestCode, true, data);
         }
         return Unit.INSTANCE;
      });
   }

   @Override
   public void onBackPressed() {
      // Back is ignored while the progress dialog shows; the toolbar home button passes through
      // here too.
      if(!this.isProgressShowing()) {
         super.onBackPressed();
      }

   }

   @Override
   public void onConfigurationChanged(Configuration configuration) {
      // Cleared so the listener detects the keyboard afresh after the change. If the keyboard
      // closed meanwhile, listeners get no refresh(), because only a visible-to-hidden transition
      // triggers it.
      this.keyboardVisible = false;
      super.onConfigurationChanged(configuration);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // The theme is applied before super.onCreate, so it is in place before any view is inflated.
      if(!this.createKodein()) {
         (new ThemeManager(this)).applyTheme(this.getStatusBarStyle());
      }

      super.onCreate(savedInstanceState);
      // The hub and scheduler are fetched here, once per activity instance; onResume and the
      // queued result actions need both.
      this.appEvents = App.Companion.getComponent().activityResultHub();
      this.scheduler = App.Companion.getComponent().provideSchedulerProvider();
      this.initEmojiIfNeeded();
      this.menuInflater = this.getMenuInflater();

      // Crash breadcrumbs: ACTIVITY holds this screen, and ACTIONS joins actionStack with ",\n",
      // e.g. "A,\nB" after opening A then B. A failure here is only logged.
      try {
         Logger.debug("Opened activity: %s", this.getLocalClassName());
         Crashlytics.setString("ACTIVITY", this.getLocalClassName());
         addToActionStack(this.getLocalClassName());
         Crashlytics.setString("ACTIONS", TextUtils.join(",\n", actionStack));
      } catch (Exception e) {
         Logger.error(e, "Error during pulling activity information to actions stack");
      }

      this.contentView = (ViewGroup)this.findViewById(android.R.id.content);
      this.keyboardVisible = false;
      analytics = FirebaseAnalytics.getInstance(this);
   }

   @Override
   protected void onDestroy() {
      // dispose, unlike the clear in onPause, makes any later add dispose its item immediately.
      // The dialog is dismissed before super.onDestroy.
      this.disposables.dispose();
      if(this.progressDialog != null && this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

      super.onDestroy();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The home (up) button toggles the keyboard and then acts like back, so a showing progress
      // dialog blocks it too; it returns true to consume the event.
      if(item.getItemId() != android.R.id.home) {
         return super.onOptionsItemSelected(item);
      } else {
         ScreenUtils.INSTANCE.toggleSoftKeyboard(this);
         this.onBackPressed();
         return true;
      }
   }

   @Override
   protected void onPause() {
      // Undoes the registrations made in onResume, so no receiver, layout callback or hub
      // subscription fires while the activity is paused.
      this.unregisterReceiver(this.connectivityReceiver);
      this.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
      this.disposables.clear();
      super.onPause();
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Only codes registered through registerPermissionCallbacks are handled. Success is
      // rechecked with PermissionUtils.hasPermissions rather than read from grantResults, and
      // either callback may be null. An empty permissions array calls neither callback but still
      // removes the entry.
      if(this.permissionCallbacks.containsKey(Integer.valueOf(requestCode))) {
         if(permissions.length != 0) {
            if(PermissionUtils.hasPermissions(this, permissions)) {
               if(this.permissionCallbacks.get(Integer.valueOf(requestCode)).first != null) {
                  this.permissionCallbacks.get(Integer.valueOf(requestCode)).first.call();
               }
            } else if(this.permissionCallbacks.get(Integer.valueOf(requestCode)).second != null) {
               this.permissionCallbacks.get(Integer.valueOf(requestCode)).second.call();
            }
         }

         this.permissionCallbacks.remove(Integer.valueOf(requestCode));
         super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      } else {
         super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
   }

   @Override
   protected void onResume() {
      // Below API 24 multi-window mode cannot occur, so the layout listener is always added; in
      // multi-window mode keyboard detection stays off.
      if(Build.VERSION.SDK_INT < 24 || !this.isInMultiWindowMode()) {
         this.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
      }

      this.registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
      // Each hub stream is observed on the main thread, and each subscription goes into
      // disposables so onPause can clear it. The streams run an action on the activity; run an
      // action then finish; run an action then press back; or set RESULT_OK or RESULT_CANCELED
      // with the intent and finish.
      this.disposables.add(this.appEvents.activityActions().observeOn(this.scheduler.mainThread()).subscribe(action -> {
         action.invoke(this);
      }));
      this.disposables.add(this.appEvents.finishRequests().observeOn(this.scheduler.mainThread()).subscribe(action -> {
         action.invoke();
         this.finish();
      }));
      this.disposables.add(this.appEvents.backRequests().observeOn(this.scheduler.mainThread()).subscribe(action -> {
         action.invoke();
         this.onBackPressed();
      }));
      this.disposables.add(this.appEvents.resultRequests().observeOn(this.scheduler.mainThread()).subscribe(result -> {
         if(result.isSuccess()) {
            this.setResult(-1, result.getIntent());
         } else {
            this.setResult(0, result.getIntent());
         }

         this.finish();
      }));
      super.onResume();
      // Queued results run after super.onResume and after the hub subscriptions exist, so each
      // delivery happens while the activity is resumed.
      Iterator actionIterator = this.pendingActions.iterator();

      while(actionIterator.hasNext()) {
         ((Function0)actionIterator.next()).invoke();
      }

      this.pendingActions.clear();
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
      super.onSaveInstanceState(outState);
   }

   @Override
   public void onResult(boolean isConnected) {
      if(!isConnected) {
         this.showInfoResource(R.string.common_app_offline);
      }

   }

   /**
    * No-op hook; KeyboardLayoutListener calls it when the keyboard hides.
    */
   @Override
   public void refresh() {
   }

   /**
    * Replaces any earlier pair registered under the same code; either callback may be null.
    */
   public void registerPermissionCallbacks(int requestCode, Callback3 onGranted, Callback3 onDenied) {
      this.permissionCallbacks.put(Integer.valueOf(requestCode), new Pair2(onGranted, onDenied));
   }

   /**
    * No-op hook; KeyboardLayoutListener calls it when the keyboard appears.
    */
   @Override
   public void reset() {
   }

   public void setLayoutCallback(BaseActivity.LayoutCallback callback) {
      this.layoutCallback = callback;
   }

   public void setProgressDismissListener(DialogInterface.OnDismissListener listener) {
      // Affects only the current dialog; the next showProgressDialog creates a non-cancelable one
      // without this listener.
      if(this.progressDialog != null) {
         this.progressDialog.setCancelable(true);
         this.progressDialog.setOnDismissListener(listener);
      }

   }

   /**
    * Like setProgressDismissListener, but only a cancel by the user (back or outside touch) calls it.
    */
   public void setProgressCancelListener(DialogInterface.OnCancelListener listener) {
      if(this.progressDialog != null) {
         this.progressDialog.setCancelable(true);
         this.progressDialog.setOnCancelListener(listener);
      }
   }

   /**
    * Sets the height to the current height minus the given amount, e.g. 1800 - 600 = 1200 px, with
    * no LayoutCallback; adjustContentHeight(false) restores MATCH_PARENT.
    */
   public void shrinkContentHeight(int height) {
      this.contentView.getLayoutParams().height = this.contentView.getHeight() - height;
      this.contentView.requestLayout();
   }

   public boolean shouldInitEmoji() {
      return true;
   }

   public void showGenericError() {
      this.showMessageResource(R.string.common_something_went_wrong, false);
   }

   public void showGenericErrorMessage(boolean finishOnDismiss) {
      this.showMessageResource(R.string.common_something_went_wrong, finishOnDismiss);
   }

   public void showInfoResource(int messageRes) {
      this.showMessageFinishOn(this.getString(messageRes), false);
   }

   public void showMessage2(String message) {
      this.showMessageFinishOn(message, false);
   }

   /**
    * Every message helper above ends here with duration 0. When finishOnDismiss is true,
    * SnackbarDismissListener finishes the activity once the snackbar is dismissed.
    */
   public void showMessageFinishOn(String message, boolean finishOnDismiss) {
      this.showSnackbarWithDuration(message, 0, finishOnDismiss);
   }

   public void showMessageResource(int messageRes, boolean finishOnDismiss) {
      this.showMessageFinishOn(this.getString(messageRes), finishOnDismiss);
   }

   public void showOfflineError() {
      this.showMessageResource(R.string.common_app_offline, false);
   }

   public void showOfflineMessage(boolean finishOnDismiss) {
      this.showMessageResource(R.string.common_app_offline, finishOnDismiss);
   }

   // The names GroupActions and other callers use. (No showProgress(): GroupAlertsActivity has its
   // own showProgress() for another job; callers use showProgressSafely().)
   public void hideProgress() {
      this.hideProgressSafely();
   }

   public void showError() {
      this.showGenericError();
   }

   public void showToast(int messageRes) {
      android.widget.Toast.makeText(this, messageRes, android.widget.Toast.LENGTH_SHORT).show();
   }

   /**
    * Same threading rule as hideProgressSafely: it shows at once on the main thread and otherwise
    * posts to the UI thread.
    */
   public void showProgressSafely() {
      if(Looper.myLooper() == Looper.getMainLooper()) {
         this.showProgressDialog();
      } else {
         this.runOnUiThread(() -> this.showProgressDialog());
      }
   }

   /**
    * The OK action dismisses the snackbar, and its text takes the team color. The snackbar is
    * built on the calling thread and shown on the UI thread.
    */
   public void showSnackbar(String message) {
      Snackbar snackbar = ScreenUtils.makeSnackbar(this.contentView, message, 0, true);
      snackbar.setAction(R.string.common_ok, view -> snackbar.dismiss());
      snackbar.setActionTextColor(TeamColorHelper.getTeamColor());
      if(Looper.myLooper() == Looper.getMainLooper()) {
         snackbar.show();
      } else {
         this.runOnUiThread(snackbar::show);
      }
   }

   public void showSnackbarResource(int messageRes) {
      this.showSnackbar(this.getString(messageRes));
   }

   /**
    * The dismiss listener is added before show, so a finish-on-dismiss snackbar always carries it.
    */
   public void showSnackbarWithDuration(String message, int duration, boolean finishOnDismiss) {
      Snackbar snackbar = ScreenUtils.makeSnackbarDefault(this.contentView, message, duration);
      snackbar.addCallback(new SnackbarDismissListener(this, finishOnDismiss));
      if(Looper.myLooper() == Looper.getMainLooper()) {
         snackbar.show();
      } else {
         this.runOnUiThread(snackbar::show);
      }
   }

   @Override
   public void startActivityForResult(Intent intent, int requestCode) {
      // Any exception from starting is caught and logged with a fixed message, so the caller
      // receives none.
      try {
         super.startActivityForResult(intent, requestCode);
      } catch (Exception e) {
         FileLogger2.logError("BaseActivity", "Close Google Play Services error dialog");
      }

   }

   /**
    * Called only from adjustContentHeight(true), after the new height is set and before
    * requestLayout.
    */
   public interface LayoutCallback {
      void onAdjusted();
   }
}
