/*
 * Shows each Paragraph's title in a row inflated from paragraph_layout and makes the row open
 * ParagraphActivity. A click sends only two indexes, the adapter's subjectIndex and the row
 * position as paragraphIndex, not the paragraph itself.
 */
package com.fenrevan.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenrevan.ParagraphActivity
import com.fenrevan.R
import com.fenrevan.models.Paragraph

class RecyclerParagraphAdapter(
    var context: Context,
    var subjectIndex: Int,
    var paragraphs: List<Paragraph>
) : RecyclerView.Adapter<RecyclerParagraphAdapter.ItemHolder>() {

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The id comes from com.stdpm.application.R, and the result is left nullable, so binding
         * guards it with a safe call and a missing view just leaves the title unset.
         */
        val title = itemView.findViewById<TextView>(com.stdpm.application.R.id.titleParagraph)

        var item = itemView.findViewById<RelativeLayout>(R.id.itemPara)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.paragraph_layout, parent, false)

        return ItemHolder(view)
    }



    override fun getItemCount(): Int {
        return paragraphs.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {

        val paragraph = paragraphs[position]

        holder.title?.text = paragraph.title

        holder.item.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(context, ParagraphActivity::class.java)



                intent.putExtra("subjectIndex", subjectIndex)
                intent.putExtra("paragraphIndex", position)

                // Needed whenever the stored context is not an Activity, because Android rejects
                // starting an activity from such a context without this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                context.startActivity(intent)
            }

        })





    }





}
