package com.galdenor.aiminers.androidnetworkmanager;

import android.app.Activity;
import android.content.Context;

import com.galdenor.aiminers.androidnetworkmanager.internal.DefaultMonitorFactory;
import com.galdenor.aiminers.androidnetworkmanager.internal.Util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Connectivity monitoring for one context: from(context) returns the same object for the same
 * context, so the start() and stop() of a screen act on the monitors that screen registered.
 */
public class Tovuti {

  // Reported as the network type while no network is active.
  private static final int NO_NETWORK = -1;
  /**
   * Read and changed only inside synchronized (instances), because a WeakHashMap is not
   * thread-safe.
   */
  private static final Map<Context, Tovuti> instances = new WeakHashMap<>();

  private final Context context;
  private final MonitorFactory monitorFactory = new DefaultMonitorFactory();
  /**
   * Monitors are only added here, never removed; stop() pauses them, and start() resumes the same
   * ones.
   */
  private final Set<Monitor> monitors = new HashSet<>();

  private Tovuti(Context context) {
    this.context = context;
  }

  public static Tovuti from(Context context) {
    synchronized (instances) {
      // Each entry holds its screen through the listeners, so a closed screen's entry is dropped
      // here, its monitors stopped, or the map would keep it for good.
      for (Iterator<Map.Entry<Context, Tovuti>> it = instances.entrySet().iterator(); it.hasNext(); ) {
        Map.Entry<Context, Tovuti> entry = it.next();
        // Only destroyed activities are pruned; entries for other contexts stay.
        if (entry.getKey() instanceof Activity && ((Activity) entry.getKey()).isDestroyed()) {
          entry.getValue().stop();
          it.remove();
        }
      }
      Tovuti tovuti = instances.get(context);
      if (tovuti == null) {
        tovuti = new Tovuti(context);
        instances.put(context, tovuti);
      }
      return tovuti;
    }
  }

  /**
   * Registers the listener and starts its monitor, which reports the current state right away.
   */
  public Tovuti monitor(Monitor.ConnectivityListener listener) {
    Monitor monitor = monitorFactory.create(context, NO_NETWORK, listener);
    monitors.add(monitor);
    // The monitor starts at once, so a later start() calls onStart on it again.
    monitor.onStart();
    return this;
  }

  public void start() {
    for (Monitor monitor : Util.getSnapshot(monitors)) {
      monitor.onStart();
    }
  }

  /**
   * Stops every monitor but keeps it registered for the next start().
   */
  public void stop() {
    for (Monitor monitor : Util.getSnapshot(monitors)) {
      monitor.onStop();
    }
  }
}
