/*
 * Maps inflated layout resources to their generated data-binding classes. A static table turns
 * each of three layout resource ids into a code from 1 to 3. getDataBinder looks up that code,
 * checks the root view's tag against the expected tag string and builds the matching binding.
 * collectDependencies supplies further mappers, so layouts from other modules resolve as well.
 */
package com.cyvovel;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.cyvovel.pro.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityChatMessageActionsBinding;
import unnamed.LayoutChatMessageActionBinding;
import unnamed.LayoutSelectMessageActionBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layout resource id to a code from 1 to 3. SparseIntArray.get returns 0 for an id that is not
     * in the table, and both lookups treat 0 as unknown.
     */
    private static final SparseIntArray layoutCodes = new SparseIntArray(3);

    static {
        layoutCodes.put(R.layout.activity_chat_message_actions, 1);
        layoutCodes.put(R.layout.layout_chat_message_action, 2);
        layoutCodes.put(R.layout.view_select_message_action, 3);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
        int mode = layoutCodes.get(layoutId);
        if (mode > 0) {
            Object tag = root.getTag();
            // A registered layout needs a tag, so a missing tag throws instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (mode == 1) {
                if ("layout/activity_chat_message_actions_0".equals(tag)) {
                    return new ActivityChatMessageActionsBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_chat_message_actions is invalid. Received: " + tag);
            } else if (mode == 2) {
                if ("layout/layout_chat_message_action_0".equals(tag)) {
                    return new LayoutChatMessageActionBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for layout_chat_message_action is invalid. Received: " + tag);
            } else if (mode != 3) {
                return null;
            } else {
                // The tag must match exactly. For example, the view_select_message_action id with
                // tag "layout/view_select_message_action_0" gives a
                // LayoutSelectMessageActionBinding, and any other tag throws.
                if ("layout/view_select_message_action_0".equals(tag)) {
                    return new LayoutSelectMessageActionBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_select_message_action is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for a null or empty array, an unregistered id or a tagged first view. It
        // throws only when the layout is registered and its first view has no tag.
        if (views == null || views.length == 0 || layoutCodes.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList<>(3);
        list.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.cyvovel.common.android.DataBinderMapperImpl());
        list.add(new mewe.emoji.DataBinderMapperImpl());
        return list;
    }
}
