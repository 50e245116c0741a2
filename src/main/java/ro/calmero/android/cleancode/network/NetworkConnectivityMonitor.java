/*
 * Reports whether the device has a connected active network right now. It holds only the
 * application context of what it is given and asks the connectivity service again on every call.
 */
package ro.calmero.android.cleancode.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection right now.
 */
public class NetworkConnectivityMonitor {

    private final Context mAppCtx;

    public NetworkConnectivityMonitor(final Context ctx) {
        mAppCtx = ctx.getApplicationContext();
    }

    public boolean isConnected() {
        final ConnectivityManager manager = (ConnectivityManager) mAppCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as connected. Only a present service whose active
        // network is absent or not connected gives false.
        if (manager == null) {
            return true;
        }
        final NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
