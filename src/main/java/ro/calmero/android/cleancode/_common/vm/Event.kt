package ro.calmero.android.cleancode._common.vm

/**
 * A value that a LiveData hands out once, such as a navigation or a message.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * The content the first time, null after it was handled.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}
