/*
 * Builds connectivity monitors, returning a DefaultMonitor only when the app holds the
 * network-state permission and a NoopMonitor that ignores start and stop otherwise.
 */
package com.galdenor.aiminers.androidnetworkmanager.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.galdenor.aiminers.androidnetworkmanager.Monitor;
import com.galdenor.aiminers.androidnetworkmanager.MonitorFactory;

public class DefaultMonitorFactory implements MonitorFactory {
  public static final String ACCESS_NETWORK_PERMISSION = Manifest.permission.ACCESS_NETWORK_STATE;

  @Override
  public Monitor create(Context context, int networkType,Monitor.ConnectivityListener listener) {
    // Checked on each create call, so every monitor built reflects the permission state at that
    // moment.
    boolean hasPermission =
        ContextCompat.checkSelfPermission(context, ACCESS_NETWORK_PERMISSION)
            == PackageManager.PERMISSION_GRANTED;

    return hasPermission
        ? new DefaultMonitor(context, listener,networkType)
        : new NoopMonitor();
  }

}
