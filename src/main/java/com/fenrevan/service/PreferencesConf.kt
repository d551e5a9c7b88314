/*
 * Saves a Chronic as JSON in the default shared preferences under one fixed key.
 */
package com.fenrevan.service

import android.content.Context
import android.preference.PreferenceManager
import com.google.gson.Gson
import models.Chronic

class PreferencesConf {

    val CHRO_KEY = "chro_key"

    fun writeInPref(context: Context, chro: Chronic) {
        val gson = Gson()
        val json: String = gson.toJson(chro)
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        // apply writes in the background and overwrites the previous Chronic stored under that
        // key.
        sp.edit().putString(CHRO_KEY, json).apply()
    }

}
