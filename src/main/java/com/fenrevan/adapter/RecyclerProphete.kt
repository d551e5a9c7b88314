package com.fenrevan.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenrevan.PropheteChronic
import com.fenrevan.R

import java.util.ArrayList

import models.Chronic

class RecyclerProphete(
    var context: Context?,
    private var nameList: List<String>,
    private var chroList: List<Chronic>
) :
    RecyclerView.Adapter<RecyclerProphete.ItemHolder>() {

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder.
    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nom = itemView.findViewById<TextView>(R.id.nomProphete)!!
        var prophete = itemView.findViewById<RelativeLayout>(R.id.prophete)!!

    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.theme_prophete, parent, false)



        return ItemHolder(view)
    }

    /**
     * The row count follows nameList alone. chroList is never indexed by position, so the two
     * lists may differ in length.
     */
    override fun getItemCount(): Int {
        return nameList.size
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Get element from your dataset at this position and replace the
        // contents of the view with that element

        val listChro: ArrayList<Chronic> = this.chroList as ArrayList<Chronic>

        // The name is read once here so that the click sends the name bound to this row.
        val nom: String = this.nameList[position]

        holder.nom.text = nameList[position]

        holder.prophete.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {

                // Passe au chronique prophete

                val intent = Intent(context, PropheteChronic::class.java)

                // "nomProphete" is the only extra that differs between rows.
                intent.putExtra("nomProphete", nom)
                // Every row sends the full chroList, whichever prophet was tapped. The cast above
                // throws ClassCastException at bind unless chroList is a java.util.ArrayList.
                intent.putExtra("list", listChro)

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // The flag permits a non-Activity context. A null context opens nothing.
                context?.startActivity(intent)
            }

        })
    }

}
