// Stand-in for React Native's ReactNativeHost: on the first start of a component it creates the
// React context and asks each of the app's packages for its native modules, once.
package com.facebook.react;

import android.app.Application;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.List;

public abstract class ReactNativeHost {
  private final Application application;
  private ReactApplicationContext currentReactContext;

  protected ReactNativeHost(Application application) {
    this.application = application;
  }

  protected abstract List<ReactPackage> getPackages();

  public synchronized ReactApplicationContext getCurrentReactContext() {
    return currentReactContext;
  }

  synchronized void createReactContext() {
    if (currentReactContext != null) return;
    ReactApplicationContext context = new ReactApplicationContext(application);
    for (ReactPackage reactPackage : getPackages()) {
      for (NativeModule module : reactPackage.createNativeModules(context)) {
        context.addNativeModule(module);
      }
    }
    currentReactContext = context;
  }
}
