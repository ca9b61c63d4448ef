/*
 * Shows a shared location as a map inside a chat message. The constructor starts the MapView and
 * asks for its GoogleMap asynchronously. bindPost stores the post in the map's tag, and updateMap
 * draws from that tag whenever the post or the map arrives, so the two may come in either order.
 * Until the GoogleMap is ready, the map view is hidden.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cyvovel.model.viewModel.ViewPost;
import com.cyvovel.pro.R;

public class ChatMessageMapViewHolder extends ChatMessageBaseViewHolder implements OnMapReadyCallback {
    public MapView map;
    public View vMapTitle;
    public ImageView icon;
    public TextView tvMapTitle;
    public GoogleMap googleMap;

    public ChatMessageMapViewHolder(final View itemView) {
        super(itemView);

        // map is non-null here only if it was assigned during super(itemView); otherwise the map
        // is never started and no GoogleMap is requested.
        if (map != null) {
            // A MapView needs onCreate before it is used; null means there is no saved state to
            // restore.
            map.onCreate(null);
            map.getMapAsync(this);
        }
    }

    private void updateMap() {
        if (googleMap == null) {
            // INVISIBLE rather than GONE keeps the map's space in the row while the GoogleMap
            // loads.
            map.setVisibility(View.INVISIBLE);
            return;
        }

        final ViewPost mapPost = (ViewPost) map.getTag();
        // A post without a location link changes nothing, so the map keeps its current content and
        // visibility.
        if (mapPost != null && mapPost.getLocationLink() != null) {
            // Holders are recycled, so the marker of the previously shown post has to be removed
            // first.
            googleMap.clear();
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapPost.getLocationLink().getLatLong(), mapPost.getLocationLink().getZoom()));
            final MarkerOptions marker = new MarkerOptions()
                    .position(mapPost.getLocationLink().getLatLong())
                    .title(mapPost.getLocationLink().isCurrentLocation() ? itemView.getContext().getString(R.string.chat_label_shared_location) : mapPost.getCharSequence(2).toString());
            googleMap.addMarker(marker);
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            map.setVisibility(View.VISIBLE);
        }
    }

    public void bindPost(final ViewPost post) {
        map.setTag(post);
        updateMap();
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        MapsInitializer.initialize(itemView.getContext().getApplicationContext());
        this.googleMap = googleMap;
        updateMap();
    }
}
