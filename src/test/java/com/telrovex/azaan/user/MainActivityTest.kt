/*
 * Checks MainActivity. A launch creates both notification channels, registers the playback module
 * with the React host, and wraps the delegate for the "main" component. While playback is active,
 * a volume key stops it, emits one stop event and is consumed, while other keys pass through.
 * During playback, resuming makes the volume keys control the alarm stream, and pausing returns
 * them to music. Back finishes the activity, except on API 30, where the task moves to the back
 * instead.
 */
package com.telrovex.azaan.user

import android.media.AudioManager
import android.os.Build
import android.view.KeyEvent
import expo.modules.ReactActivityDelegateWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

class MainActivityTest : AzaanTestSupport() {
  @Test
  fun launchCreatesChannelsAndRegistersTheModuleWithTheReactHost() {
    val activity = launch().get()

    assertNotNull(notifications.getNotificationChannel(AzaanNotificationChannels.ALERT_CHANNEL_ID))
    assertNotNull(notifications.getNotificationChannel(AzaanNotificationChannels.PLAYBACK_CHANNEL_ID))
    assertTrue(reactContext().getNativeModule("AzaanPlayback") is AzaanPlaybackModule)
    assertTrue(activity.reactActivityDelegate is ReactActivityDelegateWrapper)
    assertEquals("main", activity.reactActivityDelegate.mainComponentName)
  }

  @Test
  fun volumeKeyStopsPlaybackAndIsConsumedOnlyDuringPlayback() {
    val activity = launch().get()
    AzaanPlaybackCoordinator.setJsPlaying(true, app)

    assertFalse(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)))
    assertTrue(AzaanPlaybackCoordinator.isPlaybackActive())
    // The volume key returns true only because playback was active; the next volume key, after the
    // stop, is not consumed.
    assertTrue(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)))
    assertFalse(AzaanPlaybackCoordinator.isPlaybackActive())
    assertEquals(listOf(AzaanPlaybackModule.VOLUME_STOP_EVENT), reactContext().emittedEvents)
    assertFalse(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
  }

  @Test
  fun volumeStreamFollowsResumeAndPauseDuringPlayback() {
    val controller = launch()
    // Before any playback the activity's stream is not alarm.
    assertNotEquals(AudioManager.STREAM_ALARM, controller.get().volumeControlStream)
    AzaanPlaybackCoordinator.setJsPlaying(true, app)

    controller.pause()
    assertEquals(AudioManager.STREAM_MUSIC, controller.get().volumeControlStream)
    controller.resume()
    assertEquals(AudioManager.STREAM_ALARM, controller.get().volumeControlStream)
  }

  @Test
  fun backFinishesAboveApi30AndMovesTheTaskToBackOnApi30() {
    val activity = launch().get()
    activity.onBackPressed()
    assertTrue(activity.isFinishing)

    val older = launch().get()
    // Faking SDK_INT as R drives the API 30 branch, and the finally block sets it back to 35 so
    // later tests are unaffected.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
    try {
      older.onBackPressed()
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
    }
    assertFalse(older.isFinishing)
    assertTrue(shadowOf(older).isTaskMovedToBack)
  }
}
