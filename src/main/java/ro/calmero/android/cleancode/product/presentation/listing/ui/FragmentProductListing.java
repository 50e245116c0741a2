/*
 * Shows a product listing in a two-column grid and acts as the MVP view for a
 * ProductListingPresenter. The static getArgs builders pack search or category criteria into a
 * Bundle, and getIntent later hands that Bundle to the presenter as Intent extras. initViewHelpers
 * builds the presenter and adapter, and setupView binds the layout and routes the header,
 * rupture-menu and sibling-category callbacks to the presenter. initModel attaches the view, and
 * onResume loads the listing when the adapter is still empty. The presenter then drives the UI
 * back through the view methods: items, filters, sort, empty states and family options. A scroll
 * listener also fades and slides an end-of-list image as a trailing SpaceItem scrolls into view.
 */
package ro.calmero.android.cleancode.product.presentation.listing.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ro.calmero.android.R;
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem;
import ro.calmero.android.adapters.product.listing.ListingProductGroupViewType;
import ro.calmero.android.adapters.product.listing.ProductListingAdapter;
import ro.calmero.android.adapters.product.listing.SpaceAdapterDelegate;
import ro.calmero.android.cleancode._common._base.NavigatingEmagFragment;
import ro.calmero.android.cleancode._common.di.Injection;
import ro.calmero.android.cleancode._common.di.InjectionKt;
import ro.calmero.android.cleancode._common.di.KoinJavaExposure;
import ro.calmero.android.cleancode._common.extensions.ActivityExtensionsKt;
import ro.calmero.android.cleancode._common.extensions.ProductUtilsKt;
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback;
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback;
import ro.calmero.android.cleancode._common.utils.RemoteFailureChecks;
import ro.calmero.android.cleancode._common.utils.RemoteResponseChecks;
import ro.calmero.android.cleancode.categories_new.data.mapper.CategoryNewEntityMapper;
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNew;
import ro.calmero.android.cleancode.categories_new.domain.usecase.AddRecentlyViewedCategoryTask;
import ro.calmero.android.cleancode.categories_new.domain.usecase.GetListingCategoriesTask;
import ro.calmero.android.cleancode.categories_new.presentation.categories.view.CategoriesSiblingsListingView;
import ro.calmero.android.cleancode.compare.util.CompareProductHolder;
import ro.calmero.android.cleancode.familyoptions.ProductFamilyOptionsDialog;
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyDialogItem;
import ro.calmero.android.cleancode.inappnotification.domain.usecase.GetFirstInAppNotificationTask;
import ro.calmero.android.cleancode.inappnotification.domain.usecase.SaveInAppNotificationToHistoryTask;
import ro.calmero.android.cleancode.navigation.util.NavUtil;
import ro.calmero.android.cleancode.network.ApiService;
import ro.calmero.android.cleancode.network.NetworkBaseInjection;
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType;
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsHelper;
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs;
import ro.calmero.android.cleancode.product.presentation.listing.ui.view.ListingHeaderView;
import ro.calmero.android.cleancode.products.filters.presentation.ActivityFilters;
import ro.calmero.android.cleancode.products.filters.presentation.model.FiltersResultData;
import ro.calmero.android.cleancode.products.filters.presentation.model.FiltersStartData;
import ro.calmero.android.cleancode.products.filters.presentation.view.RuptureMenuCategoryListingView;
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem;
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations;
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener;
import ro.calmero.android.cleancode.recommendations_v2.utils.RecommendationsExtensionsKt;
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter;
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigUtilKt;
import ro.calmero.android.deeplinks.DeepLinkHandler;
import ro.calmero.android.holders.BannerGoto;
import ro.calmero.android.holders.Category;
import ro.calmero.android.holders.Filter;
import ro.calmero.android.holders.Product;
import ro.calmero.android.holders.RuptureItem;
import ro.calmero.android.holders.SortOption;
import ro.calmero.android.holders.SubCategory;
import ro.calmero.android.holders.UserSearchData;
import ro.calmero.android.interfaces.ProductListingMvpView;
import ro.calmero.android.popups.SortPopup;
import ro.calmero.android.presenters.ProductListingPresenter;
import ro.calmero.android.utils.CompareUtils;
import ro.calmero.android.utils.itemdecoration.ProductListingItemDecoration;
import ro.calmero.android.utils.objects.SpaceItem;
import ro.calmero.android.utils.objects.tracking.TrackableProduct;
import ro.calmero.android.utils.objects.tracking.TrackingManager;
import ro.calmero.android.utils.objects.tracking.constants.ScreenName;
import ro.calmero.android.utils.objects.tracking.firebase.performance.AppPerformanceComponent;
import ro.calmero.android.utils.objects.tracking.firebase.performance.FirebaseTrace;
import ro.calmero.android.utils.objects.tracking.interfaces.CartTracker;
import ro.calmero.android.utils.objects.tracking.trackingData.BannerTrackingData;
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd;
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData;
import ro.calmero.android.utils.objects.tracking.utils.TrackingUtilsKt;
import ro.calmero.android.x_base.OnResultListener;

