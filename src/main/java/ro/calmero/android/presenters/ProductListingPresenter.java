/*
 * Drives a product listing screen in an MVP setup. Launch intents (promotion banner, category,
 * filters, sort, vendor or search query) become paged search requests, and user actions on the
 * listed products are handled here. A request starts in getProducts, which rebuilds
 * mSearchRequestParams from the presenter's query, label, filter, sort and rupture state. A
 * first-page response then goes through an in-app notification lookup and, once, a delivery region
 * lookup before manageResponse stores it and hands rows to the attached view. The pair
 * mCurrentOffset and mNumberOfProductsPerPage decides both first-page handling and when more data
 * is loaded. Favorites, cart, siblings, recommendations and notifications run through use-case
 * tasks whose callbacks report back to the view.
 */
package ro.calmero.android.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.jdeferred.DoneCallback;
import org.jdeferred.impl.DeferredObject;

import ro.calmero.android.R;
import ro.calmero.android.activities.SelectCompareProductActivity;
import ro.calmero.android.adapters.product.listing.AppNotificationsAdapterDelegate;
import ro.calmero.android.adapters.product.listing.AutoCorrectAdapterDelegate;
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem;
import ro.calmero.android.adapters.product.listing.ListingProductGroupViewType;
import ro.calmero.android.adapters.product.listing.ProductListener;
import ro.calmero.android.adapters.product.listing.SavedSearchesTutorialAdapterDelegate;
import ro.calmero.android.adapters.product.listing.SearchSuggestionsAdapterDelegate;
import ro.calmero.android.cleancode._common.RemoteConfigInjection;
import ro.calmero.android.cleancode._common.di.InjectionKt;
import ro.calmero.android.cleancode._common.extensions.FilterExtensionsKt;
import ro.calmero.android.cleancode._common.extensions.ProductUtilsKt;
import ro.calmero.android.cleancode._common.extensions.ResponseExtensionsKt;
import ro.calmero.android.cleancode._common.extensions.SortExtensionsKt;
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver;
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver;
import ro.calmero.android.cleancode._common.usecase.UseCase;
import ro.calmero.android.cleancode._common.usecase.UseCaseHandler;
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback;
import ro.calmero.android.cleancode._common.utils.DataSourceResponse;
import ro.calmero.android.cleancode._common.utils.FirebaseValueInListModule;
import ro.calmero.android.cleancode._common.utils.ModuleAvailability;
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback;
import ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTask;
import ro.calmero.android.cleancode.categories_new.data.mapper.CategoryNewEntityMapper;
import ro.calmero.android.cleancode.categories_new.data.model.response.GetListingCategoriesResponse;
import ro.calmero.android.cleancode.categories_new.domain.model.CategoriesWidgetsTypes;
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNew;
import ro.calmero.android.cleancode.categories_new.domain.usecase.AddRecentlyViewedCategoryTask;
import ro.calmero.android.cleancode.categories_new.domain.usecase.GetListingCategoriesTask;
import ro.calmero.android.cleancode.delivery.location.domain.usecase.RetrieveDeliveryLocationTask;
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyCharacteristicItem;
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyDialogItem;
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyFlow;
import ro.calmero.android.cleancode.familyoptions.util.ProductFamilyUtilsKt;
import ro.calmero.android.cleancode.favorites.domain.usecase.AddRemoveProductsToFavoritesTask;
import ro.calmero.android.cleancode.favorites.domain.usecase.GetAllFavoriteProductPnksTask;
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem;
import ro.calmero.android.cleancode.inappnotification.domain.usecase.GetFirstInAppNotificationTask;
import ro.calmero.android.cleancode.inappnotification.domain.usecase.SaveInAppNotificationToHistoryTask;
import ro.calmero.android.cleancode.inappnotification.presentation.InAppNotificationsController;
import ro.calmero.android.cleancode.localities.util.LocationUtilsKt;
import ro.calmero.android.cleancode.network.ApiService;
import ro.calmero.android.cleancode.network.EmagCall;
import ro.calmero.android.cleancode.network.callback.EmagRestApiCallback;
import ro.calmero.android.cleancode.product.presentation.details._accessories.domain.model.RecommendationZone;
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType;
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsHelper;
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs;
import ro.calmero.android.cleancode.product.presentation.listing.ui.view.ListingHeaderView;
import ro.calmero.android.cleancode.product.presentation.listing.ui.viewholder.ProductIconScrollAdapterListener;
import ro.calmero.android.cleancode.product.presentation.listing.ui.viewholder.ProductWishlistAdapterListener;
import ro.calmero.android.cleancode.product.presentation.listing.util.UtilsKt;
import ro.calmero.android.cleancode.product.util.ProductImageType;
import ro.calmero.android.cleancode.product.util.ProductImageUtil;
import ro.calmero.android.cleancode.products.filters.presentation.model.FiltersResultData;
import ro.calmero.android.cleancode.products.filters.presentation.model.FiltersStartData;
import ro.calmero.android.cleancode.recommendations.domain.usecase.GetRecommendationsByZoneTask;
import ro.calmero.android.cleancode.recommendations.presentation.HorizontalWidgetViewType;
import ro.calmero.android.cleancode.recommendations_v2.domain.model.AddToCartRecommendationsArea;
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem;
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations;
import ro.calmero.android.cleancode.recommendations_v2.utils.RecommendationsExtensionsKt;
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter;
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAreas;
import ro.calmero.android.controllers.CompareController;
import ro.calmero.android.dao.Dao;
import ro.calmero.android.deeplinks.DeepLinkBundleKt;
import ro.calmero.android.deeplinks.DeepLinkHandler;
import ro.calmero.android.dialogs.SearchRequestParams;
import ro.calmero.android.holders.BannerGoto;
import ro.calmero.android.holders.Category;
import ro.calmero.android.holders.Filter;
import ro.calmero.android.holders.Item;
import ro.calmero.android.holders.Menu;
import ro.calmero.android.holders.Notifications;
import ro.calmero.android.holders.PickupPoint;
import ro.calmero.android.holders.Price;
import ro.calmero.android.holders.Product;
import ro.calmero.android.holders.ProductImageUiModel;
import ro.calmero.android.holders.ProductPriceUiModel;
import ro.calmero.android.holders.Region;
import ro.calmero.android.holders.RuptureItem;
import ro.calmero.android.holders.SortOption;
import ro.calmero.android.holders.SubCategory;
import ro.calmero.android.holders.product.characteristic.Characteristic;
import ro.calmero.android.interfaces.ProductListingMvpView;
import ro.calmero.android.responses.FilterConditions;
import ro.calmero.android.responses.ListingResponse;
import ro.calmero.android.responses.Logger;
import ro.calmero.android.responses.RuptureCategory;
import ro.calmero.android.utils.AppNotificationsRequestParams;
import ro.calmero.android.utils.LogUtils;
import ro.calmero.android.utils.NumberUtils;
import ro.calmero.android.utils.Preconditions;
import ro.calmero.android.utils.PricesUtils;
import ro.calmero.android.utils.ProductUtils;
import ro.calmero.android.utils.RequestsUtils;
import ro.calmero.android.utils.Strings;
import ro.calmero.android.utils.ThreadRunner;
import ro.calmero.android.utils.Utils;
import ro.calmero.android.utils.objects.AutocorrectItem;
import ro.calmero.android.utils.objects.tracking.TrackableProduct;
import ro.calmero.android.utils.objects.tracking.TrackingConstants;
import ro.calmero.android.utils.objects.tracking.TrackingManager;
import ro.calmero.android.utils.objects.tracking.constants.PageName;
import ro.calmero.android.utils.objects.tracking.firebase.performance.AppPerformanceComponent;
import ro.calmero.android.utils.objects.tracking.firebase.performance.FirebaseTrace;
import ro.calmero.android.utils.objects.tracking.trackingData.BannerTrackingData;
import ro.calmero.android.utils.objects.tracking.trackingData.ProductTrackingQueryParams;
import ro.calmero.android.utils.objects.tracking.trackingData.RecommendationsTrackerKt;
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd;
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData;
import ro.calmero.android.utils.objects.tracking.utils.TrackingUtilsKt;

/**
 * Callback target for each listing adapter delegate it implements. Taps on autocorrect and
 * suggestion rows, the saved searches tutorial, products, wishlist icons, image scrolls and
 * notification rows all come back to this presenter.
 */
