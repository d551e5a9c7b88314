/*
 * Shows the stories of one prophet as swipeable pages in a portrait-only screen with an up button
 * in its action bar. On creation it reads a serialized list of Chronic entries and a prophet name
 * from its launching intent. It narrows the list in place to that prophet's entries, then hands
 * the result to a ViewPager adapter with a scrolling dot indicator. The up button just goes back.
 */
package com.fenrevan

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.fenrevan.adapter.ChronicSlidePagerAdapter
import com.fenrevan.adapter.RecyclerChronicProphete
import models.Chronic
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class PropheteChronic : AppCompatActivity() {

    private var linearLayoutManager : LinearLayoutManager? = null
    private var adapter : RecyclerChronicProphete? = null
    /**
     * Pager adapter built in onCreate from the filtered list; it stays null until then.
     */
    private var adapterChro : ChronicSlidePagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prophete_chronic)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("Récits des prophètes")
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        linearLayoutManager = LinearLayoutManager(applicationContext)
        // The extra is cast straight to a non-null list, so launching without "list" makes this
        // cast throw instead of showing an empty screen.
        val chronicListForRecycler = intent.getSerializableExtra("list") as MutableList<Chronic>

        val nom = intent.getStringExtra("nomProphete")

        val pager = findViewById<ViewPager>(R.id.viewChro)
        val indicator = findViewById<ScrollingPagerIndicator>(R.id.indicatorChro)

        // Each branch removes, in place, every entry whose prophete differs from the chosen name;
        // for example "Adam" keeps only entries with prophete "Adam". A null or unlisted name
        // matches no branch, so the full list is shown unfiltered.
        when (nom) {
            "Haroûn" -> {chronicListForRecycler.retainAll { it.prophete == "Haroûn"}}
            "Dâwoûd" -> {chronicListForRecycler.retainAll { it.prophete == "Dâwoûd"}}
            "Idriss" -> {chronicListForRecycler.retainAll { it.prophete == "Idriss"}}
            "Moussa" -> {chronicListForRecycler.retainAll { it.prophete == "Moussa"}}
            "Ya’qûb" -> {chronicListForRecycler.retainAll { it.prophete == "Ya’qûb"}}
            "Ibrahim" -> {chronicListForRecycler.retainAll { it.prophete == "Ibrahim"}}
            "Youssouf" -> {chronicListForRecycler.retainAll { it.prophete == "Youssouf"}}
            "Dhu-el-Kifl" -> {chronicListForRecycler.retainAll { it.prophete == "Dhu-el-Kifl"}}
            "Ismâ’il" -> {chronicListForRecycler.retainAll { it.prophete == "Ismâ’il"}}
            "Soulaymane" -> {chronicListForRecycler.retainAll { it.prophete == "Soulaymane"}}
            "Adam" -> {chronicListForRecycler.retainAll { it.prophete == "Adam"}}
            "Houd" -> {chronicListForRecycler.retainAll { it.prophete == "Houd"}}
            "Issa" -> {chronicListForRecycler.retainAll { it.prophete == "Issa"}}
            "Loth" -> {chronicListForRecycler.retainAll { it.prophete == "Loth"}}
            "Nouh" -> {chronicListForRecycler.retainAll { it.prophete == "Nouh"}}
            "Ilyâs" -> {chronicListForRecycler.retainAll { it.prophete == "Ilyâs"}}
            "Ishâq" -> {chronicListForRecycler.retainAll { it.prophete == "Ishâq"}}
            "Saleh" -> {chronicListForRecycler.retainAll { it.prophete == "Saleh"}}
            "Yahya" -> {chronicListForRecycler.retainAll { it.prophete == "Yahya"}}
            "Yassa’a" -> {chronicListForRecycler.retainAll { it.prophete == "Yassa’a"}}
            "Muhammad" -> {chronicListForRecycler.retainAll { it.prophete == "Muhammad"}}
            "Younous" -> {chronicListForRecycler.retainAll { it.prophete == "Younous"}}
            "Zakariya" -> {chronicListForRecycler.retainAll { it.prophete == "Zakariya"}}
            "Ayyoub" -> {chronicListForRecycler.retainAll { it.prophete == "Ayyoub"}}
            "Choaïb" -> {chronicListForRecycler.retainAll { it.prophete == "Choaïb"}}
        }
        // This must come after the filtering, because the adapter is given the same list object
        // the when block trimmed.
        adapterChro = ChronicSlidePagerAdapter(applicationContext, chronicListForRecycler)
        pager.adapter = adapterChro
        // Done after setting the adapter, so the indicator works from the pager's filtered page
        // count.
        indicator.attachToPager(pager)
    }

    /**
     * Returns true for every item, so all menu selections count as handled here, including ones
     * that do nothing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> this.onBackPressed()
        }
        return true
    }
}
