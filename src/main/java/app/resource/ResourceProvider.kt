package app.resource

import java.io.InputStream

/**
 * Lets callers read string, array and raw resources without holding a Context themselves.
 */
interface ResourceProvider {
    /** 문자열 리소스 가져오기 (예: R.string.xxx) */
    fun getString(resId: Int): String

    /** 숫자 포함 문자열 */
    fun getFormattedNumber(resId: Int, number: Int): String

    /** 인수 포함 문자열 (예: %1$s) */
    fun getFormattedString(resId: Int, arg: String): String

    /** 문자열 배열 (예: R.array.xxx) */
    fun getStringArray2(resId: Int): Array<String>

    fun getArray(resId: Int): Array<String> = getStringArray2(resId)

    /** raw 파일 스트림 (예: R.raw.xxx) */
    fun openRawStream(resId: Int): InputStream
}
