/*
 * Turns each incoming Firebase message that carries a notification payload into a system
 * notification, which opens SplashActivity with the title attached. Every new registration token
 * is saved to preferences. Each notification gets a time-based id and a random request code, so
 * earlier notifications are not replaced and their tap extras are not overwritten.
 */
package com.calvevia.guru.sowdambikaa.Notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.R;
import com.calvevia.guru.sowdambikaa.Splash.SplashActivity;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";
    private String CHANNEL_ID = "MyApp";
    String strDashboardName;
    Intent intent;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages are ignored, so nothing below has to check the notification payload
        // for null.
        if (remoteMessage.getNotification() == null) return;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from API 26 onward; creating the same id again on later
            // messages is allowed and keeps the existing channel's importance.
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        long when = System.currentTimeMillis();
        Intent notificationIntent = new Intent(getApplicationContext(), SplashActivity.class);
        Bundle extras = new Bundle();
        // The title goes to SplashActivity under "KeyValue". A message without a notification
        // payload was skipped above.
        extras.putString("KeyValue", remoteMessage.getNotification().getTitle());
        notificationIntent.putExtras(extras);
        // If SplashActivity is already on top, it receives the intent through onNewIntent, and any
        // activities above it are cleared.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // PendingIntents that differ only in extras count as equal, so a random request code keeps
        // FLAG_UPDATE_CURRENT from rewriting the title of an earlier notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), new Random().nextInt(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.logo)
                        .setAutoCancel(true)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setContentText(remoteMessage.getNotification().getBody())
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(remoteMessage.getNotification().getTitle())
                        .setContentIntent(pendingIntent)
                        .setDefaults(Notification.DEFAULT_ALL);
        // A millisecond-based id, truncated to int, differs for each message, so each one posts a
        // new notification.
        mNotificationManager.notify((int) when, mBuilder.build());
    }

    @Override
    public void onNewToken(String token) {
        // Stored for later reads; getNotificationToken returns an empty string until this has run.
        PreferenceManager.setNotificationToken(this, token);
    }
}
