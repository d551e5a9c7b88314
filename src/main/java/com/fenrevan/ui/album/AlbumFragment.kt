/*
 * Fills a two-column grid with the videos of every paragraph of every subject, in subject order
 * and then paragraph order. The data comes through two chained DataManagerImpl callbacks: the
 * subject list arrives first, then the video base link, and only when both are in is an
 * AlbumVideoAdapter built. The listeners are unbound in onDestroyView, so later callbacks cannot
 * reach a view that is gone.
 */
package com.fenrevan.ui.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenrevan.R
import com.fenrevan.adapter.AlbumVideoAdapter
import com.fenrevan.service.DataManagerImpl

import models.Subject

/**
 * The album tab: the videos of every paragraph of every subject, in order, in a grid.
 */
class AlbumFragment : Fragment() {
    private val manager = DataManagerImpl()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_album, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.recyclerAlbum).layoutManager = GridLayoutManager(context, 2)

        manager.bindSubjectChangedListener(object : DataManagerImpl.SubjectChangedListener {
            override fun onDataReceived(subjectList: MutableList<Subject>) {
                // The two-level flatMap keeps order. For example, a subject whose paragraphs hold
                // 2 and 1 videos, followed by a subject with 3, gives a list of 6 in that order.
                val videos = subjectList.flatMap { subject -> subject.paragraphs.flatMap { it.video } }
                manager.bindVideoLink(object : DataManagerImpl.VideoLinkListener {
                    override fun onDataReceived(videoLink: String) {
                        // context is null once the fragment is detached; nothing is shown then.
                        val context = context ?: return
                        this@AlbumFragment.view?.findViewById<RecyclerView>(R.id.recyclerAlbum)?.adapter =
                            AlbumVideoAdapter(context, videos, videoLink)
                    }
                })
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        manager.unbindListeners()
    }
}