public class FragmentProductListing extends NavigatingEmagFragment implements ProductListingMvpView {

    public static final String LISTING = "listing";
    public static final String PRODUCTS_PROMO = "products_promo";
    /**
     * Request code passed to startActivityForResult in showFiltersActivity; onActivityResult only
     * applies filters when it sees this code together with RESULT_OK.
     */
    public static final int REQUEST_CODE_FILTERS = 1203;

    private ProductListingAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private Toolbar mToolbar;
    private ProductListingPresenter mPresenter;
    private View mEmptyView;
    private TextView emptyViewQueryTextView;
    private TextView emptySuggestionTextView;
    private ViewGroup flLoadingViewContainer;
    private ListingHeaderView mHeaderView;
    private ImageView endOfListImageView;
    private int beginAlphaAnimationY;
    /**
     * Screen height in pixels, read in initViewHelpers; translateEOFImage uses it as the window y
     * at which the end-of-list fade starts.
     */
    private RuptureMenuCategoryListingView ruptureMenuCategoryListingView;
    private CategoriesSiblingsListingView mCategoriesSiblingsListingView;

    /**
     * Given to the add-to-cart task built in initViewHelpers; each callback forwards to
     * TrackingManager only while the fragment still has a Context, so events after detach are
     * dropped.
     */
    final CartTracker mCartTracker = new CartTracker() {
        @Override
        public void trackAddToCartWithProduct(TrackingData trackingData) {
            Context context = getContext();
            if (context != null) {
                TrackingManager.INSTANCE.trackAddToCartWithProduct(context, trackingData);
            }
        }

        @Override
        public void trackRemoveFromCartWithProduct(TrackableProduct trackableProduct) {
            Context context = getContext();
            if (context != null) {
                TrackingManager.INSTANCE.trackRemoveFromCartWithProduct(context, trackableProduct);
            }
        }
    };
    /**
     * Tracks the product_listing_load trace: tracing starts in initModel, and the same component
     * is handed to the presenter so it can finish the trace.
     */
    final AppPerformanceComponent appPerformanceComponent = new AppPerformanceComponent(Arrays.asList(FirebaseTrace.product_listing_load));


    /**
     * Holds half the measured end-of-list image height once showEOFListingImage has measured it;
     * while it is 0, translateEOFImage leaves the image untouched when scrolled to a non-zero y.
     */
    private int heightEndOfListingImage = 0;
    /**
     * Shared by the adapter setup (display_badges) and by both add-to-cart paths
     * (is_fair_price_enabled flag), and also handed to the presenter.
     */
    private RemoteConfigAdapter remoteConfigAdapter = Injection.provideRemoteConfigAdapter();

    public FragmentProductListing() {
        super.setScreenName(ScreenName.ProductListing);
    }

    //region ARGS
    public static Bundle getArgs(UserSearchData.UserSearchItem item, String ref, String listSource, BannerTrackingData trackingData, String referer, TrackingData trackingDataProd) {
        // An empty Bundle is returned when item is null; otherwise the branch replaces args
        // entirely with the result of a delegated overload.
        Bundle args = new Bundle();
        if (item != null) {
            // A non-empty query means a text search, so the criteria travel as a BannerGoto;
            // otherwise the item is treated as a plain category and rebuilt as a SubCategory.
            if (!TextUtils.isEmpty(item.getQ())) {
                BannerGoto bannerGoto = new BannerGoto();
                bannerGoto.setCategoryId("" + item.getCategory_id());
                bannerGoto.setFilters(item.getFilters());
                bannerGoto.setSort(item.getSort());
                bannerGoto.setLabel(item.getLabel());
                bannerGoto.setQuery(item.getQ());
                args = getArgs(bannerGoto, ref, listSource, trackingData, referer, trackingDataProd);
            } else {
                SubCategory catChild = new SubCategory();
                catChild.setId(item.getCategory_id());
                catChild.setName(item.getCategory_name());
                // The filters are copied into a new ArrayList because the category overload needs
                // an ArrayList to store them as Serializable.
                args = getArgs(catChild, new ArrayList<>(item.getFilters()), item.getSort(), null, ref, listSource, trackingData, referer, trackingDataProd);
            }
        }
        return args;
    }

