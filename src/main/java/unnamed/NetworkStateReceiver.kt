package unnamed

/**
 * Connectivity broadcasts for a screen: the listener hears each change between connected and
 * disconnected (the first broadcast only records the state).
 */
class NetworkStateReceiver(listener: Listener) : ConnectivityReceiver2(BooleanCallback { listener.onNetworkStateChanged(it) }) {
    interface Listener {
        fun onNetworkStateChanged(isConnected: Boolean)
    }
}
