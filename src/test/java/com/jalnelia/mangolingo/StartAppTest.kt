package com.jalnelia.mangolingo

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.AppServer
import testing.TestUsers
import java.io.File
import java.time.Duration

/**
 * THE START COMMAND (not a test of the normal run; surefire excludes it): `mvn test -Dtest=StartAppTest`.
 * Puts the host online (TestUsers.online), starts the server stand-in, launches the manifest's launcher activity as a phone does (the package
 * manager's launch intent), lets the start flow run (looper idled, clock advanced, each started activity
 * followed), then prints the visible screen (view tree: class, id, bounds, text) and saves it as
 * target/start/<Activity>.png. `-Dstart.seconds=N` sets how long the flow runs (default 30); `-Dstart.user=returning`
 * starts it for a returning user (registered on the server stand-in and signed in), who reaches MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class StartAppTest {
    @Test
    fun start() {
        TestUsers.online()
        println("server stand-in: ${AppServer.startForApp()}")
        if (System.getProperty("start.user") == "returning") println("signed in: ${TestUsers.signIn().id}")
        val context: Context = RuntimeEnvironment.getApplication()
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        checkNotNull(intent) { "the manifest names no launcher activity" }
        var activity: Activity? = null
        val seconds = System.getProperty("start.seconds", "30").toInt()
        for (step in 0 until seconds * 10) {
            if (intent != null) {
                println("start: ${intent.component?.className}")
                val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(type, intent).setup().get()
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20) // lets the IO threads (database, server calls) answer
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(activity!!.application).nextStartedActivity
            if (intent?.component == null) intent = null
        }
        show(activity!!)
    }

    private fun show(activity: Activity) {
        println("visible: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val roots = listOfNotNull(activity.window.decorView, dialog?.window?.decorView)
        roots.forEach { print(tree(it, "")) }
        val root = roots.first()
        val bmp = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        root.draw(canvas)
        // A dialog is drawn over the screen, centred as its window is.
        roots.drop(1).forEach { canvas.save(); canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f); it.draw(canvas); canvas.restore() }
        val out = File("target/start", "${activity.javaClass.simpleName}.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath} (${bmp.width}x${bmp.height})")
    }

    private fun tree(v: View, indent: String): String {
        if (v.visibility != View.VISIBLE) return ""
        val id = if (v.id != View.NO_ID) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val self = "$indent${v.javaClass.simpleName}$id [${v.left},${v.top} ${v.width}x${v.height}]$text\n"
        return self + if (v is ViewGroup) (0 until v.childCount).joinToString("") { tree(v.getChildAt(it), "$indent  ") } else ""
    }
}
