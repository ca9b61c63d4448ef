/*
 * Action mode whose title, subtitle and custom view live in an ActionBarContextView and whose
 * events go to an ActionMode.Callback. The constructor creates a MenuBuilder on the view's context
 * and registers itself as that menu's callback. Item selections and menu mode changes then route
 * back into the same callback. finish runs the destroy callback at most once.
 */
package unnamed;

import android.content.Context;
import android.support.v7.view.ActionMode;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.ActionBarContextView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import java.lang.ref.WeakReference;

/**
 * Action mode backed by an {@link ActionBarContextView}.
 */
public class SupportActionModeImpl extends ActionMode
        implements MenuBuilder.Callback {

    private Context context;
    private ActionBarContextView contextView;
    private ActionMode.Callback callback;

    private MenuBuilder menu;

    private boolean finished;

    private boolean titleOptional;

    /**
     * Held weakly, so the mode does not keep the view alive. Once the view is collected,
     * getCustomView returns null.
     */
    private WeakReference<View> customViewRef;

    @Override
    public void setTitleOptionalHint(boolean titleOptional) {
        super.setTitleOptionalHint(titleOptional);
        contextView.setTitleOptional(titleOptional);
    }

    /**
     * Constructor.
     *
     * @param context     the context in which the action type is created
     * @param contextView the associated {@link android.support.v7.widget.ActionBarContextView}
     * @param callback    the callback which receives action mode events
     */
    public SupportActionModeImpl(Context context,
                                 ActionBarContextView contextView,
                                 ActionMode.Callback callback,
                                 boolean isTitleOptional) {
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;

        // The menu is built on the context view's context, while setTitle(int) and
        // setSubtitle(int) resolve strings with the constructor's context.
        menu = new MenuBuilder(contextView.getContext());
        menu.setDefaultShowAsAction(1);
        menu.setCallback(this);

        titleOptional = isTitleOptional;
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        contextView.setSubtitle(subtitle);
    }

    @Override
    public void setTitle(CharSequence title) {
        contextView.setTitle(title);
    }

    @Override
    public Menu getMenu() {
        return menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // A new inflater is created on every call, using the same context as the menu.
        return new SupportMenuInflater(contextView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return contextView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return contextView.getTitle();
    }

    @Override
    public void invalidate() {
        // Runs onPrepareActionMode on the same menu so the callback can refresh its items.
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public boolean isTitleOptional() {
        return contextView.isTitleOptional();
    }

    @Override
    public void setSubtitle(int resId) {
        setSubtitle(context.getString(resId));
    }

    @Override
    public void setTitle(int resId) {
        setTitle(context.getString(resId));
    }

    @Override
    public View getCustomView() {
        return customViewRef != null ? customViewRef.get() : null;
    }

    @Override
    public void setCustomView(View view) {
        contextView.setCustomView(view);
        // Passing null clears both the context view's custom view and the stored reference.
        customViewRef = view != null ? new WeakReference<View>(view) : null;
    }

    @Override
    public void finish() {
        // The flag makes repeated finish calls harmless, so onDestroyActionMode and the
        // accessibility event happen only on the first call.
        if (finished) return;
        finished = true;
        contextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        callback.onDestroyActionMode(this);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        return callback.onActionItemClicked(this, menuItem);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        // The callback is asked to re-prepare the menu before the overflow is shown, so the
        // overflow reflects the current items.
        invalidate();
        contextView.showOverflowMenu();
    }

}
