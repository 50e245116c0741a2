package ro.calmero.android.cleancode._common.viewcomponent

/**
 * Turns a model into what its view components show.
 */
interface BindableComponent<T> {
    fun bind(data: T)
}
