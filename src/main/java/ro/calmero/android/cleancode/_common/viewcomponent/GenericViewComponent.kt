package ro.calmero.android.cleancode._common.viewcomponent

import android.view.View

/**
 * A component shown by one view, given to it through instantiate.
 */
abstract class GenericViewComponent<T, V : View> : ViewComponent<T> {

    protected lateinit var componentView: V

    fun instantiate(view: V) {
        componentView = view
    }

    override fun show() {
        componentView.visibility = View.VISIBLE
    }

    override fun hide() {
        componentView.visibility = View.GONE
    }
}
