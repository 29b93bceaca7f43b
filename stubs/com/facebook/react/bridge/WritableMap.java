// Stand-in for React Native's WritableMap: the JS object a module hands back, as a plain map.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

public class WritableMap extends LinkedHashMap<String, Object> {
  public void putBoolean(String key, boolean value) {
    put(key, value);
  }

  public void putString(String key, String value) {
    put(key, value);
  }
}
