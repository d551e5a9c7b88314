/*
 * Shows a dialog with a radio group whose choice is kept in SharedPref. The checked-change
 * listener tracks the chosen button's id and its position in the group, and the stored id is
 * checked again when the dialog opens. Save writes both values and closes the dialog, while Cancel
 * closes it without saving.
 */
package com.fenrevan.ui.chronic

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton
import com.fenrevan.R

import service.SharedPref

class SettingsFragment : DialogFragment() {

    /**
     * Both fields start at 0 and change only in the group's checked-change listener, so Save
     * writes whatever they hold at that moment.
     */
    var idChecked = 0
    var index = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.settings_layout, container, false)


        val context = context as Context
        val sharedPref = SharedPref(context)

        view.findViewById<RadioGroup>(R.id.group).setOnCheckedChangeListener { group, i ->
            index = group.indexOfChild(view.findViewById<View>(i));
            idChecked = i

            if (index != -1) {
                view.findViewById<RadioGroup>(R.id.group).check(idChecked)

            }

        }

        view.findViewById<MaterialButton>(R.id.cancelNav).setOnClickListener {
            dismiss()
        }

        val viewId = sharedPref.retrieveSharedPref(SharedPref.VIEW_ID)

        // Ids of 0 or less are not restored. The listener is already set, so check() here runs it
        // and fills index and idChecked from the stored choice.
        if (viewId > 0) {
            view.findViewById<RadioGroup>(R.id.group).check(viewId)
        }




        view.findViewById<MaterialButton>(R.id.saveNav).setOnClickListener {
            sharedPref.saveSharedPref(SharedPref.KEY_NAV, index)
            sharedPref.saveSharedPref(SharedPref.VIEW_ID, idChecked)
            dismiss()
        }

        return view
    }

}
