/*
 * Holds a poll being composed and turns it into a JSON request body. It also parcels itself so the
 * draft can pass between Android components. createEntries produces image entries for option
 * pictures, and buildJsonData later matches each returned id back to its option by file path.
 */
package com.cyvovel.model.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry
import org.json.JSONArray
import org.json.JSONObject

data class NewPollItem(
        var question: String = "",
        var pollOptions: MutableList<NewPollOption> = mutableListOf(),
        var setLength: Boolean = false,
        var totalMinutes: Int = 0
) : Parcelable {

    fun buildJsonData(
            imagesIds: Map<MediaEntry, String?>?
    ): JSONObject {
        val optionsJson = JSONArray()
        pollOptions.forEach { option ->
            val optionJson = JSONObject()
            optionJson.put("text", option.text)
            option.imagePath?.let { path ->
                imagesIds?.entries?.mapNotNull {
                    if (path.replace("file://", "") == it.key.filePath) it.key to it.value else null
                }?.toMap()?.let {
                    optionJson.put("imageId", it.values.firstOrNull())
                }
            }
            optionsJson.put(optionJson)
        }
        return JSONObject().also {
            it.put("question", question)
            it.put("options", optionsJson)
            if (setLength) {
                // The end time is in Unix seconds: with totalMinutes 90 it is now plus 5400.
                it.put("ends", System.currentTimeMillis() / 1000 + totalMinutes * 60)
            }
        }
    }

    /**
     * A poll can be attached once the question is non-empty and at least two options have
     * non-blank text or an image.
     */
    fun canAttach() =
            !TextUtils.isEmpty(question)
                    && pollOptions.filter {
                !(TextUtils.isEmpty(it.text.trim()) && it.imagePath == null)
            }.size >= 2

    fun createEntries() = pollOptions.mapNotNull { it.imagePath }.map { ImageEntry(it.replace("file://", "")) }

    fun empty() = TextUtils.isEmpty(question) && pollOptions.isEmpty() && !setLength

    /**
     * Reads the fields in the order writeToParcel writes them, with setLength stored as 1 or 0.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            mutableListOf<NewPollOption>().apply {
                val classLoader = NewPollOption::class.java.classLoader
                source.readList(this as MutableList<Any?>, classLoader)
            },
            1 == source.readInt(),
            source.readInt())

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(question)
        writeList(pollOptions as List<Any?>)
        writeInt((if (setLength) 1 else 0))
        writeInt(totalMinutes)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewPollItem> = object : Parcelable.Creator<NewPollItem> {
            override fun createFromParcel(source: Parcel) = NewPollItem(source)
            override fun newArray(size: Int) = arrayOfNulls<NewPollItem>(size)
        }
    }
}
