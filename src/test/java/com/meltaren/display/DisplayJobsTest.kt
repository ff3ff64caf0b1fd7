package com.meltaren.display

import com.meltaren.AppTest
import com.meltaren.visibleTexts
import org.junit.Assert.assertTrue
import org.junit.Test

class DisplayJobsTest : AppTest() {

    @Test
    fun currentConnectionConnectsAndSaysSo() {
        saveCurrentConnection()
        val activity = launch()
        assertTrue(idleUntil { "Connected to Live" in visibleTexts(activity.window.decorView) })
    }
}
