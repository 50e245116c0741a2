package ro.calmero.android.cleancode.favorites.presentation.view

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import java.io.IOException
import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagFragment
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideAddRemoveProductsToFavorites
import ro.calmero.android.cleancode._common.di.provideDeleteFavoriteListTask
import ro.calmero.android.cleancode._common.di.provideGetFavoritesListsByHashTask
import ro.calmero.android.cleancode._common.di.provideGetFavoritesListsTask
import ro.calmero.android.cleancode._common.di.provideGetProductsFavoritesListsByIdTask
import ro.calmero.android.cleancode._common.di.provideUpdateFavoriteListsTask
import ro.calmero.android.cleancode._common.extensions.FragmentUtils
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode.favorites.domain.model.request.AddFavoriteListRequestBody
import ro.calmero.android.cleancode.favorites.domain.usecase.AddRemoveProductsToFavoritesTask
import ro.calmero.android.cleancode.favorites.domain.usecase.DeleteFavoriteListTask
import ro.calmero.android.cleancode.favorites.domain.usecase.GetFavoritesListsByHashTask
import ro.calmero.android.cleancode.favorites.domain.usecase.GetProductsFavoritesListsByIdTask
import ro.calmero.android.cleancode.favorites.domain.usecase.UpdateFavoriteListsTask
import ro.calmero.android.cleancode.favorites.presentation.model.BottomSheetStartingInfo
import ro.calmero.android.cleancode.favorites.presentation.model.DisplayableFavoriteFooter
import ro.calmero.android.cleancode.favorites.presentation.model.Favorite
import ro.calmero.android.cleancode.favorites.presentation.model.FavoriteTabData
import ro.calmero.android.cleancode.favorites.presentation.view.adapter.viewholder.FavoriteFooterVH
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsHelper
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.product.presentation.listing_v2.adapter.ProductListingVH
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.deeplinks.KEY_FAVORITES_HASH
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.objects.tracking.constants.ScreenName

/**
 * The favourites screen: a tab for each of the user's lists and the products of the selected one, with the footer of
 * their totals. A product's card opens its page; its favourites button takes it off the list; its menu opens
 * [ItemListDialogFragment], which moves it to another list or to a new one. A long press on a list's tab renames or
 * deletes the list.
 * When the arguments hold a shared list's hash (its public link), that list shows instead, see [showShared].
 */
class FragmentFavorites : EmagFragment() {

    override var screenName: ScreenName = ScreenName.Favorites

    private val getLists = provideGetFavoritesListsTask()
    private val getProducts = provideGetProductsFavoritesListsByIdTask()
    private val addRemove = provideAddRemoveProductsToFavorites()
    private val rename = provideUpdateFavoriteListsTask()
    private val delete = provideDeleteFavoriteListTask()
    private val getShared = provideGetFavoritesListsByHashTask()
    private val adapter = LiveAdapter<Any>()
    private lateinit var tabs: TabLayout
    private lateinit var config: ProductListingConfig
    private var products: List<ProductListingModel> = emptyList()