    public static Bundle getArgs(BannerGoto bannerGoto, String ref, String listSource, BannerTrackingData trackingData, String referer, TrackingData trackingDataProd) {
        // Returns an empty Bundle when bannerGoto is null, so all tracking extras are dropped too
        // in that case.
        Bundle args = new Bundle();
        if (bannerGoto != null) {
            args.putSerializable("search_criteria", bannerGoto);
            if (!TextUtils.isEmpty(ref)) {
                args.putString("listingRef", ref);
            }
            if (!TextUtils.isEmpty(listSource)) {
                args.putString("listSource", listSource);
            }
            if (!TextUtils.isEmpty(referer)) {
                args.putString("referer", referer);
            }
            // ref is stored under both listingRef and ref, so readers of either key see the same
            // value.
            if (!TextUtils.isEmpty(ref)) {
                args.putString("ref", ref);
            }
            // These tracking values are stored even when null; initViewHelpers reads url back as
            // BannerTrackingData.
            args.putSerializable("url", trackingData);
            args.putSerializable("TrackingData", trackingDataProd);

        }
        return args;
    }

    public static Bundle getArgs(Category category, ArrayList<Filter> filters, SortOption sort, String label, String ref, String listSource, BannerTrackingData trackingData, String referer, TrackingData trackingDataProd) {
        // Convenience overload that passes no vendor list.
        return getArgs(category, filters, sort, label, ref, listSource, null, trackingData, referer, trackingDataProd);
    }

    /**
     * Each optional value is stored only when present (strings only when non-empty, vendors only
     * when non-empty), so readers must handle missing keys; the two tracking entries are always
     * written.
     */
    public static Bundle getArgs(Category category, ArrayList<Filter> filters, SortOption sort, String label, String ref, String listSource, ArrayList<String> vendors, BannerTrackingData trackingData, String referer, TrackingData trackingDataProd) {
        Bundle args = new Bundle();
        if (category != null) {
            args.putSerializable("category", category);
        }
        if (filters != null) {
            args.putSerializable("category_filters", filters);
        }
        if (sort != null) {
            args.putSerializable("sort", sort);
        }
        if (!TextUtils.isEmpty(label)) {
            args.putString("label", label);
        }
        if (!TextUtils.isEmpty(ref)) {
            args.putString("listingRef", ref);
        }
        if (!TextUtils.isEmpty(listSource)) {
            args.putString("listSource", listSource);
        }
        if (!TextUtils.isEmpty(referer)) {
            args.putString("referer", referer);
        }
        if (vendors != null && !vendors.isEmpty()) {
            args.putSerializable("vendorId", vendors);
        }
        args.putSerializable("url", trackingData);
        args.putSerializable("TrackingData", trackingDataProd);
        return args;
    }

    //endregion

    private Intent getIntent() {
        // Wraps a fresh Intent around the fragment arguments on every call, so the presenter can
        // read them as Intent extras; with no arguments the extras are null.
        Intent result = new Intent();
        Bundle args = getArguments();
        if (args != null) {
            result.putExtras(args);
        }
        return result;
    }

    public FragmentProductListing newInstance() {
        return new FragmentProductListing();
    }

    @Override
    protected void initViewHelpers() {
        super.initViewHelpers();

        ApiService apiService = NetworkBaseInjection.provideApiService();

        final Activity mActivity = getActivity();
        if (mActivity == null) {
            return;
        }

        if (getIntent().getExtras() != null) {
            getIntent().getExtras().getString("referer");
        }
        // These stay null unless the host activity implements both callback interfaces, in which
        // case the presenter and tasks receive null collaborators.
        CheckNotificationsCallback checkNotificationsCallback = null;
        NetworkErrorsCallback networkErrorsCallback = null;
        RemoteResponseChecks remoteResponseChecks = null;
        RemoteFailureChecks remoteFailureChecks = null;

        if (mActivity instanceof CheckNotificationsCallback && mActivity instanceof NetworkErrorsCallback) {
            checkNotificationsCallback = (CheckNotificationsCallback) mActivity;
            networkErrorsCallback = (NetworkErrorsCallback) mActivity;
            remoteResponseChecks = new RemoteResponseChecks(checkNotificationsCallback);
            remoteFailureChecks = new RemoteFailureChecks(networkErrorsCallback);
        }

        final GetFirstInAppNotificationTask getFirstInAppNotificationTask = InjectionKt.provideGetFirstInAppNotificationTask(
                remoteResponseChecks,
                remoteFailureChecks,
                AndroidSchedulers.mainThread());
        final SaveInAppNotificationToHistoryTask saveInAppNotificationToHistoryTask = InjectionKt.provideSaveInAppNotificationToHistoryTask();
        final GetListingCategoriesTask getListingCategoriesTask = KoinJavaExposure.INSTANCE.getGetListingCategoriesTask();
        final AddRecentlyViewedCategoryTask addRecentlyViewedCategoriesTask = KoinJavaExposure.INSTANCE.getAddRecentlyViewedCategoriesTask();
        final CategoryNewEntityMapper categoryNewEntityMapper = new CategoryNewEntityMapper();

        mPresenter = new ProductListingPresenter(appPerformanceComponent,
                Injection.provideUseCaseHandler(),
                apiService, checkNotificationsCallback,
                networkErrorsCallback,
                mActivity,
                InjectionKt.provideAddRemoveProductsToFavorites(),
                InjectionKt.provideGetAllFavoritesPnks(null, remoteFailureChecks),
                Injection.provideAddProductToCartTask(mCartTracker, remoteResponseChecks, remoteFailureChecks),
                getFirstInAppNotificationTask,
                saveInAppNotificationToHistoryTask,
                Injection.provideRetrieveLocationTask(),
                getListingCategoriesTask,
                addRecentlyViewedCategoriesTask,
                categoryNewEntityMapper,
                remoteConfigAdapter
        );

        // The display height becomes the scroll position where the end-of-list image starts to
        // appear; see translateEOFImage.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        beginAlphaAnimationY = displayMetrics.heightPixels;

        // These values come back from the keys written by getArgs; a missing listSource is turned
        // into a non-null default before the adapter gets it.
        BannerTrackingData bannerTrackingData = (BannerTrackingData) getIntent().getSerializableExtra("url");
        String domainListSource = TrackingUtilsKt.getNonNullScreenListSource(getIntent().getStringExtra("listSource"));
        List<String> displayBadges = RemoteConfigUtilKt.mapToStringArray(remoteConfigAdapter.getString("display_badges"));
        // The adapter receives the presenter plus three callbacks defined below: add to cart,
        // recommendation clicks, and closing an accessories row.
        mAdapter = new ProductListingAdapter(mPresenter, domainListSource, bannerTrackingData, displayBadges, onAddToCartClick(), mProductRecommendationListener, mOnCloseAccessoriesListener());
    }

