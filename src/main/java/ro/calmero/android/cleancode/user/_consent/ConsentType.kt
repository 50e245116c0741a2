package ro.calmero.android.cleancode.user._consent

/**
 * The consents the user is asked for, in the order they are asked. No screen names one yet.
 */
enum class ConsentType {
    ;

    companion object {
        fun getTypesSortedByPriority(): List<ConsentType> = entries
    }
}
