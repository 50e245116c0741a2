package ro.calmero.android.cleancode.home.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import ro.calmero.android.R

/**
 * The home widget that asks to turn notifications on: its button opens the settings through the
 * status callback, its dismiss button hides the widget through the dismiss callback.
 */
class PushNotificationStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var onDismissInnerFn: (() -> Unit)? = null
    private var onStatusUpdateInnerFn: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.view_push_notification_status, this)
        findViewById<View>(R.id.btnPushNotificationOn)!!.setOnClickListener { onStatusUpdateInnerFn?.invoke() }
        findViewById<View>(R.id.btnPushNotificationDismiss)!!.setOnClickListener { onDismissInnerFn?.invoke() }
    }

    fun setOnDismissNotificationInfoClickInnerFn(fn: (() -> Unit)?) {
        onDismissInnerFn = fn
    }

    fun setOnNotStatusUpdateInnerFn(fn: (() -> Unit)?) {
        onStatusUpdateInnerFn = fn
    }
}
