package ro.calmero.android.cleancode.login.domain.model

/**
 * How the login code reaches the user; label is the server's name for it.
 */
enum class MFAType(val label: String) {
    EMAIL("email"),
    SMS("sms"),
    PUSH("push");

    companion object {
        /**
         * An unknown label is taken as email, the method every account has.
         */
        fun getForTypeLabel(label: String): MFAType = entries.firstOrNull { it.label == label } ?: EMAIL
    }
}
