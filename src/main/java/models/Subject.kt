/*
 * Mutable holder for a subject: nullable strings, a Location and Paragraph list. Unlike Chronic it
 * is not Serializable.
 */
package models

import com.fenrevan.models.Paragraph

class Subject {
    var title: String? = null
    var text: String? = null
    var place: String? = null
    var img: String? = null
    var videos: String? = null
    var location: Location? = null
    var paragraphs: List<Paragraph> = ArrayList()

    //Constructores
    constructor() {
        // Required empty public constructor
    }
    /**
     * Sets all seven fields, with parameters in field order.
     */
    constructor(
        title: String,
        text: String,
        place: String,
        img: String,
        videos: String,
        location: Location,
        paragraphs: List<Paragraph>
    ) {
        this.title = title
        this.text = text
        this.place = place
        this.img = img
        this.videos = videos
        this.location = location
        this.paragraphs = paragraphs
    }
}
