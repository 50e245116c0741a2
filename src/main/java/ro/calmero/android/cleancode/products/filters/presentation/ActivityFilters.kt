/*
 * Shows a scrollable list of product filters and hands every user action to a
 * ContractFilters.Presenter, which drives the screen back through the ContractFilters.View
 * methods. Launch arguments are read from the intent extras into FiltersArgs and passed to the
 * presenter built in init, together with two mappers and the screen width. Screens for choosing a
 * department, a rupture item or filter values are opened for a result, and their answers go back
 * into the presenter. A hasUpdatedFilters flag records whether anything changed, so leaving with
 * back still applies the changes. sendFilterResult returns the presenter's params to the caller.
 */
package ro.calmero.android.cleancode.products.filters.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.NavigatingEmagActivity
import ro.calmero.android.cleancode._common.di.provideFilterEntityMapper
import ro.calmero.android.cleancode._common.di.provideRuptureItemEntityMapper
import ro.calmero.android.cleancode._common.extensions.getDrawableCompat
import ro.calmero.android.cleancode._common.extensions.toVisibility
import ro.calmero.android.cleancode.products.filters.presentation.model.FilterModel
import ro.calmero.android.cleancode.products.filters.presentation.model.FilterSelectStartData
import ro.calmero.android.cleancode.products.filters.presentation.model.ItemModel
import ro.calmero.android.cleancode.products.filters.presentation.model.RuptureItemModel
import ro.calmero.android.cleancode.products.filters.presentation.presenter.PresenterFilters
import ro.calmero.android.cleancode.products.filters.presentation.view.adapter.FiltersAdapter
import ro.calmero.android.cleancode.products.filters.v2.FiltersArgs
import ro.calmero.android.utils.Utils
import ro.calmero.android.utils.objects.tracking.TrackingManager

class ActivityFilters : NavigatingEmagActivity(), ContractFilters.View {

    /**
     * Created in initRV, so showFilters can only be called after init has run initRV.
     */
    lateinit var adapter: FiltersAdapter
    /**
     * Assigned only through setPresenter, so any click or result handled before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ContractFilters.Presenter
    /**
     * Set by each path that changes filters: item delete, confirmed clear, and results from the
     * selection screens; read only in onBackPressed.
     */
    private var hasUpdatedFilters: Boolean = false

    /**
     * Lazy, so the intent is first read in init when the presenter is built; null extras are
     * passed to FiltersArgs.fromBundle as they are.
     */
    val args by lazy {
        FiltersArgs.fromBundle(intent?.extras)
    }

    private val onFilterItemClick = { _: Int, filterModel: FilterModel ->
        presenter.onFilterClick(filterModel)
    }

    /**
     * Debounces searches after deletions, so only the most recently scheduled search runs.
     */
    private var deleteHandler = Handler()
    /**
     * The filter is updated at once but the search waits. For example, with deletions at 0 ms and
     * 300 ms, the second deletion removes the callback queued by the first, so a single search
     * runs at 1100 ms.
     */
    private val onFilterItemDelete: (Int, FilterModel, ItemModel) -> Unit = { position: Int, filterModel: FilterModel, itemModel: ItemModel ->
        TrackingManager.trackFilterInteraction(
            false,
            filterModel,
            itemModel,
            position
        )
        hasUpdatedFilters = true
        presenter.updateFilter(filterModel)
        deleteHandler.removeCallbacksAndMessages(null)
        deleteHandler.postDelayed( { presenter.search() }, DELAY_TIME_MILLIS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.activity_filters)
    }

