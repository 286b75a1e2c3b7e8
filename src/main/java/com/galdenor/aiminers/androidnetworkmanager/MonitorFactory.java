package com.galdenor.aiminers.androidnetworkmanager;

import android.content.Context;

/**
 * A factory interface for creating {@link Monitor}s
 */
public interface MonitorFactory {

  /**
   * Creates a {@link Monitor}.
   *
   * @param context  A context that can be used to register for connectivity changes.
   * @param listener An {@link Monitor.ConnectivityListener} to notify when connectivity changes.
   * @return A new {@link Monitor}.
   */
  Monitor create(Context context,int networkType, Monitor.ConnectivityListener listener);

}
