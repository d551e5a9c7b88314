/*
 * Pages through a list of Media images in a ViewPager, one page per entry. instantiateItem
 * inflates the image layout, sets the caption, starts a Picasso load of url joined with the
 * entry's link, and adds the page to the container. The page view itself is the page key, so
 * isViewFromObject compares by equality and destroyItem removes that view.
 */
package com.fenrevan.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso
import com.fenrevan.R
import models.Media

class ViewImageAdapter(var context: Context, private var images: MutableList<Media>, private val url: String?) : PagerAdapter(){

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any{
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        viewLayout = inflater.inflate(R.layout.image_layout, container, false)
        val  image = images[position]
        val imageView: ImageView = viewLayout.findViewById(R.id.imgView)
        // Plain string joining, e.g. url "base/" and link "a.jpg" give "base/a.jpg".
        val link = url + image.link
        val description: TextView =  viewLayout.findViewById(R.id.descriptionImg)
        description.text = image.description
        Log.v("___DEBUG______", "____Checking para title value:" + image.description)
        // fit() scales the image to the ImageView's measured size, so Picasso waits for layout
        // before decoding.
        Picasso.get().load(link).fit().into(imageView)
        container.addView(viewLayout)
        return viewLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return images.size
    }
    /**
     * Overwritten on each instantiateItem call; only the returned view identifies a page.
     */
    private lateinit var viewLayout: View
    private lateinit var inflater: LayoutInflater
}
