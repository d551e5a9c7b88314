/*
 * Tests the chronicle screens against the test database. Theme cards open ThemeChronic with a tag.
 * The prophets list opens their stories in a pager with media icons. The crescent entries open a
 * pager whose video icon leads to a list. List rows open the pager on their own index, and a
 * chronicle is saved as JSON. The helpers chronic, theme and pages build data, open a theme the
 * way a card does, and read pager pages in on-screen order.
 */
package com.fenrevan

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fenrevan.adapter.RecyclerChronicAdapter
import com.fenrevan.adapter.RecyclerChronicProphete
import com.fenrevan.service.PreferencesConf
import com.google.gson.Gson
import models.Chronic
import models.Media
import org.junit.Assert.assertEquals
import org.junit.Test

class ChroniclesTest : AppTest() {
    /**
     * Builds a Chronic with only its title set, plus prophete when one is given.
     */
    private fun chronic(title: String, prophete: String? = null) = Chronic().apply { this.title = title; this.prophete = prophete }

    /**
     * Opens ThemeChronic as a card would, with the tag in the "tagChro" extra.
     */
    private fun theme(tag: String) = start<ThemeChronic> { putExtra("tagChro", tag) }

    /** The chronicle pages of a pager screen, in page order. */
    private fun pages(screen: android.app.Activity) = screen.findViewById<ViewPager>(R.id.viewChro)!!.let { pager ->
        (0 until pager.childCount).map { pager.getChildAt(it) }.sortedBy { it.left }
    }

    @Test
    fun chronicleCardsOpenTheirTheme() {
        val chronicles = start<MainActivity> { putExtra("currentItem", 3) }
        chronicles.findViewById<View>(R.id.themeProphete)!!.performClick()
        assertEquals("prophète", assertStarted(ThemeChronic::class.java).getStringExtra("tagChro"))
        chronicles.findViewById<View>(R.id.themeCroissant)!!.performClick()
        assertEquals("croissant", assertStarted(ThemeChronic::class.java).getStringExtra("tagChro"))
    }

    @Test
    fun prophetsAreListedOnceAndATapShowsOnlyTheirStoriesWithTheirMedia() {
        val prophets = theme("prophète")
        assertEquals("Récits des prophètes", prophets.supportActionBar!!.title)
        val rows = prophets.findViewById<RecyclerView>(R.id.recyclerChro)!!
        assertEquals(app.getString(R.string.intro_prohete), texts(prophets.findViewById<View>(R.id.introChronic)!!).single())
        // The rows show only the prophet names, in list order.
        assertEquals(listOf("Ibrahim", "Dhu-el-Kifl"), texts(rows))
        rows.getChildAt(0).performClick()
        // Only the media that a story has get their icon.
        val ibrahim = pages(open(assertStarted(PropheteChronic::class.java)))
        // The first page's texts include all three media labels. The second page shows only its
        // title, so no icons are drawn for it.
        assertEquals(listOf(listOf("C0", "Récit 0", "Images", "Vidéos", "Audio"), listOf("C2")), ibrahim.map { texts(it) })

        ibrahim[0].findViewById<View>(R.id.imageIcon).performClick()
        idle()
        val images = assertStarted(FullScreenImage::class.java)
        // The gallery gets the image base link and the story's image list as separate extras. The
        // video and audio screens below each get one joined URL instead.
        assertEquals("http://localhost/img/", images.getStringExtra("imageUrl"))
        assertEquals(listOf("c.jpg"), (images.getSerializableExtra("imageUri") as List<*>).map { (it as Media).link })
        ibrahim[0].findViewById<View>(R.id.videoIcon).performClick()
        idle()
        assertEquals("http://localhost/vid/cv.mp4", assertStarted(FullScreenVideo::class.java).getStringExtra("videoUri"))
        ibrahim[0].findViewById<View>(R.id.audioIcon).performClick()
        idle()
        assertEquals("http://localhost/audio/a0.mp3", assertStarted(AudioActivity::class.java).getStringExtra("audioUrl"))
    }

