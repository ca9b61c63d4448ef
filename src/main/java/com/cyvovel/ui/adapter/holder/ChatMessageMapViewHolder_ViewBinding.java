/*
 * Binds the map holder's MapView, title container, title text and icon from the item layout after
 * the superclass binding. vMapTitle comes back as a plain View through findRequiredView. Every
 * lookup is required and throws IllegalStateException if its id is absent.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class ChatMessageMapViewHolder_ViewBinding extends ChatMessageBaseViewHolder_ViewBinding {
    private ChatMessageMapViewHolder target10;

    public ChatMessageMapViewHolder_ViewBinding(final ChatMessageMapViewHolder target10, View source) {
        super(target10, source);

        this.target10 = target10;

        target10.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
        target10.vMapTitle = Utils.findRequiredView(source, R.id.vMapTitle, "field 'vMapTitle'");
        target10.tvMapTitle = Utils.findRequiredViewAsType(source, R.id.tvMapTitle, "field 'tvMapTitle'", TextView.class);
        target10.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }
}
