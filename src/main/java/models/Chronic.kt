/*
 * Serializable data holder for one chronic entry. Its text fields, date and audio are nullable
 * strings; images and videos are lists of Media. The empty constructor leaves strings null and
 * lists empty.
 */
package models

import java.io.Serializable

class Chronic : Serializable {
    var title: String? = null
    var text: String? = null
    var preview: String? = null
    var description: String? = null
    var tag: String? = null
    var prophete: String? = null
    var date: String? = null
    var audio: String? = null
    var img: List<Media> = ArrayList();
    var video: List<Media> = ArrayList();

    //Constructores
    constructor() {
        // Required empty public constructor
    }
    /**
     * Parameter order differs from field order (date before prophete, images before tag), so
     * positional callers must follow this list.
     */
    constructor(
        title: String,
        text: String,
        preview: String,
        description: String,
        date: String,
        prophete: String,
        audio: String,
        images: List<Media>,
        tag: String,
        videos: List<Media>
    ) {
        this.title = title;
        this.text = text;
        this.preview = preview;
        this.description = description;
        this.tag = tag;
        this.prophete = prophete;
        this.date = date;
        this.audio = audio;
        this.img = images
        this.video = videos
    }
}
