package service

import android.content.Context
import android.content.SharedPreferences

class SharedPref(val context: Context) {
    //Las preferencias compartidas pueden ser compartidas con todos los elementos dentro de la aplicación
    var sharedPref : SharedPreferences
    //Nombre del archivo de preferencias
    val MY_PREF = "Prerences"
    
    init {
        sharedPref = context.getSharedPreferences(MY_PREF, Context.MODE_PRIVATE)
    }
    companion object{
        //Configuración shared preferences
        val KEY_NAV = "Fav Nav"
        val VIEW_ID = "viewId"
    }
    fun saveSharedPref(key : String, value : Int){
        val editor = sharedPref.edit()
        editor.putInt(key, value)
        // apply() writes to disk asynchronously, but reads see the new value at once.
        editor.apply()
    }
    fun retrieveSharedPref(key : String) : Int{
        // Gives 0 when the key is absent, so a stored 0 looks the same as no value.
        return sharedPref.getInt(key, 0)
    }
}
