/*
 * Builds one ViewPager page per Chronic, showing its title and text and revealing image, video and
 * audio icons only when the entry has media of that kind. Each icon click first asks the
 * DataManagerImpl instance for a base link through a listener. When the listener fires, the click
 * builds the full address or passes the media list, then starts the matching activity. Pages are
 * inflated fresh in instantiateItem, added to the container and returned as their own key, which
 * isViewFromObject compares by equality and destroyItem removes.
 */
package com.fenrevan.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.fenrevan.AudioActivity
import com.fenrevan.FullScreenImage
import com.fenrevan.FullScreenVideo
import com.fenrevan.R
import com.fenrevan.VideoListActivity
import com.fenrevan.service.DataManagerImpl
import models.Chronic
import models.Media
import java.io.Serializable

@Suppress("UNCHECKED_CAST")
class ChronicSlidePagerAdapter(var context: Context, private var chronicList: List<Chronic>): PagerAdapter() {
    private lateinit var inflater: LayoutInflater
    private lateinit var viewLayout: View
    /**
     * One instance is shared by every page and every icon click of this adapter.
     */
    private val databaseService = DataManagerImpl()

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj



    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The pager calls this for each position it needs; the view returned is also the key
        // object later passed to isViewFromObject and destroyItem.
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        viewLayout = inflater.inflate(R.layout.chronic_layout, container, false)

        // Getting views
        val chro = chronicList[position]
        val titlechro = viewLayout.findViewById<TextView>(R.id.titleChro)
        val textchro = viewLayout.findViewById<TextView>(R.id.textChro)
        val audiochro = viewLayout.findViewById<LinearLayout>(R.id.audioIcon)
        val imagechro = viewLayout.findViewById<LinearLayout>(R.id.imageIcon)
        val videochro = viewLayout.findViewById<LinearLayout>(R.id.videoIcon)

        titlechro.text = chro.title
        textchro.text = chro.text

        // check chro values:
        Log.v("___DEBUG______","____Checking chro text value:"+textchro.text)
        Log.v("___DEBUG______","____Checking chro title value:"+chro.title)


        // Get list data:
        val imgList = mutableListOf<Media>()
        val videoList = mutableListOf<Media>()
        val audio = chro.audio

        imgList.addAll(chro.img)
        videoList.addAll(chro.video)

        // IF Image exists
        if (imgList.size != 0)
        {
            // Visibility is only ever set to VISIBLE here, never hidden, so icons for absent media
            // keep the visibility the inflated layout gives them.
            imagechro?.visibility = View.VISIBLE
            imagechro?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // start full screen activity:
                    databaseService.bindImageLink(object : DataManagerImpl.ImageLinkListener {
                        override fun onDataReceived(imgLink: String) {
                            val intent = Intent(viewLayout.context, FullScreenImage::class.java)
                            // The whole image list goes to FullScreenImage under "imageUri", with
                            // the base link passed separately under "imageUrl".
                            intent.putExtra("imageUri", imgList as Serializable)
                            intent.putExtra("imageUrl",imgLink)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            viewLayout.context.startActivity(intent)
                       }
                    })
                }
            })
        }

        // Check if videos exists
        if (videoList.size != 0){
            videochro?.visibility= View.VISIBLE
            videochro?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    databaseService.bindVideoLink(object: DataManagerImpl.VideoLinkListener{
                        override fun onDataReceived(videoLink: String) {
                            // A single video plays directly, for example base "media/" and link
                            // "a.mp4" give "media/a.mp4". Two or more videos open
                            // VideoListActivity with the base link and the list, under the extra
                            // keys that activity reads.
                            if (videoList.size == 1)
                            {
                                    val videoUrl= videoLink+videoList[0].link
                                    // Play videoByUrl
                                    val intent= Intent(viewLayout.context,FullScreenVideo::class.java)
                                    intent.putExtra("videoUri",videoUrl)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    viewLayout.context.startActivity(intent)
                            }
                            else{
                                // start new activity with video list data:
                                val intent= Intent(viewLayout.context,VideoListActivity::class.java)
                                intent.putExtra("videoUrl",videoLink)
                                intent.putExtra("videoList",videoList as Serializable)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                viewLayout.context.startActivity(intent)
                            }

                        }
                    })
                }
            })
        }

        // Check if audio link exists
        if (audio != "")
        {
            audiochro?.visibility= View.VISIBLE
            audiochro?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    databaseService.bindAudioLink(object : DataManagerImpl.AudioLinkListener{
                        override fun onDataReceived(audioLink: String) {
                            val audioUrl= audioLink+audio
                            val intent= Intent(viewLayout.context,AudioActivity::class.java)
                            intent.putExtra("audioUrl",audioUrl)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            viewLayout.context.startActivity(intent)
                        }
                    })
                }
            })
        }

        container.addView(viewLayout)
        return viewLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The object is the view that instantiateItem returned, so the cast holds.
        container.removeView(obj as View)
    }

    override fun getCount(): Int = chronicList.size

}
