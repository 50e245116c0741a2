/*
 * Wires the application's dependency graph for Dagger with Hilt. The Builder takes the
 * application-context module and yields one SingletonCImpl, whose scoped providers build gateways,
 * repositories, data sources, databases and helpers once each, on first request. Child components
 * keep references to their ancestors to reach those providers: ActivityRetainedCImpl leads to
 * ActivityCImpl, which leads to FragmentCImpl, ViewCImpl and view-model components, and
 * FragmentCImpl leads to ViewWithFragmentCImpl. ServiceCImpl hangs directly off the singleton.
 * Each component's SwitchingProvider maps an integer id to one binding, so nothing is built until
 * get() runs, and every provider field must be assigned before the first get().
 */
package ro.calmero.android.cleancode.app;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.location.Geocoder;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import chat.chat.ChatModule_Companion_ProvideChatApiService$data_sdk_releaseFactory;
import chat.chat.ChatRepositoryImpl;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import ro.calmero.android.activities.LoadingActivity;
import ro.calmero.android.activities.LoadingActivity_MembersInjector;
import ro.calmero.android.activities.LoginActivity;
import ro.calmero.android.activities.LoginActivity_MembersInjector;
import ro.calmero.android.activities.RegisterActivity;
import ro.calmero.android.activities.RegisterActivity_MembersInjector;
import ro.calmero.android.activities.WebViewActivity;
import ro.calmero.android.activities.WebViewActivity_MembersInjector;
import ro.calmero.android.cleancode._common.environment.EnvironmentProviderModule_ProvideEnvironmentFactory;
import ro.calmero.android.cleancode._common.error.ErrorHandler;
import ro.calmero.android.cleancode._common.imagesize.ImageSizeProviderModule_ProvideImageSizeFactory;
import ro.calmero.android.cleancode._common.theme.DarkThemeUtilProviderModule_ProvideDarkThemeUtilFactory;
import ro.calmero.android.cleancode.accessibility.AccessibilitySettingsVM;
import ro.calmero.android.cleancode.accessibility.AccessibilitySettingsVM_HiltModules;
import ro.calmero.android.cleancode.accessibility.AccessibilitySettingsVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ro.calmero.android.cleancode.accessibility.AccessibilitySettingsVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ro.calmero.android.cleancode.accessibility.ActivityAccessibilitySettings;
import ro.calmero.android.cleancode.accessibility.FragmentAccessibilitySettings;
import ro.calmero.android.cleancode.account.presentation.view.FragmentAccount;
import ro.calmero.android.cleancode.account.presentation.view.FragmentAccount_MembersInjector;
import ro.calmero.android.cleancode.adresses_companies.addresses.listing.AddressListingActivity;
import ro.calmero.android.cleancode.adresses_companies.companies.CompaniesArgs;
import ro.calmero.android.cleancode.adresses_companies.companies.details.CompanyDetailsFragment;
import ro.calmero.android.cleancode.adresses_companies.companies.details.CompanyDetailsVM;
import ro.calmero.android.cleancode.adresses_companies.companies.details.CompanyDetailsVM_HiltModules;
import ro.calmero.android.cleancode.adresses_companies.companies.details.CompanyDetailsVM_HiltModules_BindsModule_Bind_LazyMapKey;
import ro.calmero.android.cleancode.adresses_companies.companies.details.CompanyDetailsVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ro.calmero.android.cleancode.adresses_companies.companies.listing.CompaniesListingActivity;
import ro.calmero.android.cleancode.adresses_companies.companies.listing.CompaniesListingFragment;
import ro.calmero.android.cleancode.adresses_companies.companies.listing.CompaniesListingVM;
import ro.calmero.android.cleancode.adresses_companies.companies.listing.CompaniesListingVM_HiltModules;
import ro.calmero.android.cleancode.adresses_companies.companies.listing.CompaniesListingVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ro.calmero.android.cleancode.adresses_companies.companies.listing.CompaniesListingVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ro.calmero.android.cleancode.agent.domain.usecase.MarkAgentTutorialAsDisplayedTask;
import ro.calmero.android.cleancode.agent.domain.usecase.ShouldShowAgentTutorialTask;
import ro.calmero.android.cleancode.cart_new.FragmentCartRegularNew;
import ro.calmero.android.cleancode.cart_new.FragmentCartRegularNew_MembersInjector;
import ro.calmero.android.cleancode.checkout.thank_you_page.presentation.ActivityThankYouPage;
import ro.calmero.android.cleancode.checkout.thank_you_page.presentation.ThankYouPageFragment;
import ro.calmero.android.cleancode.checkout.thank_you_page.presentation.ThankYouPageFragment_MembersInjector;
import ro.calmero.android.cleancode.checkout_new.presentation.ActivityCheckout;
import ro.calmero.android.cleancode.checkout_new.presentation.payment.FragmentCheckoutPayment;
import ro.calmero.android.cleancode.checkout_new.presentation.payment.FragmentCheckoutPayment_MembersInjector;
import ro.calmero.android.cleancode.customerinbox.presentation.CustomerInboxVM;
import ro.calmero.android.cleancode.customerinbox.presentation.CustomerInboxVM_HiltModules;
import ro.calmero.android.cleancode.customerinbox.presentation.CustomerInboxVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ro.calmero.android.cleancode.customerinbox.presentation.CustomerInboxVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ro.calmero.android.cleancode.customerinbox.presentation.FragmentCustomerInbox;
import ro.calmero.android.cleancode.home.presentation.view.FragmentHome;
import ro.calmero.android.cleancode.home.presentation.view.FragmentHome_MembersInjector;
import ro.calmero.android.cleancode.login.presentation.view.ActivitySocialLogin;
import ro.calmero.android.cleancode.login.presentation.view.FragmentLoginConfirmPassword;
import ro.calmero.android.cleancode.login.presentation.view.FragmentLoginConfirmPassword_MembersInjector;
import ro.calmero.android.cleancode.login.presentation.view.FragmentRegisterSocial;
import ro.calmero.android.cleancode.login.presentation.view.FragmentRegisterSocial_MembersInjector;
import ro.calmero.android.cleancode.login.presentation.view.mfa.ActivityMFA;
import ro.calmero.android.cleancode.login.presentation.view.mfa.FragmentMFACodeConfirmation;
import ro.calmero.android.cleancode.login.presentation.view.mfa.FragmentMFACodeConfirmation_MembersInjector;
import ro.calmero.android.cleancode.login.presentation.view.mfa.FragmentMFAPushValidation;
import ro.calmero.android.cleancode.login.presentation.view.mfa.FragmentMFAPushValidation_MembersInjector;
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation;
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation_MembersInjector;
import ro.calmero.android.cleancode.navigation.bottom.BottomNavTabChangedFlowImpl;
import ro.calmero.android.cleancode.navigation.bottom.BottomNavigationModule_ProvideCoinsPillCacheGuardFactory;
import ro.calmero.android.cleancode.navigation.bottom.BottomNavigationModule_ProvideCoinsPopupCacheGuardFactory;
import ro.calmero.android.cleancode.navigation.bottom.BottomNavigationModule_ProvideMarkAgentTutorialAsDisplayedTaskFactory;
import ro.calmero.android.cleancode.navigation.bottom.BottomNavigationModule_ProvidePersonalizationPopupCacheGuardFactory;
import ro.calmero.android.cleancode.navigation.bottom.BottomNavigationModule_ProvideShouldShowAgentTutorialTaskFactory;
import ro.calmero.android.cleancode.navigation.bottom.BottomNavigationVM;
import ro.calmero.android.cleancode.navigation.bottom.BottomNavigationVM_HiltModules;
import ro.calmero.android.cleancode.navigation.bottom.BottomNavigationVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ro.calmero.android.cleancode.navigation.bottom.BottomNavigationVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ro.calmero.android.cleancode.navigation.bottom.NavDestinationChangedFlowImpl;
import ro.calmero.android.cleancode.notificationsettings.domain.usecase.AreNotificationsEnabledTask;
import ro.calmero.android.cleancode.notificationsettings.presentation.ActivityNotifications;
import ro.calmero.android.cleancode.notificationsettings.presentation.FragmentNotifications;
import ro.calmero.android.cleancode.notificationsettings.presentation.NotificationPermissionsArgs;
import ro.calmero.android.cleancode.notificationsettings.presentation.NotificationsArgs;
import ro.calmero.android.cleancode.notificationsettings.presentation.NotificationsVM;
import ro.calmero.android.cleancode.notificationsettings.presentation.NotificationsVM_HiltModules;
import ro.calmero.android.cleancode.notificationsettings.presentation.NotificationsVM_HiltModules_BindsModule_Bind_LazyMapKey;
import ro.calmero.android.cleancode.notificationsettings.presentation.NotificationsVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ro.calmero.android.cleancode.notificationsettings.presentation.permission.NotificationPermissionDialogVM;
import ro.calmero.android.cleancode.notificationsettings.presentation.permission.NotificationPermissionDialogVM_HiltModules;
import ro.calmero.android.cleancode.notificationsettings.presentation.permission.NotificationPermissionDialogVM_HiltModules_BindsModule_Bind_LazyMapKey;
import ro.calmero.android.cleancode.notificationsettings.presentation.permission.NotificationPermissionDialogVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ro.calmero.android.cleancode.notificationsettings.presentation.permission.NotificationPermissionNewDialog;
import ro.calmero.android.cleancode.product.domain.usecase.CheckNotificationDialogPDTask;
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ActivityReserveInShowroom;
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ArgsReserveInShowroom;
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.FragmentReserveInShowroom;
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ReserveInShowroomVM;
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ReserveInShowroomVM_HiltModules;
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ReserveInShowroomVM_HiltModules_BindsModule_Bind_LazyMapKey;
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ReserveInShowroomVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ro.calmero.android.cleancode.product.presentation.details._review_v2.ActivityProductReviews;
import ro.calmero.android.cleancode.product.presentation.details._review_v2.FragmentProductReviews;
import ro.calmero.android.cleancode.product.presentation.details.view.ActivityProductDetails;
import ro.calmero.android.cleancode.product.presentation.details.view.FragmentProductDetails;
import ro.calmero.android.cleancode.product.presentation.details.view.FragmentProductDetails_MembersInjector;
import ro.calmero.android.cleancode.product.presentation.listing_v2.FragmentProductListingV2;
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter;
import ro.calmero.android.cleancode.stories.presentation.StoriesActivity;
import ro.calmero.android.cleancode.stories.presentation.StoriesVM;
import ro.calmero.android.cleancode.stories.presentation.StoriesVM_HiltModules;
import ro.calmero.android.cleancode.stories.presentation.StoriesVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ro.calmero.android.cleancode.stories.presentation.StoriesVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ro.calmero.android.cleancode.user._consent.UserConsentModule_ProvideUserConsentRecurrenceManagerFactory;
import ro.calmero.android.cleancode.user._consent.UserConsentModule_ProvideUserConsentSharedPreferencesFactory;
import ro.calmero.android.cleancode.user._consent.UserConsentRecurrenceManager;
import ro.calmero.android.cleancode.user._consent.UserConsentRecurrenceManagerImpl;
import ro.calmero.android.cleancode.user.domain.usecase.SSLWebViewSeenTask;
import ro.calmero.android.cleancode.vouchers.presentation.VoucherArgs;
import ro.calmero.android.cleancode.vouchers_v2.presentation.ActivityVouchersV2;
import ro.calmero.android.cleancode.vouchers_v2.presentation.FragmentVouchersV2;
import ro.calmero.android.cleancode.vouchers_v2.presentation.FragmentVouchersV2VM;
import ro.calmero.android.cleancode.vouchers_v2.presentation.FragmentVouchersV2VM_HiltModules;
import ro.calmero.android.cleancode.vouchers_v2.presentation.FragmentVouchersV2VM_HiltModules_BindsModule_Bind_LazyMapKey;
import ro.calmero.android.cleancode.vouchers_v2.presentation.FragmentVouchersV2VM_HiltModules_KeyModule_Provide_LazyMapKey;
import ro.calmero.android.cleancode.vouchers_v2.presentation.details.VoucherDetailsBottomSheetDialog;
import ro.calmero.android.cleancode.vouchers_v2.presentation.details.VoucherDetailsVM;
import ro.calmero.android.cleancode.vouchers_v2.presentation.details.VoucherDetailsVM_HiltModules;
import ro.calmero.android.cleancode.vouchers_v2.presentation.details.VoucherDetailsVM_HiltModules_BindsModule_Binds_LazyMapKey;
import ro.calmero.android.cleancode.vouchers_v2.presentation.details.VoucherDetailsVM_HiltModules_KeyModule_Provide_LazyMapKey;
import ro.calmero.android.core.CacheGuard;
import ro.calmero.android.core.CoreModule_ProvideAppScopeFactory;
import ro.calmero.android.core.CoreModule_ProvideDataStoreFactory;
import ro.calmero.android.core.CoreModule_ProvideSharedPreferencesFactory;
import ro.calmero.android.core.datastore.DataStoreHelper;
import ro.calmero.android.core.datastore.DataStoreProtoHelper;
import ro.calmero.android.core.environment.EnvironmentProvider;
import ro.calmero.android.core.providers.DarkThemeUtilProvider;
import ro.calmero.android.core.providers.ImageSizeProvider;
import ro.calmero.android.data_sdk.DataSdkCleanerImpl;
import ro.calmero.android.data_sdk.delivery.DeliveryGateway;
import ro.calmero.android.data_sdk.delivery.DeliveryGatewayApi;
import ro.calmero.android.data_sdk.delivery.DeliveryGatewayDB;
import ro.calmero.android.data_sdk.delivery.DeliveryGatewayModule_Companion_ProvideDeliveryDatabase$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.delivery.estimation.EstimationModule_Companion_ProvideEstimationApiService$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.delivery.estimation.EstimationRepositoryImpl;
import ro.calmero.android.data_sdk.delivery.estimation.remote.EstimationRemoteDsImpl;
import ro.calmero.android.data_sdk.delivery.location.GeocoderModule_ProvideGeocoderFactory;
import ro.calmero.android.data_sdk.delivery.location.LocationModule_Companion_ProvideLocalityDao$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.delivery.location.LocationModule_Companion_ProvideLocationApiService$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.delivery.location.LocationModule_Companion_ProvideLocationLocalDS$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.delivery.location.LocationModule_Companion_ProvidePostalCodeDao$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.delivery.location.LocationModule_Companion_ProvideRegionDao$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.delivery.location.LocationRepositoryImpl;
import ro.calmero.android.data_sdk.delivery.location.local.LocalityDao;
import ro.calmero.android.data_sdk.delivery.location.local.LocationLocalDS;
import ro.calmero.android.data_sdk.delivery.location.local.PostalCodeDao;
import ro.calmero.android.data_sdk.delivery.location.local.RegionDao;
import ro.calmero.android.data_sdk.delivery.location.remote.LocationRemoteDsImpl;
import ro.calmero.android.data_sdk.delivery.pickuppoint.PickupPointModule_Companion_ProvidePickupPointApiService$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.delivery.pickuppoint.PickupPointModule_Companion_ProvidePickupPointDao$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.delivery.pickuppoint.PickupPointModule_Companion_ProvidePickupPointLocalDS$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.delivery.pickuppoint.PickupPointRepositoryImpl;
import ro.calmero.android.data_sdk.delivery.pickuppoint.local.PickupPointDao;
import ro.calmero.android.data_sdk.delivery.pickuppoint.local.PickupPointLocalDS;
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.PickupPointRemoteDsImpl;
import ro.calmero.android.data_sdk.emagservice.EmagServiceGateway;
import ro.calmero.android.data_sdk.emagservice.genius.GeniusModule_Companion_ProvideGeniusApiService$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.emagservice.genius.GeniusModule_Companion_ProvideGeniusLocalDS$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.emagservice.genius.GeniusRepositoryImpl;
import ro.calmero.android.data_sdk.emagservice.genius.local.GeniusLocalDS;
import ro.calmero.android.data_sdk.emagservice.genius.remote.GeniusRemoteDsImpl;
import ro.calmero.android.data_sdk.emagservice.wallet.WalletModule_Companion_ProvideWalletApiService$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.emagservice.wallet.WalletRepositoryImpl;
import ro.calmero.android.data_sdk.emagservice.wallet.remote.WalletApiService;
import ro.calmero.android.data_sdk.emagservice.wallet.remote.WalletRemoteDsImpl;
import ro.calmero.android.data_sdk.favorites.FavoritesGateway;
import ro.calmero.android.data_sdk.favorites.FavoritesGatewayApi;
import ro.calmero.android.data_sdk.favorites.FavoritesGatewayDB;
import ro.calmero.android.data_sdk.favorites.FavoritesModule_Companion_ProvideFavoritesApiService$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.favorites.FavoritesModule_Companion_ProvideFavoritesDao$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.favorites.FavoritesModule_Companion_ProvideFavoritesDatabase$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.favorites.FavoritesModule_Companion_ProvideFavoritesLocalDS$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.favorites.FavoritesRepositoryImpl;
import ro.calmero.android.data_sdk.favorites.local.FavoritesDao;
import ro.calmero.android.data_sdk.favorites.local.FavoritesLocalDS;
import ro.calmero.android.data_sdk.favorites.remote.FavoritesRemoteDsImpl;
import ro.calmero.android.data_sdk.innovation.InnovationGateway;
import ro.calmero.android.data_sdk.innovation.campaign.CampaignModule_Companion_ProvideCampaignApiService$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.innovation.campaign.CampaignModule_Companion_ProvideCampaignRemoteDs$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.innovation.campaign.CampaignRepositoryImpl;
import ro.calmero.android.data_sdk.innovation.campaign.local.CampaignLocalDs;
import ro.calmero.android.data_sdk.innovation.campaign.remote.CampaignRemoteDsImpl;
import ro.calmero.android.data_sdk.innovation.discount.DiscountModule_Companion_ProvideDiscountLocalDS$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.innovation.discount.DiscountRepositoryImpl;
import ro.calmero.android.data_sdk.innovation.discount.local.DiscountLocalDS;
import ro.calmero.android.data_sdk.navigation.NavigationGateway;
import ro.calmero.android.data_sdk.navigation.NavigationGatewayDB;
import ro.calmero.android.data_sdk.navigation.NavigationGatewayModule_Companion_ProvideNavigationDatabase$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.navigation.story.StoryModule_Companion_ProvideStoriesLocalDS$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.navigation.story.StoryModule_Companion_ProvideStoryApiService$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.navigation.story.StoryModule_Companion_ProvideStoryDao$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.navigation.story.StoryRepositoryImpl;
import ro.calmero.android.data_sdk.navigation.story.local.StoryDao;
import ro.calmero.android.data_sdk.navigation.story.local.StoryLocalDS;
import ro.calmero.android.data_sdk.navigation.story.remote.StoryRemoteDsImpl;
import ro.calmero.android.data_sdk.notification.NotificationGateway;
import ro.calmero.android.data_sdk.notification.NotificationGatewayDB;
import ro.calmero.android.data_sdk.notification.NotificationGatewayModule_Companion_ProvideNotificationSettingsDataBase$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.notification.inbox.InboxEventModule_Companion_ProvideInboxApiService$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.notification.inbox.InboxEventModule_Companion_ProvideInboxLocalDS$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.notification.inbox.InboxEventRepositoryImpl;
import ro.calmero.android.data_sdk.notification.inbox.local.InboxEventLocalDS;
import ro.calmero.android.data_sdk.notification.inbox.remote.InboxEventRemoteDSImpl;
import ro.calmero.android.data_sdk.notification.notificationsettings.NotificationSettingsModule_Companion_ProvideNotificationSettingsApiService$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.notification.notificationsettings.NotificationSettingsModule_Companion_ProvideNotificationSettingsCacheGuardFactory;
import ro.calmero.android.data_sdk.notification.notificationsettings.NotificationSettingsModule_Companion_ProvideNotificationSettingsDao$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.notification.notificationsettings.NotificationSettingsModule_Companion_ProvideNotificationSettingsLocalDS$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.notification.notificationsettings.NotificationSettingsRepositoryImpl;
import ro.calmero.android.data_sdk.notification.notificationsettings.local.NotificationSettingsDao;
import ro.calmero.android.data_sdk.notification.notificationsettings.local.NotificationSettingsLocalDS;
import ro.calmero.android.data_sdk.notification.notificationsettings.remote.NotificationSettingsRemoteDsImpl;
import ro.calmero.android.data_sdk.notification.push.PushModule_Companion_ProvidePushApiService$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.notification.push.PushModule_Companion_ProvidePushLocalDS$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.notification.push.PushRepositoryImpl;
import ro.calmero.android.data_sdk.notification.push.local.PushLocalDS;
import ro.calmero.android.data_sdk.notification.push.remote.PushRemoteDsImpl;
import ro.calmero.android.data_sdk.order.OrderGateway;
import ro.calmero.android.data_sdk.order.OrderGatewayDB;
import ro.calmero.android.data_sdk.order.OrderGatewayModule_Companion_ProvideOrderDataBase$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.order.externalpayment.ExternalPaymentModule_Companion_ProvideGooglePaymentsClient$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.order.externalpayment.ExternalPaymentRepositoryImpl;
import ro.calmero.android.data_sdk.order.externalpayment.remote.ExternalPaymentRemoteDSImpl;
import ro.calmero.android.data_sdk.order.personalization.PersonalizedBenefitsModule_Companion_PersonalizedBenefitsApiService$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.order.personalization.PersonalizedBenefitsModule_Companion_ProvidePersonalizedBenefitsDao$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.order.personalization.PersonalizedBenefitsModule_Companion_ProvidePersonalizedBenefitsLocalDS$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.order.personalization.PersonalizedBenefitsRepositoryImpl;
import ro.calmero.android.data_sdk.order.personalization.local.PersonalizedBenefitsDao;
import ro.calmero.android.data_sdk.order.personalization.local.PersonalizedBenefitsLocalDS;
import ro.calmero.android.data_sdk.order.personalization.remote.PersonalizedBenefitsRemoteDsImpl;
import ro.calmero.android.data_sdk.order.showroomreservation.ShowroomReservationModule_Companion_ProvideShowroomReservationApiService$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.order.showroomreservation.ShowroomReservationRepositoryImpl;
import ro.calmero.android.data_sdk.order.showroomreservation.remote.ShowroomReservationRemoteDsImpl;
import ro.calmero.android.data_sdk.order.voucher.VoucherModule_Companion_ProvideVoucherApiService$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.order.voucher.VoucherModule_Companion_ProvideVoucherDao$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.order.voucher.VoucherModule_Companion_ProvideVoucherLocalDS$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.order.voucher.VoucherRepositoryImpl;
import ro.calmero.android.data_sdk.order.voucher.local.VoucherDao;
import ro.calmero.android.data_sdk.order.voucher.local.VoucherLocalDS;
import ro.calmero.android.data_sdk.order.voucher.remote.VoucherRemoteDsImpl;
import ro.calmero.android.data_sdk.product.ProductGateway;
import ro.calmero.android.data_sdk.product.ProductGatewayDB;
import ro.calmero.android.data_sdk.product.ProductGatewayModule_Companion_ProvideProductDatabase$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.product.productreviews.ProductReviewsModule_Companion_ProvideProductReviewsApiService$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.product.productreviews.ProductReviewsModule_Companion_ProvideProductReviewsDao$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.product.productreviews.ProductReviewsModule_Companion_ProvideProductReviewsLocalDS$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.product.productreviews.ProductReviewsRepositoryImpl;
import ro.calmero.android.data_sdk.product.productreviews.local.ProductReviewsDao;
import ro.calmero.android.data_sdk.product.productreviews.local.ProductReviewsLocalDS;
import ro.calmero.android.data_sdk.product.productreviews.remote.ProductReviewsRemoteDsImpl;
import ro.calmero.android.data_sdk.user.UserGateway;
import ro.calmero.android.data_sdk.user.UserGatewayDB;
import ro.calmero.android.data_sdk.user.UserGatewayModule_Companion_ProvideUserDatabase$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.user.address.AddressModule_Companion_ProvideAddressApiService$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.user.address.AddressModule_Companion_ProvideAddressDao$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.user.address.AddressModule_Companion_ProvideAddressLocalDS$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.user.address.AddressRepositoryImpl;
import ro.calmero.android.data_sdk.user.address.local.AddressDao;
import ro.calmero.android.data_sdk.user.address.local.AddressLocalDS;
import ro.calmero.android.data_sdk.user.address.remote.AddressRemoteDsImpl;
import ro.calmero.android.data_sdk.user.chat.remote.ChatRemoteDsImpl;
import ro.calmero.android.data_sdk.user.company.CompanyModule_Companion_ProvideCompanyApiService$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.user.company.CompanyModule_Companion_ProvideCompanyDao$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.user.company.CompanyModule_Companion_ProvideCompanyLocalDS$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.user.company.CompanyRepositoryImpl;
import ro.calmero.android.data_sdk.user.company.local.CompanyDao;
import ro.calmero.android.data_sdk.user.company.local.CompanyLocalDS;
import ro.calmero.android.data_sdk.user.company.remote.CompanyRemoteDsImpl;
import ro.calmero.android.data_sdk.user.formfield.FormFieldModule_Companion_ProvideFormFieldApiService$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.user.formfield.FormFieldModule_Companion_ProvideFormFieldDao$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.user.formfield.FormFieldModule_Companion_ProvideFormFieldLocalDS$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.user.formfield.FormFieldRepositoryImpl;
import ro.calmero.android.data_sdk.user.formfield.local.FormFieldDao;
import ro.calmero.android.data_sdk.user.formfield.local.FormFieldLocalDS;
import ro.calmero.android.data_sdk.user.formfield.remote.FormFieldRemoteDsImpl;
import ro.calmero.android.data_sdk.user.user.UserModule_Companion_ProvideUserApiService$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.user.user.UserModule_Companion_ProvideUserLocalDS$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.user.user.UserModule_Companion_ProvideUserLocalDataStore$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.user.user.UserRepositoryImpl;
import ro.calmero.android.data_sdk.user.user.local.UserLocalDS;
import ro.calmero.android.data_sdk.user.user.local.data.UserLocalEntity;
import ro.calmero.android.data_sdk.user.user.remote.UserRemoteDSImpl;
import ro.calmero.android.data_sdk.user.usersession.UserSessionModule_Companion_ProvideSessionEventRemoteApiService$data_sdk_releaseFactory;
import ro.calmero.android.data_sdk.user.usersession.UserSessionRepositoryImpl;
import ro.calmero.android.data_sdk.user.usersession.local.UserSessionLocalDSImpl;
import ro.calmero.android.data_sdk.user.usersession.remote.UserSessionRemoteDSImpl;
import ro.calmero.android.di.CoreAppModule_Companion_ProvideNotificationManagerCompatFactory;
import ro.calmero.android.di.CoreAppModule_Companion_ProvideRemoteConfigAdapterFactory;
import ro.calmero.android.features.reviews.productreview.ProductReviewsViewModel;
import ro.calmero.android.features.reviews.productreview.ProductReviewsViewModel_HiltModules;
import ro.calmero.android.features.reviews.productreview.ProductReviewsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ro.calmero.android.features.reviews.productreview.ProductReviewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ro.calmero.android.integritykit.IntegrityKitImpl;
import ro.calmero.android.integritykit.internal.IntegrityTokenProviderImpl;
import ro.calmero.android.pushkit.PushKitImpl;
import ro.calmero.android.pushkit.internal.PushKitInitializerImpl;
import ro.calmero.android.pushkit.internal.PushKitMigraterImpl;
import ro.calmero.android.pushkit.internal.RequestValuesHelperImpl;

