// Stand-in for Firebase Remote Config (not served here): no server is reached, so fetching activates
// nothing and every key reads its in-app default (Remote Config's static defaults where none is set).
package com.google.firebase.remoteconfig

import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long)

class FirebaseRemoteConfig private constructor() {
    // Firebase reads resources through the application its provider starts with; this stands in for it
    private val context: android.content.Context
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as android.content.Context
    private val defaults = mutableMapOf<String, Any>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Task.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        this.defaults.putAll(defaults)
        return Task.forResult(null)
    }

    // In-app defaults from an XML resource in Remote Config's defaults format: entries of a key and a value
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser: XmlResourceParser = context.resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text else if (tag == "value" && key != null) defaults[key] = parser.text
                XmlPullParser.END_TAG -> tag = null
            }
        }
        return Task.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> = Task.forResult(false)

    fun getString(key: String): String = defaults[key]?.toString() ?: ""

    fun getBoolean(key: String): Boolean = defaults[key]?.toString().toBoolean()

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }
        @JvmStatic fun getInstance(): FirebaseRemoteConfig = shared
    }
}
