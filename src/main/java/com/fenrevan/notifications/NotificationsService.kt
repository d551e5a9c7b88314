/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification that opens
 * SplashScreen when tapped. onMessageReceived builds a one-shot PendingIntent and fills a
 * NotificationCompat builder from the message's notification title and body. It then makes sure
 * the Default channel exists on Android O and later, and posts the result.
 */
package com.fenrevan.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fenrevan.R
import com.fenrevan.SplashScreen

class NotificationsService: FirebaseMessagingService() {

    private val TAG: String = "FCM Service"
    private val NOTIFICATION_ID: Int = 7
    private val NOTIFICATION_TAG: String = "La Sira en Images"
    private var count = 0

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Logs only the data payload's message entry; the displayed title and body come from the
        // notification payload instead.
        Log.d("msg", "onMessageReceived: " + remoteMessage.data["message"]);
        val intent = Intent(this, SplashScreen::class.java)
        // CLEAR_TOP closes any activities above an existing SplashScreen in the task instead of
        // stacking another one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("pushNotification","yes")
        val pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
            PendingIntent.FLAG_ONE_SHOT)

        val channelId = "Default"
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_logo3)
            .setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels are required from Android O on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, "Default channel",
                NotificationManager.IMPORTANCE_DEFAULT)
            manager.createNotificationChannel(channel)
        }

        // count is never changed in this class, so every message posts with id 0 and replaces the
        // previous notification instead of adding one.
        manager.notify(count, builder.build())
    }
}
