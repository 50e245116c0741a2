package ro.calmero.android.cleancode.categories_new.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagFragment
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode.categories_new.data.mapper.CategoryNewEntityMapper
import ro.calmero.android.cleancode.categories_new.data.model.CategoryCardData
import ro.calmero.android.cleancode.categories_new.data.model.CategoryWidget
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryCard
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNew
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNewBanner
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryRibbon
import ro.calmero.android.cleancode.categories_new.domain.model.DisplayableCategoriesItemNew
import ro.calmero.android.cleancode.categories_new.presentation.view.adapter.decorator.ItemDecoratorCategoriesNew
import ro.calmero.android.cleancode.categories_new.presentation.view.adapter.delegates.CategoriesCardsAdapterDelegate
import ro.calmero.android.cleancode.categories_new.presentation.view.adapter.delegates.CategoriesNewBannerAdapterDelegate
import ro.calmero.android.cleancode.categories_new.presentation.view.adapter.delegates.CategoriesRibbonAdapterDelegate
import ro.calmero.android.cleancode.categories_new.presentation.view.adapter.delegates.CategoriesRibbonNewAdapterDelegate
import ro.calmero.android.deeplinks.DeepLinkHandler
import ro.calmero.android.deeplinks.KEY_LANDING_SLUG
import ro.calmero.android.deeplinks.KEY_MENU_ID
import ro.calmero.android.utils.objects.tracking.constants.ScreenName
import timber.log.Timber

/**
 * The categories tab: the widgets of the category (or landing page) that the args name, as the shop sends them:
 * banners, cards of its child categories and ribbons; without one, a ribbon for each of the home page's categories. A category, or a banner, opens its link: a child category's
 * listing, or another category's page.
 */
class FragmentCategoriesNavigationParent : EmagFragment() {

    override var screenName: ScreenName = ScreenName.Categories

    private val args by lazy { Args.fromBundle(arguments) }

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_categories_navigation_parent)

    override fun setupView(view: View) {
        val adapter = ListDelegationAdapter(
            // the view types are those ItemDecoratorCategoriesNew spaces: a banner 0, the ribbons 2 and 3, the cards 10
            AdapterDelegatesManager<List<DisplayableCategoriesItemNew>>()
                .addDelegate(0, CategoriesNewBannerAdapterDelegate(onBannerSelectedFn = { banner, _ ->
                    open(banner.deeplink ?: banner.url)
                }))
                .addDelegate(2, CategoriesRibbonAdapterDelegate { open(it.category.deeplink) })
                .addDelegate(3, CategoriesRibbonNewAdapterDelegate { open(it.category.deeplink) })
                .addDelegate(10, CategoriesCardsAdapterDelegate { open(it.category.deeplink) })
        )
        val space = resources.getDimensionPixelSize(R.dimen.material_padding_half)
        view.requireViewById<RecyclerView>(R.id.rvCategoriesWidgets).run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ItemDecoratorCategoriesNew(space, 2 * space, space))
            this.adapter = adapter
        }
        val sefName = args.slug ?: args.categoryId
        val mapper = CategoryNewEntityMapper()
        // without a category or landing page (the home tab's "all categories"): a ribbon to each of the home page's categories
        val call = if (sefName == null) Injection.provideApiService().getCategoriesHomeNew(null, 99, "home")
            .map<List<DisplayableCategoriesItemNew>> { response -> mapper.fromEntity(response.body()?.data?.navs.orEmpty()).map { CategoryRibbon(it, true) } }
        else Injection.provideApiService().getCategoriesNew(sefName, args.referer, null)
            ?.map { response -> response.body()?.data?.widgets.orEmpty().flatMap { rows(it, mapper) } }
        call?.let {
            disposables.add(
                it.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ rows ->
                        adapter.items = rows
                        adapter.notifyDataSetChanged()
                    }, { Timber.w(it) })
            )
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /** A widget's rows: its banner, one widget of cards, or a ribbon for each of its categories; a products widget has none here. */
    private fun rows(widget: CategoryWidget, mapper: CategoryNewEntityMapper): List<DisplayableCategoriesItemNew> {
        val categories: List<CategoryNew> = mapper.fromEntity(widget.items.orEmpty())
        return when (widget.type) {
            "banner" -> listOfNotNull(widget.banner?.let { CategoryNewBanner(it) })
            "cards" -> listOf(CategoryCard(widget.title, categories.map { CategoryCardData(it) }))
            "ribbon" -> categories.map { CategoryRibbon(it, widget.design == "new") }
            else -> emptyList()
        }
    }

    private fun open(link: String?) {
        if (!link.isNullOrEmpty()) DeepLinkHandler.open(requireContext(), link, referer = args.referer, refParameter = args.ref)
    }

    /**
     * A category by id, or a landing page by its slug; isLanding tells which.
     */
    data class Args(
        val categoryId: String?,
        val slug: String?,
        val title: String?,
        val ref: String?,
        val referer: String?,
        val isLanding: Boolean,
        val navId: String?,
    ) : Serializable {

        fun toBundle(): Bundle = Bundle().apply { putSerializable(KEY_ARGS, this@Args) }

        companion object {
            private const val KEY_ARGS = "keyCategoriesArgs"

            /** The args the loading screen hands on, else those of a menu or landing link. */
            @Suppress("DEPRECATION")
            fun fromBundle(bundle: Bundle?): Args = bundle?.getSerializable(KEY_ARGS) as? Args ?: Args(
                bundle?.getString(KEY_MENU_ID), bundle?.getString(KEY_LANDING_SLUG), null, bundle?.getString("ref"),
                bundle?.getString("referer"), bundle?.getString(KEY_LANDING_SLUG) != null, bundle?.getString("nav_id")
            )
        }
    }
}
