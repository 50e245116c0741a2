package ro.calmero.android.cleancode._common.view

/** A two-button dialog about the row at [position]: its message and the texts of its buttons. */
data class DialogItem(
    val position: Int,
    val message: String,
    val positiveButtonText: String,
    val negativeButtonText: String
)
