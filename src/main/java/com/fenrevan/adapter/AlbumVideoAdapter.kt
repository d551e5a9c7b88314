/*
 * Binds a list of Media items to card views in a RecyclerView, one card per item. Each card's
 * address is the shared base link followed by the item's own link. That address feeds both the
 * Glide thumbnail and the FullScreenVideo activity started when the play icon is tapped.
 * getItemCount reports the list size, so onBindViewHolder only gets positions inside the list.
 */
package com.fenrevan.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenrevan.FullScreenVideo
import com.fenrevan.R
import models.Media

class AlbumVideoAdapter(var context: Context, var videos: List<Media>, var videoLink: String?): RecyclerView.Adapter<AlbumVideoAdapter.MyViewHolder>()
{
    inner class MyViewHolder(view: View): RecyclerView.ViewHolder(view)
    {
        var title = view.findViewById<TextView>(R.id.title)
        var count = view.findViewById<TextView>(R.id.count)
        var thumbnail = view.findViewById<ImageView>(R.id.thumbnail)
        var overflow = view.findViewById<ImageView>(R.id.overflow)
        var player = view.findViewById<ImageView>(R.id.player)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.card_view, parent, false)

        return MyViewHolder(itemView)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val video = videos[position]
        // This is plain concatenation, so the base must end where the item link begins; for
        // example, base "media/" and link "a.mp4" give "media/a.mp4".
        val urlVideo = videoLink+video.link
        holder.title.text = video.title
        holder.count.text = video.description

        Glide.with(context).load(urlVideo).thumbnail().into(holder.thumbnail)

        // Play video by clicking the play icon:
        holder.player.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                val intent= Intent(context, FullScreenVideo::class.java)
                intent.putExtra("videoUri",urlVideo)
                // NEW_TASK is needed because context may be a non-activity context, and starting
                // an activity from one requires this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        })
    }

    override fun getItemCount(): Int {
        return videos.size
    }
}
