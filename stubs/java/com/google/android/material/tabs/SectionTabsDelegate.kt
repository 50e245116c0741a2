// Stand-in for the material tabs' SectionTabsDelegate that the code imports (no artifact holds it): section tabs
// that keep every tabs view added to them alike (the same sections, the same one selected) and tell a listener
// which section the user picked in any of them.
package com.google.android.material.tabs

import android.content.Context
import android.util.AttributeSet

open class SectionTabsDelegate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    private val views = mutableListOf<SectionTabsDelegate>()
    private var sections: List<String> = emptyList()
    private var selectingFromCode = false

    /** Called with the position of the section the user picked. */
    var onSectionSelected: ((position: Int) -> Unit)? = null

    init {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                if (!selectingFromCode) onSectionSelected?.invoke(tab.position)
            }

            override fun onTabUnselected(tab: Tab) = Unit

            override fun onTabReselected(tab: Tab) = onTabSelected(tab)
        })
    }

    /** Keeps this tabs view like the others: it shows the sections, and a pick in it selects the section in all. */
    fun add(view: SectionTabsDelegate) {
        if (view in views) return
        views.add(view)
        view.show(sections)
        view.onSectionSelected = { select(it) }
    }

    fun setSections(titles: List<String>) {
        sections = titles
        views.forEach { it.show(titles) }
    }

    fun select(position: Int) {
        views.forEach { it.selectQuietly(position) }
        onSectionSelected?.invoke(position)
    }

    private fun show(titles: List<String>) {
        selectingFromCode = true
        removeAllTabs()
        titles.forEach { addTab(newTab().setText(it)) }
        selectingFromCode = false
    }

    private fun selectQuietly(position: Int) {
        selectingFromCode = true
        getTabAt(position)?.select()
        selectingFromCode = false
    }
}
