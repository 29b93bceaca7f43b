// Stand-in for expo-notifications' messaging service, on the real FirebaseMessagingService. Expo's
// handling (presenting the message and handing it to JS) is not here: it logs the message's data
// under the tag "ExpoNotifications".
package expo.modules.notifications.service;

import android.util.Log;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class ExpoFirebaseMessagingService extends FirebaseMessagingService {
  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    Log.i("ExpoNotifications", "message " + remoteMessage.getData());
  }
}
