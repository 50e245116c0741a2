/*
 * Decides where the app opens from a launch intent, then hands off. init builds a task stack
 * rooted at the bottom-navigation screen. It then routes by intent action (a chat conversation, a
 * URL deep link or a search) and by the type of a BannerGoto sent as pushData, either navigating
 * directly or loading a listing first. The listing route has two steps: createTaskStack with the
 * BannerGoto calls getListing, whose callback calls createTaskStack again with the response. Many
 * routes end in startTaskManager, which starts the stack and finishes the activity, and startup
 * also sends tracking flags and, once a sapi token is stored, app-open tracking.
 */
package ro.calmero.android.activities;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import ro.calmero.android.R;
import ro.calmero.android.cleancode._common.di.Injection;
import ro.calmero.android.cleancode._common.network.TokenStoreImpl;
import ro.calmero.android.cleancode._common.push.PushKitHelper;
import ro.calmero.android.cleancode._common.rx.UtilKt;
import ro.calmero.android.cleancode._common.utils.EmagUseCaseCallback;
import ro.calmero.android.cleancode._common.utils.VoidRestApiCallback;
import ro.calmero.android.cleancode.categories_new.presentation.view.FragmentCategoriesNavigationParent;
import ro.calmero.android.cleancode.microsite.presentation.MicrositeArgs;
import ro.calmero.android.cleancode.microsite.util.CampaignType;
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation;
import ro.calmero.android.cleancode.navigation.util.BottomDestination;
import ro.calmero.android.cleancode.navigation.util.NavUtil;
import ro.calmero.android.cleancode.network.EmagCall;
import ro.calmero.android.cleancode.network.callback.EmagRestApiCallback;
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType;
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsHelper;
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs;
import ro.calmero.android.cleancode.push.domain.receiver.EmagPushBroadcastReceiver;
import ro.calmero.android.cleancode.search.presentation.view.SearchArgs;
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTask;
import ro.calmero.android.data_sdk.user.UserGatewayApi;
import ro.calmero.android.deeplinks.DeepLinkHandler;
import ro.calmero.android.holders.BannerGoto;
import ro.calmero.android.holders.Filter;
import ro.calmero.android.holders.NotificationPush;
import ro.calmero.android.holders.Notifications;
import ro.calmero.android.holders.Product;
import ro.calmero.android.holders.Resource;
import ro.calmero.android.holders.RuptureItem;
import ro.calmero.android.holders.SortOption;
import ro.calmero.android.holders.SubCategory;
import ro.calmero.android.holders.User;
import ro.calmero.android.responses.ListingResponse;
import ro.calmero.android.utils.LogUtils;
import ro.calmero.android.utils.RequestsUtils;
import ro.calmero.android.utils.Strings;
import ro.calmero.android.utils.Utils;
import ro.calmero.android.utils.objects.tracking.TrackingManager;
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData;
import ro.calmero.android.utils.objects.tracking.utils.TrackingUtilsKt;

import timber.log.Timber;

/**
 * Keeps per-launch routing state in fields (task stack, URL, referrer, originating app) that init
 * fills and that the async callbacks and startTaskManager read later.
 */
