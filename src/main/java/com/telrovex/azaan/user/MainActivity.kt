/*
 * Hosts the React Native UI and routes hardware keys and the volume stream choice through the
 * azaan coordinator. A volume key pressed during playback stops the azaan instead of changing the
 * volume. If playback is active when the activity resumes, the volume buttons control the alarm
 * stream the player uses. Pausing the activity sets them back to the music stream.
 */
package com.telrovex.azaan.user

import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper
import expo.modules.splashscreen.SplashScreenManager

class MainActivity : ReactActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    SplashScreenManager.registerOnActivity(this)
    // Saved instance state is intentionally not restored.
    super.onCreate(null)
  }

  override fun getMainComponentName(): String = "main"

  override fun createReactActivityDelegate(): ReactActivityDelegate {
    return ReactActivityDelegateWrapper(
      this,
      true,
      object : DefaultReactActivityDelegate(
        this,
        mainComponentName,
        DefaultNewArchitectureEntryPoint.fabricEnabled
      ){}
    )
  }

  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    if (AzaanPlaybackCoordinator.onVolumeKey(this, event)) {
      return true
    }
    return super.dispatchKeyEvent(event)
  }

  override fun onResume() {
    super.onResume()
    // Checked only on resume, so playback that starts while the activity is already in front
    // leaves the stream unchanged.
    if (AzaanPlaybackCoordinator.shouldUseAlarmVolume()) {
      volumeControlStream = AudioManager.STREAM_ALARM
    }
  }

  override fun onPause() {
    if (AzaanPlaybackCoordinator.shouldUseAlarmVolume() || volumeControlStream == AudioManager.STREAM_ALARM) {
      // Reverts to the music stream when the activity is left during playback, or after the
      // playback ended while the alarm stream was still chosen.
      volumeControlStream = AudioManager.STREAM_MUSIC
    }
    super.onPause()
  }

  override fun invokeDefaultOnBackPressed() {
    // On Android 11 and lower, back sends the task to the background instead of finishing the
    // activity. moveTaskToBack returns false when this activity is not the task root, and the
    // default back handling then runs.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      if (!moveTaskToBack(false)) {
        super.invokeDefaultOnBackPressed()
      }
      return
    }
    super.invokeDefaultOnBackPressed()
  }
}
