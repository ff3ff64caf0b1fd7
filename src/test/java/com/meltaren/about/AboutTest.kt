package com.meltaren.about

import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.meltaren.AppTest
import com.meltaren.BuildConfig
import com.meltaren.R
import com.meltaren.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AboutTest : AppTest() {

    @Test
    fun aboutShowsTheVersionsOnceConnectedAndBackCloses() {
        live.liveVersion = "11.9.1"
        live.scriptVersion = "2.3.4"
        saveCurrentConnection()
        val main = launch()
        main.findViewById<android.view.View>(R.id.menuImageView).performClick()
        main.findViewById<android.view.View>(R.id.aboutTextView).performClick()
        // Robolectric only records the started intent, so the test builds About from it itself.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, intent.component?.className)
        val about = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()

        val expected = listOf(
            about.getString(R.string.about_appVersion_x, BuildConfig.VERSION_NAME),
            about.getString(R.string.about_sdkVersion_x, "1.0.0"),
            about.getString(R.string.about_scriptVersion_x, "2.3.4"),
            about.getString(R.string.about_liveVersion_x, "11.9.1"))
        assertTrue(idleUntil { visibleTexts(about.window.decorView).containsAll(expected) })
        assertTrue(visibleTexts(about.window.decorView).any { it.startsWith("© 2018-") && it.endsWith("Alex Sample") })

        val toolbar = about.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().first().performClick()
        assertTrue(about.isFinishing)
    }
}
