/*
 * Tests the push notification service, the Koin start in DataManager.main, and the order in which
 * DataManagerImpl hands data to its listeners. Messages are built from Bundles with the keys that
 * RemoteMessage reads. The posted notification is read through the shadow NotificationManager, and
 * its content intent is opened to follow where it leads.
 */
package com.fenrevan

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.fenrevan.notifications.NotificationsService
import com.fenrevan.service.DataManagerImpl
import com.google.firebase.messaging.RemoteMessage
import models.Chronic
import models.Subject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.logger.PrintLogger
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import service.DataManager
import java.time.Duration

class ServicesTest : AppTest() {
    @Test
    fun pushMessagePostsANotificationThatOpensTheChronicles() {
        // Setting gcm.n.e to "1" makes RemoteMessage treat the bundle as carrying a notification,
        // with gcm.n.title and gcm.n.body as its title and body.
        val message = Bundle().apply { putString("gcm.n.e", "1"); putString("gcm.n.title", "Titre"); putString("gcm.n.body", "Corps") }
        val service = Robolectric.buildService(NotificationsService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(message))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val notification = notifications.allNotifications.single()
        assertEquals("Titre", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Corps", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(R.mipmap.ic_logo3, notification.smallIcon.resId)

        // A message with a data payload alone is shown too, in place of the last.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("message", "Nouveau") }))
        // single() proves that the data-only message replaced the first notification; its title is
        // null.
        assertEquals(null, notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))

        open(shadowOf(notification.contentIntent).savedIntent)
        // The screen the notification opens starts MainActivity on tab 3, but only after four
        // seconds.
        idle(Duration.ofSeconds(4))
        assertEquals(3, assertStarted(MainActivity::class.java).getIntExtra("currentItem", -1))
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun dataManagerStartsKoinWithThePrintLogger() {
        val manager: DataManager = DataManagerImpl()
        manager.main()
        try {
            assertTrue(GlobalContext.get().logger is PrintLogger)
        } finally {
            // stopKoin runs in finally, so a failed check still leaves no global Koin context for
            // later tests.
            stopKoin()
        }
    }

    @Test
    fun dataArrivesOnTheMainThreadInDatabaseOrder() {
        val received = mutableListOf<Any>()
        val data = DataManagerImpl()
        data.bindSubjectChangedListener(object : DataManagerImpl.SubjectChangedListener {
            override fun onDataReceived(subjectList: MutableList<Subject>) { received += subjectList.map { it.title } }
        })
        data.bindChronicChangedListener(object : DataManagerImpl.ChronicChangedListener {
            override fun onDataReceived(chronicList: MutableList<Chronic>) { received += chronicList.map { it.title } }
        })
        data.bindImageLink(object : DataManagerImpl.ImageLinkListener {
            override fun onDataReceived(imgLink: String) { received += imgLink }
        })
        data.bindVideoLink(object : DataManagerImpl.VideoLinkListener {
            override fun onDataReceived(videoLink: String) { received += videoLink }
        })
        data.bindAudioLink(object : DataManagerImpl.AudioLinkListener {
            override fun onDataReceived(audioLink: String) { received += audioLink }
        })
        // Nothing arrives while the listeners are bound. Each callback is posted to the main
        // looper and runs only on idle().
        assertEquals(emptyList<Any>(), received)
        idle()
        // Data arrives as subjects, then chronicles, then the image, video and audio base links,
        // with each list in database order.
        assertEquals(listOf(listOf("S0", "S1", "S2", "S3", "S4"), listOf("C0", "C1", "C2", "C3", "C4"),
            "http://localhost/img/", "http://localhost/vid/", "http://localhost/audio/"), received)
    }
}
