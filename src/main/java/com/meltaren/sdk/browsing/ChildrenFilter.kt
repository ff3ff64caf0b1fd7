package com.meltaren.sdk.browsing

import io.reactivex.functions.Predicate
import osc.core.messages.OscMessage

/**
 * Matches children replies, the same address ChildrenWaitFilter waits on.
 */
object ChildrenFilter : Predicate<OscMessage> {
    override fun test(t: OscMessage): Boolean {
        return t.address == "/live/browser/browser_item_children"
    }

}
