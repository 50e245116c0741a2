package ro.calmero.android.cleancode._common.livedata

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class VHDelegator<T> {

    var viewType: Int? = null

    abstract fun create(parent: ViewGroup): RecyclerView.ViewHolder

    /**
     * attachToRoot is false because RecyclerView attaches the view itself; parent only supplies
     * layout params.
     */
    fun newView(parent: ViewGroup, @LayoutRes layout: Int): View =
          LayoutInflater.from(parent.context).inflate(layout, parent, false)

    @JvmName("newViewIn")
    fun ViewGroup.newView(@LayoutRes layout: Int): View = newView(this, layout)

    /*
     * We have to do an un-checked cast to LiveVH (as T), but this is okay,
     * we had the check in matchesViewType(model).
     */
    fun bind(vh: RecyclerView.ViewHolder, item: Any, payloads: List<Any>) = (vh as LiveVH<T>).bind(item as T, payloads)

    /**
     * Must return true only for items of type T, because bind casts without checking.
     */
    abstract fun matchesViewType(item: Any): Boolean

}
