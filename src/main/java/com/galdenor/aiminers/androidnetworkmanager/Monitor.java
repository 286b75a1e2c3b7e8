package com.galdenor.aiminers.androidnetworkmanager;

/**
 * Monitors are started and stopped through LifecycleListener; changes arrive via
 * ConnectivityListener.
 */
public interface Monitor extends LifecycleListener {

  interface ConnectivityListener {

    /**
     * Called when the connectivity state changes.
     *
     * @param isConnected False if we are disconnected from the internet, true otherwise.
     */
    void onConnectivityChanged(int networkType,boolean isConnected, boolean isMetered);
  }
}
