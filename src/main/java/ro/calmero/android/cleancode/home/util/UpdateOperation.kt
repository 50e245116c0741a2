package ro.calmero.android.cleancode.home.util

/**
 * Data class representing an update operation to be performed on a list of items.
 *
 * This class encapsulates the information needed to perform an operation on a list, such as adding,
 * updating, or removing an item.
 *
 * @param T The type of the items in the list.
 * @constructor Creates an UpdateOperation instance with the specified properties.
 *
 * @property item The item on which the operation will be performed.
 * @property position The position in the list where the operation will take place.
 * @property type The type of the operation (ADD, UPDATE, or REMOVE).
 */
data class UpdateOperation<T>(
    val item: T,
    val position: Int,
    val type: OperationType
) {
    /**
     * Enum class representing the type of update operation.
     */
    enum class OperationType {
        /**
         * The declaration order sets each constant's ordinal, so reordering changes ordinal() and
         * compareTo results for any caller that relies on them.
         */
        ADD,
        UPDATE,
        REMOVE
    }
}