public class ProductListingPresenter
        extends BaseMvpPresenter<ProductListingMvpView>
        implements AutoCorrectAdapterDelegate.AutoCorrectCallback,
        SearchSuggestionsAdapterDelegate.SearchSuggestionCallback,
        SavedSearchesTutorialAdapterDelegate.SavedSearchesTutorialCallback,
        ProductListener,
        ProductWishlistAdapterListener,
        ProductIconScrollAdapterListener,
        AppNotificationsAdapterDelegate.AppNotificationListener {

    private static final String TAG = "ProductListingPresenter";
    /**
     * Initial page size and the offset boundary for the loaders. While mCurrentOffset is below 24,
     * a request shows the full-screen indicator; from 24 on, the in-list footer loader is used
     * instead.
     */
    public static final int NO_OF_PRODUCTS = 24;
    /**
     * Category display type that keeps the normal grid. Any other non-null display type on the
     * first page switches to the fashion layout.
     */
    private static final String CATEGORY_DISPLAY_TYPE_DEFAULT = "default";

    /**
     * Dao flag key; onTutorialDismissed writes false under it.
     */
    public static final String SHOULD_DISPLAY_SAVED_SEARCHES_TUTORIAL_KEY = "SHOULD_DISPLAY_SAVED_SEARCHES_TUTORIAL_KEY";

    private final GetAllFavoriteProductPnksTask mGetAllFavoriteProductPnksTaskRx;
    private final GetFirstInAppNotificationTask mGetFirstInAppNotificationsTask;
    private final SaveInAppNotificationToHistoryTask mSaveInAppNotificationToHistoryTask;
    private final AddRemoveProductsToFavoritesTask mAddRemoveProductsToFavoritesTask;
    private final AddProductToCartTask mAddProductToCartTask;
    private final GetListingCategoriesTask mGetListingCategoriesTask;
    private final AddRecentlyViewedCategoryTask mAddRecentlyViewedCategoryTask;
    private final CategoryNewEntityMapper mCategoryMapper;
    private final RetrieveDeliveryLocationTask mRetrieveDeliveryLocationTask;

    /**
     * Every row shown so far: products, plus autocorrect and notification rows on the first page.
     * It is cleared on each first-page response and replaced wholesale after a region change.
     */
    private List<DisplayableProductListingItem> items = new ArrayList<>();
    private List<PickupPoint> mPickupPoints = new ArrayList<>();
    /**
     * Part number keys currently in the wishlist, reloaded on every resume. They are passed to the
     * family options dialog so it can mark variants that are already favorites.
     */
    private List<String> favPnk = new ArrayList<>();
    /**
     * Last delivery region used to filter pickup availability. On resume it is compared by
     * reference with the current region to decide whether shown items must be filtered again.
     */
    private Region cachedRegion;
    /**
     * Latest listing response. restart() re-applies it, setTitle() reads the display title from
     * it, and addToCartFromRec takes its URL as referer base.
     */
    private ListingResponse cachedResponse = null;
    private List<CategoryNew> mCategoriesSiblings;
    private RuptureCategory mRuptureCategory;
    private List<RuptureItem> mRuptureItems;
    private boolean isPromotion = false;
    private Menu menu;
    private int mCurrentOffset = 0;
    /**
     * Page size reported by the server in the last response with items. It starts at 24 and is
     * also the upper bound checked by isFirstPage.
     */
    private int mNumberOfProductsPerPage = 24;
    /**
     * Total item count from the server pagination; isFinalPage compares the offset against it.
     */
    private int mTotalItemCount;
    /**
     * Resolved with the first response that has items, to pick and track the initial view type.
     * manageResponse checks isResolved, so later first-page responses do not resolve it again.
     */
    private DeferredObject<ListingResponse, Throwable, Void> mFirstResultsPromise;
    private Logger mLogger;
    private String mPageType = "listing";
    private String mTitleValue;
    private String mShortTitle;
    private String mLabelValue;
    private String mQueryValue;
    private ArrayList<String> mVendorIds;
    private SortOption mSortValue;
    private BannerGoto mPromotion;
    private String mEndOfListingImageUrl;
    private Category mListingResponseCategory = null;
    private FilterConditions mFilterConditions;
    private Integer mRuptureCategoryId;
    /**
     * Reused holder of the values for the next request. fillSearchRequestParams overwrites its
     * fields before each request, and getProducts and loadInAppNotification read them.
     */
    private final SearchRequestParams mSearchRequestParams = new SearchRequestParams();
    /**
     * Notification row for the first page, set by GetInAppNotificationObserver. It is inserted at
     * the top of items and cleared once it is saved to history.
     */
    private InAppNotificationItem mInAppNotification;
    // cached data
    private boolean categoryWithoutNavigationTree;
    /**
     * Current filters. They are replaced from intents, banners, the filter screen or the latest
     * response, and fillSearchRequestParams turns them into request values.
     */
    private ArrayList<Filter> mFilters;
    /**
     * Turns on only after the user applied filters from the filter screen. getProducts turns it
     * off again whenever mFilters is null.
     */
    private boolean shouldDisplayNumberOfFilters = false;
    /**
     * Set when the first-page category enforces a view type; view type changes on this screen are
     * then not saved as the stored default.
     */
    private boolean mDefaultViewTypeForced = false;
    private boolean showFashionInsteadOfGridViewType;
    private TrackingData mTrackingData;
    /**
     * Gate for handleLoadMoreLogic. It is cleared when a load starts and set again when a response
     * is not the last page, or when a later page request fails.
     */
    private boolean mShouldLoadMore;
    private String mCompareRef;
    private String mAddToCartAndListingRef;
    private String mListSource;
    private BannerTrackingData mBannerTrackingData;
    private String refererReceived;
    private String refReceived;
    private String mOnlyListingRef;

    private String navId;

    private final AppPerformanceComponent mAppPerformanceComponent;
    private final UseCaseHandler mUseCaseHandler;
    private final ApiService mApiService;
    private Context mContext;
    private final CheckNotificationsCallback mCheckNotificationsCallback;
    private final NetworkErrorsCallback mNetworkErrorsCallback;

    private final GetRecommendationsByZoneTask mGetRecommendationsByZoneTask;

    private boolean isShowroomInListingAvailable;
    private boolean hasRetrievedOfflineRegion = false; //I will use this to manage if we have region and then manageResponse
    /**
     * Number of rows before the end of the list at which the next page is requested. It is read
     * once from remote config.
     */
    private final int listingPreloadThreshold;

    /**
     * Images per product asked for in the listing request: 2 when image swiping is enabled
     * remotely, otherwise 1.
     */
    private final int listingImageGalleryLimit;

    /**
     * Set once a sibling categories request was started. addItemsToAdapter then skips the rupture
     * menu on the first page.
     */
    boolean hasSiblingId;
    private ModuleAvailability atcRecAvailabilityModule;
    private boolean isAddToCartInAccessoriesRecEnabled;

    private int noOfRecProducts;
    private boolean isUnfairPriceEnabled;
    private boolean isSiblingsViewEnabled;

    public String productReferer;
    /**
     * Maps a part number key to its referer URL for the products of the latest page.
     * storeDataFromResponse fills it; favorites, cart, details and recommendations read it.
     */
    private Map<String, String> mRefererMap;
    private final int screenWidth;

    public ProductListingPresenter(
            AppPerformanceComponent appPerformanceComponent,
            UseCaseHandler useCaseHandler,
            ApiService apiService,
            CheckNotificationsCallback checkNotificationsCallback,
            NetworkErrorsCallback networkErrorsCallback,
            Context context,
            AddRemoveProductsToFavoritesTask addRemoveProductsToFavoritesTask,
            GetAllFavoriteProductPnksTask getAllFavoriteProductPnksTaskRx,
            AddProductToCartTask addProductToCartTask,
            GetFirstInAppNotificationTask getFirstInAppNotificationTask,
            SaveInAppNotificationToHistoryTask saveInAppNotificationToHistoryTask,
            RetrieveDeliveryLocationTask retrieveDeliveryLocationTask,
            GetListingCategoriesTask getListingCategoriesTask,
            AddRecentlyViewedCategoryTask addRecentlyViewedCategoryTask,
            CategoryNewEntityMapper categoryMapper,
            RemoteConfigAdapter remoteConfigAdapter) {

        mAppPerformanceComponent = appPerformanceComponent;
        mUseCaseHandler = Preconditions.checkNotNull(useCaseHandler);
        mApiService = Preconditions.checkNotNull(apiService);
        mContext = Preconditions.checkNotNull(context);
        mCheckNotificationsCallback = checkNotificationsCallback;
        mNetworkErrorsCallback = networkErrorsCallback;
        mAddRemoveProductsToFavoritesTask = addRemoveProductsToFavoritesTask;
        mGetAllFavoriteProductPnksTaskRx = Preconditions.checkNotNull(getAllFavoriteProductPnksTaskRx);
        mAddProductToCartTask = Preconditions.checkNotNull(addProductToCartTask);
        mGetFirstInAppNotificationsTask = Preconditions.checkNotNull(getFirstInAppNotificationTask);
        mSaveInAppNotificationToHistoryTask = Preconditions.checkNotNull(saveInAppNotificationToHistoryTask);

        mGetListingCategoriesTask = getListingCategoriesTask;
        mAddRecentlyViewedCategoryTask = addRecentlyViewedCategoryTask;
        mCategoryMapper = categoryMapper;

        mRetrieveDeliveryLocationTask = retrieveDeliveryLocationTask;

        // Built through the injection helper with a module that checks the listing area inside the
        // add_to_cart_recommendations_widget_areas remote config list. The two null arguments go
        // to the helper unchanged.
        mGetRecommendationsByZoneTask = InjectionKt.provideGetRecommendationsByZoneTask(
                null,
                null,
                new FirebaseValueInListModule(
                        "add_to_cart_recommendations_widget_areas",
                        AddToCartRecommendationsArea.Listing.getArea(),
                        RemoteConfigInjection.provideRemoteConfigAdapter()
                )
        );
        // Remote config long values are cast to int here and for the recommendation count below;
        // the threshold feeds handleLoadMoreLogic.
        listingPreloadThreshold = (int) remoteConfigAdapter.getLong("listing_preload_threshold");
        listingImageGalleryLimit = remoteConfigAdapter.getBoolean("is_listing_product_image_swipe_enabled")
                ? 2
                : 1;
        isShowroomInListingAvailable = remoteConfigAdapter.getBoolean("is_showroom_in_listing_visible");

        // Uses the same remote config key with the injected adapter. getRecommendationsForProduct
        // checks it before asking for accessories after an add to cart.
        atcRecAvailabilityModule = new FirebaseValueInListModule(
                "add_to_cart_recommendations_widget_areas",
                RemoteConfigAreas.Listing.toString(),
                remoteConfigAdapter
        );

        // Only the flag computed from this string is kept. It decides whether accessories offered
        // after adding to cart can themselves be added directly.
        String areas = remoteConfigAdapter.getString("add_to_cart_recommendations_areas");
        isAddToCartInAccessoriesRecEnabled = RecommendationsExtensionsKt.shouldBeDisplayed(AddToCartRecommendationsArea.DirectAtcFbt, areas);
        noOfRecProducts = (int) remoteConfigAdapter.getLong("number_of_compatible_products");

        isUnfairPriceEnabled = remoteConfigAdapter.getBoolean("is_fair_price_enabled");
        isSiblingsViewEnabled = remoteConfigAdapter.getBoolean("is_new_categories_enabled");
        mRefererMap = new HashMap<>();

        screenWidth = Utils.getScreenWidth(context);

        // The promise must exist before the first response arrives, because manageResponse
        // resolves it.
        setupShortTitlePromise();
    }

    /**
     * Registers the one-time handler for the first page with items. It starts from the stored
     * default view type and switches to the category's enforced type when there is one. It then
     * tracks the choice under the short title, which manageResponse sets just before resolving,
     * and applies it to the view if one is attached.
     */
    private void setupShortTitlePromise() {
        mFirstResultsPromise = new DeferredObject<>();
        mFirstResultsPromise.promise().done(new DoneCallback<ListingResponse>() {
            @Override
            public void onDone(ListingResponse result) {
                final ListingProductGroupViewType regularViewType = getDefaultViewType();
                ListingProductGroupViewType viewType = regularViewType;
                SubCategory category = result.getData() != null ? result.getData().getCategory() : null;
                if (category != null) {
                    ListingProductGroupViewType forcedViewType = UtilsKt.getEnforcedViewTypeForCategory(category);
                    if (forcedViewType != null) {
                        viewType = forcedViewType;
                        mDefaultViewTypeForced = true;
                    }
                }

                final int viewTypeGroupId = viewType.getGroupId();
                tryTrackListingViewType(viewTypeGroupId, mShortTitle);
                if (isViewAttached()) {
                    getMvpView().setViewType(viewType);
                }
            }
        });
    }

    /**
     * Reads the stored view type group id; with nothing stored, the regular layout is used.
     */
    public ListingProductGroupViewType getDefaultViewType() {
        Integer defaultViewType = Dao.get(mContext).readListingType();
        return (defaultViewType == null) ? ListingProductGroupViewType.REGULAR : ListingProductGroupViewType.from(defaultViewType);
    }

    /**
     * Moves to the type after the current one and applies it at once. It then saves the new type
     * unless the category forced the layout, and tracks the change.
     */
    public void changeListingViewType(ListingProductGroupViewType currentViewType) {
        ListingProductGroupViewType nextViewType = currentViewType.next();
        final int viewTypeGroupId = nextViewType.getGroupId();
        if (isViewAttached()) {
            getMvpView().setViewType(nextViewType);
        }
        trySaveListingViewType(viewTypeGroupId);
        tryTrackListingViewTypeChanged(viewTypeGroupId, mShortTitle);
    }

    /**
     * The write runs through ThreadRunner rather than on the calling thread. Nothing is written
     * when the category enforced a layout, so the stored default keeps the user's own choice.
     */
    private void trySaveListingViewType(final int viewTypeGroupId) {
        if (!mDefaultViewTypeForced) {
            ThreadRunner.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Dao.get(mContext).saveListingType(viewTypeGroupId);
                }
            });
        }
    }

    /**
     * Tracking is skipped until mShortTitle is known, which happens with the first page that has
     * items. The group id indexes the tracking names array.
     */
    private void tryTrackListingViewType(int viewTypeGroupId,
                                         String shortTitle) {
        if (shortTitle != null) {
            TrackingManager.INSTANCE.trackListingViewType(TrackingConstants.LISTING_VIEW_TYPE_NAMES[viewTypeGroupId], shortTitle);
        }
    }

    private void tryTrackListingViewTypeChanged(int viewTypeGroupId,
                                                String shortTitle) {
        if (shortTitle != null) {
            TrackingManager.INSTANCE.trackListingViewTypeChange(TrackingConstants.LISTING_VIEW_TYPE_NAMES[viewTypeGroupId], shortTitle);
        }
    }

    /**
     * Disposes the Rx-backed tasks so their observers stop calling into the presenter, and stops
     * all running performance traces before the base class detaches the view.
     */
    @Override
    public void detachView() {
        mAddRemoveProductsToFavoritesTask.dispose();
        mGetAllFavoriteProductPnksTaskRx.dispose();
        mGetFirstInAppNotificationsTask.dispose();
        mSaveInAppNotificationToHistoryTask.dispose();
        mGetRecommendationsByZoneTask.dispose();
        mGetListingCategoriesTask.dispose();
        mAddRecentlyViewedCategoryTask.dispose();

        mAppPerformanceComponent.stopAllTracing();

        super.detachView();
    }

    /**
     * Reads referral and tracking extras from the launch intent. isPromotion, set here, decides
     * which branch setupListingByType takes, so this must run first. The compare ref falls back to
     * compare_listing when the extra is absent.
     */
    public void initWithActivity(Intent intent) {
        if (intent.hasExtra("COMPARE_REF_KEY")) {
            mCompareRef = intent.getStringExtra("COMPARE_REF_KEY");
        } else {
            mCompareRef = "compare_listing";
        }

        if (intent.hasExtra("listingRef")) {
            mAddToCartAndListingRef = intent.getStringExtra("listingRef");
        }

        if(intent.hasExtra("listSource")) {
            mListSource = intent.getStringExtra("listSource");
        }

        isPromotion = intent.hasExtra("products_promo");
        mBannerTrackingData = (BannerTrackingData) intent.getSerializableExtra("url");
        refererReceived = intent.getStringExtra("referer");
        refReceived = intent.getStringExtra("ref");
        if (intent.hasExtra("nav_id")) {
            navId = intent.getStringExtra("nav_id");
        }

        mTrackingData = (TrackingData) intent.getSerializableExtra("TrackingData");
    }

    boolean doesntHaveQueryValue() {
        return mQueryValue == null;
    }

    /**
     * Because && binds tighter than ||, the search_criteria check applies only to vendorId. For
     * example, an intent with category and search_criteria takes the category branch, while one
     * with only vendorId and search_criteria goes to queryListing.
     */
    public void setupListingByType(Intent intent) {
        if (isPromotion) {
            mPageType = "listing";
            loadPromo(intent);
        } else if (intent.hasExtra("category") ||
                intent.hasExtra("category_filters") ||
                intent.hasExtra("sort") ||
                intent.hasExtra("vendorId") && !intent.hasExtra("search_criteria")) {
            mPageType = "listing";
            categoryListing(intent);
        } else if (intent.hasExtra("search_criteria")) {
            mPageType = "search";
            queryListing(intent);
        }
    }

    /**
     * Each resume reloads the wishlist keys and checks the delivery region again, so changes made
     * on other screens are reflected here.
     */
    public void onResume() {
        getProductPnksFromWishlist();
        retrieveOfflineLocationAfterOnResume();
    }

    /**
     * Goes back to the first page. The next request then counts as first page, since offset 0 <=
     * 24.
     */
    private void resetPaginationData() {
        mCurrentOffset = 0;
        mNumberOfProductsPerPage = 24;
    }

    /**
     * A non-blank banner name becomes the title. The banner's promo id is later used as
     * promotionId by fillSearchRequestParams.
     */
    private void loadPromo(Intent intent){
        mPromotion = (BannerGoto) intent.getSerializableExtra("products_promo");
        if (mPromotion != null && !Strings.isBlank(mPromotion.getName()) ) {
            mTitleValue = mPromotion.getName();
        }
        getProducts();
    }

    /**
     * The category extra can be either holder type; both give the start rupture item, the listing
     * ref and the title. A null extra or any other type leaves no start item.
     */
    private void categoryListing(Intent intent){
        SubCategory category;
        RuptureItem startRuptureItem;
        if (intent.getSerializableExtra("category") instanceof SubCategory) {
            category = (SubCategory) intent.getSerializableExtra("category");
            if (category != null) {
                startRuptureItem = new RuptureItem(category.getId());
                mOnlyListingRef = category.getRef();
                if (!Strings.isBlank(category.getName())) {
                    mTitleValue = category.getName();
                }
            } else {
                startRuptureItem = null;
            }
        } else if (intent.getSerializableExtra("category") instanceof Category) {
            Category initialCategory = (Category) intent.getSerializableExtra("category");
            if (initialCategory != null) {
                startRuptureItem = new RuptureItem(initialCategory.getId());
                mOnlyListingRef = initialCategory.getRef();
                if(!Strings.isBlank(initialCategory.getName())) {
                    mTitleValue = initialCategory.getName();
                }
            } else {
                startRuptureItem = null;
            }
        } else {
            startRuptureItem = null;
        }

        loadFiltersFromIntent(intent);

        if (intent.hasExtra("sort")) {
            mSortValue = (SortOption) intent.getSerializableExtra("sort");
        }

        if (intent.hasExtra("label")) {
            mLabelValue = intent.getStringExtra("label");
        }

        if (intent.hasExtra("vendorId")) {
            mVendorIds = intent.getStringArrayListExtra("vendorId");
        }

        // Siblings are fetched only when no query is set. The id comes from a category filter
        // first and falls back to the start category. For example, a category filter with id "12"
        // wins over a start category 7.
        if (doesntHaveQueryValue()) {
            Integer id = null;
            Item categoryFilter = FilterExtensionsKt.getCategoryFilter(mFilters);
            if (categoryFilter != null) {
                id = categoryFilter.getId() != null ? Integer.valueOf(categoryFilter.getId()) : null;
            } else if (startRuptureItem != null) {
                id = startRuptureItem.getId();
            }
            if (id != null) {
                getSiblings(id, refererReceived, navId);
            }
        }

        // The start category, when present, is sent as the rupture values; without one the stored
        // rupture items are used.
        getProducts(startRuptureItem);
    }

    /**
     * Filters from the intent are appended to any existing ones rather than replacing them; a
     * missing extra leaves mFilters as it is.
     */
    private void loadFiltersFromIntent(Intent intent) {
        ArrayList<Filter> filters = intent.hasExtra("category_filters")
                ? (ArrayList<Filter>) intent.getSerializableExtra("category_filters")
                : null;
        if (filters != null) {
            if (mFilters == null) {
                mFilters = new ArrayList<>(filters);
            } else {
                mFilters.addAll(filters);
            }
        }
    }

    /**
     * parseBannerGoTo first resets the sort, label, vendor and condition state, so vendor ids from
     * the intent are read after that reset and survive.
     */
    private void queryListing(Intent intent) {
        final BannerGoto banner = (BannerGoto) intent.getSerializableExtra("search_criteria");
        RuptureItem startRuptureItem = parseBannerGoTo(banner);
        if (intent.hasExtra("vendorId")) {
            mVendorIds = intent.getStringArrayListExtra("vendorId");
        }
        getProducts(startRuptureItem);
    }

    /**
     * Only a first-page response with a non-blank deeplink can redirect. It returns true only when
     * the deep link handler reports that it opened the link, and manageResponse then finishes this
     * screen.
     */
    private boolean checkResponseForDeeplink(ListingResponse response) {
        if (isFirstPage() && !Strings.isBlank(response.getData().getDeeplink())) {
            if (DeepLinkHandler.INSTANCE.open(
                    mContext,
                    response.getData().getDeeplink(),
                    false,
                    null,
                    mBannerTrackingData,
                    null,
                    null)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: 50 items reported with 24 per page. After the second page mCurrentOffset is 48, so
     * more can load; after the third it is 72 >= 50, so the end image is shown and loading stops.
     */
    private void managePaginationLogic(final ListingResponse response) {
        mTotalItemCount = response.getData().getPagination().getItemsCount();
        if (isFinalPage()) {
            if (isViewAttached()) {
                getMvpView().showEOFListingImage(mEndOfListingImageUrl);
            }
            mShouldLoadMore = false;
        } else {
            mShouldLoadMore = true;
        }

    }

    /**
     * Builds UI models for the new products, merges them into items and pushes them to the view.
     * The whole list goes for the first page; later pages send only the new products.
     */
    private void addItemsToAdapter(final ListingResponse response) {
        if (isViewAttached()) {
            getMvpView().toggleAdapterLoading(false);
        }
        final ListingResponse.ListingData data = response.getData();
        final ArrayList<Product> products = data.getItems();
        setUiModelsOnProductsList(products);

        // items holds every page shown so far. Later pages go through addMoreItems(), which
        // appends only the newest page to what the view already shows.
        final boolean isFirstPage = isFirstPage();
        if (isFirstPage) {
            items.clear();
        }
        items.addAll(products);

        // Each insertion goes to index 0, so the notification row, added last, ends above the
        // autocorrect row, and both sit above the products.
        if (isFirstPage) {

            if (data.getAutocorrect() != null) {
                items.add(0, new AutocorrectItem(data.getAutocorrect()));
            }
            // When siblings were requested, the rupture menu is not shown.
            if (isViewAttached() && !hasSiblingId) {
                ((ProductListingMvpView) getMvpView()).showCategoryRupturesMenu(mRuptureItems, isSingleDepartment());
            }

            if (mInAppNotification != null) {
                items.add(0, mInAppNotification);
            }
        }

        if (isViewAttached()) {
            // The layout is chosen from the first page's category display type.
            // updateItemsWithDelay reuses that choice for later full refreshes.
            if (isFirstPage) {
                String displayType = data.getCategory() != null ? data.getCategory().getDisplayType() : null;
                showFashionInsteadOfGridViewType = showFashionViewType(displayType);
                ((ProductListingMvpView) getMvpView()).showItems(items, showFashionInsteadOfGridViewType);
            } else {
                ((ProductListingMvpView) getMvpView()).addMoreItems(new ArrayList<DisplayableProductListingItem>(products));
            }
        }
    }

    private boolean isSingleDepartment(){
        return (menu != null && menu.isSingleDepartment());
    }

    /**
     * Null and "default" keep the grid; any other value returns true.
     */
    private boolean showFashionViewType(String displayType) {
        return displayType != null && !CATEGORY_DISPLAY_TYPE_DEFAULT.equals(displayType);
    }

    /**
     * On success, the keys are copied into favPnk and the view gets its own copy. On error, the
     * view gets an empty list and favPnk keeps its previous value.
     */
    private void getProductPnksFromWishlist() {
        mGetAllFavoriteProductPnksTaskRx.execute(new KtDisposableSingleObserver<List<? extends String>>() {
            @Override
            public void onSuccess(List<? extends String> productPnks) {
                // store it in aux list
                favPnk = new ArrayList<>(productPnks);
                if (isViewAttached()) {
                    ((ProductListingMvpView) getMvpView()).setProductPnksInWishlist(new ArrayList<>(productPnks));
                }
            }

            @Override
            public void onError(Throwable error) {
                if (isViewAttached()) {
                    ((ProductListingMvpView) getMvpView()).setProductPnksInWishlist(new ArrayList<>());
                }
            }
        }, null);
    }

    /**
     * A product with family options opens the options dialog instead of changing the favorite
     * directly. The chosen variant comes back through onProductFamilySelected.
     */
    @Override
    public void onWishlistCheckedChange(Product product, boolean isChecked, ProductFamilyCharacteristicItem parentItem) {
        if (parentItem != null) {
            displayFamiliyCharacteristicsDialog(product, parentItem.getCharacteristic());
        } else {
            addProductToFavorites(product, isChecked, false);
        }
    }

    private void displayFamiliyCharacteristicsDialog(Product product, Characteristic characteristic) {
        getMvpView().displayFamilyOptions(ProductFamilyDialogItem.Companion.create(product, ProductFamilyFlow.Favorite, favPnk, characteristic));
    }

    /**
     * The chosen variant may have no entry in mRefererMap. It gets the first non-null referer
     * found there, or an empty string, before the favorite call, and that call refreshes the
     * wishlist keys on completion.
     */
    public void onProductFamilySelected(Product selectedProduct, boolean isChecked) {
        String referer = ProductFamilyUtilsKt.findFirstNotNullEntry(mRefererMap);
        mRefererMap.put(selectedProduct.getPartNumberKey(), referer == null ? "" : referer);
        addProductToFavorites(selectedProduct, isChecked, true);
    }

    /**
     * Builds the referer from the product's stored URL while keeping parameters of the received
     * referer. It then sends a single-product add or remove, depending on isChecked.
     */
    private void addProductToFavorites(
            final Product product,
            final boolean isChecked,
            final boolean shouldUpdatePnks) {

        String referer = new RefererProd.Builder()
                .url(mRefererMap.get(product.getPartNumberKey()))
                .paramsToKeep(refererReceived)
                .build()
                .getLink();

        final AddRemoveProductsToFavoritesTask.Params params = new AddRemoveProductsToFavoritesTask.Params(
                isChecked,
                null,
                ProductUtilsKt.asList(product),
                referer,
                null);

        mAddRemoveProductsToFavoritesTask.execute(new KtDisposableCompletableObserver() {
            @Override
            public void onComplete() {
                // Only the family flow refreshes the wishlist part number keys. Direct toggles are
                // already reflected by the view. On error the keys are reloaded.
                if (shouldUpdatePnks) {
                    getProductPnksFromWishlist();
                }

                // Tracking happens only after the change completed, never on error.
                getMvpView().trackAddRemoveProductToFavorites(product, isChecked);
            }

            @Override
            public void onError(Throwable e) {
                // Reloads the saved keys so the view drops a toggle that was not saved.
                getProductPnksFromWishlist();
            }
        }, params);
    }

    /**
     * For each product, the image model is built from the best listing image for this screen
     * width; a null first URL becomes empty. When the offer has a price, current and initial
     * spannable prices are also built. Only the initial price is built with the third flag set to
     * true.
     */
    private void setUiModelsOnProductsList(Iterable<Product> products) {
        for (final Product currentProduct : products) {
            final Pair<String, String> imageUrls = ProductImageUtil.getBestBundleImageUrls(
                    currentProduct, ProductImageType.LISTING, screenWidth
            );

            currentProduct.setProductImageUiModel(
                    new ProductImageUiModel(Strings.nullToEmpty(imageUrls.getFirst()), imageUrls.getSecond())
            );

            final Price price = ProductUtilsKt.getPriceWithBundle(currentProduct.getOffer());

            if (price != null) {
                final SpannableString currentPrice = PricesUtils.buildSpannableStringPrice(
                        price.getCurrent(),
                        null,
                        false,
                        price.getPrefix(),
                        price.getSuffix(),
                        true,
                        false);

                final SpannableString initialPrice = PricesUtils.buildSpannableStringPrice(
                        price.getInitial(),
                        null,
                        true,
                        price.getPrefix(),
                        price.getSuffix(),
                        true,
                        false);

                final ProductPriceUiModel productPriceUiModel =
                        new ProductPriceUiModel(initialPrice, currentPrice);

                ProductUtilsKt.getPriceWithBundle(currentProduct.getOffer())
                        .setProductPriceUiModel(productPriceUiModel);
            }
        }
    }

    /**
     * Runs for every page with items. It keeps the response for restart and title, and refreshes
     * pickup points, end image, title, logger, rupture category and filter conditions from it.
     */
    private void storeDataFromResponse(ListingResponse response) {
        cachedResponse = response;
        mPickupPoints = response.getData().getPickupPoints();

        if (response.getData().getDisplayData().getEndOfListingImage() != null) {
            mEndOfListingImageUrl = response.getData().getDisplayData().getEndOfListingImage().getOriginal();
        }

        if (response.getData().getCategory() != null &&
            !Strings.isBlank(response.getData().getCategory().getName())) {
            mTitleValue = response.getData().getCategory().getName();
        }

        mLogger = response.getData().getLogger();
        mRuptureCategory = response.getData().getDisplayData().getRuptureCategory();

        mFilterConditions = response.getData().getConditions().getFilterConditions();
        mRuptureCategoryId = response.getData().getConditions().getRuptureCategoryId();

        // The map is rebuilt for the current page only, so keys from earlier pages are dropped.
        // Every product on the page maps to the same response URL, extended with recommendation
        // tracking when the screen came from recommendations; a null URL becomes an empty string.
        mRefererMap.clear();
        for (Product product : response.getData().getItems()) {
            String url = response.getData().getUrl() != null ?
                    response.getData().getUrl().getFormattedUrl() : null;
            if (this.mTrackingData != null && this.mTrackingData.getRecommendationsTracker() != null) {
                url = RecommendationsTrackerKt.appendTrackingInfoToUrl(this.mTrackingData.getRecommendationsTracker(), url);
            }
            mRefererMap.put(product.getPartNumberKey(), url != null ? url : "");
        }

        // Rebuilds the request values with the response's rupture category as the start item.
        if (this.mRuptureCategory != null) {
            fillSearchRequestParams(new RuptureItem(this.mRuptureCategory.getId()));
        }
    }

    /**
     * Filters from the filter screen start a fresh first-page request with the returned filters,
     * rupture items and conditions. Vendor ids are dropped, and the applied-filter count will be
     * shown.
     */
    public void applyFilters(FiltersResultData resultData) {
        shouldDisplayNumberOfFilters = true;
        resetPaginationData();
        mFilters = new ArrayList<>(resultData.getUpdatedFilters());
        mRuptureItems = resultData.getRuptureItems();
        mFilterConditions = resultData.getUpdatedFilterCondition();
        mVendorIds = null;
        getProducts(resultData.getSelectedRuptureItem());
    }

    /**
     * The list source comes from the response only when the intent gave none. Once it is set, it
     * stays non-null, so this happens at most once per screen.
     */
    private void updateTrackingInfo(ListingResponse response) {
        if(mListSource == null &&
                response.getData().getConditions() != null &&
                response.getData().getConditions().getFilterConditions() != null &&
                response.getData().getConditions().getFilterConditions().getPageType() != null) {
            mListSource = response.getData().getConditions().getFilterConditions().getPageType();
            getMvpView().updateListSource(mListSource);
        }
    }

    private void trackSearchResults(ListingResponse response) {
        // add tracker for item listings
        TrackingManager.INSTANCE.trackSearchResults(
                mContext,
                mQueryValue,
                response.getData().getItems()
        );
    }

    /**
     * Stores the response's filters and shows the product count together with the number of active
     * filters. That number is 0 until the user has applied filters. Without any filters in the
     * response, the filter control is hidden.
     */
    private void manageFilters(ListingResponse response) {
        final ListingResponse.ListingData data = response.getData();
        final ArrayList<Filter> filters = data.getFilters();
        if (filters == null || filters.isEmpty()) {
            if (isViewAttached()) getMvpView().hideFilters();
        } else {
            mFilters = filters;
            int numberOfAppliedFilters = shouldDisplayNumberOfFilters ? UtilsKt.getActiveFiltersNumber(mFilters) : 0;
            int numberOfProducts = UtilsKt.getProductNumber(data);
            if (isViewAttached()) getMvpView().showFilters(new ListingHeaderView.FilterModel(
                    numberOfAppliedFilters,
                    numberOfProducts));
        }
    }

    /**
     * A menu without items marks the category as having no navigation tree, which
     * fillSearchRequestParams uses to fall back to the category id. A single selected department
     * replaces the menu items with a one-element list.
     */
    private void manageRupture(ListingResponse response) {
        menu = response.getData().getMenu();
        if (menu != null) {
            categoryWithoutNavigationTree = menu.getItems() == null;

            if (menu.getSingleSelectedDepartment() == null) {
                mRuptureItems = menu.getItems();
            } else {
                mRuptureItems = new ArrayList<>();
                mRuptureItems.add(menu.getSingleSelectedDepartment());
            }
        }
    }

    private void manageSort(ListingResponse response) {
        final List<SortOption> sortOptions = response.getData().getDisplayData().getSortOptions();
        if (isViewAttached()) {
            if (sortOptions != null && sortOptions.size() > 0) {
                getMvpView().showSortOptions(new ListingHeaderView.SortModel(sortOptions));
            } else {
                getMvpView().hideSortOptions();
            }
        }
    }

    /**
     * Reloads only when the new option differs by id and direction, so picking the active sort
     * again does nothing. Clearing and reloading happen only while a view is attached.
     */
    public void onSortOptionSelected(SortOption sort) {
        if (!SortExtensionsKt.equalsByIdAndDirection(sort, mSortValue)) {
            mSortValue = sort;
            resetPaginationData();
            if (isViewAttached()) {
                getMvpView().clearItems();
                getProducts();
            }
        }
    }

    /**
     * Vendor listings get their own empty view. Otherwise, for a non-blank query, the formatted
     * message is bolded from one character before the query to one character after it; with no
     * query, null is passed.
     */
    private void showEmptyView() {
        if (mVendorIds != null && !mVendorIds.isEmpty()) {
            if (isViewAttached()) getMvpView().showVendorSearchEmptyView();
        } else {
            SpannableStringBuilder emptyQuery = null;
            if (!Strings.isBlank(mQueryValue)) {
                final String queryString = String.format(mContext.getResources()
                        .getString(R.string.search_query_empty), mQueryValue);
                final int queryStartIndex = queryString.indexOf(mQueryValue);
                final int endIndex = queryStartIndex + mQueryValue.length();
                emptyQuery = new SpannableStringBuilder(queryString);
                emptyQuery.setSpan(new StyleSpan(Typeface.BOLD),
                        queryStartIndex - 1, endIndex + 1, Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
            if (isViewAttached()) getMvpView().showSearchEmptyView(emptyQuery);
        }
    }

    private void processAlreadyDisplayedItemsWithNewLocation(Region newRegion) {
        // Filtering runs on a background thread over a copy of the items. The refreshed list is
        // posted to the main looper after 1000 ms, and only if the view is still attached then.
        final List<DisplayableProductListingItem> currentItems = new ArrayList<>(items);
        ThreadRunner.getInstance().execute(() -> {
            // cachedRegion is updated before filtering finishes, so a resume with the same region
            // object skips this work.
            cachedRegion = newRegion;
            final List<DisplayableProductListingItem> filteredItems = LocationUtilsKt.filterProductAvailabilityPickupPointsForRegion(
                    mPickupPoints, currentItems, newRegion, isShowroomInListingAvailable
            );
            new Handler(Looper.getMainLooper()).post(() -> {
                items = filteredItems;
                updateItemsWithDelay();
            });
        });
    }

    /**
     * The delayed refresh always sends the whole items list with the layout chosen on the first
     * page.
     */
    private void updateItemsWithDelay() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isViewAttached()) {
                ((ProductListingMvpView) getMvpView()).showItems(items, showFashionInsteadOfGridViewType);
            }
        }, 1000);
    }

    /**
     * A non-null region that is a different object from cachedRegion filters the items already
     * shown again. Errors leave the list unchanged.
     */
    private void retrieveOfflineLocationAfterOnResume() {
        final UseCase.UseCaseCallback<RetrieveDeliveryLocationTask.ResponseValue> callback = new UseCase.UseCaseCallback<RetrieveDeliveryLocationTask.ResponseValue>() {
            @Override
            public void onSuccess(RetrieveDeliveryLocationTask.ResponseValue response) {
                Region region = response.getLocation().getRegion();
                if (region != null && region != cachedRegion) {
                    processAlreadyDisplayedItemsWithNewLocation(region);
                }
            }

            @Override
            public void onError(Throwable t) {
                //fail silently
            }
        };
        mUseCaseHandler.execute(mRetrieveDeliveryLocationTask, new RetrieveDeliveryLocationTask.RequestValues(), callback);
    }

    /**
     * Looks up the region once, before the first response is handled. Both success and error set
     * hasRetrievedOfflineRegion and re-enter manageResponse with the held response, so a failed
     * lookup still shows the listing, just with no region.
     */
    private void retrieveOfflineRegion(ListingResponse listingResponse) {
        final UseCase.UseCaseCallback<RetrieveDeliveryLocationTask.ResponseValue> callback = new UseCase.UseCaseCallback<RetrieveDeliveryLocationTask.ResponseValue>() {
            @Override
            public void onSuccess(RetrieveDeliveryLocationTask.ResponseValue response) {
                cachedRegion = response.getLocation().getRegion();
                hasRetrievedOfflineRegion = true;
                manageResponse(listingResponse);
            }

            @Override
            public void onError(Throwable t) {
                //fail silently
                hasRetrievedOfflineRegion = true;
                manageResponse(listingResponse);
            }
        };
        mUseCaseHandler.execute(mRetrieveDeliveryLocationTask, new RetrieveDeliveryLocationTask.RequestValues(), callback);
    }

    /**
     * The first call only starts the region lookup and returns; the re-entry from that callback
     * does the work. Later calls skip the lookup because the flag stays true.
     */
    private void manageResponse(final ListingResponse response) {
        if (!hasRetrievedOfflineRegion) {
            retrieveOfflineRegion(response);
            return;
        }
        if (response != null && response.getData() != null) {
            if (isViewAttached()) {
                if (checkResponseForDeeplink(response)) {
                    if (isViewAttached()) {
                        getMvpView().finishSelf();
                    }
                } else {
                    mListingResponseCategory = response.getData().getCategory();

                    trackSearchResults(response);

                    // The offset advances by the server page size before isFirstPage is checked.
                    // With 24 per page, the first response moves the offset from 0 to 24, and 24
                    // <= 24 still counts as first page, so header views, filters, rupture and sort
                    // are set up for it.
                    if (response.getData().getItems() != null &&
                        response.getData().getItems().size() > 0) {
                        mCurrentOffset += response.getData().getPagination().getItemsPerPage();
                        mNumberOfProductsPerPage = response.getData().getPagination().getItemsPerPage();

                        if (isFirstPage()) {
                            if (isViewAttached()) {
                                getMvpView().showTopLevelViews();
                            }
                            mShortTitle = response.getData().getShortTitle();
                            if (!mFirstResultsPromise.isResolved()) {
                                mFirstResultsPromise.resolve(response);
                            }
                            updateTrackingInfo(response);
                            manageFilters(response);
                            manageRupture(response);
                            manageSort(response);
                        }

                        // Pickup availability in the response is filtered for the cached region
                        // before the response is stored and shown.
                        LocationUtilsKt.filterProductAvailabilityPickupPointsForRegion(
                                response, cachedRegion, isShowroomInListingAvailable
                        );

                        // storeDataFromResponse must come before the next three calls: setTitle
                        // reads cachedResponse, and managePaginationLogic shows the end image URL
                        // stored there.
                        storeDataFromResponse(response);
                        addItemsToAdapter(response);
                        managePaginationLogic(response);
                        setTitle();
                    } else {
                        // An empty first page shows the empty view; an empty later page changes
                        // nothing and does not move the offset.
                        if (isFirstPage()) {
                            showEmptyView();
                        }
                    }
                }
            }
            // Rebuilds the stored request values without a start rupture item. Once the offset is
            // past the first page, this also drops the ref.
            fillSearchRequestParams(null);
        }
    }

    private void setTitle() {
        if (isViewAttached()) {
            getMvpView().setTitle(ResponseExtensionsKt.getDisplayTitle(cachedResponse));
        }
    }

    /**
     * Re-applies the cached response to a recreated view without a new request: top views, rupture
     * menu, siblings, title, filters, sort and pagination. Items are not sent again here. It does
     * nothing before the first response arrives.
     */
    public void restart() {
        if (cachedResponse == null) {
            return;
        }
        if (isViewAttached()) {
            if (cachedResponse.getData().getItems() != null &&
                cachedResponse.getData().getItems().size() > 0) {
                getMvpView().showTopLevelViews();
                ((ProductListingMvpView) getMvpView()).showCategoryRupturesMenu(mRuptureItems, isSingleDepartment());
                if (mCategoriesSiblings != null && !mCategoriesSiblings.isEmpty()) {
                    ((ProductListingMvpView) getMvpView()).showSiblingsView(mCategoriesSiblings);
                }
                setTitle();

                mShortTitle = cachedResponse.getData().getShortTitle();
                updateTrackingInfo(cachedResponse);
                manageFilters(cachedResponse);
                manageRupture(cachedResponse);
                manageSort(cachedResponse);
                LocationUtilsKt.filterProductAvailabilityPickupPointsForRegion(cachedResponse, cachedRegion, isShowroomInListingAvailable);
                managePaginationLogic(cachedResponse);
            } else {
                if (isFirstPage()) {
                    showEmptyView();
                }
            }
        }
    }

    /**
     * Clears the load-more gate first, so further scroll events do not start a second request for
     * the same page.
     */
    private void loadMoreData() {
        mShouldLoadMore = false;
        getProducts();
    }

    /**
     * Only requests made while the offset is below 24, in practice the first one, use the
     * full-screen loader.
     */
    private void beforeGetProductsRequest() {
        if (isViewAttached()) {
            if (mCurrentOffset < NO_OF_PRODUCTS) {
                getMvpView().showScreenLoadingIndicator();
            } else {
                getMvpView().toggleAdapterLoading(true);
            }
        }
    }

    private void afterGetProductsRequest() {
        if (isViewAttached()) {
            if (mCurrentOffset < NO_OF_PRODUCTS) {
                getMvpView().hideScreenLoadingIndicator();
            } else {
                getMvpView().toggleAdapterLoading(false);
            }
        }
    }

    /**
     * Choosing a rupture category clears the list and reloads from the first page, limited to that
     * category.
     */
    public void applyRuptureMenu(final RuptureItem ruptureItem) {
        resetPaginationData();
        if (isViewAttached()) {
            getMvpView().clearItems();
        }
        getProducts(ruptureItem);
    }

    public void getProducts() {
        getProducts(mNumberOfProductsPerPage, null);
    }

    public void getProducts(RuptureItem ruptureItem) {
        getProducts(mNumberOfProductsPerPage, ruptureItem);
    }

    /**
     * Rebuilds the request values, shows the right loader, then asks for noOfProducts items
     * starting at mCurrentOffset. The ref comes from the request values, which hold one only on
     * the first page, and otherwise from the intent's ref extra.
     */
    public void getProducts(final int noOfProducts, final RuptureItem ruptureItem) {

        fillSearchRequestParams(ruptureItem);

        beforeGetProductsRequest();

        final String ref = (mSearchRequestParams.getRef() != null) ? mSearchRequestParams.getRef() : refReceived;

        final EmagRestApiCallback callback = new EmagRestApiCallback<ListingResponse>(mCheckNotificationsCallback, mNetworkErrorsCallback) {
            @Override
            protected void onResponseCalled(EmagCall<ListingResponse> call, final ListingResponse response) {
                // isFirstPage reads the offset before manageResponse advances it. With 24 per
                // page, responses for requests sent at offset 0 and at offset 24 both go through
                // the notification lookup before reaching manageResponse.
                if (isFirstPage()) {
                    loadInAppNotification(response, ruptureItem);
                    mAppPerformanceComponent.stopTracing(FirebaseTrace.product_listing_load);
                } else {
                    manageResponse(response);
                }
                afterGetProductsRequest();
            }

            @Override
            protected void onFailureCalled(EmagCall<ListingResponse> call, Throwable t) {
                afterGetProductsRequest();
                // A failed later page turns load more back on, so scrolling retries it; a failed
                // first page leaves it off.
                if (mCurrentOffset > 0) {
                    mShouldLoadMore = true;
                }
                mAppPerformanceComponent.stopTracing(FirebaseTrace.product_listing_load);
            }

            @Override
            public void checkForNotifications(Notifications notifications) {
                // Server notifications are passed on only for a first-page listing with no query
                // and no vendor filter.
                if (Strings.isBlank(mQueryValue) && isFirstPage() && (mVendorIds == null)) {
                    super.checkForNotifications(notifications);
                }
            }
        };

        // Without filters, the applied-filter count is switched off again.
        if (mFilters == null) {
            shouldDisplayNumberOfFilters = false;
        }

        mApiService.getProductsUsingSearch(mCurrentOffset, noOfProducts,
                mSearchRequestParams.getSortValues(),
                mSearchRequestParams.getFilterValues(),
                mSearchRequestParams.getRuptureValues(),
                null,
                ref,
                refererReceived,
                listingImageGalleryLimit,
                callback, true);
    }

    /**
     * Fetches categories related to categoryId and shows them as the siblings row. A null or 0 id,
     * or the feature flag off, skips the request entirely. A missing nested payload or an error
     * clears the row by passing null.
     */
    private void getSiblings(Integer categoryId,
                             String referer,
                             String currentId) {
        if (categoryId == null || categoryId == 0 || !isSiblingsViewEnabled) {
            return;
        }
        this.hasSiblingId = true;

        GetListingCategoriesTask.Params params = new GetListingCategoriesTask.Params(
                categoryId.toString(), currentId, referer);

        mGetListingCategoriesTask.execute(new KtDisposableSingleObserver<DataSourceResponse<GetListingCategoriesResponse>>() {
            @Override
            public void onSuccess(DataSourceResponse<GetListingCategoriesResponse> response) {
                if (isViewAttached()) {
                    if (response == null ||
                            response.getData() == null ||
                            response.getData().getData() == null ||
                            response.getData().getData().getItems() == null) {
                        mCategoriesSiblings = null;
                        getMvpView().showSiblingsView(null);
                    } else {
                        mCategoriesSiblings = mCategoryMapper.fromEntity(response.getData().getData().getItems());
                        getMvpView().showSiblingsView(mCategoriesSiblings);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                mCategoriesSiblings = null;
                getMvpView().showSiblingsView(null);
            }
        }, params);
    }

    /**
     * Points the received referer at the main category URL, keeping only its ref parameter. The
     * selection is then recorded as recently viewed, and the observer ignores the outcome.
     */
    public void onSiblingSelected(CategoryNew selectedCategory, CategoryNew mainCategory) {
        if (refererReceived != null) {
            refererReceived = new RefererProd.Builder()
                    .url(mainCategory.getUrl())
                    .refCode(TrackingUtilsKt.getQueryParameterFromUrl("ref", refererReceived))
                    .build()
                    .getLink();
        }

        mAddRecentlyViewedCategoryTask.execute(new KtDisposableCompletableObserver(),
                new AddRecentlyViewedCategoryTask.Params(selectedCategory));

        // A plain category reloads this screen from its deep link, with a fresh first page and
        // refreshed siblings. Other widget types open their deep link through the view.
        if (selectedCategory.getType() == CategoriesWidgetsTypes.CATEGORY) {
            resetPaginationData();
            if (isViewAttached()) {
                getMvpView().clearItems();
            }

            final BannerGoto banner = DeepLinkBundleKt.getBannerGoToFromDeepLink(Uri.parse(
                    selectedCategory.getDeeplink()));

            if (banner != null) {
                RuptureItem startRuptureItem = parseBannerGoTo(banner);

                // Rupture items are cleared so the new category's start item or filters alone
                // decide the scope of the request.
                mRuptureItems = null;
                Item categoryFilter = FilterExtensionsKt.getCategoryFilter(banner.getFilters());

                getProducts(startRuptureItem);
                // The siblings id prefers the banner's category id and falls back to its category
                // filter, the reverse of the order in categoryListing.
                Integer id = null;
                if (startRuptureItem != null) {
                    id = startRuptureItem.getId();
                } else if (categoryFilter != null && !TextUtils.isEmpty(categoryFilter.getId())) {
                    id = Integer.valueOf(categoryFilter.getId());
                }
                getSiblings(id, refererReceived, selectedCategory.getId());
            }
        } else {
            if (isViewAttached()) {
                getMvpView().openDeeplink(selectedCategory.getDeeplink(), refererReceived);
            }
        }
    }

    /**
     * Moves a banner's search state into the presenter. Sort, label, vendors and conditions are
     * reset first; then query (lowercased), ref, filters, sort and label are copied. A null banner
     * changes nothing. Only an integer category id gives a start item: "15" gives item 15, while
     * "abc" gives null.
     */
    private RuptureItem parseBannerGoTo(BannerGoto banner) {
        RuptureItem startRuptureItem = null;
        if (banner != null) {
            mFilterConditions = null;
            mLabelValue = null;
            mVendorIds = null;
            mSortValue = null;

            if (banner.getQuery() != null) {
                mQueryValue = banner.getQuery().toLowerCase();
            }
            mOnlyListingRef = banner.getRef();
            mTitleValue = mQueryValue;

            String categoryId = banner.getCategoryId();
            if (!Strings.isBlank(categoryId) && NumberUtils.isInteger(categoryId)) {
                startRuptureItem = new RuptureItem(Integer.parseInt(categoryId));
            }

            if (banner.getFilters() != null) {
                mFilters = new ArrayList<>(banner.getFilters());
            }
            if (banner.getSort() != null) {
                mSortValue = banner.getSort();
            }
            if (banner.getLabel() != null) {
                mLabelValue = banner.getLabel();
            }
        }
        return startRuptureItem;
    }

    /**
     * Asks for a notification that matches the current listing context.
     * GetInAppNotificationObserver then passes the held listing response on to manageResponse,
     * whatever the outcome.
     */
    private void loadInAppNotification(final ListingResponse response, final RuptureItem startRuptureItem) {


        final AppNotificationsRequestParams params = new AppNotificationsRequestParams.Builder()
                .setPageType("listing")
                .setQuery(mSearchRequestParams.getQueryValue())
                .setLabel(mSearchRequestParams.getLabelValue())
                .setPromotionId(mSearchRequestParams.getPromotionId())
                .setStock(mSearchRequestParams.getStockValue())
                .setFilters(mFilters)
                .setRuptureCategory(startRuptureItem)
                .setRuptureItems(mRuptureItems)
                .build();

        final Map<String, Object> queryParams = RequestsUtils.optionsMap(params);

        mGetFirstInAppNotificationsTask.execute(new GetInAppNotificationObserver(response),
                new GetFirstInAppNotificationTask.Params(queryParams));
    }

    //builds the request params used for the next listing request
    private void fillSearchRequestParams(RuptureItem startRuptureItem) {
        // A ref is sent only with the first page, preferring the intent's listing ref over the
        // category or banner ref.
        final boolean firstPage = isFirstPage();
        final String ref = firstPage ?
                (Strings.isBlank(mAddToCartAndListingRef) ? mOnlyListingRef : mAddToCartAndListingRef) : null;
        String label = mLabelValue;
        String query = mQueryValue,
                promotionId = (mPromotion != null) ? mPromotion.getPromoId() : null,
                stock = null;
        // Values set on the presenter win; response conditions only fill the blanks. Promotion and
        // stock take the first entry of their lists.
        if (mFilterConditions != null) {
            label = Strings.isBlank(label) ? mFilterConditions.getLabel() : label;
            query = Strings.isBlank(query) ? mFilterConditions.getQuery() : query;
            promotionId = Strings.isBlank(promotionId) && mFilterConditions.getPromotion() != null &&
                !mFilterConditions.getPromotion().isEmpty() ? (String) mFilterConditions.getPromotion().get(0) : promotionId;
            stock = (mFilterConditions.getStock() == null || mFilterConditions.getStock().isEmpty()) ?
                    stock :
                    (String) mFilterConditions.getStock().get(0);

            // The stock condition is dropped when a selected filter holds an item with that same
            // id that is not selected, for example after the user deselected that stock option.
            if(mFilters != null) {
                for (Filter filter: mFilters) {
                    if (filter.isSelected() && filter.getItems() != null) {
                        for (Item filterItem : filter.getItems()) {
                            if (filterItem.getId() != null && filterItem.getId().equals(stock) && !filterItem.isSelected()) {
                                stock = null;
                            }
                        }
                    }
                }
            }
        }
        // The response's rupture category id is reused only when nothing else sets the scope: no
        // start item, no rupture items and no promotion.
        Integer ruptureCategoryId = (startRuptureItem == null &&
                mRuptureItems == null &&
                Strings.isBlank(promotionId))
                ? mRuptureCategoryId
                : null;
        Map<String, String> sortMap = RequestsUtils.sortOptionToMap(mSortValue);
        Map<String, Object> filterMap = RequestsUtils.sapiListingFiltersToMap(query, label, promotionId, stock, mVendorIds, mFilters, ruptureCategoryId);

        // A start item takes precedence over the stored rupture items.
        Map<String, Object> ruptureItemMap = (startRuptureItem != null) ?
                RequestsUtils.sapiListingRuptureItemToMap(startRuptureItem) :
                RequestsUtils.sapiListingRuptureItemListToMap(mRuptureItems);

        mSearchRequestParams.setFilterValues(filterMap);
        mSearchRequestParams.setLabelValue(label);
        mSearchRequestParams.setQueryValue(query);
        mSearchRequestParams.setRuptureValues(ruptureItemMap);
        mSearchRequestParams.setSortValues(sortMap);
        mSearchRequestParams.setPromotionId(promotionId);
        mSearchRequestParams.setStockValue(stock);
        mSearchRequestParams.setRef(ref);

        // Applies only when the rupture map came out empty.
        if (categoryWithoutNavigationTree && ruptureItemMap.size() == 0 && mListingResponseCategory != null) {
            //in case this is a category without navigation tree, uses the id of the category for the listing request
            mSearchRequestParams.setRuptureValues(RequestsUtils.listingCategoryToMap(mListingResponseCategory));
        }

    }

    /**
     * Example: threshold 6, first visible 10, 8 visible, 24 total. Since 18 >= 18, the next page
     * loads.
     */
    public void handleLoadMoreLogic(int firstVisibleItem, int totalItemCount, int visibleItemCount) {
        if (mShouldLoadMore) {
            if ((firstVisibleItem + visibleItemCount >= totalItemCount - listingPreloadThreshold)) {
                loadMoreData();
            }
        }
    }

    /**
     * Hands the current query, label, rupture, filter, condition, menu and category state to the
     * filter screen; the result comes back through applyFilters.
     */
    public void showFilters(float x, float y) {
        if (isViewAttached()) {
            getMvpView().showFiltersActivity(new FiltersStartData(
                    mQueryValue,
                    mLabelValue,
                    mRuptureItems,
                    mFilters,
                    mRuptureCategory,
                    mFilterConditions,
                    menu,
                    mListingResponseCategory
            ));
        }
    }

    private boolean isFinalPage() {
        return mCurrentOffset >= mTotalItemCount;
    }

    /**
     * True until the offset passes one page. With 24 per page, offsets 0 and 24 are first page,
     * and 48 is not.
     */
    private boolean isFirstPage() {
        return mCurrentOffset <= mNumberOfProductsPerPage;
    }

    /**
     * Autocorrect and suggestion rows start a new search that carries only the query; blank
     * queries are not tracked.
     */
    private void makeNewSearch(String query) {
        final BannerGoto banner = new BannerGoto();
        banner.setQuery(query);
        if (isViewAttached()) {
            getMvpView().makeNewSearch(banner);
        }
        if (!Strings.isBlank(query)) {
            TrackingManager.INSTANCE.trackSearchWithQueryString(mContext, query, null);
        }
    }

    /**
     * Adds a recommended accessory to the cart with the accessories-modal source area. The listing
     * URL is the referer base; without a cached URL, the recommendation tracker's value is used
     * instead. Errors are not shown to the user.
     */
    public void addToCartFromRec(ProductRecommendationItem recommendedProductItem) {
        final Product product = recommendedProductItem.getProduct();

        final String baseUrl = cachedResponse != null && cachedResponse.getData().getUrl() != null ?
                cachedResponse.getData().getUrl().getFormattedUrl() : null;

        final RefererProd refererProd = new RefererProd.Builder()
                .url(baseUrl != null ? baseUrl : recommendedProductItem.getRefTracker().getValue())
                .provider(recommendedProductItem.getProvider())
                .recId(recommendedProductItem.getRecId())
                .refCode(product.getRefCode())
                .sourceArea(recommendedProductItem.getSourceArea())
                .scenarioId(recommendedProductItem.getScenarioId())
                .build();

        final TrackableProduct trackableProduct = TrackableProduct.Companion.fromProduct(product);
        trackableProduct.setSourceArea(RefererProd.SourceArea.ACCESSORIES_MODAL_LISTING.toString().toLowerCase());

        final TrackingData trackingData = new TrackingData.Builder()
                .trackableProduct(trackableProduct)
                .headerReferer(refererProd)
                .sourceArea(RefererProd.SourceArea.ACCESSORIES_MODAL_LISTING)
                .recommendationsTracker(RecommendationsExtensionsKt.basicRecommendationTracker(recommendedProductItem))
                .build();

        final String promoPack = ProductUtils.getPromoPackFromProduct(product);
        final AddProductToCartTask.RequestValues requestValues = new AddProductToCartTask.RequestValues(
                promoPack,
                null,
                null,
                null,
                null,
                trackingData);

        final UseCase.UseCaseCallback<UseCase.ResponseValue> callback = new UseCase.UseCaseCallback<UseCase.ResponseValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {
                if (isViewAttached()) {
                    getMvpView().showToast(mContext.getResources()
                            .getString(R.string.product_add_success));
                }
            }

            @Override
            public void onError(Throwable t) {
                // TODO: show error to user
            }
        };

        mUseCaseHandler.execute(mAddProductToCartTask, requestValues, callback);
    }

    /**
     * Adds a listing product to the cart and, on success, asks for accessory recommendations for
     * it. For example, a product with no ref of its own, on a screen with no listing ref but with
     * a bundle, gets a generated ref with quantity 1.
     */
    public void addToCart(final Product product, final Boolean shouldDisplayCartMessage) {

        final int productOfferId = product.getOfferId();

        final String promoPack = ProductUtils.getPromoPackFromProduct(product);

        // the product ref comes first, then the listing ref, then a generated ref for products with a bundle
        final String ref = !Strings.isBlank(product.getRef()) ?
                product.getRef() :
                !Strings.isBlank(mAddToCartAndListingRef) ?
                        mAddToCartAndListingRef :
                        ProductUtilsKt.getHasBundleFirst(product) ?
                                UtilsKt.createAddToCartRef(Utils.getContextName(mContext), String.valueOf(productOfferId), null, 1) : null;

        final RefererProd refererProd = new RefererProd.Builder()
                .url(mRefererMap.get(product.getPartNumberKey()))
                .paramsToKeep(refererReceived)
                .build();
        final TrackableProduct trackableProduct = TrackableProduct.Companion.fromProduct(product);
        final TrackingData trackingData = new TrackingData.Builder()
                .trackableProduct(trackableProduct)
                .headerReferer(refererProd)
                .build();

        final AddProductToCartTask.RequestValues requestValues = new AddProductToCartTask.RequestValues(
                promoPack, null, null, null, ref, trackingData
        );

        final UseCase.UseCaseCallback<UseCase.ResponseValue> callback = new UseCase.UseCaseCallback<UseCase.ResponseValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {
                if (isViewAttached() && shouldDisplayCartMessage) {
                    getMvpView().showToast(mContext.getResources().getString(R.string.product_add_success));
                }
                getRecommendationsForProduct(product);
            }

            @Override
            public void onError(Throwable t) {
                // TODO: show error to user
            }
        };

        mUseCaseHandler.execute(mAddProductToCartTask, requestValues, callback);
    }

    /**
     * Only Product rows go to the compare controller; other rows are skipped, and nothing opens
     * when no product is left.
     */
    public void openCompareScreen(List<DisplayableProductListingItem> products, int index) {
        if (products == null || products.size() == 0) {
            return;
        }
        final ArrayList<Product> productsList = new ArrayList<>();
        for (DisplayableProductListingItem item: products) {
            if (item instanceof Product) {
                productsList.add((Product) item);
            }
        }
        if (productsList.size() > 0) {
            CompareController.getInstance(mContext).setCompareItems(productsList);
            SelectCompareProductActivity.launch(
                    mContext,
                    mTitleValue,
                    index,
                    false,
                    mCompareRef);
        }
    }

    /**
     * The intent's listing ref replaces the product's ref. Search tracking values exist only when
     * the response had a logger. The page number assumes 24 items per page, so index 30 gives page
     * 2.
     */
    public void openProductDetails(Product product, int indexInList, boolean useTransition) {
        if(!Strings.isBlank(mAddToCartAndListingRef)) {
            product.setRef(mAddToCartAndListingRef);
        }

        ProductTrackingQueryParams.Builder queryParamsBuilder = null;
        if (mLogger != null) {
             queryParamsBuilder = new ProductTrackingQueryParams.Builder()
                    .withSearchId(mLogger.getSearchId())
                    .withProductId(Integer.valueOf(product.getOfferId()))
                    .withSearchPage((indexInList / 24) + 1)
                    .withSearchPosition(indexInList)
                    .withSearchAction("view");
        }
        final ProductTrackingQueryParams queryParams = queryParamsBuilder != null
                ? queryParamsBuilder.build() : null;

        Category category = mListingResponseCategory;
        RefererProd currentReferer = new RefererProd.Builder()
                .paramsToKeep(refererReceived)
                .url(mRefererMap.get(product.getPartNumberKey()))
                .refCode(refReceived)
                .build();
        TrackingData trackingData = new TrackingData.Builder()
                .bannerTracker(mBannerTrackingData)
                .headerReferer(currentReferer)
                .trackingQueryParams(queryParams)
                .build();

        ProductArgs productArgs = ProductArgs.create(product, null, queryParams, null, currentReferer.getLink(),
                null, null, null, product.getOffer().getFlags().isUsed(), false, false,
                trackingData, useTransition, ProductDetailsDestinationType.BottomNavigation);

        ProductDetailsHelper.open(mContext, productArgs);
        TrackingManager.INSTANCE.trackProductSelected(mContext, TrackableProduct.Companion.fromProduct(product), indexInList, TrackingUtilsKt.getNonNullScreenListSource(mListSource), mBannerTrackingData);
    }

    @Override
    public void onAutoCorrectSelected(String query) {
        makeNewSearch(query);
    }

    @Override
    public void onSuggestionSelected(String query) {
        makeNewSearch(query);
    }

    /**
     * Removes the first adapter row and stores false, so the tutorial is not shown again.
     */
    @Override
    public void onTutorialDismissed() {
        if (isViewAttached()) {
            getMvpView().removeItem(0);
        }
        Dao.get(mContext).writeFlag(false, SHOULD_DISPLAY_SAVED_SEARCHES_TUTORIAL_KEY);
    }

    @Override
    public void onProductClicked(Product product, int productIndex) {
        openProductDetails(product, productIndex, false);
    }

    /**
     * Handles the option chosen on the options screen. The rating argument is passed on as the
     * list index when opening details.
     */
    @Override
    public void onProductOptionSelected(Product product, int resultCode, Intent data, int rating) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            final String selectedAction = data.getStringExtra("selected");

            if (selectedAction.equals("view_details")) {
                onProductClicked(product, rating);
            } else if (selectedAction.equals("add_to_cart")) {
                addToCart(product, true);
            } else if (selectedAction.equals("add_to_favourite")) {
                onWishlistCheckedChange(product, true, null);
            }
        }

    }

    /**
     * Saves the notification to history; SaveInAppNotificationObserver then clears it and removes
     * its row.
     */
    @Override
    public void onDismiss(InAppNotificationItem item) {
        mSaveInAppNotificationToHistoryTask.execute(
                new SaveInAppNotificationObserver(item),
                new SaveInAppNotificationToHistoryTask.Params(item.getId()));
    }

    /**
     * Tracks the tap and opens the notification. One-time notifications are also dismissed, so
     * they are saved to history.
     */
    @Override
    public void seeDetails(InAppNotificationItem item) {
        TrackingManager.INSTANCE.trackInAppNotification(PageName.listing, item.getId());
        InAppNotificationsController.open(mContext, item);
        if (item.isOneTimeNotification()) {
            onDismiss(item);
        }
    }

    /**
     * Tracks image scrolling under the listing's short title, after the null check on it.
     */
    @Override
    public void onIconScrolled() {
        Preconditions.checkNotNull(mShortTitle);
        TrackingManager.INSTANCE.trackListingNextImageScroll(mShortTitle);
    }

    /**
     * Runs only when the listing area is enabled remotely. It asks for the MATC zone with the
     * configured count; on success it stores the product's referer in productReferer before
     * handing the recommendations and the product to the view.
     */
    private void getRecommendationsForProduct(final Product product) {
        if (atcRecAvailabilityModule.isEnabled()) {
            mGetRecommendationsByZoneTask.execute(
                    new KtDisposableSingleObserver<Recommendations>() {
                        @Override
                        public void onSuccess(Recommendations recs) {
                            super.onSuccess(recs);
                            if (isViewAttached()) {
                                productReferer = mRefererMap.get(product.getPartNumberKey());
                                getMvpView().addRecommendationsAccessories(recs, product);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            super.onError(error);
                        }
                    },
                    new GetRecommendationsByZoneTask.Params(
                            String.valueOf(product.getId()),
                            RecommendationZone.MATC,
                            null,
                            noOfRecProducts,
                            isUnfairPriceEnabled,
                            isAddToCartInAccessoriesRecEnabled,
                            RefererProd.SourceArea.ACCESSORIES_MODAL_LISTING,
                            HorizontalWidgetViewType.ATC
                    )
            );
        }
    }

    public void onPause(){

    }

    /**
     * Both outcomes continue with the held listing response and hide the full-screen loader, so a
     * failed notification lookup still shows the listing. On success, the returned item replaces
     * mInAppNotification before manageResponse runs.
     */
    private class GetInAppNotificationObserver
            extends DisposableSingleObserver<DataSourceResponse<InAppNotificationItem>> {

        private final ListingResponse listingResponse;

        GetInAppNotificationObserver(ListingResponse listingResponse) {
            this.listingResponse = listingResponse;
        }

        @Override
        public void onSuccess(DataSourceResponse<InAppNotificationItem> response) {
            mInAppNotification = response.getData();
            processResponseOrError();
        }

        @Override
        public void onError(Throwable t) {
            processResponseOrError();
        }

        private void processResponseOrError() {
            manageResponse(listingResponse);
            if (isViewAttached()) {
                getMvpView().hideScreenLoadingIndicator();
            }
        }
    }

    /**
     * On completion, clears the stored notification so later first-page responses do not add it
     * again, then removes its row. Failures are only logged.
     */
    class SaveInAppNotificationObserver extends DisposableCompletableObserver {

        private final InAppNotificationItem appNotification;

        SaveInAppNotificationObserver(InAppNotificationItem appNotification) {
            this.appNotification = appNotification;
        }

        @Override
        public void onComplete() {
            mInAppNotification = null;
            if (isViewAttached()) {
                getMvpView().removeItem(appNotification);
            }
        }

        @Override
        public void onError(Throwable e) {
            LogUtils.LOGW(TAG, "SaveInAppNotificationToHistory failed");
        }
    }
}
