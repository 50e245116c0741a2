package ro.calmero.android.cleancode._common.viewcomponent

/**
 * One part of a row that shows a value of type T.
 */
interface ViewComponent<T> {
    fun update(data: T)
    fun show()
    fun hide()
}

/**
 * Shows the value, or hides the component when there is none (null or empty text).
 */
fun <T> ViewComponent<T>.showAndUpdateOrHide(data: T?) {
    if (data == null || (data is CharSequence && data.isEmpty())) {
        hide()
    } else {
        show()
        update(data)
    }
}
