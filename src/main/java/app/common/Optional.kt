package app.common

/**
 * Wraps a nullable value so it can travel through RxJava streams, which reject null items.
 */
data class Optional<M>(val value: M?) {
}