    override fun onDestroy() {
        // Drops any pending delayed search so it cannot reach the presenter after the activity is
        // destroyed.
        deleteHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun init() {
        super.init()
        // initRV runs before the presenter starts, so the adapter already exists if the presenter
        // calls showFilters straight away.
        initRV()
        PresenterFilters(
            this,
            args,
            provideFilterEntityMapper(),
            provideRuptureItemEntityMapper(),
            Utils.getScreenWidth(this)
        ).start()

        findViewById<View>(R.id.rlContainer)?.setOnClickListener { presenter.onDepartmentChipClick() }
        findViewById<TextView>(R.id.tvApplyFilters)?.setOnClickListener { presenter.applyFiltersMenuClick() }
        // Reset does not clear directly; it first asks for confirmation.
        findViewById<TextView>(R.id.tvResetFilters)?.setOnClickListener { showConfirmationClearFiltersDialog() }
    }

    override fun onBackPressed() {
        // With changes pending, the presenter is asked to apply them before the normal back
        // handling runs.
        if (hasUpdatedFilters) {
            presenter.applyFiltersMenuClick()
        }
        super.onBackPressed()
    }

    private fun initRV() {
        adapter = FiltersAdapter(onFilterItemClick, onFilterItemDelete)
        val itemDecoration = DividerItemDecoration(
            this,
            DividerItemDecoration.VERTICAL
        ).apply {
            // If the custom drawable cannot be loaded, the divider keeps its default drawable.
            getDrawableCompat(this@ActivityFilters, R.drawable.filters_divider)?.let {
                setDrawable(
                    it
                )
            }
        }
        findViewById<RecyclerView>(R.id.rvFiltersAdapter)?.apply {
            addItemDecoration(itemDecoration)
            // The qualified reference is needed because, inside apply, adapter means the
            // RecyclerView's own property.
            adapter = this@ActivityFilters.adapter
        }
    }

    /**
     * The two flags are independent, so the spinner can show while the content stays visible,
     * which is the contract's default.
     */
    override fun showLoading(shouldShow: Boolean, hideParentView: Boolean) {
        findViewById<View>(R.id.loadingView)?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        findViewById<View>(R.id.nestedScrollView)?.visibility = if (hideParentView) View.GONE else View.VISIBLE
    }

    override fun showFilters(filters: List<FilterModel>) {
        adapter.setData(filters)
    }

    override fun showDepartmentSelectionActivity(ruptureItems: List<RuptureItemModel>) {
        // The department and rupture screens both use REQUEST_SELECT_RUPTURE, so one branch in
        // onActivityResult handles their answers.
        startActivityForResult(
            ActivityDepartmentSelect.getStartIntent(
                this,
                ArrayList(ruptureItems)
            ), REQUEST_SELECT_RUPTURE
        )
    }

    override fun showRuptureSelectionActivity(
        ruptureItems: List<RuptureItemModel>,
        hasMoreCategories: Boolean
    ) {
        startActivityForResult(
            ActivityRuptureSelection.getStartIntent(
                this,
                ArrayList(ruptureItems),
                hasMoreCategories,
                presenter.params
            ), REQUEST_SELECT_RUPTURE
        )
    }

    override fun showFilterItemSelectActivity(filterSelectStartData: FilterSelectStartData) {
        startActivityForResult(
            ActivityFilterSelect.getStartIntent(
                this,
                filterSelectStartData
            ), REQUEST_SELECT_FILTER
        )
    }

    override fun sendFilterResult() {
        // Returns the presenter's current request params under FILTER_RESPONSE_EXTRA_KEY with
        // RESULT_OK, then closes the screen.
        val intent = Intent().apply {
            putExtra(
                FILTER_RESPONSE_EXTRA_KEY, presenter.params
            )
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun setDepartmentChipValue(chipValue: String?) {
        // Setting a value always hides the close icon; a null value shows the all-categories text.
        showHideCategoryCloseBtn(false)
        findViewById<TextView>(R.id.tvChipName)?.text = chipValue ?: getString(R.string.all_categories)
    }

    override fun showHideCategoryCloseBtn(show: Boolean) {
        findViewById<ImageView>(R.id.ivChipClose)?.visibility = show.toVisibility()
    }

    override fun enableClearFiltersBtn(isEnabled: Boolean) {
        findViewById<TextView>(R.id.tvResetFilters)?.isEnabled = isEnabled
    }

    /**
     * Only the positive button marks filters as changed and clears them; cancel just dismisses the
     * dialog.
     */
    override fun showConfirmationClearFiltersDialog() {
        AlertDialog.Builder(this, R.style.EmagDialogDayNight)
            .setMessage(R.string.delete_filter)
            .setPositiveButton(R.string.delete) { dialog, _ ->
                hasUpdatedFilters = true
                presenter.clearFilters()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.txt_cancel_fullcaps) { dialog, _ ->
                dialog.dismiss()
            }.create().show()
    }

    /**
     * Lets the presenter check that the activity is still alive before it touches views.
     */
    override fun isActive() = Utils.isActivityAlive(this)

    override fun setPresenter(presenter: ContractFilters.Presenter) {
        this.presenter = presenter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK answers are handled; cancelled results, null data or a missing parcelable
        // leave the state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                REQUEST_SELECT_FILTER -> {

                    data?.extras?.getParcelable<FilterModel>(SELECTED_FILTERS_KEY)?.also {
                        // A returned filter triggers an immediate search, unlike deletion, which
                        // waits DELAY_TIME_MILLIS.
                        presenter.updateFilter(it)
                        presenter.search()
                        hasUpdatedFilters = true
                    }
                }
                // Request code 1234 is handled exactly like REQUEST_SELECT_RUPTURE.
                REQUEST_SELECT_RUPTURE,
                1234 -> {

                    // The key is read as the literal "SELECTED_RUPTURE", not as a constant like
                    // SELECTED_FILTERS_KEY.
                    data?.extras?.getParcelable<RuptureItemModel>("SELECTED_RUPTURE")?.let {
                        presenter.onRuptureSelected(it)
                        hasUpdatedFilters = true
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Debounce window in milliseconds between the last deletion and its search.
         */
        private const val DELAY_TIME_MILLIS = 800L
        const val REQUEST_SELECT_FILTER = 12
        const val REQUEST_SELECT_RUPTURE = 13
        const val SELECTED_FILTERS_KEY = "selected_filters"
        const val FILTER_RESPONSE_EXTRA_KEY = "filter_response"

        @JvmStatic
        fun getStartIntent(ctx: Context, args: FiltersArgs): Intent {
            return Intent(ctx, ActivityFilters::class.java).apply {
                putExtras(args.toBundle())
            }
        }
    }
}
