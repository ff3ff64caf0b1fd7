/*
 * Callbacks for drawer button, settings and layout button clicks in the display.
 */
package com.meltaren.display

interface DisplayClickListener {
    fun onDrawerButtonClick()
    fun onOpenSettingsClick()
    fun onLayoutButtonClick()
}
