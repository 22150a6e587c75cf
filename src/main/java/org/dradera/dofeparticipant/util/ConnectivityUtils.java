/*
 * Answers whether the device is online, using the connectivity service from the app's context.
 */
package org.dradera.dofeparticipant.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.dradera.dofeparticipant.App;

public final class ConnectivityUtils {

    private ConnectivityUtils() {
    }

    /**
     * True while the device has a connected network.
     */
    public static boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network the manager returns null, which counts as offline. A network that
        // is still connecting also counts as offline.
        return network != null && network.isConnected();
    }
}
