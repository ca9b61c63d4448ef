/*
 * Reacts to each broadcast by re-running the monitor's connectivity check and storing the result
 * in the monitor's shared isConnected field. The listener is told only when that value flips, so
 * repeated broadcasts with no change produce no callback.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class ConnectivityReceiver extends BroadcastReceiver {
  final ConnectivityMonitor monitor;

  ConnectivityReceiver(ConnectivityMonitor monitor) {
    this.monitor = monitor;
  }

  @Override public void onReceive(Context context, Intent intent) {
    boolean wasConnected = monitor.isConnected;
    monitor.isConnected = monitor.checkConnectivity(context);
    if (wasConnected != monitor.isConnected) {
      if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + monitor.isConnected);
      }
      monitor.listener.onConnectivityChanged(monitor.isConnected);
    }
  }
}
