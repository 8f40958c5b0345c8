/*
 * Implements ResourceProvider by forwarding each method directly to the Context's Resources. The
 * formatted variants pass their single argument to the resource's format string. getArray comes
 * from the interface default, which calls getStringArray2.
 */
package app.resource

import android.content.Context
import java.io.InputStream

/**
 *  Context 의 리소스를 통해 ResourceProvider 를 구현한다.
 * */
class ContextResources (
    val context: Context
) : ResourceProvider {
    override fun getString(resId: Int): String = context.resources.getString(resId)
    override fun getFormattedNumber(resId: Int, number: Int): String = context.resources.getString(resId, number)
    override fun getFormattedString(resId: Int, arg: String): String = context.resources.getString(resId, arg)
    override fun getStringArray2(resId: Int): Array<String> = context.resources.getStringArray(resId)
    override fun openRawStream(resId: Int): InputStream = context.resources.openRawResource(resId)
}
