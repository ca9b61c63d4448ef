/*
 * Turns connectivity broadcasts into a callback that fires only when the connected state changes,
 * passing true for connected.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityReceiver2
extends BroadcastReceiver {
    private ConnectionState state = ConnectionState.NOT_SET;
    private BooleanCallback listener;

    public ConnectivityReceiver2(BooleanCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectionState currentState = NetworkUtils.isConnected() ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
        // The first broadcast only records the state without notifying; after that, a broadcast
        // with an unchanged state is ignored.
        if (this.state == ConnectionState.NOT_SET) {
            this.state = currentState;
        } else if (this.state != currentState) {
            this.state = currentState;
            this.listener.onResult(this.state == ConnectionState.CONNECTED);
        }
    }
}
