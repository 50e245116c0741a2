package ro.calmero.android.cleancode.cart_new.domain.model

/**
 * How the new cart groups its lines: by delivery or by vendor.
 */
enum class GroupingType(val value: String) {
    Delivery("delivery"),
    Vendor("vendor");

    companion object {
        fun fromString(value: String?): GroupingType? = entries.firstOrNull { it.value == value }
    }
}
