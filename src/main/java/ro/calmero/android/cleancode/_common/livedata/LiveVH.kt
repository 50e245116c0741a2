package ro.calmero.android.cleancode._common.livedata

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/* Standard ViewHolder, extended with default bind method using payload. */
abstract class LiveVH<T>(view: View): RecyclerView.ViewHolder(view) {

    /**
     * Payloads default to null for a plain bind; VHDelegator always passes a list.
     */
    abstract fun bind(data: T, payloads: List<Any>? = null)

}
