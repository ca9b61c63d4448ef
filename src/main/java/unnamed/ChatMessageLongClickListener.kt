package unnamed

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.ui.adapter.holder.ChatMessageMapViewHolder

internal class ChatMessageLongClickListener(
    internal val provider: ChatMessageViewHolderProvider,
    internal val holder: ChatMessageMapViewHolder,
    internal val message: ChatMessage
) : GoogleMap.OnMapLongClickListener {

    override fun onMapLongClick(latLng: LatLng?) {
        // A long press on the map counts as a message click. Message actions must be set, because
        // null throws here.
        ChatMessageViewHolderProvider.getMessageActions(provider)!!.onMessageClicked(holder, message)
    }
}
