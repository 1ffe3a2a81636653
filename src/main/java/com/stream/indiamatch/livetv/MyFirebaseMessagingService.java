/*
 * Handles incoming push messages. onMessageReceived logs the sender and, only when the message
 * carries a notification payload, passes that payload's body to showToast and sendNotification.
 * showToast posts its work to the main looper so the Toast is built on the UI thread.
 * sendNotification posts a system notification that opens StreamIndiaActivityStart when tapped,
 * first creating its channel on Oreo and later.
 */
package com.stream.indiamatch.livetv;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private void sendNotification(String body) {
        Intent intent = new Intent(this, StreamIndiaActivityStart.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT means the tap intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // The builder and the channel created below use this same id; on Oreo and later a
        // notification posted to an id with no matching channel is not shown.
        String channelId = "My channel ID";

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("My new notification")
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(soundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Calling this again with an existing id keeps that channel rather than adding a
            // second one, so running it for every message does not multiply channels.
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each new notification replace the previous one instead of stacking
        // beside it.
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void showToast(String title, String message) {
        // onMessageReceived runs on a background thread, and a Toast must be shown from a looper
        // thread, so the work is handed to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), title + " -> " + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        System.out.println("From: " + remoteMessage.getFrom());

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            System.out.println("Message Notification Body: " + remoteMessage.getNotification().getBody());

            // showToast method to show messages
            showToast(remoteMessage.getFrom(), remoteMessage.getNotification().getBody());
            // Only the body is forwarded; the title shown is the fixed text set in
            // sendNotification.
            sendNotification(remoteMessage.getNotification().getBody());
        }
    }
}
