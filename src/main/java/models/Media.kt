package models

import java.io.Serializable

/**
 * A picture, video or sound of a subject, paragraph or chronic: its link is put after the base
 * url that DataManagerImpl gives.
 */
class Media : Serializable {
    var link: String? = null
    var title: String? = null
    var description: String? = null
}
