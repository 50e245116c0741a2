package ro.calmero.android.cleancode.compare.util

/**
 * What became of a product offered to the compare list.
 */
class CompareEvent(val destination: Event) {

    enum class Event {
        Added,
        Exist,
        MaxItems,
        DifferentCategory
    }
}
