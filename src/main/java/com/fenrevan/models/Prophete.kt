/*
 * Holds one item's title, text, preview, description, prophete, date and audio strings with image
 * and video Media lists; the no-argument constructor leaves the strings null and the lists empty.
 */
package com.fenrevan.models

import models.Media

class Prophete {
    var img: List<Media> = ArrayList()
    var video: List<Media> = ArrayList()
    var title: String? = null
    var text: String? = null
    var preview: String? = null
    var description: String? = null
    var prophete: String? = null
    var date: String? = null
    var audio: String? = null

    constructor() {}
    constructor(
        title: String,
        text: String,
        preview: String,
        description: String,
        date: String,
        prophete: String,
        audio: String,
        images: List<Media>,
        videos: List<Media>
    ) {
        this.title = title
        this.text = text
        this.preview = preview
        this.description = description
        this.prophete = prophete
        this.date = date
        this.audio = audio
        // The passed lists are stored as they are, so later changes the caller makes to them show
        // here too.
        img = images
        video = videos
    }
}
