/*
 * Holds one paragraph's title, text, teaching string, optional Location, and image and video Media
 * lists; the no-argument constructor leaves the strings and location null and the lists empty.
 */
package com.fenrevan.models

import models.Location
import models.Media

class Paragraph {
    var img: List<Media> = ArrayList()
    var video: List<Media> = ArrayList()
    var title: String? = null
    var text: String? = null
    var teaching: String? = null
    var location: Location? = null

    constructor() {}
    constructor(
        title: String,
        text: String,
        teaching: String,
        images: List<Media>,
        videos: List<Media>,
        location: Location
    ) {
        this.title = title
        this.text = text
        this.teaching = teaching
        img = images
        video = videos
        this.location = location
    }
}
