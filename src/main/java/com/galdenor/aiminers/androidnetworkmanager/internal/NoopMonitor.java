package com.galdenor.aiminers.androidnetworkmanager.internal;

import com.galdenor.aiminers.androidnetworkmanager.Monitor;

/**
 * A Monitor that does nothing and is returned in cases where we don't have the
 * permissions required to actually check for connectivity.
 */
public class NoopMonitor implements Monitor {

  /**
   * Both hooks are empty; the listener given to the factory is never kept.
   */
  @Override
  public void onStart() {
    // Do nothing.
  }

  @Override
  public void onStop() {
    // Do nothing.
  }
}