    @Override
    protected void setupView(View view) {
        super.setupView(view);

        mToolbar = view.findViewById(R.id.toolbar);
        mHeaderView = view.findViewById(R.id.customListingHeader);
        mEmptyView = view.findViewById(R.id.vEmptyList);
        emptyViewQueryTextView = view.findViewById(R.id.tvSearchQuery);
        emptySuggestionTextView = view.findViewById(R.id.tvEmptySuggestion);
        endOfListImageView = view.findViewById(R.id.customFinalList);
        mRecyclerView = view.findViewById(R.id.rvListingActivity);
        flLoadingViewContainer = view.findViewById(R.id.flLoadingViewContainer);
        ruptureMenuCategoryListingView = view.findViewById(R.id.customRuptureMenu);
        mCategoriesSiblingsListingView = view.findViewById(R.id.customSiblingsView);

        // The rupture menu and the sibling-category strip both forward selections straight to the
        // presenter, which later calls back showCategoryRupturesMenu or showSiblingsView.
        ruptureMenuCategoryListingView.setCallback(ruptureItem -> mPresenter.applyRuptureMenu(ruptureItem));
        mCategoriesSiblingsListingView.setCallback((category, parent) -> mPresenter.onSiblingSelected(category, parent));

        setupHeaderView();
        setupRecyclerView();

        // Binds the header and the loading placeholder to the presenter's default view type before
        // any data arrives.
        changeListViewButton(mPresenter.getDefaultViewType());

        setStatusBarConfiguration(NavUtil.getBottomNavDefaultStatusBarConfiguration());
    }

    @Override
    protected void initModel() {
        super.initModel();

        // Start tracing
        appPerformanceComponent.startTracing();

        mPresenter.attachView(this);
        // The presenter is attached before it reads the arguments, so any view calls it makes
        // during init reach this fragment.
        mPresenter.initWithActivity(getIntent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates to the base class with this screen's layout resource.
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_product_listing);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // mPresenter can still be null here when initViewHelpers returned early on a missing
        // activity.
        if (mPresenter != null) {
            mPresenter.restart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();

        syncCompareButton();

        // An empty adapter means nothing has been loaded yet (or everything was cleared), so the
        // listing is set up again from the arguments; a populated adapter is kept on return to the
        // screen.
        if (mAdapter.getItemCount() == 0) {
            mPresenter.setupListingByType(getIntent());
        }
    }

    @Override
    public void onPause() {
        // The presenter is paused before the base class pause runs, and on destroy it is detached
        // before the base class, so it stops calling view methods first.
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {

        mPresenter.detachView();

        super.onDestroy();
    }

    /**
     * Callback for an accessories recommendations row being closed; it removes that
     * Recommendations item from the list.
     */
    private Function1<Recommendations, Unit> mOnCloseAccessoriesListener() {
        return recommendations -> {
            this.removeItem(recommendations);
            return Unit.INSTANCE;
        };
    }

    private void setupHeaderView() {
        mHeaderView.setHeaderListener(new ListingHeaderView.ListingHeaderListener() {
            @Override
            public void onCompareClick(View view) {
                // Hands the presenter the full adapter list and the current group id so it can
                // decide which products to compare.
                mPresenter.openCompareScreen((List<DisplayableProductListingItem>) mAdapter.getItems(), mAdapter.getProductGroupViewType().getGroupId());
            }

            @Override
            public void onFilterClick(float angle, float length) {
                mPresenter.showFilters(angle, length);
            }

            @Override
            public void onSortClick(View anchor, List<SortOption> options) {
                // The popup reports the choice through an Intent extra named selected; dismissing
                // it without a choice gives null data and nothing happens.
                new SortPopup(anchor, options, new OnResultListener() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (data != null) {
                            SortOption selectedSort = (SortOption) data.getSerializableExtra("selected");
                            if (selectedSort != null) {
                                mPresenter.onSortOptionSelected(selectedSort);
                            }
                        }
                    }
                }).show();
            }

            @Override
            public void onChangeViewTypeClick() {
                // Passes the current type; the presenter decides the next type and calls back
                // setViewType.
                mPresenter.changeListingViewType(mAdapter.getProductGroupViewType());
            }
        });
    }

