/*
 * Wraps one private SharedPreferences file whose name each subclass supplies through prefName, and
 * every method reopens it from the given Context rather than caching it. Reads are typed getters
 * plus a Gson-based JSON reader, and getAll dumps every entry as PrefData rows with an inferred
 * type name. Writes go through apply, which saves asynchronously, or commit, which writes before
 * returning. putJsonObject and removeAll use the asynchronous path.
 */
package app.prefs

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.JsonSyntaxException
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.PrefData

abstract class SharedPrefsHelper {
    abstract val prefName: String

    fun getAll(context: Context): MutableList<PrefData> {
        val sharedPref = context.getSharedPreferences(prefName, MODE_PRIVATE)
        val allEntries = sharedPref.all
        val list: MutableList<PrefData> = mutableListOf()
        for ((key, value) in allEntries) {
            var prefData: PrefData?
            try {
                val valueStr = value.toString()
                // An Int is typed Int. Otherwise order matters because only the text is inspected.
                // "5" is typed Long, "5.0" Float and "true" Boolean. A stored String "42" is also
                // typed Long, and a Set such as "[a, b]" is typed String.
                prefData = when {
                    value is Int -> { // type Int
                        // simpleName gives the Kotlin names Int, Long, Float, Boolean or String as
                        // the stored type.
                        PrefData(prefName, key, Int::class.simpleName!!, valueStr)
                    }
                    valueStr.toLongOrNull() != null -> { // type Long
                        PrefData(prefName, key, Long::class.simpleName!!, valueStr)
                    }
                    valueStr.toFloatOrNull() != null -> { // type Float
                        PrefData(prefName, key, Float::class.simpleName!!, valueStr)
                    }
                    valueStr == "false" || valueStr == "true" -> { // type Boolean
                        PrefData(prefName, key, Boolean::class.simpleName!!, valueStr)
                    }
                    else -> { // type String and Set
                        PrefData(prefName, key, String::class.simpleName!!, valueStr)
                    }
                }
            } catch (e: Exception) {
                // Any exception while typing an entry drops just that entry, so the list can be
                // shorter than the stored map.
                prefData = null
            }
            prefData ?. let { list.add(it) }
        }
        return list
    }

    fun <T> putJsonObject(context: Context, key: String, value: T) {
        // The value is stored as a JSON string, so getJsonObject must be given a class that Gson
        // can rebuild it into.
        val json = gson.toJson(value)
        apply(context) { putString(key, json) }
    }

    fun <T> getJsonObject(context: Context, key: String, classOfT: Class<T>, default: String?): T? {
        // A missing key falls back to default, which is parsed as JSON too. A null default then
        // yields null, and malformed JSON yields null instead of throwing.
        return context.getSharedPreferences(prefName, MODE_PRIVATE).getString(key, default)?.let {
            try {
                gson.fromJson(it, classOfT)
            } catch (e: JsonSyntaxException) {
                null
            }
        }
    }

    /**
     * Like the platform getters, these throw ClassCastException if the key holds a value of
     * another type.
     */
    fun getInt(context: Context, key: String, default: Int = 0) = context.getSharedPreferences(prefName, MODE_PRIVATE).getInt(key, default)

    fun getLong(context: Context, key: String, default: Long = 0) = context.getSharedPreferences(prefName, MODE_PRIVATE).getLong(key, default)

    fun getFloat(context: Context, key: String, default: Float = 0F) = context.getSharedPreferences(prefName, MODE_PRIVATE).getFloat(key, default)

    fun getString(context: Context, key: String, default: String?) = context.getSharedPreferences(prefName, MODE_PRIVATE).getString(key, default)

    fun getBoolean(context: Context, key: String, default: Boolean = false) = context.getSharedPreferences(prefName, MODE_PRIVATE).getBoolean(key, default)

    fun getStringSet(context: Context, key: String, default: MutableSet<String>?): MutableSet<String>? {
        return context.getSharedPreferences(prefName, MODE_PRIVATE).getStringSet(key, default)
    }

    fun contains(context: Context, key: String): Boolean = context.getSharedPreferences(prefName, MODE_PRIVATE).contains(key)

    fun removeAll(context: Context) {
        val sharedPref = context.getSharedPreferences(prefName, MODE_PRIVATE)
        // Keys are read first, then all removed in one editor that is applied asynchronously.
        val allEntries = sharedPref.all
        sharedPref.edit {
            allEntries.forEach { (key, _) ->
                remove(key)
            }
        }
    }

    fun apply(context: Context, action: SharedPreferences.Editor.() -> Unit) {
        context.getSharedPreferences(prefName, MODE_PRIVATE).edit {
            action()
        }
    }

    fun commit(context: Context, action: SharedPreferences.Editor.() -> Unit) {
        // Blocks the caller until the write is done, and the commit result is not returned.
        context.getSharedPreferences(prefName, MODE_PRIVATE).edit(commit = true) {
            action()
        }
    }
}
