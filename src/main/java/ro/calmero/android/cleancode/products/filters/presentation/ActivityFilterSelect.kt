/*
 * getStartIntent packs a FilterSelectStartData into an intent. init takes the filter out of it,
 * lists the filter's items and wires the apply button. Apply returns that same filter object, so
 * it carries whatever was recorded on its items while it was shown. Nothing is returned until
 * apply is pressed.
 */
package ro.calmero.android.cleancode.products.filters.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.NavigatingEmagActivity
import ro.calmero.android.cleancode.products.filters.presentation.model.FilterSelectStartData
import ro.calmero.android.cleancode.products.filters.presentation.view.adapter.viewholder.FilterChoiceMultipleVH

/**
 * One filter's values, each chosen or not (FilterChoiceMultipleVH rows); applying hands the filter with its choice
 * back to the filters screen under [ActivityFilters.SELECTED_FILTERS_KEY].
 */
class ActivityFilterSelect : NavigatingEmagActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.activity_filter_values)
    }

    @Suppress("DEPRECATION")
    override fun init() {
        super.init()
        // Without start data the screen closes at once and sets no result; `return finish()`
        // compiles because finish returns Unit.
        val filter = intent.getParcelableExtra<FilterSelectStartData>(KEY_START_DATA)?.filter ?: return finish()
        title = filter.name
        findViewById<RecyclerView>(R.id.rvFilterValues)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<FilterChoiceMultipleVH>() {
                // A row reports its position when toggled, and only that row is redrawn so it
                // shows its new state.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FilterChoiceMultipleVH(
                    LayoutInflater.from(parent.context).inflate(FilterChoiceMultipleVH.RES_ID, parent, false)
                ) { position, _ -> notifyItemChanged(position) }

                // Row positions map one to one onto filter.items.
                override fun onBindViewHolder(holder: FilterChoiceMultipleVH, position: Int) = holder.bind(filter.items[position])

                override fun getItemCount() = filter.items.size
            }
        }
        findViewById<TextView>(R.id.tvApplyFilters)?.setOnClickListener {
            // The whole filter with all of its items goes back, not only the chosen values.
            setResult(Activity.RESULT_OK, Intent().putExtra(ActivityFilters.SELECTED_FILTERS_KEY, filter))
            finish()
        }
    }

    companion object {
        private const val KEY_START_DATA = "filter_select_start_data"

        fun getStartIntent(ctx: Context, data: FilterSelectStartData): Intent =
            Intent(ctx, ActivityFilterSelect::class.java).putExtra(KEY_START_DATA, data)
    }
}
