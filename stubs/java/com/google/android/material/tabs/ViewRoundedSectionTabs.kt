// Stand-in for the rounded section tabs that the code imports from the material tabs package (no
// artifact holds them): a TabLayout with one tab a section title, telling a listener which section
// the user picked.
package com.google.android.material.tabs

import android.content.Context
import android.util.AttributeSet

class ViewRoundedSectionTabs @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    private val positionListeners = mutableListOf<(Int, String) -> Unit>()
    private var selectingFromCode = false

    init {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                if (!selectingFromCode) {
                    positionListeners.forEach { it(tab.position, tab.text?.toString().orEmpty()) }
                }
            }

            override fun onTabUnselected(tab: Tab) = Unit

            override fun onTabReselected(tab: Tab) = onTabSelected(tab)
        })
    }

    fun addTabs(titles: List<String>) {
        selectingFromCode = true
        removeAllTabs()
        titles.forEach { addTab(newTab().setText(it)) }
        selectingFromCode = false
    }

    fun selectTabAtPosition(position: Int) {
        selectingFromCode = true
        getTabAt(position)?.select()
        selectingFromCode = false
    }

    fun addOnPositionSelectedListener(listener: (position: Int, title: String) -> Unit) {
        positionListeners.add(listener)
    }
}
