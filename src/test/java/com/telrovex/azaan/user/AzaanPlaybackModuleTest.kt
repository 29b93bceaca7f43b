/*
 * Drives AzaanPlaybackModule the way the JS side does, reached by name after a launch, and checks
 * what getPlaybackState resolves and which events reach JS. The resolved map always carries
 * "active", and carries "prayer" only for native service playback. Stopping twice, or a volume
 * change while JS and the service both play, yields exactly one stop event, and the volume
 * receiver is registered only while something plays.
 */
package com.telrovex.azaan.user

import com.facebook.react.bridge.Promise
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AzaanPlaybackModuleTest : AzaanTestSupport() {
  private lateinit var module: AzaanPlaybackModule

  /** The module as the JS side reaches it: by name, through the launched app's React host. */
  @Before
  fun launchApp() {
    launch()
    module = reactContext().getNativeModule("AzaanPlayback") as AzaanPlaybackModule
  }

  /**
   * Relies on getPlaybackState resolving before it returns; if it did not, the cast of null would
   * throw.
   */
  private fun state(): Map<*, *> {
    var resolved: Any? = null
    module.getPlaybackState(Promise { resolved = it })
    return resolved as Map<*, *>
  }

  private fun events() = reactContext().emittedEvents

  @Test
  fun jsPlaybackIsReportedAndStoppedOnceWithOneEvent() {
    module.setPlaying(true)
    assertEquals(mapOf("active" to true), state())

    module.stopPlayback()
    module.stopPlayback()
    assertEquals(mapOf("active" to false), state())
    assertEquals(listOf(AzaanPlaybackModule.VOLUME_STOP_EVENT), events())
  }

  @Test
  fun nativePlaybackReportsItsPrayerAndStopPlaybackStopsTheService() {
    decodable(R.raw.fajr_azaan)
    startNative("fajr")
    assertEquals(mapOf("active" to true, "prayer" to "fajr"), state())

    module.stopPlayback()
    // stopPlayback starts the service with its Stop action, and the state clears only once that
    // intent runs.
    runStopAction()
    assertEquals(mapOf("active" to false), state())
    assertEquals(listOf(AzaanPlaybackModule.VOLUME_STOP_EVENT), events())
  }

  @Test
  fun volumeChangeStopsBothSourcesOnlyWhileOnePlays() {
    assertFalse(shadowOf(app).hasReceiverForIntent(volumeChanged))
    changeVolume()
    assertTrue(events().isEmpty())

    decodable(R.raw.azaan)
    startNative("isha")
    module.setPlaying(true)
    assertTrue(shadowOf(app).hasReceiverForIntent(volumeChanged))
    changeVolume()
    runStopAction()
    assertFalse(AzaanPlaybackCoordinator.isPlaybackActive())
    assertEquals(listOf(AzaanPlaybackModule.VOLUME_STOP_EVENT), events())
    assertFalse(shadowOf(app).hasReceiverForIntent(volumeChanged))

    changeVolume()
    assertEquals(1, events().size)
  }
}
