/*
 * Intercepts incoming push messages: an AZAAN_START data message starts the native azaan playback
 * service, filling any missing field with a default, unless that service already runs. Every other
 * message goes to the Expo handler.
 */
package com.telrovex.azaan.user

import com.google.firebase.messaging.RemoteMessage
import expo.modules.notifications.service.ExpoFirebaseMessagingService

class AzaanFirebaseMessagingService : ExpoFirebaseMessagingService() {
  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    val data = remoteMessage.data

    if (data["type"] == "AZAAN_START" && !AzaanPlaybackService.running) {
      val prayer = data["prayer"] ?: "maghrib"
      val title = data["title"] ?: "Azaan"
      val body = data["body"] ?: "Broadcast from your mosque"
      AzaanPlaybackService.start(applicationContext, prayer, title, body)
      // Returning here keeps this message from also reaching the Expo handler below.
      return
    }

    super.onMessageReceived(remoteMessage)
  }
}
