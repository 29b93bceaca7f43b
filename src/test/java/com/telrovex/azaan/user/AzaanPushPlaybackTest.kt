/*
 * Tests the path from push to playback. A Firebase data message of type AZAAN_START starts
 * AzaanPlaybackService with prayer, title and body extras. Any other message, or a start while
 * native playback is already active, falls through to the Expo service, which is counted by its
 * log lines. The service then shows an ongoing foreground notification with a Stop action and
 * plays the prayer's raw audio through MediaPlayer. The Stop action, completion, and audio that
 * cannot load each end in the same stopped state.
 */
package com.telrovex.azaan.user

import android.media.MediaPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers

class AzaanPushPlaybackTest : AzaanTestSupport() {
  private fun expoHandled() = ShadowLog.getLogsForTag("ExpoNotifications").size

  /**
   * Reads the service's private player field by reflection so its Robolectric shadow can be
   * inspected.
   */
  private fun player(service: AzaanPlaybackService) = shadowOf(ReflectionHelpers.getField<MediaPlayer>(service, "player"))

  private fun assertStopped(service: AzaanPlaybackService) {
    assertFalse(AzaanPlaybackService.running)
    assertTrue(shadowOf(service).isForegroundStopped)
    assertTrue(shadowOf(service).isStoppedBySelf)
    assertNull(AzaanPlaybackCoordinator.getActivePrayer())
    assertFalse(AzaanPlaybackCoordinator.isPlaybackActive())
  }

  @Test
  fun azaanStartPushStartsThePlaybackServiceWithItsExtrasOrDefaults() {
    push("type" to "AZAAN_START", "prayer" to "fajr", "title" to "Fajr", "body" to "From the masjid")
    val started = shadowOf(app).nextStartedService
    assertEquals(AzaanPlaybackService::class.java.name, started.component!!.className)
    assertEquals("fajr", started.getStringExtra("prayer"))
    assertEquals("Fajr", started.getStringExtra("title"))
    assertEquals("From the masjid", started.getStringExtra("body"))

    // With only the type given, the service is started with the defaults maghrib, Azaan and the
    // mosque line.
    push("type" to "AZAAN_START")
    val defaults = shadowOf(app).nextStartedService
    assertEquals("maghrib", defaults.getStringExtra("prayer"))
    assertEquals("Azaan", defaults.getStringExtra("title"))
    assertEquals("Broadcast from your mosque", defaults.getStringExtra("body"))
    assertEquals(0, expoHandled())
  }

  @Test
  fun otherMessagesAndRepeatedStartsGoOnToExpo() {
    push("type" to "ANNOUNCEMENT", "title" to "Jumuah")
    assertNull(shadowOf(app).nextStartedService)
    assertEquals(1, expoHandled())

    decodable(R.raw.azaan)
    startNative("isha")
    push("type" to "AZAAN_START", "prayer" to "fajr")
    assertNull(shadowOf(app).nextStartedService)
    assertEquals(2, expoHandled())
  }

  @Test
  fun serviceShowsTheOngoingNotificationAndPlaysTheFajrAzaan() {
    decodable(R.raw.fajr_azaan)
    val service = startNative("fajr", "Fajr", "From the masjid")

    val notification = shadowOf(service).lastForegroundNotification
    assertEquals(AzaanNotificationChannels.PLAYBACK_CHANNEL_ID, notification.channelId)
    // The title gets a red-circle prefix in the ongoing notification.
    assertEquals("🔴 Fajr", notification.extras.getString("android.title"))
    assertEquals("From the masjid", notification.extras.getString("android.text"))
    assertEquals("Stop", notification.actions.single().title)
    assertTrue(notification.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
    assertEquals(ShadowMediaPlayer.State.STARTED, player(service).state)
    assertEquals(source(R.raw.fajr_azaan), player(service).dataSource)
    assertEquals("fajr", AzaanPlaybackCoordinator.getActivePrayer())
    assertTrue(AzaanPlaybackService.running)
  }

  @Test
  fun otherPrayersPlayTheAzaan() {
    decodable(R.raw.azaan)
    val service = startNative("asr")
    assertEquals(ShadowMediaPlayer.State.STARTED, player(service).state)
    assertEquals(source(R.raw.azaan), player(service).dataSource)
  }

  @Test
  fun stopActionAndCompletionEndPlayback() {
    decodable(R.raw.azaan)
    var service = startNative("dhuhr")
    // Sending the Stop action only queues an intent, and runStopAction then runs it through the
    // service.
    shadowOf(service).lastForegroundNotification.actions.single().actionIntent.send()
    runStopAction()
    assertStopped(service)

    service = startNative("dhuhr")
    // Completion alone stops the service, with no Stop intent to run.
    player(service).invokeCompletionListener()
    assertStopped(service)
  }

  @Test
  fun audioThatCannotLoadStopsTheServiceAndTellsTheCoordinator() {
    // There is no decodable call here, so the shadow player cannot load the source and the service
    // stops itself.
    val service = startNative("fajr")
    assertStopped(service)
  }
}
