/*
 * Maps the five emoji layouts to their generated binding classes for Android data binding. A
 * layout id is first turned into a local index from 1 to 5, and the root view's tag must then
 * equal "layout/<name>_0" before the matching binding is built. getLayoutId goes the other way,
 * from tag to layout, and collectDependencies hands back two further mappers whose layouts this
 * one does not map.
 */
package mewe.emoji;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmojiBundleSwitcherBinding2;
import unnamed.EmojiFastPickerBinding2;
import unnamed.EmojingPickerBinding;
import unnamed.PopupEmojiBinding;
import unnamed.PostEmojiPickerBinding2;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layout resource id to local case index; indexes start at 1 because SparseIntArray.get
     * returns 0 for a key it does not hold.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(5);

    static {
        layoutIds.put(R.layout.emoji_bundle_switcher, 1);
        layoutIds.put(R.layout.emoji_fast_picker, 2);
        layoutIds.put(R.layout.emojing_picker, 3);
        layoutIds.put(R.layout.popup_emoji, 4);
        layoutIds.put(R.layout.post_emoji_picker, 5);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Zero means the layout is not mapped here, and the method skips straight to returning
        // null without reading the tag.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A mapped layout whose root has no tag cannot be matched to a binding, so this throws
            // rather than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // Only the "_0" root tag is accepted; a mapped layout whose root carries any
                    // other tag throws instead of falling back to null.
                    if ("layout/emoji_bundle_switcher_0".equals(tag)) {
                        return new EmojiBundleSwitcherBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for emoji_bundle_switcher is invalid. Received: " + tag);
                case 2:
                    if ("layout/emoji_fast_picker_0".equals(tag)) {
                        return new EmojiFastPickerBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for emoji_fast_picker is invalid. Received: " + tag);
                case 3:
                    if ("layout/emojing_picker_0".equals(tag)) {
                        return new EmojingPickerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for emojing_picker is invalid. Received: " + tag);
                case 4:
                    if ("layout/popup_emoji_0".equals(tag)) {
                        return new PopupEmojiBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for popup_emoji is invalid. Received: " + tag);
                case 5:
                    if ("layout/post_emoji_picker_0".equals(tag)) {
                        return new PostEmojiPickerBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for post_emoji_picker is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // The multi-root form builds no binding for any layout: it only checks that the first root
        // of a mapped layout carries a tag, and otherwise returns null, including for a null or
        // empty array.
        if (view != null && view.length != 0 && layoutIds.get(layoutId) > 0 && view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * The layout of a root tag "layout/<name>_0", which DataBindingUtil.bind needs for an included
     * layout; 0 for a tag of no layout mapped here.
     */
    @Override
    public int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so null is answered as unmapped
        // before the switch.
        if (tag == null) return 0;
        switch (tag) {
            case "layout/emoji_bundle_switcher_0":
                return R.layout.emoji_bundle_switcher;
            case "layout/emoji_fast_picker_0":
                return R.layout.emoji_fast_picker;
            case "layout/emojing_picker_0":
                return R.layout.emojing_picker;
            case "layout/popup_emoji_0":
                return R.layout.popup_emoji;
            case "layout/post_emoji_picker_0":
                return R.layout.post_emoji_picker;
            default:
                return 0;
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below; each call builds new instances of both.
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.cyvovel.common.android.DataBinderMapperImpl());
        return result;
    }
}
