// Stands in for the BR class the data-binding compiler generates; the app's binding layouts
// declare no variables, so only _all exists.
package com.galdenor.aiminers;

public class BR {
  public static final int _all = 0;
}
