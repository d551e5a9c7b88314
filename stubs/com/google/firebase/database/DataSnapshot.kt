// Stand-in for Firebase Realtime Database's DataSnapshot: the data at one node of the JSON tree.
// A missing or JSON-null node has a null value and no children; JSON-null children are skipped,
// as the real database stores no nulls.
package com.google.firebase.database

import com.google.gson.Gson
import com.google.gson.JsonElement

class DataSnapshot internal constructor(node: JsonElement?) {

    private val node: JsonElement? = node?.takeUnless { it.isJsonNull }

    /** The child nodes in the node's order: index order for an array, key order for an object. */
    val children: Iterable<DataSnapshot>
        get() {
            val current = node
            val elements: List<JsonElement> = when {
                current == null -> emptyList()
                current.isJsonArray -> current.asJsonArray.toList()
                current.isJsonObject -> current.asJsonObject.entrySet().map { it.value }
                else -> emptyList()
            }
            return elements.filterNot { it.isJsonNull }.map { DataSnapshot(it) }
        }

    /** The plain value: String, Double, Boolean, Map or List, or null for a missing node. */
    val value: Any?
        get() = node?.let { gson.fromJson(it, Any::class.java) }

    /** The node mapped onto [valueType] by Gson, or null for a missing node. */
    fun <T> getValue(valueType: Class<T>): T? = node?.let { gson.fromJson(it, valueType) }

    private companion object {
        val gson = Gson()
    }
}
