/*
 * Creates the two high-importance notification channels the azaan code posts to, on Android 8 and
 * later only. The playback channel is silent and carries the foreground service's ongoing
 * notification. The alert channel plays a bundled short azaan sound on the alarm stream. Both
 * vibrate, may bypass Do Not Disturb and show in full on the lock screen. The service calls this
 * before each playback start, so the method must stay safe to repeat.
 */
package com.telrovex.azaan.user

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build

object AzaanNotificationChannels {
  const val ALERT_CHANNEL_ID = "azaan_live_v2"
  const val PLAYBACK_CHANNEL_ID = "azaan_playback"
  fun ensure(context: Context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val app = context.applicationContext
    val manager = app.getSystemService(NotificationManager::class.java) ?: return

    try {
      // Deletes any channel with the ID azaan_broadcast, and the catch keeps a failure here from
      // stopping the channel creation below.
      manager.deleteNotificationChannel("azaan_broadcast")
    } catch (_: Exception) {}

    val playbackChannel = NotificationChannel(
      PLAYBACK_CHANNEL_ID,
      "MasjidLive Playback",
      NotificationManager.IMPORTANCE_HIGH
    ).apply {
      description = "Silent alerts while full azaan plays"
      // A null sound keeps this channel silent, since the service plays the full azaan itself
      // through MediaPlayer.
      setSound(null, null)
      enableVibration(true)
      // The pattern waits 0 ms, vibrates 300 ms, pauses 200 ms, then vibrates 300 ms.
      vibrationPattern = longArrayOf(0, 300, 200, 300)
      setBypassDnd(true)
      lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
    }
    manager.createNotificationChannel(playbackChannel)

    // Android keeps the sound and vibration of an existing channel when it is created again with
    // the same ID, so changes here reach only devices without that channel.
    val soundUri = Uri.parse("android.resource://${app.packageName}/${R.raw.azaan_notify}")
    val attributes = AudioAttributes.Builder()
      .setUsage(AudioAttributes.USAGE_ALARM)
      .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
      .build()

    val alertChannel = NotificationChannel(
      ALERT_CHANNEL_ID,
      "MasjidLive Broadcast",
      NotificationManager.IMPORTANCE_HIGH
    ).apply {
      description = "Short azaan alert when the app is not running"
      setSound(soundUri, attributes)
      enableVibration(true)
      vibrationPattern = longArrayOf(0, 300, 200, 300)
      setBypassDnd(true)
      lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
    }
    manager.createNotificationChannel(alertChannel)
  }
}
