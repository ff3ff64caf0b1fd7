/*
 * Layout entry whose icon, tier and title are looked up from its id.
 */
package com.meltaren.common.database.entities

import app.browser.labels.BrowserItemLabels

data class LiveLayout(
    var id: String,
    var index: Int,
) {
    /**
     * These three are computed once at construction, so they go stale if id changes, and equals,
     * hashCode and copy ignore them.
     */
    val iconName: String = BrowserItemLabels.getIconName(id)
    val tier = BrowserItemLabels.getTier(id)
    val title: String = BrowserItemLabels.getTitle(id)
}
