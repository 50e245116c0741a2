package ro.calmero.android.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ro.calmero.android.testutil.PrintUncaughtExceptions
import shopserver.ShopServer

/**
 * Starts the app as a device would: the stand-in shop server, the Application the manifest names, the
 * MAIN/LAUNCHER activity, then each activity the app asks the host to start. Writes screen.png and
 * texts.txt of the last screen to the output folder. No test: run it through [main].
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val out = File(System.getProperty(OUT_DIR, "target/app-start")).apply { mkdirs() }
        File(out, "screen.png").delete()
        val log = StringBuilder("application: ${app.javaClass.name}\n")
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var screen: Activity? = null
        var failure: Throwable? = null
        var hops = 0
        while (intent != null && hops++ < MAX_HOPS) {
            val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
                ?: error("no activity in the manifest answers $intent")
            val name = info.targetActivity ?: info.name
            log.append("started: $name\n")
            val controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent)
            try {
                controller.setup()
                shadowOf(Looper.getMainLooper()).idle()
            } catch (e: Throwable) {
                failure = e
                break
            }
            screen = controller.get()
            intent = shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
        // the screen's answers from the server arrive on background threads: let the main thread draw them
        if (failure == null) repeat(SETTLE_STEPS) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        screen?.let { log.append("screen: ${it.javaClass.name}\n\n").append(texts(it.window.decorView)) }
        failure?.let { log.append("\nfailed: ").append(it.stackTraceToString()) }
        screen?.let { png(it.window.decorView, File(out, "screen.png")) }
        File(out, "texts.txt").writeText(log.toString())
        println(log)
        println("written to ${out.absolutePath}")
        failure?.let { throw it }
    }

    private fun png(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The texts on the screen: each shown TextView, and the text semantics of each Compose view. */
    private fun texts(view: View): String = when {
        view.visibility != View.VISIBLE -> ""
        view is ViewRootForTest -> semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> if (view.text.isNullOrBlank()) "" else "${view.text}\n"
        view is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }

    private fun semanticsTexts(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { "$it\n" } ?: "") +
            node.children.joinToString("") { semanticsTexts(it) }

    companion object {
        /** EmagApp.SHOP_HOST: the base address the app takes its servers from; each is a path under it. */
        const val SHOP_HOST = "ro.calmero.android.shop_host"
        const val OUT_DIR = "app.start.out"
        private const val MAX_HOPS = 8
        private const val SETTLE_STEPS = 50

        /** Starts the stand-in server, points the app at it and runs [start]; args[0] is the output folder. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ShopServer.start(0)
            System.setProperty(SHOP_HOST, server.url("mapi").removeSuffix("mapi/"))
            System.setProperty(OUT_DIR, args.firstOrNull() ?: "target/app-start")
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore().apply { addListener(PrintUncaughtExceptions()) }.run(AppStart::class.java)
            server.stop()
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
