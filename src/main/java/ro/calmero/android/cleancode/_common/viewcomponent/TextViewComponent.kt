package ro.calmero.android.cleancode._common.viewcomponent

import android.widget.TextView

class TextViewComponent : GenericViewComponent<CharSequence, TextView>() {

    override fun update(data: CharSequence) {
        componentView.text = data
    }
}
