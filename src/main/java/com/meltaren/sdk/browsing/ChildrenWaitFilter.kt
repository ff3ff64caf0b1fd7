package com.meltaren.sdk.browsing

import io.reactivex.functions.Predicate
import osc.core.messages.OscMessage

/**
 * Same address as ChildrenFilter; the fetch waits on this to end its blocking wait.
 */
object ChildrenWaitFilter : Predicate<OscMessage> {
    override fun test(t: OscMessage): Boolean {
        return t.address == "/live/browser/browser_item_children"
    }

}
