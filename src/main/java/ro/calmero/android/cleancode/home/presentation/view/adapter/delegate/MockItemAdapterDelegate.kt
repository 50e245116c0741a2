/*
 * One generic delegate serves every MockItem kind: each instance is tied to a Type, picks its
 * layout through MockItemVH.getResIdLayout, and claims only MockItem entries whose type equals its
 * own, so instances with different types can share one adapter.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import java.lang.reflect.Type

import ro.calmero.android.cleancode.home.data.model.MockItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.MockItemVH

class MockItemAdapterDelegate<I : T, T : Any>(private val type: Type) :
    AbsListItemAdapterDelegate<I, T, MockItemVH>() {

    override fun onCreateViewHolder(parent: ViewGroup): MockItemVH =
        LayoutInflater.from(parent.context)
            .inflate(MockItemVH.getResIdLayout(type), parent, false)
            .let { MockItemVH(it) }

    /**
     * The is-check already proves MockItem, so the as? cast never yields null; the type equality
     * lets each instance take only its own kind.
     */
    override fun isForViewType(item: T, items: MutableList<T>, position: Int): Boolean =
        item is MockItem && (item as? MockItem)?.type == type


    override fun onBindViewHolder(item: I, viewHolder: MockItemVH, payloads: MutableList<Any>) {
        // The cast holds because isForViewType only accepts MockItem.
        viewHolder.bind(item as MockItem, payloads)
    }
}