    @Test
    fun eachProphetKeepsExactlyTheirStories() {
        // The three stories belong to different prophets. Opening the pager for a name must keep
        // only the story whose prophete matches: A for Dhu-el-Kifl, B for Yassa’a, and C for
        // neither.
        val stories = arrayListOf(chronic("A", "Dhu-el-Kifl"), chronic("B", "Yassa’a"), chronic("C", "Adam"))
        for ((name, title) in listOf("Dhu-el-Kifl" to "A", "Yassa’a" to "B")) {
            val screen = start<PropheteChronic> { putExtra("nomProphete", name); putExtra("list", ArrayList(stories)) }
            assertEquals(listOf(title), pages(screen).map { texts(it).first() })
        }
    }

    @Test
    fun lunarCrescentReadsItsEntriesAndSeveralVideosOpenTheList() {
        val crescent = theme("croissant")
        assertEquals("Le croissant lunaire", crescent.supportActionBar!!.title)
        val read = crescent.findViewById<View>(R.id.lireChro)!!
        assertEquals(View.VISIBLE, read.visibility)
        // The read button is visible only for the crescent theme; the prophet theme sets it to
        // GONE.
        assertEquals(View.GONE, theme("prophète").findViewById<View>(R.id.lireChro)!!.visibility)
        read.performClick()
        val entries = pages(open(assertStarted(CroissantChronic::class.java)))
        assertEquals(listOf("C3", "C4"), entries.map { texts(it).first() })
        // With two videos, the entry's video icon opens VideoListActivity with the base link and
        // the video list, rather than a single full-screen video.
        entries[0].findViewById<View>(R.id.videoIcon).performClick()
        idle()
        val videos = assertStarted(VideoListActivity::class.java)
        assertEquals("http://localhost/vid/", videos.getStringExtra("videoUrl"))
        assertEquals(listOf("x.mp4", "y.mp4"), (videos.getSerializableExtra("videoList") as List<*>).map { (it as Media).link })
    }

    @Test
    fun chronicleListRowsOpenThePagerOnTheirRow() {
        // Both chronicle list adapters go through the same checks. Each runs in a fresh
        // InfoActivity that serves only as a host for a bare RecyclerView.
        val lists = listOf<(List<Chronic>) -> RecyclerView.Adapter<*>>(
            { RecyclerChronicAdapter(app, it) }, { RecyclerChronicProphete(app, it) })
        for (list in lists) {
            val screen = start<InfoActivity>()
            val rows = RecyclerView(screen).apply { layoutManager = LinearLayoutManager(screen) }
            screen.setContentView(rows)
            rows.adapter = list(arrayListOf(chronic("C0"), chronic("C1"), chronic("C2")))
            idle()
            assertEquals(listOf("C0", "C1", "C2"), (0 until rows.childCount).map { texts(rows.getChildAt(it)).first() })
            (rows.getChildAt(1) as ViewGroup).findViewById<View>(com.stdpm.application.R.id.lireChro).performClick()
            val intent = assertStarted(CroissantChronic::class.java)
            // Tapping the second row sends index 1, and the pager it opens starts on page 1.
            assertEquals(1, intent.getIntExtra("chronicIndex", -1))
            assertEquals(1, open(intent).findViewById<ViewPager>(R.id.viewChro)!!.currentItem)
        }
    }

    @Test
    fun savedChronicleIsStoredAsJson() {
        // writeInPref stores the chronicle under "chro_key" in the default preferences. Reading it
        // back with Gson must keep prophete.
        PreferencesConf().writeInPref(app, chronic("C0", "Ibrahim"))
        val saved = android.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("chro_key", null)
        assertEquals("Ibrahim", Gson().fromJson(saved, Chronic::class.java).prophete)
    }
}
