package com.fenrevan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenrevan.R
import com.fenrevan.models.Paragraph

class RecyclerTeachingAdapter(
    var context: Context?,
    var paragraphList: List<Paragraph>
) : RecyclerView.Adapter<RecyclerTeachingAdapter.ItemHolder>() {

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * !! makes a missing id in enseignement_layout fail at holder creation.
         */
        var title = itemView.findViewById<TextView>(R.id.titleTeaching)!!
        var textTeaching = itemView.findViewById<TextView>(R.id.textTeaching)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.enseignement_layout, parent, false)

        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return paragraphList.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // The string is fetched on each bind from the item view's context, so it follows that
        // context's resources.
        val psl: String = holder.itemView.context.getString(R.string.psl)
        val paragraph: Paragraph = this.paragraphList[position]

        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        holder.title.text = paragraph.title
        // Every occurrence of the Arabic phrase is swapped for the psl string. A null teaching
        // yields null text, which the TextView shows as empty.
        holder.textTeaching.text = paragraph.teaching?.replace("صلى الله عليه وسلم", psl)
    }
}
