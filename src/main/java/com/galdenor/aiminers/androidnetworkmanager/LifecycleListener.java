/*
 * Start and stop callbacks tied to a component's lifecycle.
 */
package com.galdenor.aiminers.androidnetworkmanager;

public interface LifecycleListener {
  void  onStart();
  void  onStop();
}
