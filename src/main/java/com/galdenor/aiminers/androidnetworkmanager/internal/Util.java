package com.galdenor.aiminers.androidnetworkmanager.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Util {

  /**
   * Static helpers only; the private constructor blocks instances.
   */
  private Util() {
  }

  /**
   * Returns a copy of the given list that is safe to iterate over and perform actions that may
   * modify the original list.
   *
   * @param <T> The type of object to be stored in the list.
   */
  public static <T> List<T> getSnapshot(Collection<T> other) {
    // Copies in the source's iteration order; a null collection throws NullPointerException.
    List<T> result = new ArrayList<>(other.size());
    for (T item : other) {
      result.add(item);
    }
    return result;
  }
}
