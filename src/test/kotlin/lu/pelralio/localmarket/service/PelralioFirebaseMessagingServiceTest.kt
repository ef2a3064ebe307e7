/*
 * Checks that the messaging service turns a data message into a notification on the GENERAL
 * channel that opens MainActivity when tapped. It also checks that a second message adds a
 * separate notification and leaves the first one's PendingIntent uncancelled. The service is built
 * through Robolectric and given RemoteMessage objects directly. Results are read through the
 * shadows of NotificationManager and PendingIntent.
 */
package lu.pelralio.localmarket.service

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.messaging.RemoteMessage
import lu.pelralio.localmarket.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Runs under a plain android.app.Application instead of any application class the manifest names.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class PelralioFirebaseMessagingServiceTest {

    @Test
    fun aDataMessagePostsANotificationOnGeneralThatOpensTheApp() {
        // create() runs the service's onCreate before any message is handed to it.
        val service = Robolectric.buildService(PelralioFirebaseMessagingService::class.java).create().get()
        // A data message as the host delivers it: the notification's fields in the payload.
        val payload = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Claim CL-2024-0815")
            putString("gcm.n.body", "A new step was added")
        }

        service.onMessageReceived(RemoteMessage(payload))

        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        // single() fails the test if the first message posted no notification or more than one.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("GENERAL", notification.channelId)
        assertEquals("Claim CL-2024-0815", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("A new step was added", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The shadow keeps the intents the PendingIntent was built from, and the last of them is
        // the one the tap starts.
        val opened = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(MainActivity::class.java.name, opened.component?.className)

        // A later message has its own notification, and the earlier one still opens the app.
        Thread.sleep(2)
        // The pause before this call means the second message arrives at a later clock millisecond
        // than the first.
        service.onMessageReceived(RemoteMessage(payload))
        assertEquals(2, shadowOf(manager).allNotifications.size)
        assertFalse(shadowOf(notification.contentIntent).isCanceled)
    }
}
