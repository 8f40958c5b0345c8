/*
 * Picks its behaviour from kind, which the chosen constructor sets, and keeps two untyped values,
 * target and handler, that each method casts to what it needs. Kind 1 reads and writes a file
 * through an EventListResult handler and deletes the file when either step throws. Other kinds
 * load through handler as a Lifecycle. filterPatterns flattens sub-themes into a header, optional
 * sub-theme headers and pattern items, using the mappers that the kind-4 constructor stores.
 */
package app.storage

import android.util.Log

import com.jalnelia.mangolingo.data.entity.theme.sub.SimplePattern
import com.jalnelia.mangolingo.data.entity.theme.sub.SubTheme
import com.jalnelia.mangolingo.data.viewtype.theme.sub.SimplePatternViewType
import com.jalnelia.mangolingo.data.viewtype.theme.sub.SubThemeViewType

import analytics.EventListAdapter
import app.analytics.EventListProvider
import app.analytics.EventListResult
import analytics.EventListResultWrapper
import analytics.FileUtils
import analytics.StreamUtils

import component.Component
import component.ComponentFactory
import app.filter.StarFilter
import app.viewtype.FilterButtonViewType as FilterHeaderItem
import app.mapper.LessonHistoryMapper
import tasks.ExecutorUtils
import lifecycle.Lifecycle
import app.data.mapping.EntityMapper
import store.StoreSource
import app.util.utcServerDateFormat

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashMap

class ThemeFileLoader private constructor(private val kind: Int, private val target: Any?, private val handler: Any?) : Lifecycle {

    constructor(factory: ComponentFactory, provider: Lifecycle) : this(2, factory, provider)

    /**
     * Kind 4 stores the two mappers that filterPatterns casts to; any other kind stores two empty
     * HashMaps for getStore.
     */
    constructor(kind: Int) : this(
        kind = kind,
        target = if (kind != 4) HashMap<Any, Any>() else EntityMapper(null),
        handler = if (kind != 4) HashMap<Any, Any>() else LessonHistoryMapper(18)
    )

    /**
     * Kind 1: target is the file, and handler wraps an EventListAdapter built from s, i and
     * provider for both load and save.
     */
    constructor(file: File, s: String, i: Int, provider: EventListProvider<*>) : this(
        kind = 1,
        target = file,
        handler = EventListResultWrapper(EventListAdapter(s, i, provider))
    )

    constructor(source: StoreSource) : this(
        kind = 3,
        target = Collections.synchronizedMap(HashMap<Any, Any>()),
        handler = source
    )

    override fun load(): Any? {
        if (kind == 1) {
            var stream: FileInputStream? = null
            val file = target as File?
            var result: Any? = null
            // A null or missing file skips reading, so load returns null.
            if (file != null) {
                if (!file.exists()) {
                    file.name
                } else {
                    // Any exception while opening or reading marks the file for deletion; once it
                    // is deleted, the next load finds no file and returns null instead of failing
                    // again.
                    var deleteFlag = false
                    try {
                        stream = FileInputStream(file)
                        result = (handler as EventListResult<*>).read(stream)
                    } catch (e: Exception) {
                        file.name
                        Log.getStackTraceString(e)
                        deleteFlag = true
                    } finally {
                        StreamUtils.closeQuietly(stream)
                    }
                    if (deleteFlag) {
                        file.name
                        file.delete()
                    }
                }
            }
            return result
        }

        // Every kind other than 1 loads through handler as a Lifecycle; a result that is not a
        // Component fails this cast.
        val component = (handler as Lifecycle).load() as Component
        ExecutorUtils.checkNotNull(component)
        return component
    }

    /**
     * target must be a File; failures are caught and end with the file deleted, so the caller gets
     * neither an exception nor a result.
     */
    fun save(o: Any?) {
        val file = target as File
        var stream: FileOutputStream? = null
        var deleteFlag = false
        try {
            // The parent directory must exist before FileOutputStream opens the path; failing here
            // takes the same delete path as a failed write.
            if (!FileUtils.ensureParentDirectory(file)) throw IOException("Cannot create parent directory!")
            stream = FileOutputStream(file)
            (handler as EventListResult<Any?>).write(stream, o)
        } catch (e: Exception) {
            file.name
            Log.getStackTraceString(e)
            deleteFlag = true
        } finally {
            StreamUtils.closeQuietly(stream)
        }
        if (deleteFlag) {
            file.name
            file.delete()
        }
    }

    fun delete2(): Boolean {
        return (target as File?)?.delete() ?: false
    }

    fun getStore(z: Boolean): Map<*, *> {
        return (if (z) handler as Map<*, *>
        else target as Map<*, *>)
    }