@Deprecated
@AndroidEntryPoint
public class LoadingActivity extends
		Hilt_LoadingActivity {

	private static final String APP_CRAWLER = "com.google.appcrawler";
	private static final String EXTRA_REFERRER = "android.intent.extra.REFERRER";
	private static final String EXTRA_REFERRER_NAME = "android.intent.extra.REFERRER_NAME";
	private static final String TAG = "LoadingActivity";
	/**
	 * Page size of the single listing request made by getListing, which always starts at offset 0.
	 */
	private static final int NO_OF_PRODUCTS = 24;

	/**
	 * Created in init holding the bottom-navigation intent first; startTaskManager and the orders
	 * callback add to it and launch it.
	 */
	private TaskStackBuilder taskStackBuilder;
	/**
	 * Data string of an ACTION_VIEW launch; it stays null for push launches but is still passed as
	 * the URL to every open-URL tracking call.
	 */
	private String mUrl;
	/**
	 * Set only by handleUrlDeeplink when an http(s) originating app is known; the product push
	 * route reads it, so it is null there unless a URL deep link set it earlier in the same init.
	 */
	private String referer = null;
	/**
	 * Written by trackAppOpenedFromUrl and read by handleUrlDeeplink, so those two must run in
	 * that order.
	 */
	private String originatingApp = null;

	/**
	 * Used by startupChecks and openOrdersList, so initTasks must have assigned it before either
	 * runs.
	 */
	private GetUserTask mGetUserTask;
	/**
	 * Read by sendDataToStats to decide whether to also push the first-launch stat.
	 */
	@Inject
	UserGatewayApi userGatewayApi;
	/**
	 * Fallback ref for the listing request when the push data has none. The ref locals in init
	 * and createTaskStack shadow it.
	 */
	private String ref;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_start;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, handing the current launch intent to
		// AppsFlyer's deep-link handling.
		appsFlyerPerformOnDeepLinking();
	}

	private void appsFlyerPerformOnDeepLinking() {
		AppsFlyerLib.getInstance().performOnDeepLinking(getIntent(), this);
	}

	@Override
	protected void init() {
		super.init();
		//init RxJava global error handler
		UtilKt.setRXDefaultErrorHandler();
		// initialize tasks before startupChecks as some require them
		initTasks();
		startupChecks();
		Intent intent = getIntent();
		Intent mainIntent;

		mainIntent = new Intent(this, ActivityBottomNavigation.class);
		// Clears the extras bundle's class loader; any exception here is only logged, and routing
		// continues with the intent as it is.
		try {
			if (intent.getExtras() != null) {
				intent.getExtras().setClassLoader(null);
			}
		} catch (Exception e) {
			Timber.w("Intent fix : Failed to sanitize intent extras");
		}

		// Created before any routing, since every route and async callback that launches relies on
		// it already holding the main intent.
		taskStackBuilder = TaskStackBuilder.create(this);

		taskStackBuilder.addNextIntent(mainIntent);

		if (intent != null) {
			try {
				String action = intent.getAction();
				if (action != null) {
					switch (action) {
						// A conversation_id extra wins over the URL. Any exception here is logged
						// and only breaks out of the switch, so the pushData checks below still
						// run.
						case Intent.ACTION_VIEW:
							try {
								if (intent.getExtras() != null
										&& intent.getExtras().getString("conversation_id") != null) {
									String conversationId = intent.getStringExtra("conversation_id");
									DeepLinkHandler.INSTANCE.openChatConversationWithId(this, conversationId);
								} else {
									mUrl = intent.getDataString();
									// Must come before handleUrlDeeplink: it stores
									// originatingApp, which handleUrlDeeplink uses to build
									// referer.
									trackAppOpenedFromUrl(mUrl);
									handleUrlDeeplink(mUrl);
								}
							} catch (Exception e) {
								Timber.w("Intent ACTION_VIEW : Unknown types have been skipped");
							}
							break;
						// Both search actions open Search with the query and return at once, so
						// neither pushData routing nor push-open tracking runs for them.
						case "android.intent.action.SEARCH":
						case "com.google.android.gms.actions.SEARCH_ACTION":
							String query = intent.getStringExtra(SearchManager.QUERY);
							SearchArgs args = new SearchArgs(query, null);
							NavUtil.findBottomNavigator().navigateUsing(this, BottomDestination.Search,
									args.toBundle(), true);
							return;
					}
				}

				if (intent.hasExtra("pushData")) {
					// pushData holds a serialized BannerGoto whose type picks the route below.
					BannerGoto fromParseUriInfos = (BannerGoto) intent.getSerializableExtra("pushData");
					String ref = (String) intent.getSerializableExtra("ref");
					String pushDataType;

					// Without banner data or a type, only the main bottom-navigation stack is
					// launched.
					if (fromParseUriInfos == null || fromParseUriInfos.getType() == null) {
						startTaskManager();
						return;
					}

					// The ref extra read just above is replaced by the banner's own ref, which may
					// be null; this local is what the bf route passes on.
					ref = fromParseUriInfos.getRef();

					pushDataType = fromParseUriInfos.getType();
					switch (pushDataType) {
						// Only starts the listing request; the stack is launched later from
						// getListing's callback.
						case "listing":
							createTaskStack(fromParseUriInfos);
							break;

						case "favourites":
							NavUtil.findBottomNavigator().navigateUsing(this, BottomDestination.Favorites,
									NavUtil.emptyArgs(), true);
							TrackingManager.INSTANCE.trackOpenUrlEvent(
									BottomDestination.Favorites.getScreenName().toString(), mUrl, null);
							startTaskManager();
							break;
						case "product":
							// Builds a minimal Product whose resource id and part number key are
							// both the push's part number key, then opens details directly without
							// starting the task stack.
							Product product = new Product();
							Resource resource = new Resource();
							resource.setType("products");
							resource.setId(fromParseUriInfos.getPartNumberKey());
							product.setResource(resource);
							product.setPartNumberKey(fromParseUriInfos.getPartNumberKey());
							TrackingData trackingData = new TrackingData.Builder().stringReferer(referer).build();
							ProductDetailsHelper.open(this, ProductArgs.create(
									product,
									null,
									null,
									null,
									referer,
									null,
									null,
									null,
									null,
									false,
									null,
									trackingData,
									ProductDetailsDestinationType.BottomNavigation));
							TrackingManager.INSTANCE.trackOpenUrlEvent(
									BottomDestination.ProductDetails.getScreenName().toString(),
									mUrl,
									null);
							break;
						case "promotion":
							// The Intent only gathers the banner and the list source as extras; if
							// getExtras gives null, an empty Bundle is used instead.
							Intent promoIntent = new Intent();
							promoIntent.putExtra("products_promo", fromParseUriInfos);
							promoIntent.putExtra("listSource", "promo");
							Bundle extras = promoIntent.getExtras();
							NavUtil.findBottomNavigator().navigateUsing(this, BottomDestination.ProductListing,
									extras == null ? new Bundle() : extras, false);
							TrackingManager.INSTANCE.trackOpenUrlEvent(
									BottomDestination.ProductListing.getScreenName().toString(), mUrl, null);
							startTaskManager();
							break;

						case "bf":
							// An empty promo id becomes 0 and "57" becomes 57; a non-numeric id
							// throws NumberFormatException, which the outer catch logs, so
							// push-open tracking is skipped.
							int promoId = TextUtils.isEmpty(fromParseUriInfos.getPromoId()) ? 0
									: Integer.valueOf(fromParseUriInfos.getPromoId());
							MicrositeArgs micrositeArgs = new MicrositeArgs(promoId, -1, CampaignType.DEFAULT,
									null, ref, null, null, null, null,
									null);
							NavUtil.findBottomNavigator()
									.navigateUsing(this, BottomDestination.MicrositeSections, micrositeArgs.toBundle(),
											false);
							TrackingManager.INSTANCE.trackOpenUrlEvent(BottomDestination.MicrositeSections.getScreenName().toString(), mUrl, null);
							// This route finishes directly instead of through startTaskManager, so
							// the main stack is not launched.
							overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
							setResult(Activity.RESULT_OK);
							finish();
							break;
						case "orders":
							// The fixed path always passes openOrdersList's check, which then
							// loads the user asynchronously.
							openOrdersList("/history/shopping");
							break;
						case "cart":
							NavUtil.findBottomNavigator().navigateUsing(this, BottomDestination.Cart, NavUtil.emptyArgs(), true);
							TrackingManager.INSTANCE.trackOpenUrlEvent(BottomDestination.Cart.getScreenName().toString(), mUrl, null);
							startTaskManager();
							break;

						case "landing":
							String slug = fromParseUriInfos.getSlug();
							// With an empty slug, nothing is navigated to or launched for this
							// push.
							if (!TextUtils.isEmpty(slug)) {
								NavUtil.findBottomNavigator().navigateUsing(this, BottomDestination.Categories,
										new FragmentCategoriesNavigationParent.Args(null, slug, null, null, null, true, null)
												.toBundle(), false);
								TrackingManager.INSTANCE
										.trackOpenUrlEvent(BottomDestination.Categories.getScreenName().toString(),
												mUrl, null);
								startTaskManager();
							}
							break;

						default:
							// Unknown types fall back to the main stack.
							LogUtils.LOGE(TAG, "Unknown pushDataType = [" + pushDataType + "]");
							startTaskManager();
							break;
					}
				}
				// Push-open tracking runs after routing, including the async listing and orders
				// routes, but not after the early returns above.
				if (intent.hasExtra("KEY_TRACK_PUSH_OPEN_DATA")) {
					NotificationPush notificationPayload = (NotificationPush) intent
							.getSerializableExtra("KEY_TRACK_PUSH_OPEN_DATA");

					if (notificationPayload != null) {
						EmagPushBroadcastReceiver.Companion.trackPushOpen(this, notificationPayload);
					}
				}
			} catch (Exception e) {
				// One catch covers all routing; it logs e.getCause(), which may be null, and
				// routing stops there.
				Timber.w(e.getCause(), "Intent actions : Unknown types have been skipped");
			}
		}
	}

	private void initTasks() {
		// Takes the task from the Injection locator; openOrdersList reuses the same instance.
		mGetUserTask = Injection.provideGetUserTask();
	}

	/**
	 * Tags the URL with source_referrer only when trackAppOpenedFromUrl found an http(s) referrer.
	 * A URL that Strings.isBlank reports blank opens nothing; if DeepLinkHandler reports the link
	 * unhandled, the main stack is launched instead.
	 */
	private void handleUrlDeeplink(final String url) {
		if (originatingApp != null) {
			referer = TrackingUtilsKt.addQueryParameterToUrl(url, "source_referrer", originatingApp);
		}
		if (!Strings.isBlank(url)) {
			boolean isDeepLinkHandled = DeepLinkHandler.INSTANCE.open(this, url, true, null, null, referer, null, false, null);
			if (!isDeepLinkHandled) {
				startTaskManager();
			}
		}
	}

	/**
	 * extracts the name of the app that opened the link and sends them to statistics
	 *
	 * @param url the url that opened the app
	 */
	private void trackAppOpenedFromUrl(String url) {
		// The local shadows the field; only the http/https branch also stores it in the field.
		String originatingApp = null;
		Uri referrer = getReferrer(this);
		// An http or https referrer sends stats with its string; android-app sends them with null;
		// a referrer with any other scheme sends nothing; no referrer or no scheme sends them with
		// null.
		if (referrer != null && referrer.getScheme() != null) {
			if (referrer.getScheme().equals("http")
					|| referrer.getScheme().equals("https")) {
				originatingApp = referrer.toString();
				this.originatingApp = originatingApp;
				sendDataToStats(url, originatingApp);
			} else if (referrer.getScheme().equals("android-app")) {
				sendDataToStats(url, null);
			}
		} else {
			sendDataToStats(url, null);
		}
	}

	private void sendDataToStats(String url, String originatingApp) {
		// The app-opened stat is always pushed; the launched stat is added only when
		// userGatewayApi reports the first app open.
		mApiService.pushStatsAppOpenedFromUrl(url, originatingApp, new VoidRestApiCallback(), true);
		if (userGatewayApi.isFirstAppOpen()) {
			mApiService.pushStatsAppLaunchedFromUrl(url, originatingApp, new VoidRestApiCallback(), true);
		}
	}

	/**
	 * Activity.getReferrer may return null, which trackAppOpenedFromUrl checks.
	 */
	public Uri getReferrer(Activity activity) {
		return activity.getReferrer();
	}

	private Uri getReferrerCompatible(Activity activity) {
		Intent intent = activity.getIntent();
		Uri referrer = intent.getParcelableExtra(EXTRA_REFERRER);
		if (referrer != null) {
			return referrer;
		}
		String referrerName = intent.getStringExtra(EXTRA_REFERRER_NAME);
		if (referrerName != null) {
			try {
				return Uri.parse(referrerName);
			} catch (ParseException e) {
				return null;
			}
		}
		return null;
	}


	/**
	 * Sends the don't-keep-activities and notification flags on each launch, then app-open
	 * tracking, which waits for a user load when no sapi token is stored yet.
	 */
	private void startupChecks() {
		trackDoNotKeepActivitiesFlag();
		trackNotificationsStatusFlag();

		if (!bindAdvertisingIdIfPossible()) {
			// no sapi token yet: load the user, then try again
			GetUserTask.RequestValues values = new GetUserTask.RequestValues(true);
			// Notifications and errors are ignored; on error the app open is simply not tracked.
			EmagUseCaseCallback mCallback = new EmagUseCaseCallback<GetUserTask.ResponseValue>(this, this) {

				@Override
				public void checkForNotifications(Notifications notifications) {
				}

				@Override
				protected void onSuccessCalled(GetUserTask.ResponseValue response) {
					// Retries once; if the token is still empty, the open is not tracked.
					bindAdvertisingIdIfPossible();
				}

				@Override
				protected void onErrorCalled(Throwable result) {

				}
			};

			mUseCaseHandler.execute(mGetUserTask, values, mCallback);
		}
	}

	/**
	 * Tracks the app open only when a non-empty sapi token is stored, and returns whether it did.
	 */
	private boolean bindAdvertisingIdIfPossible() {
		String sapiToken = TokenStoreImpl.Companion.getSapiTokenInstance().read();
		if (!TextUtils.isEmpty(sapiToken)) {
			trackOpenApp();
			return true;
		}
		return false;
	}

	/**
	 * Does nothing unless the argument contains "/history/shopping" or "orders". On error only the
	 * main stack is launched.
	 */
	private void openOrdersList(String orders) {
		if (orders.contains("/history/shopping") || orders.contains(
				"orders")) {
			GetUserTask.RequestValues values = new GetUserTask.RequestValues(true);
			EmagUseCaseCallback mCallback = new EmagUseCaseCallback<GetUserTask.ResponseValue>(this, this) {

				@Override
				public void checkForNotifications(Notifications notifications) {
				}

				@Override
				protected void onSuccessCalled(GetUserTask.ResponseValue response) {
					// A user with a non-empty orders list URL gets WebViewActivity on top of the
					// main stack, with the URL as the next extra; otherwise the main stack is
					// started directly, without startTaskManager's tracking and finish.
					User user = response.getResponse().getData();
					if (user != null && user.getOrder_history() != null && !TextUtils.isEmpty(user.getOrder_history().getOrders_list())) {
						Intent intent = new Intent(LoadingActivity.this.getActivity(), WebViewActivity.class);
						intent.putExtra("next", user.getOrder_history().getOrders_list());
						startTaskManager(intent);
					} else {
						taskStackBuilder.startActivities();
					}
				}

				@Override
				protected void onErrorCalled(Throwable result) {
					startTaskManager();
				}
			};

			mUseCaseHandler.execute(mGetUserTask, values, mCallback);
		}
	}

	/**
	 * Works in two phases chosen by the type of params[0]: a BannerGoto requests the listing, and
	 * a ListingResponse (with the BannerGoto as params[1], from getListing's callback) builds the
	 * listing extras and launches. Other types do nothing.
	 */
	private void createTaskStack(Object... params) {
		Object item = params[0];
		if (item instanceof ListingResponse) {
			BannerGoto fromParseUriInfos = null;
			if (params.length == 2 && params[1] instanceof BannerGoto) {
				fromParseUriInfos = ((BannerGoto) params[1]).copyForJava();
			}
			// The banner's ref is used when present, else the ref field.
			String ref = fromParseUriInfos != null && fromParseUriInfos.getRef() != null ? fromParseUriInfos.getRef() : this.ref;
			ListingResponse response = (ListingResponse) item;
			SubCategory subCategory = response.getData().getCategory();
			// A response without a category still gets an empty SubCategory so that the ref can be
			// carried.
			if (subCategory == null) {
				subCategory = new SubCategory();
			}
			subCategory.setRef(ref);
			Intent intent = new Intent();
			// A banner with a query goes out as search_criteria only; otherwise the category is
			// sent, with the banner's filters and sort when present.
			if (fromParseUriInfos != null && fromParseUriInfos.getQuery() != null) {
				fromParseUriInfos.setRef(ref);
				intent.putExtra("search_criteria", fromParseUriInfos);
			} else {
				intent.putExtra("category", subCategory);
				if (fromParseUriInfos != null && fromParseUriInfos.getFilters() != null) {
					ArrayList<Filter> filters = fromParseUriInfos.getFilters();
					intent.putExtra("category_filters", filters);
				}
				if (fromParseUriInfos != null && fromParseUriInfos.getSort() != null) {
					intent.putExtra("sort", fromParseUriInfos.getSort());
				}
			}
			// getExtras is not null here, since at least one extra was put above.
			NavUtil.findBottomNavigator().navigateUsing(this,
					BottomDestination.ProductListing, intent.getExtras(), false);
			TrackingManager.INSTANCE
					.trackOpenUrlEvent(BottomDestination.ProductListing.getScreenName().toString(),
							mUrl,
							null);
			// Navigation happens first, then the main stack is started and this activity finished.
			startTaskManager();
		} else if (item instanceof BannerGoto) {
			// load the listing described by the push data first
			BannerGoto fromParseUriInfos = (BannerGoto) item;
			String query = fromParseUriInfos.getQuery();
			String ref = fromParseUriInfos.getRef();
			String categoryId = fromParseUriInfos.getCategoryId();

			String type = fromParseUriInfos.getType();
			SortOption sortOption = fromParseUriInfos.getSort();
			String label = fromParseUriInfos.getLabel();
			ArrayList<Filter> filters = fromParseUriInfos.getFilters();

			int parsedCategoryId;
			// Only the listing type requests data; any other type launches the main stack.
			if (type.equals("listing")) {
				try {
					// "42" gives 42, empty or null gives -1, and "4a" gives -1 after the parse
					// error is printed.
					parsedCategoryId = TextUtils.isEmpty(categoryId) ? -1 : Integer.parseInt(categoryId);
				} catch (Exception e) {
					e.printStackTrace();
					parsedCategoryId = -1;
				}
				// The banner's ref is used when present, else the ref field.
				getListing(parsedCategoryId, query, ref != null ? ref : this.ref, sortOption, label, filters,
						fromParseUriInfos);
			} else {
				startTaskManager();
			}


		}
	}

	/**
	 * Adds any non-null extra intents on top, tracks the top screen, starts the stack without a
	 * transition animation, sets RESULT_OK and finishes. The count is always at least one because
	 * init added the main intent first.
	 */
	private void startTaskManager(Intent... taskStackIntent) {
		for (Intent intent : taskStackIntent) {
			if (intent != null) {
				taskStackBuilder.addNextIntent(intent);
			}
		}
		if (taskStackBuilder.getIntentCount() > 0) {
			Intent[] taskIntents = taskStackBuilder.getIntents();
			// The last intent is the screen the user lands on: WebViewActivity when openOrdersList
			// added it, else ActivityBottomNavigation.
			Intent launchedActivityIntent = taskIntents[taskIntents.length - 1];
			TrackingManager.INSTANCE.trackOpenUrlEvent(
					getScreenName(launchedActivityIntent.getComponent().getClassName()), mUrl, null);
		}
		taskStackBuilder.startActivities();
		overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
		setResult(Activity.RESULT_OK);
		finish();
	}

	private String getScreenName(String className) {
		String screenName;
		if (TextUtils.isEmpty(className)) {
			screenName = null;
		} else {
			/* remove full class path
			 * eg. ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation -> ActivityBottomNavigation
			 */
			String[] classNames = className.split("\\.");
			// The guard matters: a name made only of dots, such as "...", splits into an empty
			// array and is returned as it is.
			screenName = classNames.length > 0 ? classNames[classNames.length - 1] : className;
		}
		// Null becomes an empty string, so callers always get a non-null name.
		return screenName == null ? "" : screenName;
	}

	/**
	 * promotionId receives the push label. A null response, null data or a failure launches only
	 * the main stack.
	 */
	private void getListing(int categoryId, String searchString, String ref, SortOption sortOption, String promotionId,
			List<Filter> filters,
			final BannerGoto pushInfo) {

		// A null response or null data launches the main stack; otherwise createTaskStack runs
		// again with the response and the original push data.
		EmagRestApiCallback<ListingResponse> categoryResponseCallback = new EmagRestApiCallback<ListingResponse>(this, this) {
			@Override
			protected void onResponseCalled(EmagCall<ListingResponse> request, ListingResponse response) {
				if (response == null || response.getData() == null) {
					startTaskManager();
				} else {
					createTaskStack(response, pushInfo);
				}
			}

			@Override
			protected void onFailureCalled(EmagCall<ListingResponse> request, Throwable t) {
				startTaskManager();
			}
		};

		Map<String, Object> filts = RequestsUtils
				.sapiListingFiltersToMap(searchString, promotionId, null, null,
						null, filters, null);
		// A categoryId of -1 from createTaskStack is passed on unchanged.
		Map<String, Object> ruptureParams = RequestsUtils
				.sapiListingRuptureItemToMap(new RuptureItem(categoryId));
		Map<String, String> sort = RequestsUtils
				.sortOptionToMap(sortOption);
		// The remote-config long is narrowed to int.
		int imageSize = (int) Injection.provideRemoteConfigAdapter()
				.getLong("listing_product_image_swipe_size");

		// Asks for the first page: offset 0, NO_OF_PRODUCTS items.
		mApiService.getProductsUsingSearch(0, NO_OF_PRODUCTS, sort,
				filts, ruptureParams, null, ref, null, imageSize,
				categoryResponseCallback, true);
	}

	private void trackOpenApp(){
		// Reports the app open with the push installation id and the application context.
		String installationId = PushKitHelper.INSTANCE.getInstallationId();
		TrackingManager.INSTANCE.trackAppOpened(getApplicationContext(), installationId);
	}

	private void trackDoNotKeepActivitiesFlag() {
		// Reported on each launch through startupChecks.
		boolean doNotKeepActivitiesFlag = Utils.isDoNotKeepActivitiesEnabled(this);
		TrackingManager.INSTANCE.trackDoNotKeepActivities(getApplicationContext(), doNotKeepActivitiesFlag);
	}

	private void trackNotificationsStatusFlag(){
		// Reported on each launch through startupChecks, using the application context.
		boolean isNotificationEnabled = NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
		TrackingManager.INSTANCE.trackNotificationStatus(isNotificationEnabled);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected boolean shouldShowAgeCheckerGDPR() {
		// Answers false, so this activity does not request the age and GDPR check.
		return false;
	}
}
