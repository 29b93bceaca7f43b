/*
 * Plays the full azaan as a foreground service. A start intent posts an ongoing silent
 * notification with a Stop action, then plays a bundled track on the alarm stream, with its own
 * track for fajr. An ACTION_STOP intent, playback completion, a failed or missing player, or
 * destruction all end in stopPlayback. That method releases the player, drops the foreground state
 * and reports the stop to the coordinator. The companion's running flag is read by the coordinator
 * and the messaging service, and start returns without starting anything while it is set.
 */
package com.telrovex.azaan.user

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat

class AzaanPlaybackService : Service() {
  private var player: MediaPlayer? = null

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    if (intent?.action == ACTION_STOP) {
      stopPlayback()
      return START_NOT_STICKY
    }

    val prayer = intent?.getStringExtra("prayer") ?: "maghrib"
    val title = intent?.getStringExtra("title") ?: "Azaan"
    val body = intent?.getStringExtra("body") ?: "Broadcast from your mosque"

    // Set before playback begins so that isPlaybackActive and the coordinator's volume receiver
    // already treat native playback as active.
    running = true
    AzaanNotificationChannels.ensure(applicationContext)
    AzaanPlaybackCoordinator.onNativePlaybackStarted(this, prayer)

    val stopIntent = Intent(this, AzaanPlaybackService::class.java).apply {
      action = ACTION_STOP
    }
    // Request code 1 with FLAG_UPDATE_CURRENT keeps reusing one PendingIntent, and Android 12 and
    // later require a mutability flag such as FLAG_IMMUTABLE.
    val stopPending = PendingIntent.getService(
      this,
      1,
      stopIntent,
      PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    val notification = NotificationCompat.Builder(this, AzaanNotificationChannels.PLAYBACK_CHANNEL_ID)
      .setSmallIcon(R.drawable.notification_icon)
      .setContentTitle("🔴 $title")
      .setContentText(body)
      .setOngoing(true)
      .setOnlyAlertOnce(true)
      .setPriority(NotificationCompat.PRIORITY_MAX)
      .setCategory(NotificationCompat.CATEGORY_ALARM)
      .addAction(0, "Stop", stopPending)
      .setSound(null)
      .build()

    // startForeground has to follow startForegroundService promptly, so it comes before player
    // creation, which may still fail below.
    startForeground(NOTIFICATION_ID, notification)

    val resId = if (prayer == "fajr") R.raw.fajr_azaan else R.raw.azaan
    try {
      // Releases any player left from an earlier start before a new one replaces it.
      player?.release()
      val newPlayer = MediaPlayer.create(applicationContext, resId)
      if (newPlayer == null) {
        stopPlayback()
        return START_NOT_STICKY
      }
      newPlayer.setAudioAttributes(
        AudioAttributes.Builder()
          .setUsage(AudioAttributes.USAGE_ALARM)
          .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
          .build()
      )
      newPlayer.setOnCompletionListener { stopPlayback() }
      newPlayer.start()
      player = newPlayer
    } catch (_: Exception) {
      stopPlayback()
      return START_NOT_STICKY
    }

    return START_NOT_STICKY
  }

  override fun onBind(intent: Intent?): IBinder? = null

  override fun onDestroy() {
    stopPlayback()
    super.onDestroy()
  }

  private fun stopPlayback() {
    // wasRunning limits the coordinator callback to one call, since stopPlayback runs again from
    // onDestroy after stopSelf.
    val wasRunning = running
    running = false
    try {
      player?.stop()
      player?.release()
    } catch (_: Exception) {}
    player = null
    stopForeground(STOP_FOREGROUND_REMOVE)
    stopSelf()
    if (wasRunning) {
      AzaanPlaybackCoordinator.onNativePlaybackStopped(applicationContext)
    }
  }

  companion object {
    const val ACTION_STOP = "com.telrovex.azaan.STOP_AZAAN"
    private const val NOTIFICATION_ID = 9001

    @Volatile
    var running = false
      private set

    fun start(context: Context, prayer: String, title: String, body: String) {
      if (running) return
      val intent = Intent(context, AzaanPlaybackService::class.java).apply {
        putExtra("prayer", prayer)
        putExtra("title", title)
        putExtra("body", body)
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(intent)
      } else {
        context.startService(intent)
      }
    }
  }
}
