// Stand-in for React Native's bridge context: a real Context that holds the app's native modules
// by name for the JS side, and keeps the events sent to JS (there is no JS runtime here).
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactApplicationContext extends ContextWrapper {
  private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
  /** Names of the events emitted to JS, in order: what the JS side's listeners receive. */
  public final List<String> emittedEvents = new ArrayList<>();

  public ReactApplicationContext(Context base) {
    super(base);
  }

  public void addNativeModule(NativeModule module) {
    nativeModules.put(module.getName(), module);
  }

  public NativeModule getNativeModule(String moduleName) {
    return nativeModules.get(moduleName);
  }

  public <T> T getJSModule(Class<T> jsInterface) {
    RCTDeviceEventEmitter emitter = (eventName, data) -> emittedEvents.add(eventName);
    return jsInterface.cast(emitter);
  }
}
