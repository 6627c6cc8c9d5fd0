/*
 * Handles Firebase Cloud Messaging callbacks. onMessageReceived logs the sender and any data
 * payload. It calls showNotification only when the message also has a notification part, and takes
 * the text and title from the data payload's "data" and "title" entries. onNewToken logs the
 * refresh and passes the token to sendRegistrationToServer. showNotification builds a tappable
 * notification that opens Home_ScreenActivity, creates its channel on Android 8.0 and later, and
 * posts it.
 */
package braritix.com.geography;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // The data payload is only logged here; its entries are read below, and only if a
        // notification part is present.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());


        }

        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            // The notification body logged above is not shown. The text comes from the data map's
            // "data" key and the title from its "title" key, and a missing key gives null, which
            // is passed on as is.
            showNotification(remoteMessage.getData().get("data"), remoteMessage.getData().get("title"));
        }
    }


    @Override
    public void onNewToken(String s) {
        Log.d("MyFirebaseMsgService", "Refreshed token");
        sendRegistrationToServer(s);
    }

    private void sendRegistrationToServer(String refreshedToken) {

    }

    private void showNotification(String messageBody, String messageTitle) {

        // Tapping the notification opens Home_ScreenActivity with the same "title" and "data"
        // extras. FLAG_ONE_SHOT lets the pending intent fire only once. FLAG_UPDATE_CURRENT puts
        // the newest message's extras in a pending intent that is still waiting.
        Intent intent = new Intent(this, Home_ScreenActivity.class);
        intent.putExtra("title", messageTitle);
        intent.putExtra("data", messageBody);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.logo_geography)
                        .setContentTitle(messageTitle)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26 (O), and there the builder's channel id must name a created
        // channel. Creating it again on each message with the same id keeps the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each new message replace the notification posted before it rather
        // than adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
