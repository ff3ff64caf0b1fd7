package com.meltaren.common.database.entities

import app.browser.labels.BrowserItemLabels

data class LiveLayout(
    var id: String,
    var index: Int,
) {
    /**
     * These are computed once from the initial id, so later changes to id leave them stale.
     */
    val reference: String = BrowserItemLabels.getIconName(id)
    val description = BrowserItemLabels.getTier(id)
    val alias: String = BrowserItemLabels.getTitle(id)
}
