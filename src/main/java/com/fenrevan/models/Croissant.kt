/*
 * Holds one item's title, text, preview, description, date and audio strings plus image and video
 * Media lists; the strings start null and the lists empty until set.
 */
package com.fenrevan.models

import models.Media

class Croissant {
    var img: List<Media> = ArrayList()
    var video: List<Media> = ArrayList()
    var title: String? = null
    var text: String? = null
    var preview: String? = null
    var description: String? = null
    var date: String? = null
    var audio: String? = null

    constructor() {}
    constructor(
        title: String,
        text: String,
        preview: String,
        description: String,
        date: String,
        audio: String,
        images: List<Media>,
        videos: List<Media>
    ) {
        this.title = title
        this.text = text
        this.preview = preview
        this.description = description
        this.date = date
        this.audio = audio
        // Stores the caller's lists themselves, not copies.
        img = images
        video = videos
    }
}
