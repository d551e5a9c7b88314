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

class RecyclerChronicProphete(
    var context: Context?,
    var chronicList: List<Chronic>
) :
    RecyclerView.Adapter<RecyclerChronicProphete.ItemHolder>() {

    // Provide a reference to the view for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder.
    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * A missing id in list_chro_layout fails here via !!, before any text is set.
         */
        var title = itemView.findViewById<TextView>(R.id.titleChro)!!
        var description = itemView.findViewById<TextView>(R.id.descriptionChro)!!

        /**
         * The id is looked up in com.stdpm.application.R rather than com.fenrevan.R.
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

    override fun getItemCount(): Int {
        return chronicList.size
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        val chronic: Chronic = this.chronicList[position]

        // The cast needs chronicList to be a java.util.ArrayList at runtime, or every bind throws
        // ClassCastException. Serializable is satisfied by ArrayList, provided each Chronic also
        // serializes.
        val listChronic: ArrayList<Chronic> = this.chronicList as ArrayList<Chronic>

        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        holder.title.text = chronic.title
        holder.description.text = chronic.description

        holder.textChro.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {

                val intent = Intent(context, CroissantChronic::class.java)

                // The index is the row's position in the same list passed as "list", so the two
                // extras must describe the same list.
                intent.putExtra("chronicIndex", position)

                intent.putExtra("list", listChronic)

                // This flag lets a non-Activity context start the activity. With a null context,
                // nothing starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                context?.startActivity(intent)
            }

        })

    }

}
