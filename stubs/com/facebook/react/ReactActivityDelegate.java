// Stand-in for React Native's ReactActivityDelegate: starting the component makes the
// application's React host create its context and modules. No JS runs and nothing is rendered.
package com.facebook.react;

import android.os.Bundle;

public class ReactActivityDelegate {
  private final ReactActivity activity;
  private final String mainComponentName;

  public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
    this.activity = activity;
    this.mainComponentName = mainComponentName;
  }

  public String getMainComponentName() {
    return mainComponentName;
  }

  public void onCreate(Bundle savedInstanceState) {
    ((ReactApplication) activity.getApplication()).getReactNativeHost().createReactContext();
  }
}
