/*
 * Shows subjects from DataManagerImpl in a two-column grid. onViewCreated gives the RecyclerView a
 * GridLayoutManager, then registers a SubjectChangedListener whose callback builds a
 * RecyclerViewAdapter for each received list and attaches it. onDestroyView calls unbindListeners,
 * matching the binding made in onViewCreated.
 */
package com.fenrevan.ui.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenrevan.R
import com.fenrevan.adapter.RecyclerViewAdapter
import com.fenrevan.service.DataManagerImpl

import models.Subject

class ThemeFragment : Fragment() {

    private var gridLayoutManager: GridLayoutManager? = null
    private var adapter: RecyclerViewAdapter? = null
    /**
     * Each fragment instance creates its own DataManagerImpl, so its listener bindings belong to
     * this fragment alone.
     */
    private val databaseService = DataManagerImpl()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_theme, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Two columns per row.
        gridLayoutManager = GridLayoutManager(context, 2)
        getView()!!.findViewById<RecyclerView>(R.id.recyclerView)?.run {
            layoutManager = gridLayoutManager
        }
        getView()!!.findViewById<RecyclerView>(R.id.recyclerView)?.setHasFixedSize(true)

        databaseService.bindSubjectChangedListener(object : DataManagerImpl.SubjectChangedListener {
            override fun onDataReceived(subjectList: MutableList<Subject>) {
                // A new adapter replaces the old one on every delivery instead of updating it.
                adapter = RecyclerViewAdapter(context, subjectList)
                // The safe call skips attaching when the view is already null.
                getView()?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        databaseService.unbindListeners()
    }
}
