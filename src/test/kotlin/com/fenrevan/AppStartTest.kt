/*
 * Tests the home flow in Robolectric through the AppTest helpers: the splash screen's sign-in and
 * delayed hand-off, the home rows and menu, the tabbed sections screen and its saved navigation
 * setting. Each test starts an activity, acts on its views or menu, then checks the next started
 * intent with assertStarted. Starts are consumed one at a time, so each must be checked in the
 * order it happened.
 */
package com.fenrevan

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fenrevan.ui.album.AlbumFragment
import com.fenrevan.ui.carte.CarteFragment
import com.fenrevan.ui.chronic.SettingsFragment
import com.fenrevan.ui.chronic.chronic.ChronicFragment
import com.fenrevan.ui.chronic.enseignement.EnseignementFragment
import com.fenrevan.ui.theme.ThemeFragment
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import service.SharedPref
import java.time.Duration

class AppStartTest : AppTest() {
    @Test
    fun splashSignsInThenOpensHomeAfterFourSecondsUnlessLeftBefore() {
        // The count is read before the splash starts, so the check measures only this splash's
        // request, whatever earlier tests did.
        val signIns = FirebaseAuth.getInstance().anonymousSignInRequests
        val splash = start<SplashScreen>()
        assertEquals(signIns + 1, FirebaseAuth.getInstance().anonymousSignInRequests)
        // Waiting 3800 ms and then 200 ms brackets the four-second delay: nothing has started just
        // before it, and the home screen starts right at it.
        idle(Duration.ofMillis(3800))
        assertNull(nextStarted())
        idle(Duration.ofMillis(200))
        assertStarted(AccueilActivity::class.java)
        assertTrue(splash.isFinishing)

        // A second splash is left with Back and then destroyed. It must start nothing once its
        // delay would have passed.
        val left = Robolectric.buildActivity(SplashScreen::class.java).setup()
        left.get().onBackPressed()
        left.pause().stop().destroy()
        idle(Duration.ofSeconds(4))
        assertNull(nextStarted())
    }

    @Test
    fun homeRowsOpenTheSectionsOnTheirTabAndTheLinkCanBeFollowed() {
        val home = start<AccueilActivity>()
        // forEachIndexed pairs each row with its expected tab. The first row must send currentItem
        // 0 and the fourth must send 3.
        listOf(R.id.linearTheme, R.id.linearAlbum, R.id.linearEns, R.id.linearChronic).forEachIndexed { tab, row ->
            home.findViewById<View>(row)!!.performClick()
            assertEquals(tab, assertStarted(MainActivity::class.java).getIntExtra("currentItem", -1))
        }
        val link = home.findViewById<TextView>(R.id.textLink)!!
        assertTrue(link.urls.isNotEmpty() && link.movementMethod is LinkMovementMethod)
    }

    @Test
    fun homeMenuOpensTheMapAndTheInformation() {
        val home = start<AccueilActivity>()
        shadowOf(home).clickMenuItem(R.id.carte)
        assertStarted(CarteFragment::class.java)
        shadowOf(home).clickMenuItem(R.id.info)
        val info = open(assertStarted(InfoActivity::class.java))
        assertTrue(texts(info).containsAll(listOf(app.getString(R.string.info_title), app.getString(R.string.info_text))))
    }

    @Test
    fun sectionsAreTheFourHomeCategoriesOpenedOnCurrentItem() {
        // Passing 2 must select the third page, and getItem must return the four fragment types in
        // tab order.
        val main = start<MainActivity> { putExtra("currentItem", 2) }
        val pager = main.findViewById<ViewPager>(R.id.viewPager)!!
        assertEquals(2, pager.currentItem)
        val tabs = main.findViewById<TabLayout>(R.id.tabs)!!
        assertEquals(listOf("Thèmes", "Album", "Enseignements", "Chroniques"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals(
            listOf(ThemeFragment::class, AlbumFragment::class, EnseignementFragment::class, ChronicFragment::class),
            (0..3).map { (pager.adapter as FragmentPagerAdapter).getItem(it)::class })
    }

    @Test
    fun navigationSettingIsSavedAndShownWhenReopened() {
        val main = start<MainActivity>()
        fun openSettings(): View {
            shadowOf(main).clickMenuItem(R.id.navigation)
            idle()
            return (main.supportFragmentManager.findFragmentByTag("settings") as SettingsFragment).requireView()
        }
        // Choosing navEns and saving closes the dialog. It stores 2 under KEY_NAV and the radio
        // button's id under VIEW_ID.
        var dialog = openSettings()
        dialog.findViewById<RadioButton>(R.id.navEns).performClick()
        dialog.findViewById<View>(R.id.saveNav).performClick()
        idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("settings"))
        val pref = SharedPref(app)
        assertEquals(2, pref.retrieveSharedPref(SharedPref.KEY_NAV))
        assertEquals(R.id.navEns, pref.retrieveSharedPref(SharedPref.VIEW_ID))

        // On reopening, the saved button is checked again. A new choice followed by cancel closes
        // the dialog and leaves KEY_NAV unchanged.
        dialog = openSettings()
        assertEquals(R.id.navEns, dialog.findViewById<RadioGroup>(R.id.group).checkedRadioButtonId)
        dialog.findViewById<RadioButton>(R.id.navAlbum).performClick()
        dialog.findViewById<View>(R.id.cancelNav).performClick()
        idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("settings"))
        assertEquals(2, pref.retrieveSharedPref(SharedPref.KEY_NAV))
    }
}
