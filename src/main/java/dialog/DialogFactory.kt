package dialog

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import app.dialog.createDialog
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import java.util.Locale

/** The speaking screens' microphone-permission dialog (app.dialog.createDialog) under the names its callers use. */
object DialogFactory {
    fun create(fragment: Fragment, context: Context): Dialog = fragment.createDialog(context)

    fun createDialog(fragment: Fragment, context: Context): Dialog = fragment.createDialog(context)

    /** The part's name in its "start" analytics event ("start get_familiar"), from its title, as app.ui's analyticsName. */
    fun eventNameOf(type: LessonType.Normal): String? =
        type.title.lowercase(Locale.US).replace(" & ", "_and_").replace(' ', '_')
}
