/*
 * Lists the paragraphs of every subject in a single-column RecyclerView. Once the view exists, a
 * listener bound on DataManagerImpl receives the subject list. Each delivery gathers all subjects'
 * paragraphs, in subject order, into a new list and installs a fresh RecyclerTeachingAdapter on
 * it.
 */
package com.fenrevan.ui.chronic.enseignement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.fenrevan.R
import com.fenrevan.adapter.RecyclerTeachingAdapter
import com.fenrevan.models.Paragraph
import com.fenrevan.service.DataManagerImpl

import models.Subject

class EnseignementFragment : Fragment() {

    private var adapter: RecyclerTeachingAdapter? = null
    private lateinit var staggeredLayoutManager: StaggeredGridLayoutManager
    private val databaseService = DataManagerImpl()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_enseignement, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One column in the vertical orientation, so items stack like a list.
        staggeredLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        view.findViewById<RecyclerView>(R.id.recyclerEns).layoutManager = staggeredLayoutManager
        // This tells RecyclerView that changes to the adapter contents do not change its own size.
        view.findViewById<RecyclerView>(R.id.recyclerEns)?.setHasFixedSize(true)

        // The listener is removed with the view (onDestroyView), so the data only arrives while
        // the view is there.
        databaseService.bindSubjectChangedListener(object : DataManagerImpl.SubjectChangedListener {
            override fun onDataReceived(subjectList: MutableList<Subject>) {
                // creation d'un tableau de paragraphe
                val mTablePara : MutableList<Paragraph> = mutableListOf()
                // The lambda fills mTablePara and runs only once, in the call below, so each
                // delivery starts from an empty list. Two subjects with 2 and 3 paragraphs give 5
                // items.
                val tableParaFormated = {
                    for (subject in subjectList) {
                        mTablePara.addAll(subject.paragraphs)
                    }
                    mTablePara
                }
                adapter = RecyclerTeachingAdapter(context, tableParaFormated())
                // The view is looked up through the fragment's current view, which is null after
                // onDestroyView, so a late delivery sets nothing.
                this@EnseignementFragment.view?.findViewById<RecyclerView>(R.id.recyclerEns)?.adapter = adapter
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        databaseService.unbindListeners()
    }
}
