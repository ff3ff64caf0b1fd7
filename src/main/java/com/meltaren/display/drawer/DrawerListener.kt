/*
 * Callbacks that a drawer host implements; DrawerViewModel calls each one on its matching menu
 * click.
 */
package com.meltaren.display.drawer

interface DrawerListener {
    fun onDrawerAboutClick()
    fun onDrawerFeedbackClick()
    fun onDrawerPrivacyPolicyClick()
    fun onDrawerSettingsClick()
}
