// Stand-in for React Native's DefaultNewArchitectureEntryPoint: Fabric is off, nothing is loaded.
package com.facebook.react.defaults;

public final class DefaultNewArchitectureEntryPoint {
  public static boolean fabricEnabled = false;

  private DefaultNewArchitectureEntryPoint() {}
}
