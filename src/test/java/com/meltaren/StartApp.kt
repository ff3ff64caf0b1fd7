package com.meltaren

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import app.connection.viewmodel.AppViewModel
import app.di.modules.ScopeProvider
import app.repository.ConnectionRepository
import com.meltaren.common.database.entities.Connection
import com.meltaren.display.DisplayActivity
import desktop.LiveStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.CompatibilityServer
import java.io.File
import java.nio.file.Paths
import kotlin.concurrent.thread

/**
 * The README's start command (not a test; surefire runs it only when named with -Dtest=StartApp):
 * starts the desktop and compatibility stand-ins on 127.0.0.1, saves a connection to this machine,
 * runs the real App and its launcher activity for -Dstart.seconds, prints the visible texts whenever
 * they change, and writes a PNG of the window to target/start/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun run() {
        val seconds = System.getProperty("start.seconds", "20").toLong()
        // Defaults to port 9000 when no remote port property is set.
        val live = LiveStandIn(System.getProperty("meltaren.osc.remotePort", "9000").toInt(), "stubs/desktop/browser.json")
        live.start()
        // Port 0 asks for any free port.
        val backend = CompatibilityServer(0, Paths.get("stubs/compat/compatibility.json"))
        backend.start()
        System.setProperty("meltaren.backend.url", backend.baseUrl())
        try {
            val repository = ScopeProvider.getKoin().rootScope.get<ConnectionRepository>()
            // Saving runs on a separate thread, joined at once, because Room refuses the main
            // thread.
            thread {
                val connection = Connection(name = "Studio", ipAddress = "127.0.0.1")
                repository.saveConnection(connection)
                repository.setCurrentConnection(connection)
            }.join()
            // The App takes the saved connection through the main looper; the screen opens after it has.
            val appViewModel = ScopeProvider.getKoin().rootScope.get<AppViewModel>()
            // Waits up to five seconds but goes on regardless; if the App has not taken the
            // connection by then, the screen opens without it.
            val taken = System.currentTimeMillis() + 5000
            while (!appViewModel.hasConfigConnection.blockingFirst() && System.currentTimeMillis() < taken) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val activity = Robolectric.buildActivity(DisplayActivity::class.java).setup().get()
            var shown = emptyList<String>()
            val end = System.currentTimeMillis() + seconds * 1000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                val now = visibleTexts(activity.window.decorView)
                // Printed only when the list differs from the previous sample, taken every 100 ms.
                if (now != shown) println("screen: " + now.joinToString(" | "))
                shown = now
                Thread.sleep(100)
            }
            val root = activity.window.decorView
            // The bitmap takes the decor view's laid-out size, and draw renders the whole window
            // into it.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File(System.getProperty("start.png", "target/start/screen.png"))
            png.parentFile.mkdirs()
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("window written to $png")
        } finally {
            backend.stop()
            live.stop()
        }
    }

}
