// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_theme_chronic
// (kotlinx.android.synthetic.main.activity_theme_chronic): each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_theme_chronic

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrevan.R

val Activity.recyclerChro: RecyclerView
    get() = findViewById(R.id.recyclerChro)

val Activity.introChronic: TextView
    get() = findViewById(R.id.introChronic)

val Activity.lireChro: Button
    get() = findViewById(R.id.lireChro)
