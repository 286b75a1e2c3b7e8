/*
 * Turns the system connectivity broadcasts into listener calls. The receiver and onStart both go
 * through isConnected() to read the active network, and they share the isConnected field, which
 * holds the last state reported. The isRegistered flag makes onStart and onStop idempotent, so a
 * second start neither registers twice nor notifies again. Each notification also carries a
 * network type and the metered flag, read fresh from ConnectivityManager.
 */
package com.galdenor.aiminers.androidnetworkmanager.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import com.galdenor.aiminers.androidnetworkmanager.Monitor;

/**
 * Watches the connectivity broadcasts. Starting reports the current state at once; after that the
 * listener hears only when the connected state changes.
 */
public class DefaultMonitor implements Monitor {

  /**
   * Holds the application context, so the registered receiver keeps no activity alive after that
   * activity is gone.
   */
  private final Context context;
  private final ConnectivityListener listener;
  /**
   * Used as the reported type only when there is no active network.
   */
  private final int networkType;
  /**
   * The last connected state read; the receiver compares each new reading against it.
   */
  private boolean isConnected;
  /**
   * Guards against registering or unregistering the receiver twice, which the framework would
   * reject on unregister.
   */
  private boolean isRegistered;

  private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Keep the old value before overwriting it, because the change check below needs both.
      boolean wasConnected = isConnected;
      isConnected = isConnected();
      // A broadcast that leaves the state the same, such as one that only switches networks, is
      // not passed on.
      if (wasConnected != isConnected) {
        notifyListener();
      }
    }
  };

  public DefaultMonitor(Context context, ConnectivityListener listener, int networkType) {
    // getApplicationContext() is called at once, so a null context throws here rather than later.
    this.context = context.getApplicationContext();
    this.listener = listener;
    this.networkType = networkType;
  }

  @Override
  public void onStart() {
    if (isRegistered) {
      return;
    }
    // The state is read before registering, so a broadcast that arrives right after registration
    // compares against a real value and stays silent unless the state really changed.
    isConnected = isConnected();
    ContextCompat.registerReceiver(context, connectivityReceiver,
        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    isRegistered = true;
    // The initial report goes out even when the device is offline, so the listener always has a
    // starting state.
    notifyListener();
  }

  @Override
  public void onStop() {
    if (!isRegistered) {
      return;
    }
    // unregisterReceiver throws if the receiver is not registered, which is why the flag check
    // above comes first.
    context.unregisterReceiver(connectivityReceiver);
    isRegistered = false;
  }

  private void notifyListener() {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // With no active network, the type is the constructor's networkType and connected is the
    // cached flag; for example, offline gives (networkType, false, metered).
    listener.onConnectivityChanged(networkInfo != null ? networkInfo.getType() : networkType,
        isConnected, connectivityManager.isActiveNetworkMetered());
  }

  private boolean isConnected() {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // A null NetworkInfo means there is no active network, which counts as disconnected.
    return networkInfo != null && networkInfo.isConnected();
  }
}
