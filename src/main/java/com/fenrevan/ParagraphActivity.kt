/*
 * Shows one paragraph of one subject, both chosen by the "subjectIndex" and "paragraphIndex"
 * intent extras, and offers menu actions for its images, videos and map location. Each step
 * registers a SubjectChangedListener on the activity's own DataManagerImpl and does its work
 * inside onDataReceived, indexing the delivered subject list with those two extras. onCreate fills
 * the text views, onPrepareOptionsMenu reveals the image and video icons, and
 * onOptionsItemSelected starts the matching screen. onDestroy unbinds every listener registered
 * through that instance.
 */
package com.fenrevan

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.fenrevan.service.DataManagerImpl
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_paragraph.*
import models.Media
import models.Subject

class ParagraphActivity : AppCompatActivity() {
    /**
     * Read from the intent in onCreate and used only by the onCreate listener; the menu methods
     * read the extras again into locals of the same names.
     */
    private var paragraphIndex: Int = 0
    private var subjectIndex: Int = 0

    /**
     * A separate instance per activity, so unbindListeners in onDestroy only affects listeners
     * bound by this screen.
     */
    val databaseService: DataManagerImpl = DataManagerImpl()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paragraph)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // A missing extra falls back to 0, so an intent without indices shows the first paragraph
        // of the first subject.
        subjectIndex = intent.getIntExtra("subjectIndex", 0)
        paragraphIndex = intent.getIntExtra("paragraphIndex", 0)
        // -1 is treated as a sender-side error: the user sees a toast and the activity closes
        // before any listener is bound.
        if (paragraphIndex == -1) {
            Toast.makeText(applicationContext, "Une erreur s'est produite", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // Both indices must be within range of the delivered list and of the subject's paragraphs,
        // or the lookups throw.
        databaseService.bindSubjectChangedListener(object : DataManagerImpl.SubjectChangedListener {
            override fun onDataReceived(subjectList: MutableList<Subject>) {
                val subject = subjectList[subjectIndex]
                val paragraph = subject.paragraphs[paragraphIndex]

                val psl = getString(R.string.psl)

                titleParagraph?.text = paragraph.title
                // Every occurrence of the Arabic phrase in the text and the teaching is replaced
                // by the psl string resource; a null text or teaching leaves the view with null
                // text.
                textPara.text = paragraph.text?.replace("صلى الله عليه وسلم", psl)
                teaching.text = paragraph.teaching?.replace("صلى الله عليه وسلم", psl)
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        databaseService.unbindListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The image and video icons in this menu become visible only through onPrepareOptionsMenu
        // once data arrives.
        menuInflater.inflate(R.menu.media_location, menu)
        return true
    }



    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val imgIt = menu?.findItem(R.id.imageIcon)
        val videoIt = menu?.findItem(R.id.videoIcon)

        val imgList: MutableList<Media> = mutableListOf()
        val videoList: MutableList<Media> = mutableListOf()

        val subjectIndex = intent.getIntExtra("subjectIndex", 0)
        val paragraphIndex = intent.getIntExtra("paragraphIndex", 0)


        // Visibility is changed inside the callback, so icons appear only after data is delivered;
        // they are only ever set visible here, never hidden.
        databaseService.bindSubjectChangedListener(object : DataManagerImpl.SubjectChangedListener {
            override fun onDataReceived(subjectList: MutableList<Subject>) {
                val subject = subjectList[subjectIndex]
                // Clearing first keeps a repeated callback from appending the same media twice.
                imgList.clear()
                videoList.clear()

                val paragraph = subject.paragraphs[paragraphIndex]
                val listImage = paragraph.img
                val listVideo = paragraph.video

                imgList.addAll(listImage)
                videoList.addAll(listVideo)


                if (imgList.size != 0) {
                    imgIt?.isVisible = true
                    Log.v("___DEBUG______", "____Checking img size :" + imgList.size)
                }
                if (videoList.size != 0) {
                    videoIt?.isVisible = true
                    Log.v("___DEBUG______", "____Checking video size :" + videoList.size)
                }
            }

        })
        return true
    }

    /**
     * The action runs inside the data callback, after this method has already returned; it returns
     * false whichever item was chosen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val imgList: MutableList<Media> = mutableListOf()
        val videoList: MutableList<Media> = mutableListOf()

        val subjectIndex = intent.getIntExtra("subjectIndex", 0)
        val paragraphIndex = intent.getIntExtra("paragraphIndex", 0)

        databaseService.bindSubjectChangedListener(object : DataManagerImpl.SubjectChangedListener {
            override fun onDataReceived(subjectList: MutableList<Subject>) {
                val subject = subjectList[subjectIndex]
                imgList.clear()
                videoList.clear()

                val paragraph = subject.paragraphs[paragraphIndex]
                val listImg = paragraph.img
                val listVideo = paragraph.video
                val latitude = paragraph.location?.latitude
                val longitude = paragraph.location?.longitude
                val name = paragraph.location?.name

                imgList.addAll(listImg)
                videoList.addAll(listVideo)

                when (item.itemId) {
                    android.R.id.home -> onBackPressed()

                    R.id.locIcon -> {
                        val intent = Intent(this@ParagraphActivity, MapsActivity::class.java)
                        // Latitude, longitude and name are null when the paragraph has no
                        // location.
                        intent.putExtra("latitude", latitude)
                        intent.putExtra("longitude", longitude)
                        intent.putExtra("nom", name)
                        startActivity(intent)
                    }

                    R.id.imageIcon -> {
                        // The image screen receives the whole image list plus the link delivered
                        // by ImageLinkListener; the list is an ArrayList from mutableListOf, which
                        // is Serializable.
                        databaseService.bindImageLink(object : DataManagerImpl.ImageLinkListener {
                            override fun onDataReceived(imgLink: String) {
                                Log.v("___DEBUG______", "____Checking img size :" + imgList)
                                val intent = Intent(this@ParagraphActivity, FullScreenImage::class.java)
                                intent.putExtra("imageUri", imgList as Serializable)
                                intent.putExtra("imageUrl", imgLink)
                                startActivity(intent)
                            }
                        })
                    }

                    R.id.videoIcon -> {
                        databaseService.bindVideoLink(object : DataManagerImpl.VideoLinkListener {
                            override fun onDataReceived(videoLink: String) {
                                Log.v("___DEBUG______", "____Checking img size :" + imgList)
                                // Exactly one video opens the player directly with the delivered
                                // link and the video's link joined by plain concatenation, no
                                // separator added; any other count, e.g. 3 or 0, opens the video
                                // list screen instead.
                                if (videoList.size == 1) {
                                    val fullVideoLink = videoLink+videoList[0].link
                                    val intent = Intent(this@ParagraphActivity, FullScreenVideo::class.java)
                                    intent.putExtra("videoUri", fullVideoLink)
                                    startActivity(intent)
                                }else{
                                    val intent = Intent(this@ParagraphActivity, VideoListActivity::class.java)
                                    intent.putExtra("videoUrl", videoLink)
                                    intent.putExtra("videoList", videoList as Serializable)
                                    startActivity(intent)
                                }

                            }
                        })
                    }
                }

            }
        })
        return false
    }
}