    fun filterPatterns(list: List<SubTheme>?, filterList: List<StarFilter>, lastPlayedPatternId: Int?, userUpdatedTime: Long?): List<Any?> {
        val calendar: Calendar = Calendar.getInstance()
        // A null userUpdatedTime formats the epoch, but hasUpdate then stays false because it also
        // checks for null.
        calendar.timeInMillis = userUpdatedTime ?: 0
        val userLastUpdateTime: String = utcServerDateFormat.format(calendar.time)
        val result: ArrayList<Any?> = ArrayList()
        var patternSize = 0
        list?.forEach { subTheme: SubTheme ->
            var filteredPatterns: List<Any?> = subTheme.patterns.map { pattern: SimplePattern ->
                (handler as LessonHistoryMapper).run {
                    SimplePatternViewType(
                        id = pattern.id,
                        displayString = pattern.displayString,
                        medal = pattern.medal,
                        updatedAt = pattern.updatedAt,
                        isCurrentPattern = false,
                        lessonId = pattern.lessonId
                    )
                }
            }.map {
                // This is a lexicographic string comparison; a null updatedAt becomes the empty
                // string, which no string sorts below, so hasUpdate is false.
                it.copy(
                    isCurrentPattern = (lastPlayedPatternId != null) && (lastPlayedPatternId == it.id),
                    hasUpdate = (userUpdatedTime != null) && (userLastUpdateTime < (it.updatedAt ?: ""))
                )
            }

            // An empty filterList, or one as long as StarFilter.entries, keeps all patterns in
            // source order.
            if (if (filterList.isEmpty() || filterList.size == StarFilter.entries.size) true else false) {
            } else {
                // allPatterns keeps the unfiltered list, because filteredPatterns is reassigned
                // before the STAR3 filter runs.
                val allPatterns = filteredPatterns
                // Buckets come out in the order INCOMPLETE, STAR0, STAR1, STAR2, STAR3, not in
                // source order. INCOMPLETE takes unplayed or current patterns, while every star
                // bucket needs a played, non-current one, so no pattern lands in two buckets. A
                // played pattern with medal 5 matches none and is dropped.
                val incompletedList =
                    if (filterList.contains(StarFilter.INCOMPLETE)) filteredPatterns.filter {
                        it as SimplePatternViewType; (it.medal == null) || it.updatedAt.isNullOrBlank() || it.isCurrentPattern
                    } else emptyList()
                val beginnerList =
                    if (filterList.contains(StarFilter.STAR0)) filteredPatterns.filter {
                        it as SimplePatternViewType; (it.medal == 0 || it.medal == 10) && !it.updatedAt.isNullOrBlank() && !it.isCurrentPattern
                    } else emptyList()

                filteredPatterns = (incompletedList + beginnerList + if (filterList.contains(StarFilter.STAR1)) filteredPatterns.filter { it as SimplePatternViewType; it.medal == 1 && !it.updatedAt.isNullOrBlank() && !it.isCurrentPattern }
                else emptyList()) + if (filterList.contains(StarFilter.STAR2)) filteredPatterns.filter { it as SimplePatternViewType; it.medal == 2 && !it.updatedAt.isNullOrBlank() && !it.isCurrentPattern }
                else emptyList()

                filteredPatterns = (filteredPatterns + if (filterList.contains(StarFilter.STAR3)) allPatterns.filter { it as SimplePatternViewType; it.medal == 3 && !it.updatedAt.isNullOrBlank() && !it.isCurrentPattern }
                else emptyList())
            }

            // A sub-theme with no matching patterns adds nothing, not even its header.
            if (filteredPatterns.isNotEmpty()) {
                // With exactly one sub-theme no sub-theme header is added; otherwise the first
                // header added gets isFirstSubTheme true, since result is still empty then.
                if (list.size != 1) {
                    (target as EntityMapper).run {
                        SubThemeViewType(
                            id = subTheme.id,
                            index = subTheme.index,
                            title = subTheme.title,
                            description = subTheme.description,
                            patterns = subTheme.patterns,
                            isFirstSubTheme = false
                        )
                    }.apply {
                        result.add(copy(isFirstSubTheme = result.isEmpty()))
                    }
                }
                result.addAll(filteredPatterns)
                patternSize += filteredPatterns.size
            }
        }

        // The filter header goes in last at index 0 so it carries the final count. For example,
        // sub-themes with 3 and 0 matches give header(3), the first sub-theme header, then the 3
        // patterns.
        result.add(0, FilterHeaderItem(filterList, patternSize))
        return result.toList()
    }
}
