/*
 * Tracks whether azaan audio is playing, either in JS (a flag set from React) or in the native
 * foreground service, and stops both when a volume key is pressed or the volume changes. The JS
 * flag and the native start and stop callbacks each decide whether the volume-change receiver
 * stays registered. stopAll sends ACTION_STOP to the service, clears the JS flag and emits a stop
 * event to JS. That event needs the React context that bindReactContext stores, so JS learns of a
 * stop only after the module has been created.
 */
package com.telrovex.azaan.user

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import com.facebook.react.bridge.ReactApplicationContext

object AzaanPlaybackCoordinator {
  private const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"

  @Volatile
  private var jsPlaying = false

  @Volatile
  private var nativePrayer: String? = null

  private var reactContext: ReactApplicationContext? = null
  private var receiverRegistered = false

  // Any volume change while the azaan plays stops playback.
  private val volumeReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
      if (intent?.action == VOLUME_CHANGED_ACTION && isPlaybackActive()) {
        stopAll(context.applicationContext, fromVolumeKey = true)
      }
    }
  }

  fun bindReactContext(context: ReactApplicationContext) {
    reactContext = context
  }

  fun setJsPlaying(active: Boolean, context: Context?) {
    jsPlaying = active
    // Falls back to the bound React context when none is passed, and with neither the flag still
    // changes but the receiver is left as it is. The receiver stays registered while the native
    // service runs, even after JS stops.
    context?.applicationContext?.let { updateVolumeReceiver(it, active || AzaanPlaybackService.running) }
      ?: reactContext?.applicationContext?.let { updateVolumeReceiver(it, active || AzaanPlaybackService.running) }
  }

  fun onNativePlaybackStarted(context: Context, prayer: String) {
    nativePrayer = prayer
    updateVolumeReceiver(context.applicationContext, true)
  }

  fun onNativePlaybackStopped(context: Context) {
    nativePrayer = null
    // The receiver stays registered if JS audio is still playing.
    updateVolumeReceiver(context.applicationContext, jsPlaying)
  }

  fun getActivePrayer(): String? = nativePrayer

  fun isPlaybackActive(): Boolean {
    return jsPlaying || AzaanPlaybackService.running
  }

  fun shouldUseAlarmVolume(): Boolean {
    return isPlaybackActive()
  }

  fun onVolumeKey(context: Context, event: KeyEvent): Boolean {
    // Only key-down counts, so one press stops playback once and the matching key-up goes on to
    // the default handling.
    if (event.action != KeyEvent.ACTION_DOWN) return false
    val isVolumeKey = event.keyCode == KeyEvent.KEYCODE_VOLUME_UP || event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
    if (!isVolumeKey || !isPlaybackActive()) return false
    stopAll(context.applicationContext, fromVolumeKey = true)
    // Returning true consumes the key, so this press does not also change the volume.
    return true
  }

  fun stopAll(context: Context, fromVolumeKey: Boolean) {
    // Does nothing when nothing plays, so repeated presses or volume broadcasts don't send a stop
    // again.
    if (!isPlaybackActive()) return
    // Read before the stop intent is sent, since the service clears running itself while it
    // handles ACTION_STOP.
    val wasNative = AzaanPlaybackService.running
    nativePrayer = null
    if (wasNative) {
      val intent = Intent(context, AzaanPlaybackService::class.java).apply {
        action = AzaanPlaybackService.ACTION_STOP
      }
      // The service handles ACTION_STOP in onStartCommand and then calls onNativePlaybackStopped.
      // By then jsPlaying is false and the receiver is gone, so that call changes nothing.
      context.startService(intent)
    }
    val wasJsPlaying = jsPlaying
    if (wasJsPlaying) {
      jsPlaying = false
    }
    if (wasJsPlaying || wasNative) {
      AzaanPlaybackModule.emitVolumeStop(reactContext)
    }
    updateVolumeReceiver(context.applicationContext, false)
  }

  /**
   * receiverRegistered keeps register and unregister calls paired, so repeating a call with the
   * same value does nothing. Synchronized, as the JS module thread and the main thread both call it.
   */
  @Synchronized
  private fun updateVolumeReceiver(context: Context, register: Boolean) {
    if (register && !receiverRegistered) {
      val filter = IntentFilter(VOLUME_CHANGED_ACTION)
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.registerReceiver(
          context,
          volumeReceiver,
          filter,
          ContextCompat.RECEIVER_NOT_EXPORTED
        )
      } else {
        context.registerReceiver(volumeReceiver, filter)
      }
      receiverRegistered = true
      return
    }
    if (!register && receiverRegistered) {
      try {
        context.unregisterReceiver(volumeReceiver)
      } catch (_: Exception) {}
      receiverRegistered = false
    }
  }
}
