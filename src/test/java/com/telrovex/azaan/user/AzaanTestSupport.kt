package com.telrovex.azaan.user

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Launches the app as Android would and leaves no playback running after each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AzaanTestSupport {
  val app get() = RuntimeEnvironment.getApplication() as MainApplication
  val notifications get() = app.getSystemService(NotificationManager::class.java)!!
  val volumeChanged = Intent("android.media.VOLUME_CHANGED_ACTION")
  private var service: ServiceController<AzaanPlaybackService>? = null

  @After
  fun stopPlayback() {
    service?.destroy()
    AzaanPlaybackCoordinator.setJsPlaying(false, app)
  }

  fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup()

  fun reactContext(): ReactApplicationContext = app.reactNativeHost.currentReactContext

  /** Registers a raw resource with Robolectric's player, in place of the device's decoder. */
  fun decodable(resId: Int) = ShadowMediaPlayer.addMediaInfo(source(resId), ShadowMediaPlayer.MediaInfo(60_000, 0))

  fun source(resId: Int) = DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/$resId"))

  /** Runs the service for an intent that the app started, as Android would. */
  fun runService(intent: Intent): AzaanPlaybackService {
    val controller = service?.withIntent(intent) ?: Robolectric.buildService(AzaanPlaybackService::class.java, intent).create()
    service = controller
    return controller.startCommand(0, 1).get()
  }

  /** Runs the intent that a stop sent, which must be the service's Stop action. */
  fun runStopAction() {
    val stop = shadowOf(app).nextStartedService
    assertEquals(AzaanPlaybackService.ACTION_STOP, stop.action)
    runService(stop)
  }

  /** Delivers a data message as Firebase does. */
  fun push(vararg data: Pair<String, String>) {
    val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
    data.forEach { (key, value) -> intent.putExtra(key, value) }
    Robolectric.buildService(AzaanFirebaseMessagingService::class.java).create().get().handleIntent(intent)
  }

  fun changeVolume() {
    app.sendBroadcast(volumeChanged)
    shadowOf(app.mainLooper).idle()
  }

  fun startNative(prayer: String, title: String = "Azaan", body: String = "Live"): AzaanPlaybackService {
    AzaanPlaybackService.start(app, prayer, title, body)
    return runService(shadowOf(app).nextStartedService)
  }
}
