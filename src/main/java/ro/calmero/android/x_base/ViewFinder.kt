/*
 * Each typed getter goes through get and casts, so a view of another type throws
 * ClassCastException and a missing id gives null.
 */
package ro.calmero.android.x_base

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes

/**
 * Looks views up under a root once and keeps them.
 */
class ViewFinder(private val root: View) {

    private val views = SparseArray<View>()

    /**
     * Misses are not cached, so a later call searches again; a hit stays cached even after its
     * view leaves the tree.
     */
    fun get(@IdRes id: Int): View? = views[id] ?: root.findViewById<View>(id)?.also { views.put(id, it) }

    fun getTextView(@IdRes id: Int): TextView? = get(id) as TextView?

    fun getEditText(@IdRes id: Int): EditText? = get(id) as EditText?

    fun getImageView(@IdRes id: Int): ImageView? = get(id) as ImageView?

    fun getViewGroup(@IdRes id: Int): ViewGroup? = get(id) as ViewGroup?
}