    private val selected: FavoriteTabData?
        get() = tabs.getTabAt(tabs.selectedTabPosition)?.tag as? FavoriteTabData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_favorites)

    override fun setupView(view: View) {
        config = ProductListingConfig.create(
            Injection.provideRemoteConfigAdapter(), FragmentUtils.getScreenWidth(this), ProductListingConfig.Destination.Favorites
        )
        adapter.withDelegator(ProductListingVH.Delegator(object : ProductListingVH.ProductListingListener {
            override fun onClickProduct(position: Int) = ProductDetailsHelper.open(requireContext(), ProductArgs.create(
                products[position].original, destinationType = ProductDetailsDestinationType.BottomNavigation))
            override fun onClickATF(position: Int) = remove(products[position].original)
            override fun onClickContextualMenu(position: Int, anchor: View) = openLists(products[position].original)
        })).withDelegator(FavoriteFooterVH.Delegator())
        view.requireViewById<RecyclerView>(R.id.rvFavoriteProducts).run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FragmentFavorites.adapter
        }
        tabs = view.requireViewById(R.id.tabsFavoriteLists)
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = loadProducts()
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        val hash = arguments?.getString(KEY_FAVORITES_HASH)
        if (hash != null) showShared(hash) else reload()
    }

    /** Reads the user's lists again and shows the products of the one selected before (the first at the start). */
    fun reload() {
        val keep = selected?.fav?.id
        getLists.execute(singleObserver { response ->
            val favorites = response.data.data?.items.orEmpty().map { Favorite.create(it) }
            val shown = favorites.indexOfFirst { it.id == keep }.coerceAtLeast(0)
            tabs.removeAllTabs()
            favorites.forEachIndexed { index, fav ->
                val tab = tabs.newTab().setText(fav.title).setTag(FavoriteTabData(fav, favorites))
                tabs.addTab(tab, index == shown)
                tab.view.setOnLongClickListener { editList(fav); true }
            }
        })
    }

    private fun loadProducts() {
        val tab = selected?.fav ?: return
        getProducts.dispose()
        getProducts.execute(singleObserver { response ->
            show(response.data.data?.items.orEmpty().mapNotNull { it.productDetail })
        }, GetProductsFavoritesListsByIdTask.Params(tab.id))
    }

    /**
     * A shared list, read by its hash: its name as the one tab, its products with their footer. The tab holds no list
     * of the user's, so a card's favourites button and menu, which act on the selected list, leave it as it is. An
     * unknown hash is answered with no list: the error toast.
     */
    private fun showShared(hash: String) {
        getShared.execute(singleObserver { response ->
            val list = response.data.data ?: return@singleObserver showError(NoSuchElementException())
            tabs.addTab(tabs.newTab().setText(list.title))
            show(list.products.orEmpty().mapNotNull { it.productDetail })
        }, GetFavoritesListsByHashTask.Params(hash))
    }

    private fun show(items: List<Product>) {
        products = items.map { ProductListingModel.create(it, config, isFavorite = true) }
        adapter.submitList(products + footer(items))
    }

    /** The totals of the products that may be ordered: their prices, and what they save against the initial prices. */
    private fun footer(items: List<Product>): DisplayableFavoriteFooter {
        val available = items.filter { it.offer.flags?.mayBeOrdered == true }
        return DisplayableFavoriteFooter(
            availableProducts = available.size,
            totalPrice = available.sumOf { it.offer.price?.current ?: 0.0 },
            totalEconomies = available.sumOf { it.offer.price?.let { p -> (p.initial - p.current).coerceAtLeast(0.0) } ?: 0.0 },
            currency = available.firstNotNullOfOrNull { it.offer.price?.currency },
            transitionPrices = null
        )
    }

    private fun remove(product: Product) {
        val tab = selected?.fav ?: return
        addRemove.execute(object : DisposableCompletableObserver() {
            override fun onComplete() = reload()
            override fun onError(e: Throwable) = showError(e)
        }, AddRemoveProductsToFavoritesTask.Params(false, tab.id, listOf(product)))
    }

    private fun openLists(product: Product) {
        val tab = selected ?: return
        ItemListDialogFragment.newInstance(BottomSheetStartingInfo(tab.favorites, tab.fav), product.partNumberKey)
            .show(childFragmentManager, null)
    }

    /** A long press on a list's tab: rename the list or delete it, then the tabs are read again. */
    private fun editList(fav: Favorite) {
        AlertDialog.Builder(requireContext())
            .setTitle(fav.title)
            .setItems(arrayOf(getString(R.string.rename), getString(R.string.delete))) { _, which ->
                if (which == 0) askName(fav) else confirmDelete(fav)
            }
            .show()
    }

    /** Asks the list's new name, as [ItemListDialogFragment] asks a new list's. */
    private fun askName(fav: Favorite) {
        val name = EditText(requireContext()).apply { setText(fav.title) }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.rename)
            .setView(name)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                rename.execute(singleObserver { reload() },
                    UpdateFavoriteListsTask.Params(fav.id, AddFavoriteListRequestBody(name.text.toString())))
            }
            .show()
    }

    private fun confirmDelete(fav: Favorite) {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.label_delete_list, fav.title))
            .setPositiveButton(R.string.delete) { _, _ ->
                delete.execute(singleObserver { reload() }, DeleteFavoriteListTask.Params(fav.id))
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun <T : Any> singleObserver(onSuccess: (T) -> Unit) = object : DisposableSingleObserver<T>() {
        override fun onSuccess(t: T) = onSuccess(t)
        override fun onError(e: Throwable) = showError(e)
    }

    /** A failed call's exception holds no text for the user: no connection says so, any other failure the screen's error. */
    internal fun showError(e: Throwable) {
        Toast.makeText(context ?: return, if (e is IOException) R.string.base_no_network else R.string.favorites_error, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        getLists.dispose()
        getProducts.dispose()
        addRemove.dispose()
        rename.dispose()
        delete.dispose()
        getShared.dispose()
        super.onDestroyView()
    }
}
