/*
 * Shows theme cards. Tapping a card starts ThemeChronic with a "tagChro" extra that names the
 * theme. Each handler builds the Intent from the host activity and starts it only while the
 * fragment is attached.
 */
package com.fenrevan.ui.chronic.chronic

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.fenrevan.R
import com.fenrevan.ThemeChronic

class ChronicFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_chronic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //Bouton chroniques

        //si btn est pressé alors :
        requireView().findViewById<CardView>(R.id.themeProphete).setOnClickListener {
            // The activity is read once into a local, so the null check and the start call use the
            // same value. It is null when the fragment is detached.
            val activity = activity
            val themeChro = Intent(activity, ThemeChronic::class.java).apply {
                //intent m'aide a gerer le transfert d'un Fragment vers une activity
                putExtra("tagChro", "prophète")
            }
            if (activity != null) {
                //si l'activité n'est pas null, on va appeler l'activité
                activity.startActivity(themeChro)
            }
        }
        requireView().findViewById<CardView>(R.id.themeCroissant).setOnClickListener {
            val activity = activity
            val themeChro = Intent(activity, ThemeChronic::class.java).apply {
                // This follows the same flow as the first card, and only the tag value differs.
                putExtra("tagChro", "croissant")
            }
            if (activity != null) {
                activity.startActivity(themeChro)
            }
        }
    }
}
