package com.fenrevan

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the app in Robolectric on the test database src/test/resources/database.json, set through
 * the database stand-in's setting, with the providers that Android would create.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun useTestDatabase() {
        System.setProperty("fenrevan.database", "src/test/resources/database.json")
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /** Runs what the main thread has been given, as time passes. */
    fun idle(time: Duration = Duration.ofMillis(100)) = shadowOf(Looper.getMainLooper()).idleFor(time)

    inline fun <reified T : Activity> start(extras: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(T::class.java, Intent(app, T::class.java).apply(extras)).setup().get().also { idle() }

    /** Opens the screen that [intent] names, as Android would. */
    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(screen, intent).setup().get().also { idle() }
    }

    /** The next activity that the app started, or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    fun assertStarted(activity: Class<*>): Intent {
        val intent = nextStarted()
        assertEquals(activity.name, intent?.component?.className)
        return intent!!
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)
}

/** The texts that a person sees in [view], in screen order. */
fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
