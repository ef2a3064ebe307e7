/*
 * Turns each incoming Firebase Cloud Messaging push into a system notification that opens
 * MainActivity when tapped. onMessageReceived builds a back-stack PendingIntent, reads title and
 * body from the message's notification part, falls back to the app name for the title, and posts
 * on the "GENERAL" channel that MyPelralioApplication.onCreate creates. Token refreshes are
 * ignored.
 */
package lu.pelralio.localmarket.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import com.google.firebase.messaging.FirebaseMessagingService
import lu.pelralio.localmarket.MainActivity
import lu.pelralio.localmarket.R
import com.google.firebase.messaging.RemoteMessage

class PelralioFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        // The refreshed token is not used.
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Going through TaskStackBuilder with MainActivity's parent stack gives Back a navigation
        // path out of the opened screen.
        val resultPendingIntent: PendingIntent? = TaskStackBuilder.create(applicationContext).run {
            val resultIntent = Intent(applicationContext, MainActivity::class.java)
            addParentStack(MainActivity::class.java)
            addNextIntent(resultIntent)
            // FLAG_UPDATE_CURRENT reuses any earlier intent with request code 0, so it stays valid.
            // FLAG_IMMUTABLE is required from Android 12 on.
            getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        // If no PendingIntent comes back, nothing is posted.
        resultPendingIntent?.let {
            // Millisecond time cut to Int gives each message its own id, so notifications stack
            // instead of replacing each other, though two messages in the same millisecond share
            // an id.
            val notificationId = System.currentTimeMillis().toInt()

            // Data-only messages with a valid payload get a notification built from that payload
            // (RemoteMessage.notification does it).

            var notificationTitle: CharSequence = remoteMessage.notification?.title
                ?: applicationContext.getText(R.string.app_name).toString()

            // This is null for data-only messages, which leaves a notification with only a title.
            val notificationContent = remoteMessage.notification?.body

            val defaultUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val builder = NotificationBuilder(applicationContext, "GENERAL")
            builder.setContentIntent(resultPendingIntent)
            builder.setAutoCancel(true)
            builder.setSmallIcon(R.mipmap.ic_launcher)
            builder.setContentTitle(notificationTitle)
            builder.setContentText(notificationContent)
            builder.setTicker(notificationTitle)
            builder.setSound(defaultUri)
            builder.setDefaults(Notification.DEFAULT_VIBRATE)
            // Priority, sound and vibration defaults set here take effect only below Android 8,
            // and newer versions use the channel's settings.
            builder.setPriority(Notification.PRIORITY_HIGH)
            builder.setVisibility(Notification.VISIBILITY_PUBLIC)

            (applicationContext.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager)
                .notify(notificationId, builder.build())

        }

    }
}
