/*
 * RxJava predicate that passes an OSC message only when its address equals the browser item
 * children path exactly.
 */
package com.meltaren.sdk.browsing

import io.reactivex.functions.Predicate
import com.illposed.osc.OSCMessage

object ChildrenFilter : Predicate<OSCMessage> {
    override fun test(t: OSCMessage): Boolean {
        return t.address == "/live/browser/browser_item_children"
    }

}
