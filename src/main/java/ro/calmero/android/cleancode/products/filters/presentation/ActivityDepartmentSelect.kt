/*
 * getStartIntent packs the category list into an intent. init reads the list back and fills a
 * RecyclerView with it. A tap on a row sets RESULT_OK with the chosen model and closes the screen,
 * so the caller gets at most one category back.
 */
package ro.calmero.android.cleancode.products.filters.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.NavigatingEmagActivity
import ro.calmero.android.cleancode.products.filters.presentation.model.RuptureItemModel
import ro.calmero.android.cleancode.products.filters.presentation.view.adapter.viewholder.DepartmentSubSelectionVH

/**
 * The categories a listing can be narrowed to (DepartmentSubSelectionVH rows); a tap hands the chosen one back to the
 * filters screen as "SELECTED_RUPTURE".
 */
class ActivityDepartmentSelect : NavigatingEmagActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.activity_filter_values)
    }

    @Suppress("DEPRECATION")
    override fun init() {
        super.init()
        // The shared values layout has an apply button, which is hidden here because a tap already
        // returns the choice; the safe call skips it if the layout has no such view.
        findViewById<View>(R.id.tvApplyFilters)?.visibility = View.GONE
        // A missing extra becomes an empty list, so the screen shows no rows instead of failing.
        val items = intent.getParcelableArrayListExtra<RuptureItemModel>(KEY_ITEMS).orEmpty()
        findViewById<RecyclerView>(R.id.rvFilterValues)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<DepartmentSubSelectionVH>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DepartmentSubSelectionVH(
                    LayoutInflater.from(parent.context).inflate(DepartmentSubSelectionVH.RES_ID, parent, false)
                ) { selected ->
                    setResult(Activity.RESULT_OK, Intent().putExtra(KEY_SELECTED, selected))
                    // The result is set before finish so that the caller receives it.
                    finish()
                }

                override fun onBindViewHolder(holder: DepartmentSubSelectionVH, position: Int) = holder.bind(items[position])

                override fun getItemCount() = items.size
            }
        }
    }

    companion object {
        private const val KEY_ITEMS = "rupture_items"
        /**
         * Public so that the caller can read the chosen model from the result intent.
         */
        const val KEY_SELECTED = "SELECTED_RUPTURE"

        /**
         * The list must be an ArrayList to travel as a parcelable array list extra, and init reads
         * it back under KEY_ITEMS.
         */
        fun getStartIntent(ctx: Context, items: ArrayList<RuptureItemModel>): Intent =
            Intent(ctx, ActivityDepartmentSelect::class.java).putParcelableArrayListExtra(KEY_ITEMS, items)
    }
}
