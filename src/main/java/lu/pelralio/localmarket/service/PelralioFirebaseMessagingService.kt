package lu.pelralio.localmarket.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import db.PayloadParser
import lu.pelralio.localmarket.MainActivity
import lu.pelralio.localmarket.R
import messaging.RemoteMessage
import messaging.RemoteNotification
import notifications.AudioAttributesHelper
import notifications.NotificationBuilder

class PelralioFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Tokens are dropped, so nothing here forwards a refreshed token.
     */
    override fun onNewToken(token: String) {
        // The refreshed token is not used.
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        val messageBundle: Bundle = remoteMessage.payload

        val resultPendingIntent: PendingIntent? = TaskStackBuilder.create(applicationContext).run {
            val resultIntent = Intent(applicationContext, MainActivity::class.java)
            addParentStack(MainActivity::class.java)
            addNextIntent(resultIntent)
            // FLAG_CANCEL_CURRENT replaces any earlier intent with request code 0. FLAG_IMMUTABLE
            // is required from Android 12 on.
            getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        resultPendingIntent?.let {
            // The id is the low 32 bits of the clock, so it may be negative. Messages in different
            // milliseconds get separate notifications instead of replacing each other.
            val notificationId = System.currentTimeMillis().toInt()

            // Data-only messages with a valid payload get a notification built from that payload.
            if (remoteMessage.notification == null && PayloadParser.isValidPayload(messageBundle)) {
                val payloadParser = PayloadParser(messageBundle)
                remoteMessage.notification = RemoteNotification(payloadParser)
            }

            // Without a notification or title, the app name is used.
            var notificationTitle: CharSequence = remoteMessage.notification?.title
                ?: applicationContext.getText(R.string.app_name).toString()

            if (remoteMessage.notification == null && PayloadParser.isValidPayload(messageBundle)) {
                val payloadParser = PayloadParser(messageBundle)
                remoteMessage.notification = RemoteNotification(payloadParser)
            }

            // May be null when there is neither a notification nor a valid payload.
            val notificationContent = remoteMessage.notification?.body

            val defaultUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val builder = NotificationBuilder(applicationContext, "GENERAL")
            builder.contentIntent = resultPendingIntent
            builder.setAutoCancel(true)
            builder.notification.icon = R.mipmap.ic_launcher
            builder.contentTitle = NotificationBuilder.limitText(notificationTitle)
            builder.contentText = NotificationBuilder.limitText(notificationContent)
            builder.notification.tickerText = NotificationBuilder.limitText(notificationTitle)
            val notification = builder.notification
            // Sound, stream type, attributes and priority only take effect before Android 8. Later
            // versions use the channel's settings.
            notification.sound = defaultUri
            notification.audioStreamType = AudioManager.USE_DEFAULT_STREAM_TYPE
            notification.audioAttributes = AudioAttributesHelper.build(
                AudioAttributesHelper.setUsage(
                    AudioAttributesHelper.setContentType(
                        AudioAttributesHelper.newBuilder(),
                        AudioAttributes.CONTENT_TYPE_SONIFICATION
                    ),
                    AudioAttributes.USAGE_NOTIFICATION
                )
            )
            // This replaces all defaults, leaving vibration only.
            builder.notification.defaults = Notification.DEFAULT_VIBRATE
            builder.priority = Notification.PRIORITY_HIGH
            builder.visibility = Notification.VISIBILITY_PUBLIC

            (applicationContext.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager)
                .notify(notificationId, builder.build())

        }

    }
}
