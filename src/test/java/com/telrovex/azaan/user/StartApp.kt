/*
 * Walks through one full session and prints each step: the launch, the channels, and the module
 * the React host holds. It then delivers an AZAAN_START push that starts the playback service and
 * prints its notification and coordinator prayer. Finally it runs the Stop action, then JS
 * playback ended by a volume change.
 */
package com.telrovex.azaan.user

import android.app.Notification
import com.facebook.react.bridge.Promise
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The start example (not a test): Robolectric plays Android, launching the app from its manifest;
 * this class plays Firebase, delivering one push, and the JS side, calling the module by name.
 * Run it with `mvn -q test -Dtest=StartApp`.
 */
class StartApp : AzaanTestSupport() {
  @Test
  fun start() {
    val activity = launch().get()
    println("Launched ${app.javaClass.simpleName} and ${activity.javaClass.simpleName} hosting \"${activity.reactActivityDelegate.mainComponentName}\"")
    notifications.notificationChannels.forEach { println("  channel ${it.id}: importance ${it.importance}, sound ${it.sound}") }
    val module = reactContext().getNativeModule("AzaanPlayback") as AzaanPlaybackModule
    println("  React host module: ${module.name}")
    // Each getPlaybackState call prints whatever map the module resolves.
    val js = Promise { println("  JS getPlaybackState -> $it") }

    println("Push AZAAN_START (prayer=fajr) as Firebase delivers it")
    push("type" to "AZAAN_START", "prayer" to "fajr", "title" to "Fajr", "body" to "Live from Masjid an-Nur")
    // This is registered after the push and before runService, because the service is created and
    // started only in runService.
    decodable(R.raw.fajr_azaan)
    val service = runService(shadowOf(app).nextStartedService)
    // single() fails unless exactly one notification is shown, the playback one.
    val shown = notifications.activeNotifications.single().notification
    println("  notification: ${shown.extras.getString(Notification.EXTRA_TITLE)} / ${shown.extras.getString(Notification.EXTRA_TEXT)} [${shown.actions.joinToString { it.title }}]")
    println("  playing: ${AzaanPlaybackService.running}, coordinator prayer: ${AzaanPlaybackCoordinator.getActivePrayer()}")
    module.getPlaybackState(js)
    println("Stop action")
    shadowOf(service).lastForegroundNotification.actions.single().actionIntent.send()
    runStopAction()
    println("  playing: ${AzaanPlaybackService.running}, notifications shown: ${notifications.activeNotifications.size}")

    println("JS player: setPlaying(true), then the volume changes")
    module.setPlaying(true)
    module.getPlaybackState(js)
    // A volume change during JS playback stops it and emits the stop event printed below.
    changeVolume()
    module.getPlaybackState(js)
    println("  events to JS: ${reactContext().emittedEvents}")
  }
}