/**
 * Unchecked and raw-type warnings are silenced because every SwitchingProvider casts its result to
 * T, and several maps and lazy wrappers pass providers through a raw Provider cast to fit the
 * declared value types.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerEmagApp_HiltComponents_SingletonC {
  // The private constructor means this outer class is never instantiated; it only groups the
  // nested builders and component implementations, and builder() is the single way into the graph.
  private DaggerEmagApp_HiltComponents_SingletonC() {
  }

  // A fresh Builder is returned on each call. Building twice yields two independent SingletonCImpl
  // graphs, each with its own set of application-wide instances, so the application should hold
  // just one built component.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called; build() refuses to proceed while
     * it is null, because most database, data-store and preference bindings need the context it
     * supplies.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Passing null throws a NullPointerException immediately rather than failing later inside
     * build(). A second call simply replaces the module stored by the first, and the builder is
     * returned for chaining.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Produces the root component. Only one input is needed, since every other binding is either
     * built internally or obtained from module factories without arguments.
     */
    public EmagApp_HiltComponents.SingletonC build() {
      // Throws an IllegalStateException naming ApplicationContextModule if the setter was never
      // called, so a missing context surfaces at build time instead of as a null deep inside a
      // database or preferences provider.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Constructing SingletonCImpl only creates provider wrappers through its four initialize
      // steps; no gateway, database or network service exists until something first asks for it.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Builds the component for a view that lives inside a fragment. It receives all four ancestor
  // components from FragmentCImpl.viewWithFragmentComponentBuilder(), so the resulting component
  // can reach bindings at each level above it.
  private static final class ViewWithFragmentCBuilder implements EmagApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Required input. It stays null until view(...) is called, and build() checks it before
     * creating the component.
     */
    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null view is rejected at once with a NullPointerException; the setter returns the
      // builder so callers can chain build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EmagApp_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view(...) was skipped. Otherwise the stored ancestor
      // references and the view are handed to a new component, so each build() call yields a
      // separate component.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builds a view component attached directly to an activity, not to a fragment. Compared with
  // ViewWithFragmentCBuilder it carries one fewer ancestor, and
  // ActivityCImpl.viewComponentBuilder() creates it.
  private static final class ViewCBuilder implements EmagApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // Null is rejected here with a NullPointerException, before build() runs its own check.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EmagApp_HiltComponents.ViewC build() {
      // Both this check and the null check in view(...) must pass before a ViewCImpl is created;
      // each build() call makes a new instance.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds one view-model component. ActivityCImpl hands a new instance of this builder to the
  // factory used to create view models, and the two inputs below are both mandatory.
  private static final class ViewModelCBuilder implements EmagApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Later handed to ViewModelCImpl, where ProductReviewsViewModel receives it directly, so that
     * view model reads the saved state of its own owner.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null handles are rejected immediately. The two setters can be called in either order
      // because build() checks both at the end.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public EmagApp_HiltComponents.ViewModelC build() {
      // Checked first. If both inputs are missing, the error names SavedStateHandle; only once it
      // is present would a missing lifecycle be reported.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Every build() call creates a separate ViewModelCImpl, so bindings scoped to that
      // component, such as the cache guards and agent-tutorial tasks, are shared only among
      // objects built from this one component.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builds an activity component under a given retained component.
  // ActivityRetainedCImpl.activityComponentBuilder() creates it, and build() needs the activity to
  // be set first.
  private static final class ActivityCBuilder implements EmagApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity throws NullPointerException; the setter replaces any activity set by an
      // earlier call and returns the builder.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public EmagApp_HiltComponents.ActivityC build() {
      // Fails with IllegalStateException when activity(...) was never called; otherwise a new
      // ActivityCImpl is returned that shares the singleton and retained components passed in at
      // construction.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builds a fragment component beneath an activity component.
  // ActivityCImpl.fragmentComponentBuilder() creates it with all three ancestors, so fragment
  // injection can read singleton providers directly.
  private static final class FragmentCBuilder implements EmagApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Rejects a null fragment right away, keeping null out of the component constructor.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public EmagApp_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment(...) was skipped, then creates a new
      // FragmentCImpl holding the same ancestor references this builder received.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Holds references to its four ancestors and defines no providers of its own, so anything it
  // supplies comes from the singleton, retained, activity or fragment level.
  private static final class ViewWithFragmentCImpl extends EmagApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self reference kept alongside the ancestor fields so that all components store their links
     * in the same way.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Injects fields into fragments. The non-empty inject methods delegate to private helpers that
  // pull singletons from singletonCImpl; the empty ones inject nothing for that fragment type.
  private static final class FragmentCImpl extends EmagApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self reference, passed to ViewWithFragmentCBuilder so that child view components keep a link
     * to this fragment component.
     */
    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Nothing is injected into this fragment type here; the call returns without touching the
     * instance.
     */
    @Override
    public void injectFragmentAccessibilitySettings(
        FragmentAccessibilitySettings fragmentAccessibilitySettings) {
    }

    /**
     * Delegates to a helper that sets the fields and returns the same instance; the returned value
     * is discarded because injection works by mutating the fragment.
     */
    @Override
    public void injectFragmentAccount(FragmentAccount fragmentAccount) {
      injectFragmentAccount2(fragmentAccount);
    }

    @Override
    public void injectFragmentCartRegularNew(FragmentCartRegularNew fragmentCartRegularNew) {
      injectFragmentCartRegularNew2(fragmentCartRegularNew);
    }

    @Override
    public void injectThankYouPageFragment(ThankYouPageFragment thankYouPageFragment) {
      injectThankYouPageFragment2(thankYouPageFragment);
    }

    @Override
    public void injectFragmentCheckoutPayment(FragmentCheckoutPayment fragmentCheckoutPayment) {
      injectFragmentCheckoutPayment2(fragmentCheckoutPayment);
    }

    /**
     * Empty body: this fragment type gets no members from this component.
     */
    @Override
    public void injectFragmentCustomerInbox(FragmentCustomerInbox fragmentCustomerInbox) {
    }

    @Override
    public void injectFragmentHome(FragmentHome fragmentHome) {
      injectFragmentHome2(fragmentHome);
    }

    @Override
    public void injectFragmentLoginConfirmPassword(
        FragmentLoginConfirmPassword fragmentLoginConfirmPassword) {
      injectFragmentLoginConfirmPassword2(fragmentLoginConfirmPassword);
    }

    @Override
    public void injectFragmentRegisterSocial(FragmentRegisterSocial fragmentRegisterSocial) {
      injectFragmentRegisterSocial2(fragmentRegisterSocial);
    }

    @Override
    public void injectFragmentMFACodeConfirmation(
        FragmentMFACodeConfirmation fragmentMFACodeConfirmation) {
      injectFragmentMFACodeConfirmation2(fragmentMFACodeConfirmation);
    }

    @Override
    public void injectFragmentMFAPushValidation(
        FragmentMFAPushValidation fragmentMFAPushValidation) {
      injectFragmentMFAPushValidation2(fragmentMFAPushValidation);
    }

    @Override
    public void injectFragmentProductDetails(FragmentProductDetails fragmentProductDetails) {
      injectFragmentProductDetails2(fragmentProductDetails);
    }

    /**
     * Empty body: no fields are assigned to this fragment type by this component.
     */
    @Override
    public void injectFragmentProductListingV2(FragmentProductListingV2 fragmentProductListingV2) {
    }

    /**
     * Returns immediately; nothing is injected here.
     */
    @Override
    public void injectFragmentNotifications(FragmentNotifications fragmentNotifications) {
    }

    /**
     * Returns immediately; no members are set on this fragment.
     */
    @Override
    public void injectFragmentReserveInShowroom(
        FragmentReserveInShowroom fragmentReserveInShowroom) {
    }

    /**
     * No member injection for this fragment type in this component.
     */
    @Override
    public void injectFragmentProductReviews(FragmentProductReviews fragmentProductReviews) {
    }

    /**
     * Empty injector: this fragment receives nothing from this component.
     */
    @Override
    public void injectCompaniesListingFragment(CompaniesListingFragment companiesListingFragment) {
    }

    /**
     * Empty injector: the fragment is left untouched.
     */
    @Override
    public void injectCompanyDetailsFragment(CompanyDetailsFragment companyDetailsFragment) {
    }

    /**
     * Returns without assigning anything to the fragment.
     */
    @Override
    public void injectFragmentVouchersV2(FragmentVouchersV2 fragmentVouchersV2) {
    }

    /**
     * No members are injected into this dialog type.
     */
    @Override
    public void injectVoucherDetailsBottomSheetDialog(
        VoucherDetailsBottomSheetDialog voucherDetailsBottomSheetDialog) {
    }

    /**
     * No members are injected into this dialog type here either.
     */
    @Override
    public void injectNotificationPermissionNewDialog(
        NotificationPermissionNewDialog notificationPermissionNewDialog) {
    }

    /**
     * Fragments reuse the activity's logic, so a fragment-scoped view-model factory sees the same
     * twelve view-model keys and gets a new ViewModelCBuilder from the same singleton and retained
     * components.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // A new builder is created on each call, carrying this fragment component and its three
      // ancestors so that views inside the fragment can reach every level.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Sets the one field of this fragment type and returns the instance so callers could chain;
     * the public inject method ignores the return value.
     */
    private FragmentAccount injectFragmentAccount2(FragmentAccount instance) {
      // notificationGatewayProvider is a DoubleCheck provider, so this fragment receives the same
      // NotificationGateway that every other injected class in this application graph receives.
      FragmentAccount_MembersInjector.injectNotificationGatewayApi(instance, singletonCImpl.notificationGatewayProvider.get());
      return instance;
    }

    private FragmentCartRegularNew injectFragmentCartRegularNew2(FragmentCartRegularNew instance) {
      // Fields are set in a fixed order, order gateway first and then the web-view task; both come
      // from application-wide scoped providers, so repeated injections reuse the same objects.
      FragmentCartRegularNew_MembersInjector.injectOrderGatewayApi(instance, singletonCImpl.orderGatewayProvider.get());
      FragmentCartRegularNew_MembersInjector.injectSslWebViewSeenTask(instance, singletonCImpl.sSLWebViewSeenTaskProvider.get());
      return instance;
    }

    private ThankYouPageFragment injectThankYouPageFragment2(ThankYouPageFragment instance) {
      // notificationManagerCompat() has no caching provider here, so each injection goes to the
      // module factory again with the application context.
      ThankYouPageFragment_MembersInjector.injectNotificationManagerCompat(instance, singletonCImpl.notificationManagerCompat());
      return instance;
    }

    /**
     * Unscoped: each call builds a new CheckNotificationDialogPDTask from two singleton providers
     * and one uncached notificationManagerCompat() lookup. injectFragmentProductDetails2 calls it
     * once per injection, so each product-details fragment gets its own task.
     */
    CheckNotificationDialogPDTask checkNotificationDialogPDTask() {
      return new CheckNotificationDialogPDTask(singletonCImpl.notificationGatewayProvider.get(), singletonCImpl.notificationManagerCompat(), singletonCImpl.provideRemoteConfigAdapterProvider.get());
    }

    private FragmentCheckoutPayment injectFragmentCheckoutPayment2(
        FragmentCheckoutPayment instance) {
      // The fragment receives the application-wide OrderGateway, the same object the home, cart
      // and product-details fragments get.
      FragmentCheckoutPayment_MembersInjector.injectOrderGatewayApi(instance, singletonCImpl.orderGatewayProvider.get());
      return instance;
    }

    /**
     * Sets five fields. Each value comes from a DoubleCheck provider in SingletonCImpl, so the
     * first home fragment injected may trigger construction of the notification, navigation,
     * innovation and order gateways and the consent manager, and later injections only reuse them.
     */
    private FragmentHome injectFragmentHome2(FragmentHome instance) {
      FragmentHome_MembersInjector.injectNotificationGatewayApi(instance, singletonCImpl.notificationGatewayProvider.get());
      FragmentHome_MembersInjector.injectNavigationGatewayApi(instance, singletonCImpl.navigationGatewayProvider.get());
      FragmentHome_MembersInjector.injectInnovationGatewayApi(instance, singletonCImpl.innovationGatewayProvider.get());
      FragmentHome_MembersInjector.injectOrderGatewayApi(instance, singletonCImpl.orderGatewayProvider.get());
      // The consent recurrence manager goes through a provider chain: id 79 wraps the
      // implementation from id 80, which depends on the consent-specific SharedPreferences from id
      // 81, not on the general preferences from id 51.
      FragmentHome_MembersInjector.injectConsentRecurrenceManager(instance, singletonCImpl.provideUserConsentRecurrenceManagerProvider.get());
      return instance;
    }

    private FragmentLoginConfirmPassword injectFragmentLoginConfirmPassword2(
        FragmentLoginConfirmPassword instance) {
      // The login-password fragment gets the shared UserGateway; the first request builds it
      // through id 30 together with its six repositories and the app coroutine scope.
      FragmentLoginConfirmPassword_MembersInjector.injectUserGatewayApi(instance, singletonCImpl.userGatewayProvider.get());
      return instance;
    }

    private FragmentRegisterSocial injectFragmentRegisterSocial2(FragmentRegisterSocial instance) {
      // Same UserGateway instance as every other injected consumer of it.
      FragmentRegisterSocial_MembersInjector.injectUserGatewayApi(instance, singletonCImpl.userGatewayProvider.get());
      return instance;
    }

    private FragmentMFACodeConfirmation injectFragmentMFACodeConfirmation2(
        FragmentMFACodeConfirmation instance) {
      // Single-field injection; the gateway is the application-wide instance.
      FragmentMFACodeConfirmation_MembersInjector.injectUserGatewayApi(instance, singletonCImpl.userGatewayProvider.get());
      return instance;
    }

    private FragmentMFAPushValidation injectFragmentMFAPushValidation2(
        FragmentMFAPushValidation instance) {
      // Single-field injection of the shared UserGateway.
      FragmentMFAPushValidation_MembersInjector.injectUserGatewayApi(instance, singletonCImpl.userGatewayProvider.get());
      return instance;
    }

    /**
     * Sets three fields; the first two are application singletons, while the third is a fresh task
     * from checkNotificationDialogPDTask().
     */
    private FragmentProductDetails injectFragmentProductDetails2(FragmentProductDetails instance) {
      FragmentProductDetails_MembersInjector.injectOrderGatewayApi(instance, singletonCImpl.orderGatewayProvider.get());
      FragmentProductDetails_MembersInjector.injectEmagServiceGatewayApi(instance, singletonCImpl.emagServiceGatewayProvider.get());
      // A new CheckNotificationDialogPDTask is built for each fragment instance, so no state is
      // shared between two product-details fragments through this task.
      FragmentProductDetails_MembersInjector.injectCheckForNotificationSettingsTaskPD(instance, checkNotificationDialogPDTask());
      return instance;
    }
  }

  // Injects fields into activities and exposes the view-model factory plumbing. Injection helpers
  // read only singleton providers, and getHiltInternalFactoryFactory() pairs the view-model key
  // set with a new ViewModelCBuilder.
  private static final class ActivityCImpl extends EmagApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference, passed to FragmentCBuilder and ViewCBuilder so child components keep a link
     * back to this activity component.
     */
    private final ActivityCImpl activityCImpl = this;

    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * No members are injected into this activity type here.
     */
    @Override
    public void injectActivityStart(ActivityStart activityStart) {
    }

    @Override
    public void injectWebViewActivity(WebViewActivity webViewActivity) {
      // Delegates to a helper that sets one field, a newly built AreNotificationsEnabledTask.
      injectWebViewActivity2(webViewActivity);
    }

    /**
     * Empty injector for this activity.
     */
    @Override
    public void injectActivityAccessibilitySettings(
        ActivityAccessibilitySettings activityAccessibilitySettings) {
    }

    @Override
    public void injectActivityBottomNavigation(
        ActivityBottomNavigation activityBottomNavigation) {
      // Delegates to a helper that sets the two navigation flow objects shared across the
      // application.
      injectActivityBottomNavigation2(activityBottomNavigation);
    }

    /**
     * Returns immediately; no fields are set.
     */
    @Override
    public void injectActivityProductDetails(ActivityProductDetails activityProductDetails) {
    }

    /**
     * Returns immediately; no fields are set.
     */
    @Override
    public void injectActivityCheckout(ActivityCheckout activityCheckout) {
    }

    /**
     * Returns immediately; no fields are set.
     */
    @Override
    public void injectActivityNotifications(ActivityNotifications activityNotifications) {
    }

    /**
     * No member injection for this activity type.
     */
    @Override
    public void injectActivityReserveInShowroom(
        ActivityReserveInShowroom activityReserveInShowroom) {
    }

    /**
     * No member injection for this activity type.
     */
    @Override
    public void injectActivityProductReviews(ActivityProductReviews activityProductReviews) {
    }

    @Override
    public void injectLoadingActivity(LoadingActivity loadingActivity) {
      // Delegates to a helper that injects only the user gateway.
      injectLoadingActivity2(loadingActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      // Delegates to a helper that injects the app scope and the user gateway.
      injectLoginActivity2(loginActivity);
    }

    @Override
    public void injectRegisterActivity(RegisterActivity registerActivity) {
      // Delegates to a helper that injects the app scope and the user gateway, the same two fields
      // as for LoginActivity.
      injectRegisterActivity2(registerActivity);
    }

    /**
     * Empty injector for this activity.
     */
    @Override
    public void injectActivitySocialLogin(ActivitySocialLogin activitySocialLogin) {
    }

    /**
     * Empty injector for this activity.
     */
    @Override
    public void injectCompaniesListingActivity(
        CompaniesListingActivity companiesListingActivity) {
    }

    /**
     * Empty injector for this activity.
     */
    @Override
    public void injectAddressListingActivity(AddressListingActivity addressListingActivity) {
    }

    /**
     * Empty injector for this activity.
     */
    @Override
    public void injectActivityVouchersV2(ActivityVouchersV2 activityVouchersV2) {
    }

    /**
     * Empty injector for this activity.
     */
    @Override
    public void injectActivityThankYouPage(ActivityThankYouPage activityThankYouPage) {
    }

    /**
     * Empty injector for this activity.
     */
    @Override
    public void injectActivityMFA(ActivityMFA activityMFA) {
    }

    /**
     * Empty injector for this activity.
     */
    @Override
    public void injectStoriesActivity(StoriesActivity storiesActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new InternalFactoryFactory is produced on each call from the current key map and a fresh
      // ViewModelCBuilder. Each view model it creates then gets its own ViewModelCImpl, with its
      // own per-component cache guards.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Lists all twelve view models known to this graph. Seven are built from getHiltViewModelMap
      // and five through assisted factories in getHiltViewModelAssistedMap. Keys are stored as
      // class-name strings and matched against a Class only at lookup, so building this map loads
      // none of the view-model classes.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(12).put(AccessibilitySettingsVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccessibilitySettingsVM_HiltModules.KeyModule.provide()).put(BottomNavigationVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BottomNavigationVM_HiltModules.KeyModule.provide()).put(CompaniesListingVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CompaniesListingVM_HiltModules.KeyModule.provide()).put(CompanyDetailsVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CompanyDetailsVM_HiltModules.KeyModule.provide()).put(CustomerInboxVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CustomerInboxVM_HiltModules.KeyModule.provide()).put(FragmentVouchersV2VM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FragmentVouchersV2VM_HiltModules.KeyModule.provide()).put(NotificationPermissionDialogVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationPermissionDialogVM_HiltModules.KeyModule.provide()).put(NotificationsVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationsVM_HiltModules.KeyModule.provide()).put(ProductReviewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProductReviewsViewModel_HiltModules.KeyModule.provide()).put(ReserveInShowroomVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ReserveInShowroomVM_HiltModules.KeyModule.provide()).put(StoriesVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StoriesVM_HiltModules.KeyModule.provide()).put(VoucherDetailsVM_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VoucherDetailsVM_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder each time, bound to the same singleton and retained components; it
      // is the same kind of builder that getHiltInternalFactoryFactory wraps.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment gets a new builder that carries this activity component, so fragment
      // components of one activity share its ancestors.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // New builder per call, for views attached straight to this activity.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * The loading activity gets only the user gateway, the same instance that login, registration
     * and the fragments receive.
     */
    private LoadingActivity injectLoadingActivity2(LoadingActivity instance) {
      LoadingActivity_MembersInjector.injectUserGatewayApi(instance, singletonCImpl.userGatewayProvider.get());
      return instance;
    }

    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      // The app coroutine scope comes from id 31 behind DoubleCheck, so this activity and
      // UserGateway, PushKitImpl and IntegrityKitImpl all hold the same CoroutineScope object.
      LoginActivity_MembersInjector.injectAppScope(instance, singletonCImpl.provideAppScopeProvider.get());
      LoginActivity_MembersInjector.injectUserGatewayApi(instance, singletonCImpl.userGatewayProvider.get());
      return instance;
    }

    private RegisterActivity injectRegisterActivity2(RegisterActivity instance) {
      // Same two fields and the same shared instances as LoginActivity receives.
      RegisterActivity_MembersInjector.injectAppScope(instance, singletonCImpl.provideAppScopeProvider.get());
      RegisterActivity_MembersInjector.injectUserGatewayApi(instance, singletonCImpl.userGatewayProvider.get());
      return instance;
    }

    private WebViewActivity injectWebViewActivity2(WebViewActivity instance) {
      // The task is built anew for each WebViewActivity injection, using
      // areNotificationsEnabledTask() below.
      WebViewActivity_MembersInjector.injectAreNotificationsEnabledTask(instance, areNotificationsEnabledTask());
      return instance;
    }

    /**
     * Unscoped: each call builds a fresh AreNotificationsEnabledTask from the singleton
     * notification gateway, an uncached notificationManagerCompat() lookup and the singleton
     * remote-config adapter, the same three inputs CheckNotificationDialogPDTask takes.
     */
    AreNotificationsEnabledTask areNotificationsEnabledTask() {
      return new AreNotificationsEnabledTask(singletonCImpl.notificationGatewayProvider.get(), singletonCImpl.notificationManagerCompat(), singletonCImpl.provideRemoteConfigAdapterProvider.get());
    }

    private ActivityBottomNavigation injectActivityBottomNavigation2(
        ActivityBottomNavigation instance) {
      // Both flows are application singletons, so the activity and BottomNavigationVM (ViewModel
      // SwitchingProvider case 1) receive the very same NavDestinationChangedFlowImpl, which lets
      // the two exchange navigation events through one object.
      ActivityBottomNavigation_MembersInjector.injectBottomNavTabChangedFlow(instance, singletonCImpl.bottomNavTabChangedFlowImplProvider.get());
      ActivityBottomNavigation_MembersInjector.injectNavDestinationChangedFlow(instance, singletonCImpl.navDestinationChangedFlowImplProvider.get());
      return instance;
    }
  }

  // One instance exists per build() of ViewModelCBuilder. Plain view models are built on each
  // provider get(), while the cache guards, agent-tutorial tasks and assisted factories are
  // memoized inside this component.
  private static final class ViewModelCImpl extends EmagApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Kept so SwitchingProvider case 9 can pass it straight into ProductReviewsViewModel; no other
     * view model here reads it.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * Unscoped provider: each get() builds a new AccessibilitySettingsVM, with the singleton
     * remote-config adapter as its only dependency.
     */
    Provider<AccessibilitySettingsVM> accessibilitySettingsVMProvider;

    Provider<BottomNavigationVM> bottomNavigationVMProvider;

    /**
     * The three CacheGuard fields are wrapped in DoubleCheck, so within this component each guard
     * is built once from the shared DataStoreHelper and then reused by later BottomNavigationVM
     * builds.
     */
    Provider<CacheGuard> provideCoinsPopupCacheGuardProvider;

    Provider<CacheGuard> provideCoinsPillCacheGuardProvider;

    Provider<CacheGuard> providePersonalizationPopupCacheGuardProvider;

    /**
     * The agent-tutorial tasks are memoized per component as well; both read the general
     * SharedPreferences from SingletonCImpl id 51.
     */
    Provider<ShouldShowAgentTutorialTask> provideShouldShowAgentTutorialTaskProvider;

    Provider<MarkAgentTutorialAsDisplayedTask> provideMarkAgentTutorialAsDisplayedTaskProvider;

    Provider<CompaniesListingVM> companiesListingVMProvider;

    Provider<CustomerInboxVM> customerInboxVMProvider;

    Provider<ProductReviewsViewModel> productReviewsViewModelProvider;

    Provider<StoriesVM> storiesVMProvider;

    Provider<VoucherDetailsVM> voucherDetailsVMProvider;

    /**
     * The five factory fields hold assisted factories for view models that need runtime arguments;
     * SingleCheck keeps one factory object per field once it has been created.
     */
    Provider<CompanyDetailsVM.Factory> factoryProvider;

    Provider<FragmentVouchersV2VM.Factory> factoryProvider2;

    Provider<NotificationPermissionDialogVM.Factory> factoryProvider3;

    Provider<NotificationsVM.Factory> factoryProvider4;

    Provider<ReserveInShowroomVM.Factory> factoryProvider5;

    ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // The constructor stores the handle first and then calls initialize. Providers read
      // savedStateHandle only when get() runs, so assignment order within initialize does not
      // matter for it.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Providers are assigned out of id order (0, 2–6, then 1), but this is harmless: each
     * SwitchingProvider reads viewModelCImpl fields only inside get(), and get() is never called
     * before the constructor returns.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Not wrapped in a caching provider, so each get() returns a new AccessibilitySettingsVM;
      // the view-model framework decides how long one instance lives.
      this.accessibilitySettingsVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      // DoubleCheck caches the first guard with locking, so concurrent first calls still produce a
      // single CacheGuard per component; ids 3 and 4 follow the same pattern.
      this.provideCoinsPopupCacheGuardProvider = DoubleCheck.provider(new SwitchingProvider<CacheGuard>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2));
      this.provideCoinsPillCacheGuardProvider = DoubleCheck.provider(new SwitchingProvider<CacheGuard>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3));
      this.providePersonalizationPopupCacheGuardProvider = DoubleCheck.provider(new SwitchingProvider<CacheGuard>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4));
      // Memoized per component; built from the general SharedPreferences and the remote-config
      // adapter.
      this.provideShouldShowAgentTutorialTaskProvider = DoubleCheck.provider(new SwitchingProvider<ShouldShowAgentTutorialTask>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5));
      this.provideMarkAgentTutorialAsDisplayedTaskProvider = DoubleCheck.provider(new SwitchingProvider<MarkAgentTutorialAsDisplayedTask>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6));
      // Unscoped, like the other view-model providers: each get() makes a new BottomNavigationVM,
      // but within this component every one of them shares the five memoized guard and task
      // objects above.
      this.bottomNavigationVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.companiesListingVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.customerInboxVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.productReviewsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.storiesVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.voucherDetailsVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      // SingleCheck memoizes without locking. A race on the very first get() could create two
      // factory objects, but either one is stateless, and later calls return the stored factory.
      this.factoryProvider = SingleCheck.provider(new SwitchingProvider<CompanyDetailsVM.Factory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12));
      this.factoryProvider2 = SingleCheck.provider(new SwitchingProvider<FragmentVouchersV2VM.Factory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13));
      this.factoryProvider3 = SingleCheck.provider(new SwitchingProvider<NotificationPermissionDialogVM.Factory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14));
      this.factoryProvider4 = SingleCheck.provider(new SwitchingProvider<NotificationsVM.Factory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15));
      this.factoryProvider5 = SingleCheck.provider(new SwitchingProvider<ReserveInShowroomVM.Factory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16));
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Seven entries, one per view model with plain construction. Each typed provider is cast to
      // raw Provider to fit the map's Provider<ViewModel> value type; nothing is built until the
      // framework calls get() on one entry.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(7).put(AccessibilitySettingsVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) accessibilitySettingsVMProvider)).put(BottomNavigationVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) bottomNavigationVMProvider)).put(CompaniesListingVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) companiesListingVMProvider)).put(CustomerInboxVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) customerInboxVMProvider)).put(ProductReviewsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) productReviewsViewModelProvider)).put(StoriesVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) storiesVMProvider)).put(VoucherDetailsVM_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) voucherDetailsVMProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // All five assisted factories are resolved on each call, since factoryProviderN.get() runs
      // while the map is built. SingleCheck ensures those calls return the already-stored
      // factories after the first time.
      return LazyClassKeyMap.<Object>of(ImmutableMap.<String, Object>of(CompanyDetailsVM_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, factoryProvider.get(), FragmentVouchersV2VM_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, factoryProvider2.get(), NotificationPermissionDialogVM_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, factoryProvider3.get(), NotificationsVM_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, factoryProvider4.get(), ReserveInShowroomVM_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, factoryProvider5.get()));
    }

    /**
     * A single provider class serves every binding of this component. The id picks the switch
     * case, and each case reads its dependencies from the component references held here.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the binding: 0–11 build view models or their helpers, and 12–16 return assisted
       * factories. Any other value reaches the default branch and throws AssertionError.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dispatching on an int lets one class stand in for seventeen providers; each case casts
        // its result to T, which is only valid because initialize pairs each id with the matching
        // type parameter.
        switch (id) {
          case 0:
          // Nothing is cached at this level; repeated get() calls build new instances sharing the
          // one remote-config adapter.
          return (T) new AccessibilitySettingsVM(singletonCImpl.provideRemoteConfigAdapterProvider.get());

          case 1:
          // Takes three singletons and five objects memoized in this component. On a first call
          // the coins-popup guard runs case 2 through DoubleCheck, which in turn asks
          // SingletonCImpl id 4 for the DataStoreHelper; a second call here reuses all five
          // without re-running cases 2–6.
          return (T) new BottomNavigationVM(singletonCImpl.orderGatewayProvider.get(), singletonCImpl.provideRemoteConfigAdapterProvider.get(), singletonCImpl.navDestinationChangedFlowImplProvider.get(), viewModelCImpl.provideCoinsPopupCacheGuardProvider.get(), viewModelCImpl.provideCoinsPillCacheGuardProvider.get(), viewModelCImpl.providePersonalizationPopupCacheGuardProvider.get(), viewModelCImpl.provideShouldShowAgentTutorialTaskProvider.get(), viewModelCImpl.provideMarkAgentTutorialAsDisplayedTaskProvider.get(), singletonCImpl.provideUserConsentRecurrenceManagerProvider.get());

          case 2:
          // Cases 2, 3 and 4 hand the same shared DataStoreHelper to three module factories,
          // yielding three separate guards for popup, pill and personalization state.
          return (T) BottomNavigationModule_ProvideCoinsPopupCacheGuardFactory.provideCoinsPopupCacheGuard(singletonCImpl.provideDataStoreProvider.get());

          case 3:
          return (T) BottomNavigationModule_ProvideCoinsPillCacheGuardFactory.provideCoinsPillCacheGuard(singletonCImpl.provideDataStoreProvider.get());

          case 4:
          return (T) BottomNavigationModule_ProvidePersonalizationPopupCacheGuardFactory.providePersonalizationPopupCacheGuard(singletonCImpl.provideDataStoreProvider.get());

          case 5:
          // Reads the application's general SharedPreferences together with remote config; case 6
          // uses the same preferences object, so the two tutorial tasks share their backing store.
          return (T) BottomNavigationModule_ProvideShouldShowAgentTutorialTaskFactory.provideShouldShowAgentTutorialTask(singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.provideRemoteConfigAdapterProvider.get());

          case 6:
          return (T) BottomNavigationModule_ProvideMarkAgentTutorialAsDisplayedTaskFactory.provideMarkAgentTutorialAsDisplayedTask(singletonCImpl.provideSharedPreferencesProvider.get());

          case 7:
          return (T) new CompaniesListingVM(singletonCImpl.userGatewayProvider.get());

          case 8:
          return (T) new CustomerInboxVM(singletonCImpl.notificationGatewayProvider.get());

          case 9:
          // The only view model here that takes the SavedStateHandle, read from the component's
          // field rather than from a provider.
          return (T) new ProductReviewsViewModel(singletonCImpl.productGatewayProvider.get(), singletonCImpl.userGatewayProvider.get(), singletonCImpl.provideImageSizeProvider.get(), viewModelCImpl.savedStateHandle);

          case 10:
          return (T) new StoriesVM(singletonCImpl.navigationGatewayProvider.get());

          case 11:
          return (T) new VoucherDetailsVM(singletonCImpl.orderGatewayProvider.get());

          case 12:
          // The factory captures singletonCImpl; each create(args) call builds a new
          // CompanyDetailsVM from the caller's CompaniesArgs plus the shared user and delivery
          // gateways, and the first such call may trigger construction of the whole delivery graph
          // (id 88).
          return (T) new CompanyDetailsVM.Factory() {
            @Override
            public CompanyDetailsVM create(CompaniesArgs args) {
              return new CompanyDetailsVM(args, singletonCImpl.userGatewayProvider.get(), singletonCImpl.deliveryGatewayProvider.get());
            }
          };

          case 13:
          // create pairs the caller's VoucherArgs with the shared OrderGateway, building a new
          // view model on each call.
          return (T) new FragmentVouchersV2VM.Factory() {
            @Override
            public FragmentVouchersV2VM create(VoucherArgs args) {
              return new FragmentVouchersV2VM(args, singletonCImpl.orderGatewayProvider.get());
            }
          };

          case 14:
          // Builds the dialog view model from runtime args and the shared notification gateway.
          return (T) new NotificationPermissionDialogVM.Factory() {
            @Override
            public NotificationPermissionDialogVM create(NotificationPermissionsArgs args) {
              return new NotificationPermissionDialogVM(args, singletonCImpl.notificationGatewayProvider.get());
            }
          };

          case 15:
          // Each create call performs a fresh notificationManagerCompat() lookup, because that
          // binding is not cached in SingletonCImpl.
          return (T) new NotificationsVM.Factory() {
            @Override
            public NotificationsVM create(NotificationsArgs args) {
              return new NotificationsVM(args, singletonCImpl.notificationManagerCompat(), singletonCImpl.notificationGatewayProvider.get());
            }
          };

          case 16:
          return (T) new ReserveInShowroomVM.Factory() {
            @Override
            public ReserveInShowroomVM create(ArgsReserveInShowroom args, ErrorHandler errorHandler) {
              return new ReserveInShowroomVM(args, errorHandler, singletonCImpl.orderGatewayProvider.get());
            }
          };

          // Reaching this branch means an id was assigned in initialize without a matching case;
          // AssertionError carries the id to make the mismatch visible.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builds the component that lives across configuration changes of an activity;
  // SingletonCImpl.retainedComponentBuilder() creates it.
  private static final class ActivityRetainedCBuilder implements EmagApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null holders are rejected immediately with NullPointerException.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public EmagApp_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if the holder was never supplied; otherwise each build()
      // yields a new ActivityRetainedCImpl.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Builds a component for an Android Service directly under the singleton; no activity-level
  // scopes are involved.
  private static final class ServiceCBuilder implements EmagApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Null services are rejected at once; the setter returns the builder for chaining.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public EmagApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service(...) was skipped, then creates a new
      // ServiceCImpl.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Holds ancestor references only and offers no bindings of its own; views injected through it
  // draw from higher scopes.
  private static final class ViewCImpl extends EmagApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Retained component owning one memoized ActivityRetainedLifecycle. Activity components created
  // from it share both this lifecycle and the singleton graph.
  private static final class ActivityRetainedCImpl extends EmagApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Scoped to this retained component: provideActivityRetainedLifecycleProvider returns the same
     * lifecycle object on every call made through this component.
     */
    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // The provider is set up in initialize, so getActivityRetainedLifecycle() must not run
      // before the constructor finishes; the constructor calls initialize itself, which guarantees
      // that.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck ensures one ActivityRetainedLifecycle per retained component, even under
      // concurrent first access.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity instance gets a new builder; all activity components built from it share
      // this retained component and its lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the memoized lifecycle; the first call creates it through SwitchingProvider id 0.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same dispatch pattern as the other SwitchingProviders, with a single binding at id 0.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Delegates to the framework's lifecycle module factory; the DoubleCheck wrapper, not
          // this case, is what makes the result a per-component instance.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id but 0 is a wiring error and throws AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service component with no bindings or injectors of its own; only the singleton reference is
  // kept.
  private static final class ServiceCImpl extends EmagApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Root of the graph. About a hundred provider fields, each a DoubleCheck around a
  // SwitchingProvider id, give one instance per binding for the life of this object; helper
  // methods below build unscoped pieces such as DAOs and the payments client.
  private static final class SingletonCImpl extends EmagApp_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * The fields follow a gateway → repository → local and remote data source → database or
     * DataStoreHelper layering; which provider feeds which is decided in the SwitchingProvider
     * cases, not by the field order.
     */
    Provider<FavoritesGatewayDB> provideFavoritesDatabase$data_sdk_releaseProvider;

    /**
     * DataStoreHelper is the most widely shared dependency: nearly every local data source, the
     * cache guards, integrity tokens and campaign/discount sources take this same instance.
     */
    Provider<DataStoreHelper> provideDataStoreProvider;

    Provider<FavoritesLocalDS> provideFavoritesLocalDS$data_sdk_releaseProvider;

    Provider<FavoritesRemoteDsImpl> favoritesRemoteDsImplProvider;

    Provider<FavoritesRepositoryImpl> favoritesRepositoryImplProvider;

    Provider<FavoritesGateway> favoritesGatewayProvider;

    Provider<InboxEventLocalDS> provideInboxLocalDS$data_sdk_releaseProvider;

    Provider<InboxEventRemoteDSImpl> inboxEventRemoteDSImplProvider;

    Provider<InboxEventRepositoryImpl> inboxEventRepositoryImplProvider;

    Provider<PushLocalDS> providePushLocalDS$data_sdk_releaseProvider;

    Provider<PushRemoteDsImpl> pushRemoteDsImplProvider;

    Provider<PushRepositoryImpl> pushRepositoryImplProvider;

    Provider<NotificationGatewayDB> provideNotificationSettingsDataBase$data_sdk_releaseProvider;

    Provider<NotificationSettingsLocalDS> provideNotificationSettingsLocalDS$data_sdk_releaseProvider;

    Provider<NotificationSettingsRemoteDsImpl> notificationSettingsRemoteDsImplProvider;

    Provider<NotificationSettingsRepositoryImpl> notificationSettingsRepositoryImplProvider;

    /**
     * NotificationGateway combines inbox, push and notification-settings repositories. It is
     * requested by fragments, activities, several view models, DataSdkCleanerImpl and all four
     * push-kit classes, so all of them share one instance.
     */
    Provider<NotificationGateway> notificationGatewayProvider;

    Provider<OrderGatewayDB> provideOrderDataBase$data_sdk_releaseProvider;

    Provider<VoucherLocalDS> provideVoucherLocalDS$data_sdk_releaseProvider;

    Provider<VoucherRemoteDsImpl> voucherRemoteDsImplProvider;

    Provider<VoucherRepositoryImpl> voucherRepositoryImplProvider;

    Provider<EnvironmentProvider> provideEnvironmentProvider;

    Provider<ExternalPaymentRepositoryImpl> externalPaymentRepositoryImplProvider;

    Provider<ShowroomReservationRemoteDsImpl> showroomReservationRemoteDsImplProvider;

    Provider<ShowroomReservationRepositoryImpl> showroomReservationRepositoryImplProvider;

    Provider<PersonalizedBenefitsLocalDS> providePersonalizedBenefitsLocalDS$data_sdk_releaseProvider;

    Provider<PersonalizedBenefitsRemoteDsImpl> personalizedBenefitsRemoteDsImplProvider;

    Provider<PersonalizedBenefitsRepositoryImpl> personalizedBenefitsRepositoryImplProvider;

    /**
     * OrderGateway combines voucher, external-payment, showroom-reservation and
     * personalized-benefits repositories into one application-wide object.
     */
    Provider<OrderGateway> orderGatewayProvider;

    /**
     * One CoroutineScope for the whole application, shared by UserGateway, PushKitImpl, its
     * initializer and migrator, IntegrityKitImpl and its token provider, and the login and
     * register activities.
     */
    Provider<CoroutineScope> provideAppScopeProvider;

    Provider<DataStoreProtoHelper<UserLocalEntity>> provideUserLocalDataStore$data_sdk_releaseProvider;

    Provider<UserLocalDS> provideUserLocalDS$data_sdk_releaseProvider;

    Provider<UserRemoteDSImpl> userRemoteDSImplProvider;

    Provider<UserRepositoryImpl> userRepositoryImplProvider;

    Provider<UserGatewayDB> provideUserDatabase$data_sdk_releaseProvider;

    Provider<AddressLocalDS> provideAddressLocalDS$data_sdk_releaseProvider;

    Provider<AddressRemoteDsImpl> addressRemoteDsImplProvider;

    Provider<AddressRepositoryImpl> addressRepositoryImplProvider;

    Provider<CompanyLocalDS> provideCompanyLocalDS$data_sdk_releaseProvider;

    Provider<CompanyRemoteDsImpl> companyRemoteDsImplProvider;

    Provider<CompanyRepositoryImpl> companyRepositoryImplProvider;

    Provider<FormFieldLocalDS> provideFormFieldLocalDS$data_sdk_releaseProvider;

    Provider<FormFieldRemoteDsImpl> formFieldRemoteDsImplProvider;

    Provider<FormFieldRepositoryImpl> formFieldRepositoryImplProvider;

    Provider<ChatRemoteDsImpl> chatRemoteDsImplProvider;

    Provider<ChatRepositoryImpl> chatRepositoryImplProvider;

    Provider<UserSessionRemoteDSImpl> userSessionRemoteDSImplProvider;

    /**
     * General-purpose preferences from CoreModule, distinct from the consent preferences at
     * provideUserConsentSharedPreferencesProvider; the two are separate bindings and may be
     * separate files.
     */
    Provider<SharedPreferences> provideSharedPreferencesProvider;

    Provider<UserSessionLocalDSImpl> userSessionLocalDSImplProvider;

    Provider<UserSessionRepositoryImpl> userSessionRepositoryImplProvider;

    /**
     * UserGateway depends on the app scope and six repositories; it is the gateway injected into
     * the most activities and fragments.
     */
    Provider<UserGateway> userGatewayProvider;

    Provider<NavigationGatewayDB> provideNavigationDatabase$data_sdk_releaseProvider;

    Provider<StoryLocalDS> provideStoriesLocalDS$data_sdk_releaseProvider;

    Provider<StoryRemoteDsImpl> storyRemoteDsImplProvider;

    Provider<StoryRepositoryImpl> storyRepositoryImplProvider;

    Provider<NavigationGateway> navigationGatewayProvider;

    Provider<CampaignLocalDs> provideCampaignRemoteDs$data_sdk_releaseProvider;

    Provider<CampaignRemoteDsImpl> campaignRemoteDsImplProvider;

    Provider<DiscountLocalDS> provideDiscountLocalDS$data_sdk_releaseProvider;

    /**
     * InnovationGateway is scoped here, while its two repositories come from unscoped helper
     * methods; because the gateway is built once, each repository is in practice built once on
     * this path.
     */
    Provider<InnovationGateway> innovationGatewayProvider;

    Provider<GeniusLocalDS> provideGeniusLocalDS$data_sdk_releaseProvider;

    Provider<GeniusRemoteDsImpl> geniusRemoteDsImplProvider;

    Provider<GeniusRepositoryImpl> geniusRepositoryImplProvider;

    /**
     * The wallet API service is the one remote service held in its own scoped field; other remote
     * data sources call their module factory inline inside their SwitchingProvider case.
     */
    Provider<WalletApiService> provideWalletApiService$data_sdk_releaseProvider;

    Provider<WalletRemoteDsImpl> walletRemoteDsImplProvider;

    Provider<WalletRepositoryImpl> walletRepositoryImplProvider;

    Provider<EmagServiceGateway> emagServiceGatewayProvider;

    /**
     * Cleanup object holding six gateways; it is handed to the application class lazily so none of
     * those gateways are built merely by injection.
     */
    Provider<DataSdkCleanerImpl> dataSdkCleanerImplProvider;

    Provider<RequestValuesHelperImpl> requestValuesHelperImplProvider;

    Provider<PushKitInitializerImpl> pushKitInitializerImplProvider;

    Provider<PushKitMigraterImpl> pushKitMigraterImplProvider;

    Provider<PushKitImpl> pushKitImplProvider;

    Provider<IntegrityTokenProviderImpl> integrityTokenProviderImplProvider;

    Provider<IntegrityKitImpl> integrityKitImplProvider;

    Provider<DarkThemeUtilProvider> provideDarkThemeUtilProvider;

    Provider<RemoteConfigAdapter> provideRemoteConfigAdapterProvider;

    Provider<BottomNavTabChangedFlowImpl> bottomNavTabChangedFlowImplProvider;

    Provider<NavDestinationChangedFlowImpl> navDestinationChangedFlowImplProvider;

    Provider<SSLWebViewSeenTask> sSLWebViewSeenTaskProvider;

    /**
     * Consent-specific preferences used only by UserConsentRecurrenceManagerImpl (id 80).
     */
    Provider<SharedPreferences> provideUserConsentSharedPreferencesProvider;

    Provider<UserConsentRecurrenceManagerImpl> userConsentRecurrenceManagerImplProvider;

    Provider<UserConsentRecurrenceManager> provideUserConsentRecurrenceManagerProvider;

    Provider<ProductReviewsLocalDS> provideProductReviewsLocalDS$data_sdk_releaseProvider;

    Provider<ProductReviewsRemoteDsImpl> productReviewsRemoteDsImplProvider;

    Provider<ProductReviewsRepositoryImpl> productReviewsRepositoryImplProvider;

    Provider<ProductGatewayDB> provideProductDatabase$data_sdk_releaseProvider;

    Provider<ProductGateway> productGatewayProvider;

    Provider<ImageSizeProvider> provideImageSizeProvider;

    Provider<LocationLocalDS> provideLocationLocalDS$data_sdk_releaseProvider;

    Provider<LocationRemoteDsImpl> locationRemoteDsImplProvider;

    Provider<LocationRepositoryImpl> locationRepositoryImplProvider;

    Provider<PickupPointLocalDS> providePickupPointLocalDS$data_sdk_releaseProvider;

    Provider<PickupPointRemoteDsImpl> pickupPointRemoteDsImplProvider;

    Provider<PickupPointRepositoryImpl> pickupPointRepositoryImplProvider;

    Provider<EstimationRemoteDsImpl> estimationRemoteDsImplProvider;

    Provider<EstimationRepositoryImpl> estimationRepositoryImplProvider;

    Provider<DeliveryGatewayDB> provideDeliveryDatabase$data_sdk_releaseProvider;

    Provider<Geocoder> provideGeocoderProvider;

    /**
     * DeliveryGateway is built from location, pickup-point and estimation repositories; it is both
     * exposed through deliveryGatewayApi() and injected into CompanyDetailsVM through its assisted
     * factory.
     */
    Provider<DeliveryGateway> deliveryGatewayProvider;

    /**
     * Construction only stores the module and assigns provider wrappers; no dependency is built
     * here, so creating the component is cheap.
     */
    SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // The four initialize steps run in sequence and together assign every provider field. A
      // field assigned in a later step, such as dataSdkCleanerImplProvider in initialize3, is
      // still available to earlier-assigned providers because it is read only when get() runs.
      initialize(applicationContextModuleParam);
      initialize2(applicationContextModuleParam);
      initialize3(applicationContextModuleParam);
      initialize4(applicationContextModuleParam);


    }

    /**
     * Ids do not follow field order (3, 4, 2, 5, 1, 0 …). That is safe because each
     * SwitchingProvider looks up other fields only inside get(), which cannot run until the
     * constructor has assigned them all.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck memoizes with locking, so the favorites database is opened at most once per
      // component even if two threads ask first at the same time.
      this.provideFavoritesDatabase$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<FavoritesGatewayDB>(singletonCImpl, 3));
      this.provideDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStoreHelper>(singletonCImpl, 4));
      this.provideFavoritesLocalDS$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<FavoritesLocalDS>(singletonCImpl, 2));
      this.favoritesRemoteDsImplProvider = DoubleCheck.provider(new SwitchingProvider<FavoritesRemoteDsImpl>(singletonCImpl, 5));
      this.favoritesRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<FavoritesRepositoryImpl>(singletonCImpl, 1));
      this.favoritesGatewayProvider = DoubleCheck.provider(new SwitchingProvider<FavoritesGateway>(singletonCImpl, 0));
      this.provideInboxLocalDS$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<InboxEventLocalDS>(singletonCImpl, 9));
      this.inboxEventRemoteDSImplProvider = DoubleCheck.provider(new SwitchingProvider<InboxEventRemoteDSImpl>(singletonCImpl, 10));
      this.inboxEventRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<InboxEventRepositoryImpl>(singletonCImpl, 8));
      this.providePushLocalDS$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<PushLocalDS>(singletonCImpl, 12));
      this.pushRemoteDsImplProvider = DoubleCheck.provider(new SwitchingProvider<PushRemoteDsImpl>(singletonCImpl, 13));
      this.pushRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<PushRepositoryImpl>(singletonCImpl, 11));
      this.provideNotificationSettingsDataBase$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<NotificationGatewayDB>(singletonCImpl, 16));
      this.provideNotificationSettingsLocalDS$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<NotificationSettingsLocalDS>(singletonCImpl, 15));
      this.notificationSettingsRemoteDsImplProvider = DoubleCheck.provider(new SwitchingProvider<NotificationSettingsRemoteDsImpl>(singletonCImpl, 17));
      this.notificationSettingsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<NotificationSettingsRepositoryImpl>(singletonCImpl, 14));
      // Assigned after its three repositories in this method, but the order is not required:
      // NotificationGateway's id 7 reads them only when first requested.
      this.notificationGatewayProvider = DoubleCheck.provider(new SwitchingProvider<NotificationGateway>(singletonCImpl, 7));
      this.provideOrderDataBase$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<OrderGatewayDB>(singletonCImpl, 21));
      this.provideVoucherLocalDS$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<VoucherLocalDS>(singletonCImpl, 20));
      this.voucherRemoteDsImplProvider = DoubleCheck.provider(new SwitchingProvider<VoucherRemoteDsImpl>(singletonCImpl, 22));
      this.voucherRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<VoucherRepositoryImpl>(singletonCImpl, 19));
      this.provideEnvironmentProvider = DoubleCheck.provider(new SwitchingProvider<EnvironmentProvider>(singletonCImpl, 24));
      this.externalPaymentRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ExternalPaymentRepositoryImpl>(singletonCImpl, 23));
      this.showroomReservationRemoteDsImplProvider = DoubleCheck.provider(new SwitchingProvider<ShowroomReservationRemoteDsImpl>(singletonCImpl, 26));
      this.showroomReservationRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ShowroomReservationRepositoryImpl>(singletonCImpl, 25));
      this.providePersonalizedBenefitsLocalDS$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<PersonalizedBenefitsLocalDS>(singletonCImpl, 28));
      this.personalizedBenefitsRemoteDsImplProvider = DoubleCheck.provider(new SwitchingProvider<PersonalizedBenefitsRemoteDsImpl>(singletonCImpl, 29));
      this.personalizedBenefitsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<PersonalizedBenefitsRepositoryImpl>(singletonCImpl, 27));
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final ApplicationContextModule applicationContextModuleParam) {
      // OrderGateway's repositories were assigned in initialize, yet its id 18 would work in any
      // order, because lookups happen only in get().
      this.orderGatewayProvider = DoubleCheck.provider(new SwitchingProvider<OrderGateway>(singletonCImpl, 18));
      this.provideAppScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 31));
      this.provideUserLocalDataStore$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<DataStoreProtoHelper<UserLocalEntity>>(singletonCImpl, 34));
      this.provideUserLocalDS$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<UserLocalDS>(singletonCImpl, 33));
      this.userRemoteDSImplProvider = DoubleCheck.provider(new SwitchingProvider<UserRemoteDSImpl>(singletonCImpl, 35));
      this.userRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<UserRepositoryImpl>(singletonCImpl, 32));
      this.provideUserDatabase$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<UserGatewayDB>(singletonCImpl, 38));
      this.provideAddressLocalDS$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<AddressLocalDS>(singletonCImpl, 37));
      this.addressRemoteDsImplProvider = DoubleCheck.provider(new SwitchingProvider<AddressRemoteDsImpl>(singletonCImpl, 39));
      this.addressRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<AddressRepositoryImpl>(singletonCImpl, 36));
      this.provideCompanyLocalDS$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<CompanyLocalDS>(singletonCImpl, 41));
      this.companyRemoteDsImplProvider = DoubleCheck.provider(new SwitchingProvider<CompanyRemoteDsImpl>(singletonCImpl, 42));
      this.companyRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<CompanyRepositoryImpl>(singletonCImpl, 40));
      this.provideFormFieldLocalDS$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<FormFieldLocalDS>(singletonCImpl, 44));
      this.formFieldRemoteDsImplProvider = DoubleCheck.provider(new SwitchingProvider<FormFieldRemoteDsImpl>(singletonCImpl, 45));
      this.formFieldRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<FormFieldRepositoryImpl>(singletonCImpl, 43));
      this.chatRemoteDsImplProvider = DoubleCheck.provider(new SwitchingProvider<ChatRemoteDsImpl>(singletonCImpl, 47));
      this.chatRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ChatRepositoryImpl>(singletonCImpl, 46));
      this.userSessionRemoteDSImplProvider = DoubleCheck.provider(new SwitchingProvider<UserSessionRemoteDSImpl>(singletonCImpl, 49));
      this.provideSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 51));
      this.userSessionLocalDSImplProvider = DoubleCheck.provider(new SwitchingProvider<UserSessionLocalDSImpl>(singletonCImpl, 50));
      this.userSessionRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<UserSessionRepositoryImpl>(singletonCImpl, 48));
      // UserGateway (id 30) is assigned after all six repositories and the app scope it needs;
      // get() will find them all set.
      this.userGatewayProvider = DoubleCheck.provider(new SwitchingProvider<UserGateway>(singletonCImpl, 30));
    }

    @SuppressWarnings("unchecked")
    private void initialize3(final ApplicationContextModule applicationContextModuleParam) {
      this.provideNavigationDatabase$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<NavigationGatewayDB>(singletonCImpl, 55));
      this.provideStoriesLocalDS$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<StoryLocalDS>(singletonCImpl, 54));
      this.storyRemoteDsImplProvider = DoubleCheck.provider(new SwitchingProvider<StoryRemoteDsImpl>(singletonCImpl, 56));
      this.storyRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<StoryRepositoryImpl>(singletonCImpl, 53));
      this.navigationGatewayProvider = DoubleCheck.provider(new SwitchingProvider<NavigationGateway>(singletonCImpl, 52));
      this.provideCampaignRemoteDs$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<CampaignLocalDs>(singletonCImpl, 58));
      this.campaignRemoteDsImplProvider = DoubleCheck.provider(new SwitchingProvider<CampaignRemoteDsImpl>(singletonCImpl, 59));
      this.provideDiscountLocalDS$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<DiscountLocalDS>(singletonCImpl, 60));
      this.innovationGatewayProvider = DoubleCheck.provider(new SwitchingProvider<InnovationGateway>(singletonCImpl, 57));
      this.provideGeniusLocalDS$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<GeniusLocalDS>(singletonCImpl, 63));
      this.geniusRemoteDsImplProvider = DoubleCheck.provider(new SwitchingProvider<GeniusRemoteDsImpl>(singletonCImpl, 64));
      this.geniusRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<GeniusRepositoryImpl>(singletonCImpl, 62));
      this.provideWalletApiService$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<WalletApiService>(singletonCImpl, 67));
      this.walletRemoteDsImplProvider = DoubleCheck.provider(new SwitchingProvider<WalletRemoteDsImpl>(singletonCImpl, 66));
      this.walletRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<WalletRepositoryImpl>(singletonCImpl, 65));
      this.emagServiceGatewayProvider = DoubleCheck.provider(new SwitchingProvider<EmagServiceGateway>(singletonCImpl, 61));
      // Id 6 sits in the first block of ids yet is assigned here, after the six gateways it
      // depends on; either order would work since lookups are deferred.
      this.dataSdkCleanerImplProvider = DoubleCheck.provider(new SwitchingProvider<DataSdkCleanerImpl>(singletonCImpl, 6));
      this.requestValuesHelperImplProvider = DoubleCheck.provider(new SwitchingProvider<RequestValuesHelperImpl>(singletonCImpl, 70));
      this.pushKitInitializerImplProvider = DoubleCheck.provider(new SwitchingProvider<PushKitInitializerImpl>(singletonCImpl, 69));
      this.pushKitMigraterImplProvider = DoubleCheck.provider(new SwitchingProvider<PushKitMigraterImpl>(singletonCImpl, 71));
      this.pushKitImplProvider = DoubleCheck.provider(new SwitchingProvider<PushKitImpl>(singletonCImpl, 68));
      this.integrityTokenProviderImplProvider = DoubleCheck.provider(new SwitchingProvider<IntegrityTokenProviderImpl>(singletonCImpl, 73));
      this.integrityKitImplProvider = DoubleCheck.provider(new SwitchingProvider<IntegrityKitImpl>(singletonCImpl, 72));
      this.provideDarkThemeUtilProvider = DoubleCheck.provider(new SwitchingProvider<DarkThemeUtilProvider>(singletonCImpl, 74));
    }

    @SuppressWarnings("unchecked")
    private void initialize4(final ApplicationContextModule applicationContextModuleParam) {
      // Remote-config adapter singleton, read by AccessibilitySettingsVM, BottomNavigationVM, the
      // agent-tutorial task and both notification-check tasks.
      this.provideRemoteConfigAdapterProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigAdapter>(singletonCImpl, 75));
      this.bottomNavTabChangedFlowImplProvider = DoubleCheck.provider(new SwitchingProvider<BottomNavTabChangedFlowImpl>(singletonCImpl, 76));
      this.navDestinationChangedFlowImplProvider = DoubleCheck.provider(new SwitchingProvider<NavDestinationChangedFlowImpl>(singletonCImpl, 77));
      this.sSLWebViewSeenTaskProvider = DoubleCheck.provider(new SwitchingProvider<SSLWebViewSeenTask>(singletonCImpl, 78));
      this.provideUserConsentSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 81));
      this.userConsentRecurrenceManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<UserConsentRecurrenceManagerImpl>(singletonCImpl, 80));
      // Three providers form a chain: id 79 wraps id 80's implementation, which reads id 81's
      // preferences; all three are memoized, so one manager serves the whole application.
      this.provideUserConsentRecurrenceManagerProvider = DoubleCheck.provider(new SwitchingProvider<UserConsentRecurrenceManager>(singletonCImpl, 79));
      this.provideProductReviewsLocalDS$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<ProductReviewsLocalDS>(singletonCImpl, 84));
      this.productReviewsRemoteDsImplProvider = DoubleCheck.provider(new SwitchingProvider<ProductReviewsRemoteDsImpl>(singletonCImpl, 86));
      this.productReviewsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ProductReviewsRepositoryImpl>(singletonCImpl, 83));
      this.provideProductDatabase$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<ProductGatewayDB>(singletonCImpl, 85));
      this.productGatewayProvider = DoubleCheck.provider(new SwitchingProvider<ProductGateway>(singletonCImpl, 82));
      this.provideImageSizeProvider = DoubleCheck.provider(new SwitchingProvider<ImageSizeProvider>(singletonCImpl, 87));
      this.provideLocationLocalDS$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<LocationLocalDS>(singletonCImpl, 90));
      this.locationRemoteDsImplProvider = DoubleCheck.provider(new SwitchingProvider<LocationRemoteDsImpl>(singletonCImpl, 92));
      this.locationRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<LocationRepositoryImpl>(singletonCImpl, 89));
      this.providePickupPointLocalDS$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<PickupPointLocalDS>(singletonCImpl, 95));
      this.pickupPointRemoteDsImplProvider = DoubleCheck.provider(new SwitchingProvider<PickupPointRemoteDsImpl>(singletonCImpl, 96));
      this.pickupPointRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<PickupPointRepositoryImpl>(singletonCImpl, 94));
      this.estimationRemoteDsImplProvider = DoubleCheck.provider(new SwitchingProvider<EstimationRemoteDsImpl>(singletonCImpl, 98));
      this.estimationRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<EstimationRepositoryImpl>(singletonCImpl, 97));
      this.provideDeliveryDatabase$data_sdk_releaseProvider = DoubleCheck.provider(new SwitchingProvider<DeliveryGatewayDB>(singletonCImpl, 91));
      this.provideGeocoderProvider = DoubleCheck.provider(new SwitchingProvider<Geocoder>(singletonCImpl, 93));
      // Last field assigned; after this line every provider used by any SwitchingProvider case is
      // non-null.
      this.deliveryGatewayProvider = DoubleCheck.provider(new SwitchingProvider<DeliveryGateway>(singletonCImpl, 88));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns a new empty immutable set on each call, meaning no module contributes an element
      // to this multibound set.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder bound to this singleton; every retained component created
      // from it shares the same application-wide instances.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // New builder per call; service components built from it see only the singleton bindings.
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public FavoritesGatewayApi favoritesGatewayApi() {
      // Exposes the scoped FavoritesGateway; the first call builds ids 0 through 5 in dependency
      // order, and later calls return the cached instance.
      return favoritesGatewayProvider.get();
    }

    @Override
    public DeliveryGatewayApi deliveryGatewayApi() {
      // Exposes the scoped DeliveryGateway; the first call builds id 88 together with the
      // location, pickup-point and estimation sub-graphs.
      return deliveryGatewayProvider.get();
    }

    @Override
    public void injectEmagApp(EmagApp emagApp) {
      // Delegates to a helper that sets five fields on the application object.
      injectEmagApp2(emagApp);
    }

    private EmagApp injectEmagApp2(EmagApp instance) {
      // DoubleCheck.lazy defers DataSdkCleanerImpl and its six gateways until the application
      // first calls get() on the Lazy. The raw cast adapts the typed provider to the wrapper's
      // parameter type.
      EmagApp_MembersInjector.injectDataSdkCleaner(instance, DoubleCheck.lazy((Provider) dataSdkCleanerImplProvider));
      // PushKitImpl is also deferred; its first get() pulls the app scope, the notification
      // gateway and the three push-kit helpers.
      EmagApp_MembersInjector.injectPushKit(instance, DoubleCheck.lazy((Provider) pushKitImplProvider));
      // Resolved eagerly: injection itself builds IntegrityKitImpl and its token provider, which
      // in turn create the app scope and DataStoreHelper if they do not exist yet.
      EmagApp_MembersInjector.injectIntegrityKit(instance, integrityKitImplProvider.get());
      // Resolved eagerly from the application context, so the dark-theme helper exists as soon as
      // the application is injected.
      EmagApp_MembersInjector.injectDarkThemeUtilProvider(instance, provideDarkThemeUtilProvider.get());
      // Deferred like the cleaner; because the underlying provider is scoped, the Lazy eventually
      // returns the same UserGateway that activities and fragments receive.
      EmagApp_MembersInjector.injectUserGatewayApi(instance, DoubleCheck.lazy((Provider) userGatewayProvider));
      return instance;
    }

    /**
     * Not cached: each call asks the module for a DAO from the scoped favorites database. It is
     * called only inside case 2, whose result is memoized, so in practice it runs once.
     */
    FavoritesDao favoritesDao() {
      return FavoritesModule_Companion_ProvideFavoritesDao$data_sdk_releaseFactory.provideFavoritesDao$data_sdk_release(provideFavoritesDatabase$data_sdk_releaseProvider.get());
    }

    /**
     * Unscoped DAO lookup on the notification-settings database, consumed only by case 15.
     */
    NotificationSettingsDao notificationSettingsDao() {
      return NotificationSettingsModule_Companion_ProvideNotificationSettingsDao$data_sdk_releaseFactory.provideNotificationSettingsDao$data_sdk_release(provideNotificationSettingsDataBase$data_sdk_releaseProvider.get());
    }

    /**
     * Builds a new CacheGuard from the shared DataStoreHelper on each call; only case 15 calls it,
     * and that result is memoized.
     */
    CacheGuard notificationSettingsCacheCacheGuard() {
      return NotificationSettingsModule_Companion_ProvideNotificationSettingsCacheGuardFactory.provideNotificationSettingsCacheGuard(provideDataStoreProvider.get());
    }

    /**
     * DAO from the order database, used by the voucher local data source in case 20.
     */
    VoucherDao voucherDao() {
      return VoucherModule_Companion_ProvideVoucherDao$data_sdk_releaseFactory.provideVoucherDao$data_sdk_release(provideOrderDataBase$data_sdk_releaseProvider.get());
    }

    /**
     * Built on each call from the application context and the scoped EnvironmentProvider; reached
     * through externalPaymentRemoteDSImpl(), which case 23 calls once because its result is
     * memoized.
     */
    PaymentsClient paymentsClient() {
      return ExternalPaymentModule_Companion_ProvideGooglePaymentsClient$data_sdk_releaseFactory.provideGooglePaymentsClient$data_sdk_release(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideEnvironmentProvider.get());
    }

    ExternalPaymentRemoteDSImpl externalPaymentRemoteDSImpl() {
      // Unscoped wrapper around a fresh payments client; only ExternalPaymentRepositoryImpl (case
      // 23) uses it.
      return new ExternalPaymentRemoteDSImpl(paymentsClient());
    }

    PersonalizedBenefitsDao personalizedBenefitsDao() {
      // A second DAO from the same order database as voucherDao(), so vouchers and personalized
      // benefits share one database object.
      return PersonalizedBenefitsModule_Companion_ProvidePersonalizedBenefitsDao$data_sdk_releaseFactory.providePersonalizedBenefitsDao$data_sdk_release(provideOrderDataBase$data_sdk_releaseProvider.get());
    }

    AddressDao addressDao() {
      // Address, company and form-field DAOs all come from the single scoped user database.
      return AddressModule_Companion_ProvideAddressDao$data_sdk_releaseFactory.provideAddressDao$data_sdk_release(provideUserDatabase$data_sdk_releaseProvider.get());
    }

    CompanyDao companyDao() {
      return CompanyModule_Companion_ProvideCompanyDao$data_sdk_releaseFactory.provideCompanyDao$data_sdk_release(provideUserDatabase$data_sdk_releaseProvider.get());
    }

    FormFieldDao formFieldDao() {
      return FormFieldModule_Companion_ProvideFormFieldDao$data_sdk_releaseFactory.provideFormFieldDao$data_sdk_release(provideUserDatabase$data_sdk_releaseProvider.get());
    }

    StoryDao storyDao() {
      return StoryModule_Companion_ProvideStoryDao$data_sdk_releaseFactory.provideStoryDao$data_sdk_release(provideNavigationDatabase$data_sdk_releaseProvider.get());
    }

    /**
     * Unscoped: each call builds a new repository from the campaign local source (id 58) and
     * remote source (id 59); only case 57 calls it.
     */
    CampaignRepositoryImpl campaignRepositoryImpl() {
      return new CampaignRepositoryImpl(provideCampaignRemoteDs$data_sdk_releaseProvider.get(), campaignRemoteDsImplProvider.get());
    }

    /**
     * Unscoped repository over the shared discount local source; only case 57 calls it.
     */
    DiscountRepositoryImpl discountRepositoryImpl() {
      return new DiscountRepositoryImpl(provideDiscountLocalDS$data_sdk_releaseProvider.get());
    }

    /**
     * No caching provider wraps this binding, so every caller — two tasks, one fragment injector
     * and the notifications view-model factory — goes through the module factory again.
     */
    NotificationManagerCompat notificationManagerCompat() {
      return CoreAppModule_Companion_ProvideNotificationManagerCompatFactory.provideNotificationManagerCompat(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * DAO from the scoped product database, consumed by case 84.
     */
    ProductReviewsDao productReviewsDao() {
      return ProductReviewsModule_Companion_ProvideProductReviewsDao$data_sdk_releaseFactory.provideProductReviewsDao$data_sdk_release(provideProductDatabase$data_sdk_releaseProvider.get());
    }

    /**
     * Locality, region, postal-code and pickup-point DAOs all come from the one scoped delivery
     * database.
     */
    LocalityDao localityDao() {
      return LocationModule_Companion_ProvideLocalityDao$data_sdk_releaseFactory.provideLocalityDao$data_sdk_release(provideDeliveryDatabase$data_sdk_releaseProvider.get());
    }

    RegionDao regionDao() {
      return LocationModule_Companion_ProvideRegionDao$data_sdk_releaseFactory.provideRegionDao$data_sdk_release(provideDeliveryDatabase$data_sdk_releaseProvider.get());
    }

    PostalCodeDao postalCodeDao() {
      return LocationModule_Companion_ProvidePostalCodeDao$data_sdk_releaseFactory.providePostalCodeDao$data_sdk_release(provideDeliveryDatabase$data_sdk_releaseProvider.get());
    }

    PickupPointDao pickupPointDao() {
      return PickupPointModule_Companion_ProvidePickupPointDao$data_sdk_releaseFactory.providePickupPointDao$data_sdk_release(provideDeliveryDatabase$data_sdk_releaseProvider.get());
    }

    /**
     * Dispatches the ninety-nine singleton bindings by id. Each case builds one object, reading
     * its dependencies through singletonCImpl's memoized providers or its unscoped helper methods.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Valid ids run from 0 to 98; anything else reaches the default branch.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every result is cast to T unchecked; correctness relies on initialize pairing each id
        // with a provider field of the matching type.
        switch (id) {
          case 0:
          // The gateway wraps only the favorites repository; asking for it may build ids 1 through
          // 5.
          return (T) new FavoritesGateway(singletonCImpl.favoritesRepositoryImplProvider.get());

          case 1:
          // The local source (id 2) comes before the remote source (id 5) in the constructor
          // arguments; the same local-then-remote order appears in most repositories here, but not
          // in UserSessionRepositoryImpl.
          return (T) new FavoritesRepositoryImpl(singletonCImpl.provideFavoritesLocalDS$data_sdk_releaseProvider.get(), singletonCImpl.favoritesRemoteDsImplProvider.get());

          case 2:
          // Combines an unscoped DAO with the shared DataStoreHelper; the memoizing wrapper around
          // id 2 means the DAO lookup runs once.
          return (T) FavoritesModule_Companion_ProvideFavoritesLocalDS$data_sdk_releaseFactory.provideFavoritesLocalDS$data_sdk_release(singletonCImpl.favoritesDao(), singletonCImpl.provideDataStoreProvider.get());

          case 3:
          // Database built from the application context alone; it is requested only through
          // favoritesDao().
          return (T) FavoritesModule_Companion_ProvideFavoritesDatabase$data_sdk_releaseFactory.provideFavoritesDatabase$data_sdk_release(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4:
          // Single DataStoreHelper for the whole graph, created from the application context the
          // first time any data source or guard needs it.
          return (T) CoreModule_ProvideDataStoreFactory.provideDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5:
          // The API service comes straight from its module factory inside this case; only the
          // remote source built around it is memoized.
          return (T) new FavoritesRemoteDsImpl(FavoritesModule_Companion_ProvideFavoritesApiService$data_sdk_releaseFactory.provideFavoritesApiService$data_sdk_release());

          case 6:
          // Requests six gateways. On a first call each gateway that does not exist yet is built
          // with its sub-graph, so this one get() can construct most of the data layer.
          return (T) new DataSdkCleanerImpl(singletonCImpl.notificationGatewayProvider.get(), singletonCImpl.orderGatewayProvider.get(), singletonCImpl.userGatewayProvider.get(), singletonCImpl.navigationGatewayProvider.get(), singletonCImpl.innovationGatewayProvider.get(), singletonCImpl.emagServiceGatewayProvider.get());

          case 7:
          // Three repositories, built through ids 8, 11 and 14, are combined into the gateway that
          // many other bindings share.
          return (T) new NotificationGateway(singletonCImpl.inboxEventRepositoryImplProvider.get(), singletonCImpl.pushRepositoryImplProvider.get(), singletonCImpl.notificationSettingsRepositoryImplProvider.get());

          case 8:
          return (T) new InboxEventRepositoryImpl(singletonCImpl.provideInboxLocalDS$data_sdk_releaseProvider.get(), singletonCImpl.inboxEventRemoteDSImplProvider.get());

          case 9:
          return (T) InboxEventModule_Companion_ProvideInboxLocalDS$data_sdk_releaseFactory.provideInboxLocalDS$data_sdk_release(singletonCImpl.provideDataStoreProvider.get());

          case 10:
          return (T) new InboxEventRemoteDSImpl(InboxEventModule_Companion_ProvideInboxApiService$data_sdk_releaseFactory.provideInboxApiService$data_sdk_release());

          case 11:
          return (T) new PushRepositoryImpl(singletonCImpl.providePushLocalDS$data_sdk_releaseProvider.get(), singletonCImpl.pushRemoteDsImplProvider.get());

          case 12:
          return (T) PushModule_Companion_ProvidePushLocalDS$data_sdk_releaseFactory.providePushLocalDS$data_sdk_release(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13:
          return (T) new PushRemoteDsImpl(PushModule_Companion_ProvidePushApiService$data_sdk_releaseFactory.providePushApiService$data_sdk_release());

          case 14:
          return (T) new NotificationSettingsRepositoryImpl(singletonCImpl.provideNotificationSettingsLocalDS$data_sdk_releaseProvider.get(), singletonCImpl.notificationSettingsRemoteDsImplProvider.get());

          case 15:
          // Takes an unscoped DAO, the shared DataStoreHelper and an unscoped cache guard; all
          // three run once because this case's result is memoized.
          return (T) NotificationSettingsModule_Companion_ProvideNotificationSettingsLocalDS$data_sdk_releaseFactory.provideNotificationSettingsLocalDS$data_sdk_release(singletonCImpl.notificationSettingsDao(), singletonCImpl.provideDataStoreProvider.get(), singletonCImpl.notificationSettingsCacheCacheGuard());

          case 16:
          return (T) NotificationGatewayModule_Companion_ProvideNotificationSettingsDataBase$data_sdk_releaseFactory.provideNotificationSettingsDataBase$data_sdk_release(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17:
          return (T) new NotificationSettingsRemoteDsImpl(NotificationSettingsModule_Companion_ProvideNotificationSettingsApiService$data_sdk_releaseFactory.provideNotificationSettingsApiService$data_sdk_release());

          case 18:
          // Four repositories from ids 19, 23, 25 and 27; the external-payment one in turn creates
          // a payments client from the application context.
          return (T) new OrderGateway(singletonCImpl.voucherRepositoryImplProvider.get(), singletonCImpl.externalPaymentRepositoryImplProvider.get(), singletonCImpl.showroomReservationRepositoryImplProvider.get(), singletonCImpl.personalizedBenefitsRepositoryImplProvider.get());

          case 19:
          return (T) new VoucherRepositoryImpl(singletonCImpl.provideVoucherLocalDS$data_sdk_releaseProvider.get(), singletonCImpl.voucherRemoteDsImplProvider.get());

          case 20:
          return (T) VoucherModule_Companion_ProvideVoucherLocalDS$data_sdk_releaseFactory.provideVoucherLocalDS$data_sdk_release(singletonCImpl.voucherDao(), singletonCImpl.provideDataStoreProvider.get());

          case 21:
          return (T) OrderGatewayModule_Companion_ProvideOrderDataBase$data_sdk_releaseFactory.provideOrderDataBase$data_sdk_release(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 22:
          return (T) new VoucherRemoteDsImpl(VoucherModule_Companion_ProvideVoucherApiService$data_sdk_releaseFactory.provideVoucherApiService$data_sdk_release());

          case 23:
          // The remote source is not memoized separately; it is built fresh inside this case,
          // which itself runs once behind DoubleCheck.
          return (T) new ExternalPaymentRepositoryImpl(singletonCImpl.externalPaymentRemoteDSImpl());

          case 24:
          // Takes no arguments; the result is scoped and also read by paymentsClient().
          return (T) EnvironmentProviderModule_ProvideEnvironmentFactory.provideEnvironment();

          case 25:
          return (T) new ShowroomReservationRepositoryImpl(singletonCImpl.showroomReservationRemoteDsImplProvider.get());

          case 26:
          return (T) new ShowroomReservationRemoteDsImpl(ShowroomReservationModule_Companion_ProvideShowroomReservationApiService$data_sdk_releaseFactory.provideShowroomReservationApiService$data_sdk_release());

          case 27:
          return (T) new PersonalizedBenefitsRepositoryImpl(singletonCImpl.providePersonalizedBenefitsLocalDS$data_sdk_releaseProvider.get(), singletonCImpl.personalizedBenefitsRemoteDsImplProvider.get());

          case 28:
          return (T) PersonalizedBenefitsModule_Companion_ProvidePersonalizedBenefitsLocalDS$data_sdk_releaseFactory.providePersonalizedBenefitsLocalDS$data_sdk_release(singletonCImpl.personalizedBenefitsDao(), singletonCImpl.provideDataStoreProvider.get());

          case 29:
          return (T) new PersonalizedBenefitsRemoteDsImpl(PersonalizedBenefitsModule_Companion_PersonalizedBenefitsApiService$data_sdk_releaseFactory.PersonalizedBenefitsApiService$data_sdk_release());

          case 30:
          // Seven arguments: the shared app scope and six repositories. A first call can build the
          // user data store, user database, shared preferences and several remote services.
          return (T) new UserGateway(singletonCImpl.provideAppScopeProvider.get(), singletonCImpl.userRepositoryImplProvider.get(), singletonCImpl.addressRepositoryImplProvider.get(), singletonCImpl.companyRepositoryImplProvider.get(), singletonCImpl.formFieldRepositoryImplProvider.get(), singletonCImpl.chatRepositoryImplProvider.get(), singletonCImpl.userSessionRepositoryImplProvider.get());

          case 31:
          return (T) CoreModule_ProvideAppScopeFactory.provideAppScope();

          case 32:
          return (T) new UserRepositoryImpl(singletonCImpl.provideUserLocalDS$data_sdk_releaseProvider.get(), singletonCImpl.userRemoteDSImplProvider.get());

          case 33:
          // The same DataStoreHelper is passed in alongside the user-specific proto data store
          // from id 34; these are two different stores.
          return (T) UserModule_Companion_ProvideUserLocalDS$data_sdk_releaseFactory.provideUserLocalDS$data_sdk_release(singletonCImpl.provideUserLocalDataStore$data_sdk_releaseProvider.get(), singletonCImpl.provideDataStoreProvider.get());

          case 34:
          return (T) UserModule_Companion_ProvideUserLocalDataStore$data_sdk_releaseFactory.provideUserLocalDataStore$data_sdk_release(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 35:
          return (T) new UserRemoteDSImpl(UserModule_Companion_ProvideUserApiService$data_sdk_releaseFactory.provideUserApiService$data_sdk_release());

          case 36:
          return (T) new AddressRepositoryImpl(singletonCImpl.provideAddressLocalDS$data_sdk_releaseProvider.get(), singletonCImpl.addressRemoteDsImplProvider.get());

          case 37:
          return (T) AddressModule_Companion_ProvideAddressLocalDS$data_sdk_releaseFactory.provideAddressLocalDS$data_sdk_release(singletonCImpl.addressDao(), singletonCImpl.provideDataStoreProvider.get());

          case 38:
          return (T) UserGatewayModule_Companion_ProvideUserDatabase$data_sdk_releaseFactory.provideUserDatabase$data_sdk_release(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 39:
          return (T) new AddressRemoteDsImpl(AddressModule_Companion_ProvideAddressApiService$data_sdk_releaseFactory.provideAddressApiService$data_sdk_release());

          case 40:
          return (T) new CompanyRepositoryImpl(singletonCImpl.provideCompanyLocalDS$data_sdk_releaseProvider.get(), singletonCImpl.companyRemoteDsImplProvider.get());

          case 41:
          return (T) CompanyModule_Companion_ProvideCompanyLocalDS$data_sdk_releaseFactory.provideCompanyLocalDS$data_sdk_release(singletonCImpl.companyDao(), singletonCImpl.provideDataStoreProvider.get());

          case 42:
          return (T) new CompanyRemoteDsImpl(CompanyModule_Companion_ProvideCompanyApiService$data_sdk_releaseFactory.provideCompanyApiService$data_sdk_release());

          case 43:
          return (T) new FormFieldRepositoryImpl(singletonCImpl.provideFormFieldLocalDS$data_sdk_releaseProvider.get(), singletonCImpl.formFieldRemoteDsImplProvider.get());

          case 44:
          return (T) FormFieldModule_Companion_ProvideFormFieldLocalDS$data_sdk_releaseFactory.provideFormFieldLocalDS$data_sdk_release(singletonCImpl.formFieldDao(), singletonCImpl.provideDataStoreProvider.get());

          case 45:
          return (T) new FormFieldRemoteDsImpl(FormFieldModule_Companion_ProvideFormFieldApiService$data_sdk_releaseFactory.provideFormFieldApiService$data_sdk_release());

          case 46:
          return (T) new ChatRepositoryImpl(singletonCImpl.chatRemoteDsImplProvider.get());

          case 47:
          return (T) new ChatRemoteDsImpl(ChatModule_Companion_ProvideChatApiService$data_sdk_releaseFactory.provideChatApiService$data_sdk_release());

          case 48:
          // The remote source comes before the local source here, the reverse of the other
          // repositories, matching this constructor's parameter order.
          return (T) new UserSessionRepositoryImpl(singletonCImpl.userSessionRemoteDSImplProvider.get(), singletonCImpl.userSessionLocalDSImplProvider.get());

          case 49:
          return (T) new UserSessionRemoteDSImpl(UserSessionModule_Companion_ProvideSessionEventRemoteApiService$data_sdk_releaseFactory.provideSessionEventRemoteApiService$data_sdk_release());

          case 50:
          // Local session data lives in the general SharedPreferences from id 51, not in
          // DataStoreHelper.
          return (T) new UserSessionLocalDSImpl(singletonCImpl.provideSharedPreferencesProvider.get());

          case 51:
          // General preferences from the application context, shared with the discount and Genius
          // local sources and both agent-tutorial tasks.
          return (T) CoreModule_ProvideSharedPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 52:
          return (T) new NavigationGateway(singletonCImpl.storyRepositoryImplProvider.get());

          case 53:
          return (T) new StoryRepositoryImpl(singletonCImpl.provideStoriesLocalDS$data_sdk_releaseProvider.get(), singletonCImpl.storyRemoteDsImplProvider.get());

          case 54:
          return (T) StoryModule_Companion_ProvideStoriesLocalDS$data_sdk_releaseFactory.provideStoriesLocalDS$data_sdk_release(singletonCImpl.storyDao(), singletonCImpl.provideDataStoreProvider.get());

          case 55:
          return (T) NavigationGatewayModule_Companion_ProvideNavigationDatabase$data_sdk_releaseFactory.provideNavigationDatabase$data_sdk_release(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 56:
          return (T) new StoryRemoteDsImpl(StoryModule_Companion_ProvideStoryApiService$data_sdk_releaseFactory.provideStoryApiService$data_sdk_release());

          case 57:
          // Calls the two unscoped helper methods; because this case is memoized, each repository
          // is built once along this path.
          return (T) new InnovationGateway(singletonCImpl.campaignRepositoryImpl(), singletonCImpl.discountRepositoryImpl());

          case 58:
          return (T) CampaignModule_Companion_ProvideCampaignRemoteDs$data_sdk_releaseFactory.provideCampaignRemoteDs$data_sdk_release(singletonCImpl.provideDataStoreProvider.get());

          case 59:
          return (T) new CampaignRemoteDsImpl(CampaignModule_Companion_ProvideCampaignApiService$data_sdk_releaseFactory.provideCampaignApiService$data_sdk_release());

          case 60:
          // Discount local state uses both DataStoreHelper and the general SharedPreferences.
          return (T) DiscountModule_Companion_ProvideDiscountLocalDS$data_sdk_releaseFactory.provideDiscountLocalDS$data_sdk_release(singletonCImpl.provideDataStoreProvider.get(), singletonCImpl.provideSharedPreferencesProvider.get());

          case 61:
          return (T) new EmagServiceGateway(singletonCImpl.geniusRepositoryImplProvider.get(), singletonCImpl.walletRepositoryImplProvider.get());

          case 62:
          return (T) new GeniusRepositoryImpl(singletonCImpl.provideGeniusLocalDS$data_sdk_releaseProvider.get(), singletonCImpl.geniusRemoteDsImplProvider.get());

          case 63:
          // Like discounts, the Genius local source reads both stores.
          return (T) GeniusModule_Companion_ProvideGeniusLocalDS$data_sdk_releaseFactory.provideGeniusLocalDS$data_sdk_release(singletonCImpl.provideDataStoreProvider.get(), singletonCImpl.provideSharedPreferencesProvider.get());

          case 64:
          return (T) new GeniusRemoteDsImpl(GeniusModule_Companion_ProvideGeniusApiService$data_sdk_releaseFactory.provideGeniusApiService$data_sdk_release());

          case 65:
          return (T) new WalletRepositoryImpl(singletonCImpl.walletRemoteDsImplProvider.get());

          case 66:
          // The only remote source that takes its API service from a scoped field (id 67) rather
          // than an inline module call.
          return (T) new WalletRemoteDsImpl(singletonCImpl.provideWalletApiService$data_sdk_releaseProvider.get());

          case 67:
          // Module call with no arguments; the DoubleCheck wrapper keeps it to one service object.
          return (T) WalletModule_Companion_ProvideWalletApiService$data_sdk_releaseFactory.provideWalletApiService$data_sdk_release();

          case 68:
          // PushKitImpl needs id 69 and id 71 plus id 70. Id 70 is also a dependency of id 69, and
          // both receive the same memoized RequestValuesHelperImpl.
          return (T) new PushKitImpl(singletonCImpl.provideAppScopeProvider.get(), singletonCImpl.notificationGatewayProvider.get(), singletonCImpl.pushKitInitializerImplProvider.get(), singletonCImpl.pushKitMigraterImplProvider.get(), singletonCImpl.requestValuesHelperImplProvider.get());

          case 69:
          // The initializer shares the app scope, notification gateway and request-values helper
          // with PushKitImpl.
          return (T) new PushKitInitializerImpl(singletonCImpl.provideAppScopeProvider.get(), singletonCImpl.notificationGatewayProvider.get(), singletonCImpl.requestValuesHelperImplProvider.get());

          case 70:
          return (T) new RequestValuesHelperImpl(singletonCImpl.notificationGatewayProvider.get());

          case 71:
          return (T) new PushKitMigraterImpl(singletonCImpl.provideAppScopeProvider.get(), singletonCImpl.notificationGatewayProvider.get());

          case 72:
          // Built eagerly during application injection; it needs the app scope and the token
          // provider from id 73.
          return (T) new IntegrityKitImpl(singletonCImpl.provideAppScopeProvider.get(), singletonCImpl.integrityTokenProviderImplProvider.get());

          case 73:
          // Token provider state is kept through the shared DataStoreHelper and runs within the
          // app scope.
          return (T) new IntegrityTokenProviderImpl(singletonCImpl.provideAppScopeProvider.get(), singletonCImpl.provideDataStoreProvider.get());

          case 74:
          return (T) DarkThemeUtilProviderModule_ProvideDarkThemeUtilFactory.provideDarkThemeUtil(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 75:
          return (T) CoreAppModule_Companion_ProvideRemoteConfigAdapterFactory.provideRemoteConfigAdapter();

          case 76:
          return (T) new BottomNavTabChangedFlowImpl();

          case 77:
          return (T) new NavDestinationChangedFlowImpl();

          case 78:
          return (T) new SSLWebViewSeenTask();

          case 79:
          // The public manager is whatever the module returns for the implementation from id 80;
          // the three-step chain allows the module to expose it under the interface type.
          return (T) UserConsentModule_ProvideUserConsentRecurrenceManagerFactory.provideUserConsentRecurrenceManager(singletonCImpl.userConsentRecurrenceManagerImplProvider.get());

          case 80:
          // Uses the consent-specific preferences from id 81, not the general preferences from id
          // 51.
          return (T) new UserConsentRecurrenceManagerImpl(singletonCImpl.provideUserConsentSharedPreferencesProvider.get());

          case 81:
          return (T) UserConsentModule_ProvideUserConsentSharedPreferencesFactory.provideUserConsentSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 82:
          return (T) new ProductGateway(singletonCImpl.productReviewsRepositoryImplProvider.get());

          case 83:
          return (T) new ProductReviewsRepositoryImpl(singletonCImpl.provideProductReviewsLocalDS$data_sdk_releaseProvider.get(), singletonCImpl.productReviewsRemoteDsImplProvider.get());

          case 84:
          return (T) ProductReviewsModule_Companion_ProvideProductReviewsLocalDS$data_sdk_releaseFactory.provideProductReviewsLocalDS$data_sdk_release(singletonCImpl.productReviewsDao(), singletonCImpl.provideDataStoreProvider.get());

          case 85:
          return (T) ProductGatewayModule_Companion_ProvideProductDatabase$data_sdk_releaseFactory.provideProductDatabase$data_sdk_release(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 86:
          return (T) new ProductReviewsRemoteDsImpl(ProductReviewsModule_Companion_ProvideProductReviewsApiService$data_sdk_releaseFactory.provideProductReviewsApiService$data_sdk_release());

          case 87:
          return (T) ImageSizeProviderModule_ProvideImageSizeFactory.provideImageSize(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 88:
          // Combines location, pickup-point and estimation repositories; a first call may open the
          // delivery database and create a Geocoder.
          return (T) new DeliveryGateway(singletonCImpl.locationRepositoryImplProvider.get(), singletonCImpl.pickupPointRepositoryImplProvider.get(), singletonCImpl.estimationRepositoryImplProvider.get());

          case 89:
          return (T) new LocationRepositoryImpl(singletonCImpl.provideLocationLocalDS$data_sdk_releaseProvider.get(), singletonCImpl.locationRemoteDsImplProvider.get());

          case 90:
          // The same DataStoreHelper instance is passed in three positions, each paired with its
          // own DAO from the one delivery database.
          return (T) LocationModule_Companion_ProvideLocationLocalDS$data_sdk_releaseFactory.provideLocationLocalDS$data_sdk_release(singletonCImpl.localityDao(), singletonCImpl.provideDataStoreProvider.get(), singletonCImpl.regionDao(), singletonCImpl.provideDataStoreProvider.get(), singletonCImpl.postalCodeDao(), singletonCImpl.provideDataStoreProvider.get());

          case 91:
          return (T) DeliveryGatewayModule_Companion_ProvideDeliveryDatabase$data_sdk_releaseFactory.provideDeliveryDatabase$data_sdk_release(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 92:
          // The remote location source uses both an inline API service and the memoized Geocoder
          // from id 93.
          return (T) new LocationRemoteDsImpl(LocationModule_Companion_ProvideLocationApiService$data_sdk_releaseFactory.provideLocationApiService$data_sdk_release(), singletonCImpl.provideGeocoderProvider.get());

          case 93:
          return (T) GeocoderModule_ProvideGeocoderFactory.provideGeocoder(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 94:
          return (T) new PickupPointRepositoryImpl(singletonCImpl.providePickupPointLocalDS$data_sdk_releaseProvider.get(), singletonCImpl.pickupPointRemoteDsImplProvider.get());

          case 95:
          return (T) PickupPointModule_Companion_ProvidePickupPointLocalDS$data_sdk_releaseFactory.providePickupPointLocalDS$data_sdk_release(singletonCImpl.pickupPointDao(), singletonCImpl.provideDataStoreProvider.get());

          case 96:
          return (T) new PickupPointRemoteDsImpl(PickupPointModule_Companion_ProvidePickupPointApiService$data_sdk_releaseFactory.providePickupPointApiService$data_sdk_release());

          case 97:
          return (T) new EstimationRepositoryImpl(singletonCImpl.estimationRemoteDsImplProvider.get());

          case 98:
          return (T) new EstimationRemoteDsImpl(EstimationModule_Companion_ProvideEstimationApiService$data_sdk_releaseFactory.provideEstimationApiService$data_sdk_release());

          // Any id outside 0–98 signals a provider field whose id has no case here; AssertionError
          // reports the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
