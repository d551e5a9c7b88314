// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): the entry point.
// Instead of a server, it reads a JSON tree from the file named by the system property
// "fenrevan.database" (default "stubs/database.json", relative to the working directory).
package com.google.firebase.database

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.File

class FirebaseDatabase private constructor() {

    /** Reads the data file now and returns the node at [path] (segments separated by '/'). */
    fun getReference(path: String): DatabaseReference {
        var node: JsonElement? = readTree()
        for (segment in path.split('/').filter { it.isNotEmpty() }) {
            node = child(node, segment)
        }
        return DatabaseReference(node)
    }

    private fun readTree(): JsonElement {
        val file = File(System.getProperty(DATA_FILE_PROPERTY) ?: DEFAULT_DATA_FILE)
        check(file.isFile) { "Database data file not found: ${file.absolutePath}" }
        return JsonParser.parseString(file.readText(Charsets.UTF_8))
    }

    private fun child(node: JsonElement?, key: String): JsonElement? = when {
        node == null -> null
        node.isJsonObject -> node.asJsonObject.get(key)
        node.isJsonArray -> key.toIntOrNull()?.let { index ->
            node.asJsonArray.takeIf { index in 0 until it.size() }?.get(index)
        }
        else -> null
    }

    companion object {
        const val DATA_FILE_PROPERTY = "fenrevan.database"
        const val DEFAULT_DATA_FILE = "stubs/database.json"

        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}