    @Override
    public void showScreenLoadingIndicator() {
        flLoadingViewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideScreenLoadingIndicator() {
        // Hiding is delayed by 250 ms while showing is immediate, so a show that quickly follows a
        // hide can be undone when the delayed hide runs.
        flLoadingViewContainer.postDelayed(() -> flLoadingViewContainer.setVisibility(View.GONE), 250);
    }

    @Override
    public void toggleAdapterLoading(boolean show) {
        mAdapter.toggleLoading(show);
    }

    @Override
    public void showFilters(ListingHeaderView.FilterModel model) {
        mHeaderView.showFilters(model);
    }

    @Override
    public void hideFilters() {
        mHeaderView.hideFilters();
    }

    @Override
    public void showSortOptions(ListingHeaderView.SortModel model) {
        mHeaderView.showSort(model);
    }

    @Override
    public void hideSortOptions() {
        mHeaderView.hideSort();
    }

    @Override
    public void showCategoryRupturesMenu(List<RuptureItem> ruptureItems, boolean isFromSiblings) {
        // The rupture menu appears only with at least two entries and not when the change came
        // from the siblings strip. The siblings strip is always hidden here, so at most one of the
        // two views is visible.
        if (ruptureItems == null || ruptureItems.size() <= 1 || isFromSiblings) {
            ruptureMenuCategoryListingView.setVisibility(View.GONE);
        } else {
            ruptureMenuCategoryListingView.setVisibility(View.VISIBLE);
            ruptureMenuCategoryListingView.bind(ruptureItems);
        }
        mCategoriesSiblingsListingView.setVisibility(View.GONE);
    }

    @Override
    public void showSiblingsView(List<CategoryNew> siblingItems) {
        // Mirror of showCategoryRupturesMenu: siblings need at least two entries, and the rupture
        // menu is always hidden.
        if (siblingItems == null || siblingItems.size() <= 1) {
            mCategoriesSiblingsListingView.setVisibility(View.GONE);
        } else {
            mCategoriesSiblingsListingView.setVisibility(View.VISIBLE);
            mCategoriesSiblingsListingView.bind(siblingItems);
        }
        ruptureMenuCategoryListingView.setVisibility(View.GONE);
    }

    @Override
    public void openDeeplink(String deeplinkUrl, String source) {
        Context context = getContext();
        if (context != null) {
            // Opens the link through the shared deep link handler, only while a Context is
            // available.
            DeepLinkHandler.INSTANCE.open(context, deeplinkUrl, false, null, null, source, null);
        }
    }

    @Override
    public void showTopLevelViews() {
        mHeaderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProductPnksInWishlist(List<String> productPnksInWishlist) {
        mAdapter.setProductPnksInWishlist(productPnksInWishlist);
    }

    @Override
    public void showItems(List<DisplayableProductListingItem> items, boolean replaceExisting) {
        // replaceExisting tells the adapter whether to swap out or keep the current items.
        mAdapter.setNewItems(items, replaceExisting);
    }

    @Override
    public void addMoreItems(List<DisplayableProductListingItem> items) {
        mAdapter.addItems(items);
    }

    @Override
    public void addRecommendationsAccessories(DisplayableProductListingItem item, Product baseProduct) {
        // Finds the grid row of the base product so the accessories row can go right under it.
        // Example: base at index 4 gives 5; if that cell is half-width (span size 1) in the left
        // column (span index 0), the index moves to 6, past its right-hand neighbour, so the new
        // row starts after the full row.
        int indexPosition = mAdapter.getItems().indexOf(baseProduct);
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(indexPosition);
        // If the base product's row is not currently laid out, findViewHolderForAdapterPosition
        // returns null and nothing is inserted.
        if (holder != null) {
            int currentIndex = indexPosition + 1;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (((GridLayoutManager.LayoutParams) layoutParams).getSpanSize() == 1) {
                currentIndex += ((GridLayoutManager.LayoutParams) layoutParams).getSpanIndex() == 0 ? 1 : 0;
            }

            // 307: accessories recommendations row
            if (mAdapter.getItemViewType(currentIndex) == 307) {
                // An identical accessories row is left alone; a different one is removed first and
                // the new one is added back after 1000 ms.
                if (!mAdapter.getItems().get(currentIndex).equals(item)) {
                    mAdapter.removeItem(currentIndex);
                    int finalCurrentIndex = currentIndex;
                    new Handler().postDelayed(() -> {
                        // The delayed step checks that the activity is still alive and that the
                        // views still exist, because the fragment may have gone in the meantime.
                        if (ActivityExtensionsKt.isAlive((AppCompatActivity) getActivity())) {
                            if (mRecyclerView == null || mAdapter == null) return;
                            mAdapter.addItem(item, finalCurrentIndex);
                            // Scroll failures are only logged, so the item insert stands even if
                            // scrolling throws.
                            try {
                                mRecyclerView.smoothScrollToPosition(finalCurrentIndex);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }, 1000);
                }
            } else {
                // No accessories row follows the product yet, so the new row is inserted at once
                // and scrolled to.
                mAdapter.addItem(item, currentIndex);
                try {
                    mRecyclerView.smoothScrollToPosition(currentIndex);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }
    }

    @Override
    public void clearItems() {
        mAdapter.clearAllItems();
    }

    @Override
    public void updateListSource(String listSource) {
        mAdapter.setListSource(listSource);
    }

    @Override
    public void showSearchEmptyView(SpannableStringBuilder querySearch) {
        // With a null query the empty-state views keep their current visibility; only the header
        // is hidden.
        if (querySearch != null) {
            mEmptyView.setVisibility(View.VISIBLE);
            emptySuggestionTextView.setVisibility(View.VISIBLE);
            emptyViewQueryTextView.setText(querySearch);
        }
        mHeaderView.setVisibility(View.GONE);
    }

    @Override
    public void showVendorSearchEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        // The vendor empty state shows a fixed message and hides the suggestion with INVISIBLE, so
        // it keeps its space in the layout.
        emptyViewQueryTextView.setText(getString(R.string.vendor_search_query_empty));
        emptySuggestionTextView.setVisibility(View.INVISIBLE);
        mHeaderView.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String message) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showEOFListingImage(String mEOFListingImage) {
        Context context = getContext();
        if (context != null) {
            // The image starts fully transparent; translateEOFImage later sets its alpha and
            // offset from scroll position.
            Glide.with(context.getApplicationContext()).load(mEOFListingImage).into(endOfListImageView);
            endOfListImageView.setVisibility(View.VISIBLE);
            endOfListImageView.setImageAlpha(0);
            // Layout passes can report a height of 0 before the image is loaded, so the listener
            // stays registered until a height above 10 px is seen. It then appends one SpaceItem
            // of half that height and removes itself, so the space is added once. Example: a 400
            // px image adds a 200 px space.
            endOfListImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    List<DisplayableProductListingItem> items = (List<DisplayableProductListingItem>) mAdapter.getItems();
                    if (items == null || items.size() > 0) {
                        heightEndOfListingImage = endOfListImageView.getHeight();
                        if (heightEndOfListingImage > 10) {
                            heightEndOfListingImage = heightEndOfListingImage / 2;
                            mAdapter.addItem(new SpaceItem(heightEndOfListingImage));
                            endOfListImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void removeItem(int pos) {
        mAdapter.removeItem(pos);
    }

    @Override
    public void removeItem(DisplayableProductListingItem productListingItem) {
        mAdapter.removeItem(productListingItem);
    }

    @Override
    public void trackAddRemoveProductToFavorites(Product product, boolean isFavorite) {
        Context context = getContext();
        if (context != null) {
            if (isFavorite) {
                // Both branches tag the wishlist event with the same listing source; isFavorite is
                // the new state after the toggle.
                TrackingManager.INSTANCE.trackAddToWishlistWithProduct(context, TrackableProduct.Companion.fromProduct(product), "listing");
            } else {
                TrackingManager.INSTANCE.trackRemoveFromWishlistWithProduct(context, TrackableProduct.Companion.fromProduct(product), "listing");
            }
        }
    }

    @Override
    public void finishSelf() {
        Activity activity = getActivity();
        if (activity != null) {
            // Closes the screen through the activity's back handling rather than removing the
            // fragment directly.
            activity.onBackPressed();
        }
    }

    @Override
    public void makeNewSearch(BannerGoto bannerGoto) {
    }

    @Override
    public void showFiltersActivity(FiltersStartData filtersStartData) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult with REQUEST_CODE_FILTERS.
            startActivityForResult(ActivityFilters.getStartIntent(activity, filtersStartData), REQUEST_CODE_FILTERS);
        }
    }

    /**
     * Keeps the header toggle and the loading placeholder in step with the chosen view type; both
     * setupView and setViewType go through here.
     */
    public void changeListViewButton(ListingProductGroupViewType listingProductGroupViewType) {
        mHeaderView.bindViewType(listingProductGroupViewType);

        inflateLoadingViewForListingViewType(listingProductGroupViewType);
    }

    private void inflateLoadingViewForListingViewType(ListingProductGroupViewType listingProductGroupViewType) {
        // Any view type other than GRID or BIG falls back to the regular placeholder layout.
        int loadingRes = R.layout.listing_loading_view_item_regular;
        switch (listingProductGroupViewType) {
            case GRID:
                loadingRes = R.layout.listing_loading_view_item_grid;
                break;
            case BIG:
                loadingRes = R.layout.listing_loading_view_item_big;
                break;
        }

        View loadingView = getLayoutInflater().inflate(loadingRes, flLoadingViewContainer, false);
        // The placeholder is replaced rather than added, so the container always holds a single
        // loading view.
        flLoadingViewContainer.removeAllViews();
        flLoadingViewContainer.addView(loadingView);
    }

    private void setupRecyclerView() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A two-span grid: the lookup gives two span types half a row, and every other item the
        // full row.
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mAdapter.getItemViewType(position);
                // view types 30 and 31 take half of the row, everything else spans the whole row
                return (type == 30 || type == 31) ? 1 : 2;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        int defaultMargin = getResources().getDimensionPixelSize(R.dimen.listing_items_space_default);
        int badgeExtraMargin = getResources().getDimensionPixelSize(R.dimen.listing_item_badge_discount_extra_margin_left);
        // The decoration gets the default spacing reduced by the badge's extra left margin, plus
        // the default spacing. Example: 16 px default and 4 px extra give 12 px.
        int badgeMarginLength = defaultMargin - badgeExtraMargin;

        mRecyclerView.addItemDecoration(new ProductListingItemDecoration(badgeMarginLength, defaultMargin));
        // Span index caching is turned on after the lookup is set; it is valid only while an
        // item's span size depends solely on its view type at that position.
        layoutManager.getSpanSizeLookup().setSpanIndexCacheEnabled(true);

        // The empty state starts hidden; only showSearchEmptyView or showVendorSearchEmptyView
        // make it visible.
        mEmptyView.setVisibility(View.GONE);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int totalCount = layoutManager.getItemCount();
                int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();

                // Paging is only checked on downward scrolls; the presenter gets the visible
                // count, the total and the first visible position to decide whether to load the
                // next page.
                if (dy > 0) {
                    mPresenter.handleLoadMoreLogic(layoutManager.getChildCount(), totalCount, layoutManager.findFirstVisibleItemPosition());
                }
                // When the last laid-out item is the trailing SpaceItem added by
                // showEOFListingImage, its top y in the window drives the image. Otherwise 0
                // resets the image to hidden.
                if (((totalCount > 0) && (lastVisibleItemPos == totalCount - 1))
                        && (((List<DisplayableProductListingItem>) mAdapter.getItems()).get(lastVisibleItemPos) instanceof SpaceItem)) {
                    SpaceAdapterDelegate.SpaceViewHolder mSpaceViewHolder = (SpaceAdapterDelegate.SpaceViewHolder) recyclerView.findViewHolderForAdapterPosition(lastVisibleItemPos);
                    int[] location = new int[2];
                    mSpaceViewHolder.itemView.getLocationInWindow(location);
                    translateEOFImage(location[1]);
                } else {
                    translateEOFImage(0);
                }
            }
        });

    }

    private Function2<Product, Boolean, Unit> onAddToCartClick() {
        return (product, withAccessories) -> {
            // With the fair price flag on and an unfair offer price, the product details screen
            // opens instead of adding to cart. The same rule applies to recommendation add-to-cart
            // clicks below.
            if (remoteConfigAdapter.getBoolean("is_fair_price_enabled") && ProductUtilsKt.hasUnfairPrice(product.getOffer())) {
                mPresenter.openProductDetails(product, 0, true);
            } else {
                mPresenter.addToCart(product, withAccessories);
            }
            return Unit.INSTANCE;
        };
    }

    private ProductRecommendationListener mProductRecommendationListener = new ProductRecommendationListener() {
        @Override
        public void onProductRecommendationsClick(ProductRecommendationItem item, int position) {
            Context context = getContext();
            if (context != null) {
                // The recommendation referer is built from the presenter's current referer and the
                // item's provider, recommendation id, ref code and scenario, and marked as not
                // refreshed.
                RefererProd refererProd = new RefererProd.Builder()
                        .url(mPresenter.productReferer)
                        .provider(item.getProvider())
                        .recId(item.getRecId())
                        .refCode(item.getProduct().getRefCode())
                        .scenarioId(item.getScenarioId())
                        .isRefreshed(false).build();

                TrackableProduct trackableProduct = TrackableProduct.Companion.fromProduct(item.getProduct());

                TrackingData trackingData = new TrackingData.Builder()
                        .trackableProduct(trackableProduct)
                        .recommendationsTracker(RecommendationsExtensionsKt.basicRecommendationTracker(item))
                        .sourceArea(RefererProd.SourceArea.HOME)
                        .headerReferer(refererProd)
                        .build();

                // Opens product details for the recommended product with the link from the referer
                // built above and the recommendation tracking data.
                ProductDetailsHelper.open(context, ProductArgs.create(item.getProduct(), null, null, null, refererProd.getLink(), item.getProvider(), item.getRecId(), item.getProduct().getRefCode(), false, false, false, trackingData, false, ProductDetailsDestinationType.BottomNavigation));
            }
        }

        @Override
        public void onAddToCartRecommendationsClick(ProductRecommendationItem item) {
            Product product = item.getProduct();
            if (remoteConfigAdapter.getBoolean("is_fair_price_enabled") && ProductUtilsKt.hasUnfairPrice(product.getOffer())) {
                mPresenter.openProductDetails(product, 0, true);
            } else {
                mPresenter.addToCartFromRec(item);
            }
        }

        @Override
        public void onFavoriteRecommendationsClick(boolean isAdded, ProductRecommendationItem item, int position) {
            // no-op
        }
    };

    @Override
    public void displayFamilyOptions(ProductFamilyDialogItem productFamilyDialogItem) {
        final ProductFamilyOptionsDialog productFamilyOptionsDialog = ProductFamilyOptionsDialog.Companion.newInstance(productFamilyDialogItem);
        productFamilyOptionsDialog.setOnActionSubmittedFn((productFamilyOptionsDialogResult) -> {
            // The presenter receives the inverse of the dialog's isFavorite flag together with the
            // chosen variant.
            mPresenter.onProductFamilySelected(productFamilyOptionsDialogResult.getLiteProduct(), !productFamilyOptionsDialogResult.isFavorite());
            return Unit.INSTANCE;
        });
        productFamilyOptionsDialog.show(getParentFragmentManager());
    }

    @Override
    public void setTitle(String category) {
        // A null title or a toolbar not yet bound leaves the current title as it is.
        if (category != null && mToolbar != null) {
            mToolbar.setTitle(category);
        }
    }

    private void syncCompareButton() {
        if (getActivity() != null) {
            // The compare button is shown only where compare is enabled; when shown, it is enabled
            // only if the compare holder already has a product.
            if (CompareUtils.shouldEnableCompare(requireActivity())) {
                boolean isEnabled = CompareProductHolder.getInstance().hasAny();
                mHeaderView.showCompare(isEnabled);
            } else {
                mHeaderView.hideCompare();
            }
        }
    }

    private void translateEOFImage(int y) {
        int translateY = 0;
        int alpha = 0;
        // y of 0 means the SpaceItem is off screen, so the image is pushed up by the space height
        // and made transparent.
        if (y == 0) {
            endOfListImageView.setTranslationY(-heightEndOfListingImage);
            endOfListImageView.setImageAlpha(alpha);
        } else {
            // Alpha grows with how far the space top has risen above screen height, plus a base of
            // 20, clamped to 0..255; the offset shrinks by a fifth of the rise. Example: screen
            // 2000, space 300, y 1900 gives alpha 25500/300+20 = 105 and offset (300-100)/5 = 40;
            // y 1700 gives alpha 275 clamped to 255 and offset 0.
            if (beginAlphaAnimationY != 0 && heightEndOfListingImage != 0) {
                alpha = ((beginAlphaAnimationY - y) * 255) / heightEndOfListingImage + 20;
                alpha = (alpha > 255) ? 255 : alpha;
                alpha = (alpha >= 0) ? alpha : 0;
                translateY = (heightEndOfListingImage - (beginAlphaAnimationY - y)) / 5;
                endOfListImageView.setTranslationY(translateY);
                endOfListImageView.setImageAlpha(alpha);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful filters result with a FiltersResultData under filter_response reaches
        // the presenter; cancelled or empty results are ignored.
        if (requestCode == REQUEST_CODE_FILTERS && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                final FiltersResultData filtersResult = (FiltersResultData) data.getExtras().getSerializable("filter_response");
                if (filtersResult != null) {
                    mPresenter.applyFilters(filtersResult);
                }
            }
        }
    }

    @Override
    public void setViewType(ListingProductGroupViewType viewType) {
        // Recommendation rows are removed before the group type changes, then the header and
        // loading placeholder are rebound to the new type.
        mAdapter.removeAllItemsForType(Recommendations.class);
        mAdapter.setProductGroupViewType(viewType);
        changeListViewButton(viewType);
    }

    @Override
    protected boolean displayOptionsMenu() {
        // Tells the base class this screen shows an options menu.
        return true;
    }
}
