/*
 * Rebuilds its children on every bind: the warranty text first, then one CheckBox per service
 * group. Changes to the boxes go to a single listener, set through setServiceItemListener.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.holders.OfferWarranty
import ro.calmero.android.holders.ServiceItemsGroup

/**
 * The seller's warranty and the services sold with the product, one box a service group: ticking one picks the
 * group's first service, clearing it drops the pick.
 */
class ViewProductServices @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr) {

    /**
     * On selection the listener gets a copy of the group that carries the chosen item; on removal
     * it gets the group as bound.
     */
    interface ServiceItemListener {
        fun onServiceSelected(serviceItemsGroup: ServiceItemsGroup)
        fun onServiceSelectionRemoved(serviceItemsGroup: ServiceItemsGroup)
    }

    /**
     * Read when a box changes, not at bind, so a listener set after bind still receives changes;
     * with none set, changes are dropped.
     */
    private var listener: ServiceItemListener? = null
    /**
     * One TextView reused across binds; removeAllViews detaches it so it can be added again.
     */
    private val tvWarranty = TextView(context)

    init {
        orientation = VERTICAL
    }

    fun setServiceItemListener(listener: ServiceItemListener) {
        this.listener = listener
    }

    fun bind(warranty: OfferWarranty?, services: List<ServiceItemsGroup>) {
        // Clears all children first, so binding twice does not duplicate rows.
        removeAllViews()
        addView(tvWarranty)
        tvWarranty.setTextAndVisibility(warranty?.text)
        services.forEach { group ->
            addView(CheckBox(context).apply {
                text = group.title
                // Checked is set before the listener is attached, so setting the initial state
                // reports nothing.
                isChecked = group.selectedItem != null
                // Selection sends a copy holding the group's first item; a group with null or
                // empty items is sent with selectedItem null.
                setOnCheckedChangeListener { _, checked ->
                    if (checked) listener?.onServiceSelected(group.copy(selectedItem = group.items?.firstOrNull()))
                    else listener?.onServiceSelectionRemoved(group)
                }
            })
        }
    }
}
