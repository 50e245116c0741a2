package ro.calmero.android.cleancode._common.viewcomponent

import android.view.View
import android.widget.TextView

/**
 * A text; hidden as hiddenVisibility (GONE unless a card keeps the text's room with INVISIBLE).
 */
class TextViewComponent(private val hiddenVisibility: Int = View.GONE) : GenericViewComponent<CharSequence, TextView>() {

    override fun hide() {
        componentView.visibility = hiddenVisibility
    }

    override fun update(data: CharSequence) {
        componentView.text = data
    }
}
