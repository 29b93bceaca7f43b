/*
 * Gives the React host its one native module, an AzaanPlaybackModule bound to the context the host
 * creates.
 */
package com.telrovex.azaan.user

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

class AzaanPlaybackPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(AzaanPlaybackModule(reactContext))
}
