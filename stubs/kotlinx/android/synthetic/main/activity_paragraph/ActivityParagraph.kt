// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_paragraph
// (kotlinx.android.synthetic.main.activity_paragraph): each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_paragraph

import android.app.Activity
import android.widget.TextView
import com.fenrevan.R

val Activity.titleParagraph: TextView
    get() = findViewById(R.id.titleParagraph)

val Activity.textPara: TextView
    get() = findViewById(R.id.textPara)

val Activity.teaching: TextView
    get() = findViewById(R.id.teaching)
