/*
 * Sets window flags for fullscreen display and for keeping the screen awake.
 */
package app.common

import android.view.Window
import android.view.WindowManager

class WindowUtils {
    companion object {
        fun setFullscreen(window: Window) {
            // Passing the flag as both value and mask sets it alone and leaves other flags as they
            // are.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        fun keepScreenOn(window: Window) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
