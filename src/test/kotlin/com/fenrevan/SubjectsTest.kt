package com.fenrevan

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrevan.adapter.RecyclerViewAdapter
import com.fenrevan.ui.theme.ThemeFragment
import models.Media
import models.Subject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.fakes.RoboMenu
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

class SubjectsTest : AppTest() {
    /**
     * Suffix put into the expected strings so that every assertion spells the phrase the same way.
     */
    private val psl = "(paix et salut sur lui)"

    @Test
    fun subjectGridShowsTitlesWithAgeRangesAndOpensASubject() {
        val grid = start<MainActivity>().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Each card gives two texts, a title and then its age range, so ten entries stand for five
        // subjects.
        assertEquals(
            listOf("S0", "(0 - 39 ans)", "S1", "(40 - 42 ans)", "S2", "(43 - 52 ans)", "S3", "(53 ans)", "S4", "(53 - 57 ans)"),
            texts(grid))
        // Child 1 is the second card, so the expected index is 1; the default of -1 makes a
        // missing extra fail the check.
        grid.getChildAt(1).performClick()
        assertEquals(1, assertStarted(FirstActivity::class.java).getIntExtra("subjectIndex", -1))
    }

    @Test
    fun ageRangeFollowsTheRowPositionUpToTheEighth() {
        // The subjects are blank, so each range can come only from the row position; position 8 is
        // past the last range and gives an empty string.
        val adapter = RecyclerViewAdapter(app, MutableList(9) { Subject() })
        // A new holder for each position means no text is left over from an earlier bind.
        val ranges = (0 until 9).map { position ->
            adapter.onCreateViewHolder(FrameLayout(app), 0).also { adapter.onBindViewHolder(it, position) }.tranche.text.toString()
        }
        assertEquals(listOf("(0 - 39 ans)", "(40 - 42 ans)", "(43 - 52 ans)", "(53 ans)", "(53 - 57 ans)",
            "(58 - 59 ans)", "(60 - 61 ans)", "(62 - 63 ans)", ""), ranges)
    }

    @Test
    fun subjectShowsTitlePhaseTextAndParagraphs() {
        val subject = start<FirstActivity> { putExtra("subjectIndex", 0) }
        assertEquals("S0", subject.supportActionBar!!.title)
        assertEquals("Phase Mecquoise", subject.supportActionBar!!.subtitle)
        assertEquals("Le Prophète $psl.", subject.findViewById<TextView>(R.id.textSubject)!!.text.toString())
        val paragraphs = subject.findViewById<RecyclerView>(R.id.paragraph0)!!
        assertEquals(listOf("P0", "P1"), texts(paragraphs))
        // Tapping the second paragraph row sends both the subject index (0) and the paragraph
        // index (1).
        paragraphs.getChildAt(1).performClick()
        val intent = assertStarted(ParagraphActivity::class.java)
        assertEquals(listOf(0, 1), listOf("subjectIndex", "paragraphIndex").map { intent.getIntExtra(it, -1) })
    }

    @Test
    fun phaseFollowsTheSubjectIndexAndAMissingIndexCloses() {
        // Subject 4 gives the other phase than subject 0.
        assertEquals("Phase Médinoise", start<FirstActivity> { putExtra("subjectIndex", 4) }.supportActionBar!!.subtitle)
        // No extra is passed here, so the screen has to show the error toast and finish.
        val subject = start<FirstActivity>()
        assertEquals("Une erreur s'est produite", ShadowToast.getTextOfLatestToast())
        assertTrue(subject.isFinishing)
        // An activity that finishes in onCreate goes no further than onDestroy.
        val intent = Intent(app, ParagraphActivity::class.java).putExtra("paragraphIndex", -1)
        // Index -1 matches no paragraph.
        val paragraph = Robolectric.buildActivity(ParagraphActivity::class.java, intent).create().get()
        idle()
        assertTrue(paragraph.isFinishing)
    }

    private fun paragraph(index: Int) = start<ParagraphActivity> { putExtra("subjectIndex", 0); putExtra("paragraphIndex", index) }

    /**
     * Both menu callbacks are run so that item visibility reflects what onPrepareOptionsMenu set.
     */
    private fun ParagraphActivity.menu() = RoboMenu(this).also { onCreateOptionsMenu(it); onPrepareOptionsMenu(it); idle() }

    private fun ParagraphActivity.select(item: Int) {
        // A bare RoboMenuItem with only the id calls the same handler that a tap on the item
        // would.
        onOptionsItemSelected(RoboMenuItem(item))
        idle()
    }

