/*
 * Checks that channel setup removes an existing old channel and leaves two high-importance
 * channels: a playback channel with no sound, and an alert channel whose sound is the app's raw
 * notify resource played with alarm usage.
 */
package com.telrovex.azaan.user

import android.app.NotificationChannel
import android.app.NotificationManager
import android.media.AudioAttributes
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AzaanNotificationChannelsTest : AzaanTestSupport() {
  @Test
  fun ensureReplacesTheOldChannelWithSilentPlaybackAndAlarmAlertChannels() {
    // Creating the old channel first shows that ensure deletes it, not just that it never appears.
    notifications.createNotificationChannel(NotificationChannel("azaan_broadcast", "Old", NotificationManager.IMPORTANCE_HIGH))

    AzaanNotificationChannels.ensure(app)

    assertNull(notifications.getNotificationChannel("azaan_broadcast"))
    val playback = notifications.getNotificationChannel("azaan_playback")
    assertEquals(NotificationManager.IMPORTANCE_HIGH, playback.importance)
    assertNull(playback.sound)
    val alert = notifications.getNotificationChannel("azaan_live_v2")
    assertEquals(NotificationManager.IMPORTANCE_HIGH, alert.importance)
    assertEquals(Uri.parse("android.resource://com.telrovex.azaan.user/${R.raw.azaan_notify}"), alert.sound)
    assertEquals(AudioAttributes.USAGE_ALARM, alert.audioAttributes.usage)
  }
}
