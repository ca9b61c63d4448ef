package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cyvovel.pro.R;

import mewe.emoji.ui.bundle.BundleSwitcherViewModel;

/**
 * Binding of layout emoji_bundle_switcher: the bundle list, the search field that replaces it while
 * searching, and the backspace key.
 */
public abstract class EmojiBundleSwitcherBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final EditText searchEditText;
    /** The search field again, under the name the focus actions use. */
    public final EditText editText;
    public final View backspaceWrapper;
    protected BundleSwitcherViewModel mViewModel;
    protected View.OnTouchListener mBackspaceTouchListener;

    protected EmojiBundleSwitcherBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        recyclerView = root.findViewById(R.id.emoji_bundles_list);
        searchEditText = root.findViewById(R.id.emojis_search_edit_text);
        editText = searchEditText;
        backspaceWrapper = root.findViewById(R.id.emojis_backspace_wrapper);
    }

    public BundleSwitcherViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(BundleSwitcherViewModel viewModel);

    public View.OnTouchListener getBackspaceTouchListener() {
        return mBackspaceTouchListener;
    }

    public abstract void setBackspaceTouchListener(View.OnTouchListener listener);
}
