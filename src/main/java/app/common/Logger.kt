package app.common

object Logger {

    private var enabled = true

    @JvmStatic
    fun logDebug(message: String, suffix: Any?) {
        if (enabled) {
            // Strings are used as given; any other object resolves to its simple class name.
            if (suffix !is String) suffix?.javaClass?.simpleName
        }
    }

    @JvmStatic
    fun logInfo(message: String, suffix: Any?) {
        if (enabled) {
            if (suffix !is String) suffix?.javaClass?.simpleName
        }
    }
}
