/*
 * Exposes the playback coordinator to JavaScript as the AzaanPlayback native module. JS reports
 * its own playback, reads the combined state and can stop all playback. The companion sends the
 * AzaanVolumeStop event back to JS. Creating the module binds the React context that the
 * coordinator later uses for that event.
 */
package com.telrovex.azaan.user

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule

class AzaanPlaybackModule(
  reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {

  init {
    AzaanPlaybackCoordinator.bindReactContext(reactContext)
  }

  override fun getName(): String = "AzaanPlayback"

  @ReactMethod
  fun setPlaying(active: Boolean) {
    AzaanPlaybackCoordinator.setJsPlaying(active, reactApplicationContext)
  }

  @ReactMethod
  fun getPlaybackState(promise: Promise) {
    val map = Arguments.createMap()
    map.putBoolean("active", AzaanPlaybackCoordinator.isPlaybackActive())
    // prayer is set only while native playback runs, so a JS-only playback reports active without
    // a prayer key.
    AzaanPlaybackCoordinator.getActivePrayer()?.let { map.putString("prayer", it) }
    promise.resolve(map)
  }

  @ReactMethod
  fun stopPlayback() {
    AzaanPlaybackCoordinator.stopAll(reactApplicationContext.applicationContext, fromVolumeKey = false)
  }

  companion object {
    const val VOLUME_STOP_EVENT = "AzaanVolumeStop"

    fun emitVolumeStop(context: ReactApplicationContext?) {
      // With no bound context the event is dropped without error.
      context?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        ?.emit(VOLUME_STOP_EVENT, null)
    }
  }
}