    @Test
    fun paragraphShowsItsTextsAndOpensItsImagesVideoAndPlace() {
        val paragraph = paragraph(0)
        assertEquals(listOf("P0", "Texte $psl", "Leçon $psl"),
            listOf(R.id.titleParagraph, R.id.textPara, R.id.teaching).map { paragraph.findViewById<TextView>(it)!!.text.toString() })
        val menu = paragraph.menu()
        assertTrue(menu.findItem(R.id.imageIcon).isVisible && menu.findItem(R.id.videoIcon).isVisible)

        paragraph.select(R.id.imageIcon)
        val images = assertStarted(FullScreenImage::class.java)
        // The base URL and the file names travel separately; each Media keeps only its relative
        // link.
        assertEquals("http://localhost/img/", images.getStringExtra("imageUrl"))
        assertEquals(listOf("a.jpg", "b.jpg"), (images.getSerializableExtra("imageUri") as List<*>).map { (it as Media).link })
        paragraph.select(R.id.videoIcon)
        // With a single video, the URL is joined and the full-screen player opens directly.
        assertEquals("http://localhost/vid/v1.mp4", assertStarted(FullScreenVideo::class.java).getStringExtra("videoUri"))
        paragraph.select(R.id.locIcon)
        val place = assertStarted(MapsActivity::class.java)
        // The coordinates are passed as strings, not numbers.
        assertEquals(listOf("21.4", "39.8", "La Mecque"), listOf("latitude", "longitude", "nom").map { place.getStringExtra(it) })
    }

    @Test
    fun paragraphWithoutImagesAndSeveralVideosListsTheVideos() {
        // Paragraph 1 has no images and several videos, so the video item opens a list instead of
        // the player.
        val paragraph = paragraph(1)
        val menu = paragraph.menu()
        assertFalse(menu.findItem(R.id.imageIcon).isVisible)
        assertTrue(menu.findItem(R.id.videoIcon).isVisible)
        paragraph.select(R.id.videoIcon)
        val videos = open(assertStarted(VideoListActivity::class.java))
        val cards = videos.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(listOf("V2", "V3"), texts(cards))
        val thumbnail = cards.getChildAt(1).findViewById<View>(R.id.thumbnail)
        // Glide keeps its request under this tag, so the model field shows which URL the thumbnail
        // loads, without any network use.
        val glideRequest = thumbnail.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        assertEquals("http://localhost/vid/v3.mp4", ReflectionHelpers.getField<Any>(glideRequest, "model"))
        cards.getChildAt(1).findViewById<View>(R.id.player).performClick()
        assertEquals("http://localhost/vid/v3.mp4", assertStarted(FullScreenVideo::class.java).getStringExtra("videoUri"))
    }

    @Test
    fun screensLeftBeforeTheirDataArrivesNoLongerReceiveIt() {
        val host = start<InfoActivity>()
        val grid = ThemeFragment()
        // The fragment is added and then removed before idle() runs its pending database delivery.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, grid).commitNow()
        host.supportFragmentManager.beginTransaction().remove(grid).commitNow()
        val intent = Intent(app, ParagraphActivity::class.java).putExtra("subjectIndex", 0)
        // The activity is created and then destroyed before its data arrives, so the title must
        // stay empty.
        val paragraph = Robolectric.buildActivity(ParagraphActivity::class.java, intent).create().destroy().get()
        idle()
        assertEquals("", paragraph.findViewById<TextView>(R.id.titleParagraph)!!.text.toString())
    }

    @Test
    fun albumTabShowsTheVideosOfEveryParagraph() {
        // The currentItem extra 1 opens the album tab.
        val album = start<MainActivity> { putExtra("currentItem", 1) }.findViewById<RecyclerView>(R.id.recyclerAlbum)!!
        assertEquals(listOf("V1", "Vidéo 1", "V2", "V3"), texts(album))
        album.getChildAt(0).findViewById<View>(R.id.player).performClick()
        assertEquals("http://localhost/vid/v1.mp4", assertStarted(FullScreenVideo::class.java).getStringExtra("videoUri"))
    }

    @Test
    fun teachingsListEveryParagraphWithThePhraseReplaced() {
        val teachings = start<MainActivity> { putExtra("currentItem", 2) }.findViewById<RecyclerView>(R.id.recyclerEns)!!
        // The teachings tab is opened with currentItem 2; each paragraph title is followed by its
        // teaching, and only the first teaching contains the phrase.
        assertEquals(listOf("P0", "Leçon $psl", "P1", "L1", "P2", "L2", "P3", "L3"), texts(teachings))
    }
}
