/*
 * Holds one lesson's data as Gson-mapped fields and lets it be sent through an Android Parcel with
 * hand-written code. writeToParcel writes the fields in constructor order. Nullable lists and
 * objects get a 0/1 marker first, and lists and the map are written as a size followed by their
 * items. LessonInfoCreator.createFromParcel reads that same sequence back and rebuilds the object
 * through the primary constructor. Adding, removing or reordering a field in only one of the two
 * methods shifts every later read onto the wrong bytes.
 */
package com.jalnelia.mangolingo.data.entity.lesson

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class LessonInfo(
        @Expose
        @SerializedName("lesson_id")
        val id: Int = 0,
        @Expose
        @SerializedName("index")
        val index: Int = 0,
        @Expose
        @SerializedName("pattern_info")
        val patternInfo: PatternInfo? = null,
        @Expose
        @SerializedName("problems")
        var problems: List<ProblemInfo>? = null,
        @Expose
        @SerializedName("user_level")
        val userLevel: UserLevel? = null,
        @Expose
        @SerializedName("manual_pattern_problems")
        var manualPatternProblems: List<ProblemInfo>? = null,
        @Expose
        @SerializedName("startIndex")
        var startIndex: Int = 0,
        @Expose
        @SerializedName("index_by_part")
        val indexByPart: Map<String, Int> = LinkedHashMap(),
        @Expose
        @SerializedName("sample_pattern_examples")
        val samplePatternExamples: List<SamplePatternExample>? = null,
        @Expose
        @SerializedName("retake_startIndex")
        var retakeStartIndex: Int = -1,
        @Expose
        @SerializedName("retake_problems")
        var retakeProblems: ArrayList<ProblemInfo>? = null,
        @Expose
        @SerializedName("sample_examples")
        val sampleExamples: List<PatternExampleInfo>? = null,
        @Expose
        @SerializedName("problem_sort")
        var problemSort: String? = null,
) : Serializable, Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a 0 (null) or 1 (present) marker.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Non-null Ints are written bare, with no marker, and are read back with plain readInt
        // calls in the same order.
        out.writeInt(id)
        out.writeInt(index)
        if (patternInfo == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // PatternInfo writes its own fields inline rather than through writeParcelable, so no
            // class name is stored. The reader must call PatternInfo.CREATOR directly at the same
            // position.
            patternInfo.writeToParcel(out, flags)
        }
        if (problems == null) {
            out.writeInt(0)
        } else {
            val _list = problems!!
            out.writeInt(1)
            out.writeInt(_list.size)
            for (_item in _list) {
                // writeParcelable stores the item's class name before its data, which is why the
                // reader passes a ClassLoader to readParcelable.
                out.writeParcelable(_item, flags)
            }
        }
        // writeSerializable handles null on its own, so userLevel needs no marker; the reader
        // casts the result back to a nullable UserLevel.
        out.writeSerializable(userLevel)
        if (manualPatternProblems == null) {
            out.writeInt(0)
        } else {
            val _list = manualPatternProblems!!
            out.writeInt(1)
            out.writeInt(_list.size)
            for (_item in _list) {
                out.writeParcelable(_item, flags)
            }
        }
        out.writeInt(startIndex)
        // The map is written as its size, then key/value pairs in iteration order. For example,
        // {"a"=1,"b"=2} becomes 2, "a", 1, "b", 2.
        out.writeInt(indexByPart.size)
        for ((_key, _value) in indexByPart) {
            out.writeString(_key)
            out.writeInt(_value)
        }
        if (samplePatternExamples == null) {
            out.writeInt(0)
        } else {
            val _list = samplePatternExamples!!
            out.writeInt(1)
            out.writeInt(_list.size)
            for (_item in _list) {
                // Written inline like patternInfo, so the reader uses SamplePatternExample.CREATOR
                // rather than readParcelable.
                _item.writeToParcel(out, flags)
            }
        }
        // Written bare, so the -1 default round-trips unchanged.
        out.writeInt(retakeStartIndex)
        if (retakeProblems == null) {
            out.writeInt(0)
        } else {
            // The marker still goes before the size here, matching the read order, even though the
            // local variable is assigned after it.
            out.writeInt(1)
            val _list = retakeProblems!!
            out.writeInt(_list.size)
            for (_item in _list) {
                out.writeParcelable(_item, flags)
            }
        }
        if (sampleExamples == null) {
            out.writeInt(0)
        } else {
            val _list = sampleExamples!!
            out.writeInt(1)
            out.writeInt(_list.size)
            for (_item in _list) {
                _item.writeToParcel(out, flags)
            }
        }
        // writeString accepts null, so this last field needs no marker.
        out.writeString(problemSort)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LessonInfo> = LessonInfoCreator()
    }

    class LessonInfoCreator : Parcelable.Creator<LessonInfo> {

        /**
         * Each read must mirror writeToParcel exactly in type and order.
         */
        override  fun createFromParcel(parcel: Parcel): LessonInfo {
            val id = parcel.readInt()
            val index = parcel.readInt()
            val _patternInfo: PatternInfo? 
            if (parcel.readInt() == 0) {
                _patternInfo = null
            } else {
                _patternInfo = PatternInfo.CREATOR.createFromParcel(parcel)
            }
            val _problems: MutableList<ProblemInfo>?
            if (parcel.readInt() == 0) {
                _problems = null
            } else {
                val _size = parcel.readInt()
                val _items = ArrayList<ProblemInfo>(_size)
                var _i = 0
                // A size of 0 yields an empty list rather than null, which keeps empty and absent
                // lists distinct across the round trip.
                while (_i != _size) {
                    // The !! throws NullPointerException if this position in the parcel holds a
                    // null entry.
                    _items.add(parcel.readParcelable<ProblemInfo>(LessonInfo::class.java.classLoader)!!)
                    _i++
                }
                _problems = _items
            }
            val _userLevel = parcel.readSerializable() as UserLevel?
            val _manualPatternProblems: MutableList<ProblemInfo>?
            if (parcel.readInt() == 0) {
                _manualPatternProblems = null
            } else {
                val _size = parcel.readInt()
                val _items = ArrayList<ProblemInfo>(_size)
                var _i = 0
                while (_i != _size) {
                    _items.add(parcel.readParcelable<ProblemInfo>(LessonInfo::class.java.classLoader)!!)
                    _i++
                }
                _manualPatternProblems = _items
            }
            val _startIndex = parcel.readInt()
            val _indexByPartSize = parcel.readInt()
            val _indexByPart = LinkedHashMap<String, Int>(_indexByPartSize)
            for (_indexByPartI in 0 until _indexByPartSize) {
                // Kotlin evaluates the index before the assigned value, so the key is read before
                // its Int. This matches the written key-then-value order.
                _indexByPart[parcel.readString()!!] = parcel.readInt()
            }
            val _samplePatternExamples: MutableList<SamplePatternExample>?
            if (parcel.readInt() == 0) {
                _samplePatternExamples = null
            } else {
                val _size = parcel.readInt()
                val _items = ArrayList<SamplePatternExample>(_size)
                var _i = 0
                while (_i != _size) {
                    _items.add(SamplePatternExample.CREATOR.createFromParcel(parcel))
                    _i++
                }
                _samplePatternExamples = _items
            }
            val _retakeStartIndex = parcel.readInt()
            val _retakeProblems: java.util.ArrayList<ProblemInfo>?
            if (parcel.readInt() == 0) {
                _retakeProblems = null
            } else {
                val _size = parcel.readInt()
                // java.util.ArrayList is used here because the retakeProblems field is typed as
                // ArrayList, not List.
                val _items = java.util.ArrayList<ProblemInfo>(_size)
                var _i = 0
                while (_i != _size) {
                    _items.add(parcel.readParcelable<ProblemInfo>(LessonInfo::class.java.classLoader)!!)
                    _i++
                }
                _retakeProblems = _items
            }
            val _sampleExamples: MutableList<PatternExampleInfo>?
            if (parcel.readInt() == 0) {
                _sampleExamples = null
            } else {
                val _size = parcel.readInt()
                val _items = ArrayList<PatternExampleInfo>(_size)
                var _i = 0
                while (_i != _size) {
                    _items.add(PatternExampleInfo.CREATOR.createFromParcel(parcel))
                    _i++
                }
                _sampleExamples = _items
            }
            val _problemSort = parcel.readString()
            // Arguments are passed by position, so their order must match the primary constructor.
            return LessonInfo(id,index,_patternInfo,_problems,_userLevel,_manualPatternProblems,_startIndex,_indexByPart,_samplePatternExamples,_retakeStartIndex,_retakeProblems,_sampleExamples,_problemSort)
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override  fun newArray(size: Int): Array<LessonInfo?> {
            return arrayOfNulls<LessonInfo?>(size)
        }
    }
}
