/*
 * Shows a list of Subject entries as card rows in a RecyclerView, one row per list entry.
 * onCreateViewHolder inflates each row and caches its views in an ItemHolder; onBindViewHolder
 * fills the title and a range label picked by row position. It also sets the card so a tap opens
 * FirstActivity with the row index as the "subjectIndex" extra.
 */
package com.fenrevan.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fenrevan.FirstActivity
import com.fenrevan.R
import models.Subject

/**
 * subjects is read directly on each count and bind, so edits show up only after the adapter is
 * notified; a null context makes taps do nothing.
 */
class RecyclerViewAdapter(var context: Context?, var subjects: MutableList<Subject>) : RecyclerView.Adapter<RecyclerViewAdapter.ItemHolder>() {

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var title: TextView = itemView.findViewById(R.id.titleSubject)
        var item: CardView = itemView.findViewById(R.id.item)
        var tranche: TextView = itemView.findViewById(R.id.tranche)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder{
        return ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_item_row, parent, false))
    }

    override fun getItemCount(): Int {
        return subjects.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val subject = subjects[position]
        holder.title.text = subject.title
        // The label depends only on the row position, never on the Subject; rows 0 to 7 each get
        // one fixed text.
        when(position){
            0 -> holder.tranche.text = "(0 - 39 ans)"
            1 -> holder.tranche.text = "(40 - 42 ans)"
            2 -> holder.tranche.text = "(43 - 52 ans)"
            3 -> holder.tranche.text = "(53 ans)"
            4 -> holder.tranche.text = "(53 - 57 ans)"
            5 -> holder.tranche.text = "(58 - 59 ans)"
            6 -> holder.tranche.text = "(60 - 61 ans)"
            7 -> holder.tranche.text = "(62 - 63 ans)"
        }
        // The lambda keeps this bind's position, so the index sent is the row as it was when
        // bound.
        holder.item.setOnClickListener {
            val intent = Intent(context, FirstActivity::class.java).apply {
                putExtra("subjectIndex", position)
            }
            context?.startActivity(intent)
        }
    }
}
