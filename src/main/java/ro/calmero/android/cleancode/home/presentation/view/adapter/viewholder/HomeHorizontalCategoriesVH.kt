/*
 * Shows a home band that is itself a horizontal list of categories. The holder owns an inner
 * LiveAdapter that draws each HorizontalCategoryItem through HorizontalCategoryVH, and each bind
 * hands the band's category list to that adapter.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder

import ro.calmero.android.cleancode._common.extensions.toPx
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode.categories_new.data.model.HorizontalCategoryItem
import ro.calmero.android.cleancode.categories_new.presentation.home.HorizontalCategoryDIff
import ro.calmero.android.cleancode.categories_new.presentation.home.HorizontalCategoryVH
import ro.calmero.android.cleancode.home.data.model.HomeHorizontalCategoriesItem
import ro.calmero.android.databinding.ItemHomeHorizontalCateoriesBandBinding
import ro.calmero.android.utils.itemdecoration.HorizontalSpacesItemDecoration

class HomeHorizontalCategoriesVH(
    binding: ItemHomeHorizontalCateoriesBandBinding,
    onCategoryClickFn: (HorizontalCategoryItem, Int) -> Unit
) : LiveVH<HomeHorizontalCategoriesItem>(binding.root) {

    /**
     * Created once per holder and kept across binds, so each submitted list is diffed against the
     * list shown before. The click callback goes straight to the inner delegator.
     */
    private val listingAdapter = LiveAdapter(HorizontalCategoryDIff.diffCallback)
        .withDelegator(HorizontalCategoryVH.Delegator(onCategoryClickFn))

    init {
        binding.rvHorizontalCategoriesBand.apply {
            // This runs in init, not in bind, because each call adds one more decoration and
            // rebinding would stack the spacing; toPx(12) converts 12 to pixels.
            addItemDecoration(HorizontalSpacesItemDecoration(toPx(12), true, true))
            adapter = listingAdapter
        }
    }

    override fun bind(data: HomeHorizontalCategoriesItem, payloads: List<Any>?) {
        // Payloads are ignored, so every bind, partial or full, submits the whole category list.
        listingAdapter.submitList(data.categories)
    }
}
