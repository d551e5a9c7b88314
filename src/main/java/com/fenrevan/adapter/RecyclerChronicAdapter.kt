package com.fenrevan.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenrevan.CroissantChronic
import com.fenrevan.R

import java.util.ArrayList

import models.Chronic

class RecyclerChronicAdapter(
    var context: Context?,
    var chronicList: List<Chronic>
) :
    RecyclerView.Adapter<RecyclerChronicAdapter.ItemHolder>() {

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each !! throws as soon as a holder is built if list_chro_layout lacks that id.
         */
        var title = itemView.findViewById<TextView>(R.id.titleChro)!!
        var description = itemView.findViewById<TextView>(R.id.descriptionChro)!!
        /**
         * This id comes from com.stdpm.application.R, not com.fenrevan.R, but must still exist in
         * list_chro_layout.
         */
        var textChro = itemView.findViewById<TextView>(com.stdpm.application.R.id.lireChro)!!
    }
    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_chro_layout, parent, false)

        return ItemHolder(view)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val chro: Chronic = this.chronicList[position]

            // chronicList must be a java.util.ArrayList at runtime, or this cast throws
            // ClassCastException on every bind. The whole list, not just this item, travels in the
            // intent.
            val listChro: ArrayList<Chronic> = this.chronicList as ArrayList<Chronic>
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            holder.title.text = chro.title
            holder.description.text = chro.description

            holder.textChro.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {

                    val intent = Intent(context, CroissantChronic::class.java)

                    // "chronicIndex" is this row's position inside the list sent as "list".
                    intent.putExtra("chronicIndex", position)

                    intent.putExtra("list", listChro)

                    // This flag is required when context is not an Activity, which would otherwise
                    // throw. A null context starts nothing.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context?.startActivity(intent)


                }

            })
        }
    override fun getItemCount(): Int {
        return chronicList.size
    }
}
