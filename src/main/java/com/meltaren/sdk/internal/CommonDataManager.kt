/*
 * Shared mutable session state: MessageManager records appTrack and platform here when it sends
 * them, and the data managers call isIgnored for every update.
 */
package com.meltaren.sdk.internal

/**
 * Data of the current session with the script: the app's release track and platform, announced to
 * the script, and the parameter kinds (LiveParameter names) that the installed script sends in a
 * form this SDK cannot read, whose updates are ignored.
 */
class CommonDataManager {
    var appTrack: String = ""
    var platform: String = ""

    var parameters: List<String> = emptyList()
        private set

    fun setParameters(parameters: List<String>) {
        this.parameters = parameters
    }

    /**
     * An exact match on the kind name; after refresh the list is empty, so nothing is ignored.
     */
    fun isIgnored(parameter: String): Boolean = parameter in parameters

    /**
     * Starts a new session: forgets the ignored parameter kinds until the next compatibility verdict.
     */
    fun refresh() {
        parameters = emptyList()
    }
}
