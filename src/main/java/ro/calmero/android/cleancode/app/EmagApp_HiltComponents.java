/*
 * Declares the dependency-injection component tree for the application, using Dagger with Hilt's
 * Android component types: one root singleton component and seven subcomponents below it for
 * retained-activity, activity, ViewModel, fragment, view, view-with-fragment and service
 * lifetimes. Each parent lists a small builder module. That module's subcomponents attribute makes
 * the child part of the parent's graph, and its @Binds exposes the child's builder under the
 * library's builder interface. Hilt's component managers reach those builders through the
 * entry-point interfaces each parent implements. A child can therefore only be built from an
 * existing parent instance, in the order singleton, retained, activity, fragment. The injector
 * interfaces on a component decide which classes it injects, and the listed modules decide which
 * bindings it can resolve.
 */
package ro.calmero.android.cleancode.app;

import chat.chat.ChatModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

import ro.calmero.android.activities.LoadingActivity_GeneratedInjector;
import ro.calmero.android.activities.LoginActivity_GeneratedInjector;
import ro.calmero.android.activities.RegisterActivity_GeneratedInjector;
import ro.calmero.android.activities.WebViewActivity_GeneratedInjector;
import ro.calmero.android.cleancode._common.di.FavoritesEntryPoint;
import ro.calmero.android.cleancode._common.environment.EnvironmentProviderModule;
import ro.calmero.android.cleancode._common.imagesize.ImageSizeProviderModule;
import ro.calmero.android.cleancode._common.theme.DarkThemeUtilProviderModule;
import ro.calmero.android.cleancode.accessibility.AccessibilitySettingsVM_HiltModules;
import ro.calmero.android.cleancode.accessibility.ActivityAccessibilitySettings_GeneratedInjector;
import ro.calmero.android.cleancode.accessibility.FragmentAccessibilitySettings_GeneratedInjector;
import ro.calmero.android.cleancode.account.presentation.view.FragmentAccount_GeneratedInjector;
import ro.calmero.android.cleancode.adresses_companies.addresses.listing.AddressListingActivity_GeneratedInjector;
import ro.calmero.android.cleancode.adresses_companies.companies.details.CompanyDetailsFragment_GeneratedInjector;
import ro.calmero.android.cleancode.adresses_companies.companies.details.CompanyDetailsVM_HiltModules;
import ro.calmero.android.cleancode.adresses_companies.companies.listing.CompaniesListingActivity_GeneratedInjector;
import ro.calmero.android.cleancode.adresses_companies.companies.listing.CompaniesListingFragment_GeneratedInjector;
import ro.calmero.android.cleancode.adresses_companies.companies.listing.CompaniesListingVM_HiltModules;
import ro.calmero.android.cleancode.cart_new.FragmentCartRegularNew_GeneratedInjector;
import ro.calmero.android.cleancode.checkout.thank_you_page.presentation.ActivityThankYouPage_GeneratedInjector;
import ro.calmero.android.cleancode.checkout.thank_you_page.presentation.ThankYouPageFragment_GeneratedInjector;
import ro.calmero.android.cleancode.checkout_new.presentation.ActivityCheckout_GeneratedInjector;
import ro.calmero.android.cleancode.checkout_new.presentation.payment.FragmentCheckoutPayment_GeneratedInjector;
import ro.calmero.android.cleancode.customerinbox.presentation.CustomerInboxVM_HiltModules;
import ro.calmero.android.cleancode.customerinbox.presentation.FragmentCustomerInbox_GeneratedInjector;
import ro.calmero.android.cleancode.delivery_v2._location.presentation.DeliveryEntryPoint;
import ro.calmero.android.cleancode.home.presentation.view.FragmentHome_GeneratedInjector;
import ro.calmero.android.cleancode.login.presentation.view.ActivitySocialLogin_GeneratedInjector;
import ro.calmero.android.cleancode.login.presentation.view.FragmentLoginConfirmPassword_GeneratedInjector;
import ro.calmero.android.cleancode.login.presentation.view.FragmentRegisterSocial_GeneratedInjector;
import ro.calmero.android.cleancode.login.presentation.view.mfa.ActivityMFA_GeneratedInjector;
import ro.calmero.android.cleancode.login.presentation.view.mfa.FragmentMFACodeConfirmation_GeneratedInjector;
import ro.calmero.android.cleancode.login.presentation.view.mfa.FragmentMFAPushValidation_GeneratedInjector;
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation_GeneratedInjector;
import ro.calmero.android.cleancode.navigation.bottom.BottomNavigationModule;
import ro.calmero.android.cleancode.navigation.bottom.BottomNavigationVM_HiltModules;
import ro.calmero.android.cleancode.notificationsettings.presentation.ActivityNotifications_GeneratedInjector;
import ro.calmero.android.cleancode.notificationsettings.presentation.FragmentNotifications_GeneratedInjector;
import ro.calmero.android.cleancode.notificationsettings.presentation.NotificationsVM_HiltModules;
import ro.calmero.android.cleancode.notificationsettings.presentation.permission.NotificationPermissionDialogVM_HiltModules;
import ro.calmero.android.cleancode.notificationsettings.presentation.permission.NotificationPermissionNewDialog_GeneratedInjector;
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ActivityReserveInShowroom_GeneratedInjector;
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.FragmentReserveInShowroom_GeneratedInjector;
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ReserveInShowroomVM_HiltModules;
import ro.calmero.android.cleancode.product.presentation.details._review_v2.ActivityProductReviews_GeneratedInjector;
import ro.calmero.android.cleancode.product.presentation.details._review_v2.FragmentProductReviews_GeneratedInjector;
import ro.calmero.android.cleancode.product.presentation.details.view.ActivityProductDetails_GeneratedInjector;
import ro.calmero.android.cleancode.product.presentation.details.view.FragmentProductDetails_GeneratedInjector;
import ro.calmero.android.cleancode.product.presentation.listing_v2.FragmentProductListingV2_GeneratedInjector;
import ro.calmero.android.cleancode.stories.presentation.StoriesActivity_GeneratedInjector;
import ro.calmero.android.cleancode.stories.presentation.StoriesVM_HiltModules;
import ro.calmero.android.cleancode.user._consent.UserConsentModule;
import ro.calmero.android.cleancode.vouchers_v2.presentation.ActivityVouchersV2_GeneratedInjector;
import ro.calmero.android.cleancode.vouchers_v2.presentation.FragmentVouchersV2VM_HiltModules;
import ro.calmero.android.cleancode.vouchers_v2.presentation.FragmentVouchersV2_GeneratedInjector;
import ro.calmero.android.cleancode.vouchers_v2.presentation.details.VoucherDetailsBottomSheetDialog_GeneratedInjector;
import ro.calmero.android.cleancode.vouchers_v2.presentation.details.VoucherDetailsVM_HiltModules;
import ro.calmero.android.core.CoreModule;
import ro.calmero.android.data_sdk.DataSdkModule;
import ro.calmero.android.data_sdk.delivery.DeliveryGatewayModule;
import ro.calmero.android.data_sdk.delivery.estimation.EstimationModule;
import ro.calmero.android.data_sdk.delivery.location.GeocoderModule;
import ro.calmero.android.data_sdk.delivery.location.LocationModule;
import ro.calmero.android.data_sdk.delivery.pickuppoint.PickupPointModule;
import ro.calmero.android.data_sdk.emagservice.EmagServiceGatewayModule;
import ro.calmero.android.data_sdk.emagservice.genius.GeniusModule;
import ro.calmero.android.data_sdk.emagservice.wallet.WalletModule;
import ro.calmero.android.data_sdk.favorites.FavoritesModule;
import ro.calmero.android.data_sdk.innovation.InnovationGatewayModule;
import ro.calmero.android.data_sdk.innovation.campaign.CampaignModule;
import ro.calmero.android.data_sdk.innovation.discount.DiscountModule;
import ro.calmero.android.data_sdk.navigation.NavigationGatewayModule;
import ro.calmero.android.data_sdk.navigation.story.StoryModule;
import ro.calmero.android.data_sdk.notification.NotificationGatewayModule;
import ro.calmero.android.data_sdk.notification.inbox.InboxEventModule;
import ro.calmero.android.data_sdk.notification.notificationsettings.NotificationSettingsModule;
import ro.calmero.android.data_sdk.notification.push.PushModule;
import ro.calmero.android.data_sdk.order.OrderGatewayModule;
import ro.calmero.android.data_sdk.order.externalpayment.ExternalPaymentModule;
import ro.calmero.android.data_sdk.order.personalization.PersonalizedBenefitsModule;
import ro.calmero.android.data_sdk.order.showroomreservation.ShowroomReservationModule;
import ro.calmero.android.data_sdk.order.voucher.VoucherModule;
import ro.calmero.android.data_sdk.product.ProductGatewayModule;
import ro.calmero.android.data_sdk.product.productreviews.ProductReviewsModule;
import ro.calmero.android.data_sdk.user.UserGatewayModule;
import ro.calmero.android.data_sdk.user.address.AddressModule;
import ro.calmero.android.data_sdk.user.company.CompanyModule;
import ro.calmero.android.data_sdk.user.formfield.FormFieldModule;
import ro.calmero.android.data_sdk.user.user.UserModule;
import ro.calmero.android.data_sdk.user.usersession.UserSessionModule;
import ro.calmero.android.di.CoreAppModule;
import ro.calmero.android.features.reviews.productreview.ProductReviewsViewModel_HiltModules;
import ro.calmero.android.integritykit.IntegrityKitModule;
import ro.calmero.android.pushkit.PushKitModule;

/**
 * Serves only as a namespace for the nested component and module types. All wiring is declared in
 * annotations, and the outer class shares no instance state with them.
 */
public final class EmagApp_HiltComponents {
  /**
   * Private and empty so the holder is never instantiated; the graph needs no instance of the
   * outer class.
   */
  private EmagApp_HiltComponents() {}

  /**
   * Activity-lifetime subcomponent. It is a child of ActivityRetainedC because that parent lists
   * ActivityCBuilderModule. Including FragmentCBuilderModule and ViewCBuilderModule here makes
   * FragmentC and ViewC its children, so a fragment or view gets a component only after its host
   * activity has one. The fragment and view builder entry points let Hilt's managers fetch those
   * child builders from an activity component instance. The activity creator entry point returns
   * the ViewModel builder this component inherits from its parent. An activity whose injector
   * interface is absent from the list below is not injected by this component.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      LoadingActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      RegisterActivity_GeneratedInjector,
      WebViewActivity_GeneratedInjector,
      ActivityAccessibilitySettings_GeneratedInjector,
      AddressListingActivity_GeneratedInjector,
      CompaniesListingActivity_GeneratedInjector,
      ActivityStart_GeneratedInjector,
      ActivityThankYouPage_GeneratedInjector,
      ActivityCheckout_GeneratedInjector,
      ActivitySocialLogin_GeneratedInjector,
      ActivityMFA_GeneratedInjector,
      ActivityBottomNavigation_GeneratedInjector,
      ActivityNotifications_GeneratedInjector,
      ActivityReserveInShowroom_GeneratedInjector,
      ActivityProductReviews_GeneratedInjector,
      ActivityProductDetails_GeneratedInjector,
      StoriesActivity_GeneratedInjector,
      ActivityVouchersV2_GeneratedInjector {
    // The activity component manager reaches this builder through
    // ActivityComponentBuilderEntryPoint on ActivityRetainedC. ActivityCBuilderModule binds it to
    // ActivityComponentBuilder, so callers depend only on the library type.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Fragment-lifetime subcomponent, created from an ActivityC through
   * FragmentComponentBuilderEntryPoint, so it resolves everything its host activity's component
   * resolves. Its only module, ViewWithFragmentCBuilderModule, makes ViewWithFragmentC its child,
   * and the matching entry point lets a view get a component tied to the fragment rather than to
   * the activity. DefaultViewModelFactories.FragmentEntryPoint gives fragments the same ViewModel
   * factory path that activities use. Each class injected here needs its injector interface in
   * this list.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      FragmentAccessibilitySettings_GeneratedInjector,
      FragmentAccount_GeneratedInjector,
      CompanyDetailsFragment_GeneratedInjector,
      CompaniesListingFragment_GeneratedInjector,
      FragmentCartRegularNew_GeneratedInjector,
      ThankYouPageFragment_GeneratedInjector,
      FragmentCheckoutPayment_GeneratedInjector,
      FragmentCustomerInbox_GeneratedInjector,
      FragmentHome_GeneratedInjector,
      FragmentLoginConfirmPassword_GeneratedInjector,
      FragmentRegisterSocial_GeneratedInjector,
      FragmentMFACodeConfirmation_GeneratedInjector,
      FragmentMFAPushValidation_GeneratedInjector,
      FragmentNotifications_GeneratedInjector,
      NotificationPermissionNewDialog_GeneratedInjector,
      FragmentReserveInShowroom_GeneratedInjector,
      FragmentProductReviews_GeneratedInjector,
      FragmentProductDetails_GeneratedInjector,
      FragmentProductListingV2_GeneratedInjector,
      FragmentVouchersV2_GeneratedInjector,
      VoucherDetailsBottomSheetDialog_GeneratedInjector {
    // FragmentCBuilderModule binds this builder to FragmentComponentBuilder, and only ActivityC
    // includes that module, so this builder is reachable only from an activity component.
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * ViewModel-lifetime subcomponent and a child of ActivityRetainedC through
   * ViewModelCBuilderModule. A ViewModel can receive retained-scope and singleton bindings, but
   * none from activity, fragment or view components, which are not its ancestors. Each BindsModule
   * adds one ViewModel's binding to the map HiltViewModelFactory reads through
   * ViewModelFactoriesEntryPoint. The matching KeyModule must be listed on ActivityRetainedC. For
   * example, StoriesVM appears here as a BindsModule and there as a KeyModule, and removing either
   * half stops Hilt's factory from building it. BottomNavigationModule is an ordinary module, so
   * its bindings resolve only within ViewModel components.
   */
  @Subcomponent(
      modules = {
          AccessibilitySettingsVM_HiltModules.BindsModule.class,
          BottomNavigationModule.class,
          BottomNavigationVM_HiltModules.BindsModule.class,
          CompaniesListingVM_HiltModules.BindsModule.class,
          CompanyDetailsVM_HiltModules.BindsModule.class,
          CustomerInboxVM_HiltModules.BindsModule.class,
          FragmentVouchersV2VM_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          NotificationPermissionDialogVM_HiltModules.BindsModule.class,
          NotificationsVM_HiltModules.BindsModule.class,
          ProductReviewsViewModel_HiltModules.BindsModule.class,
          ReserveInShowroomVM_HiltModules.BindsModule.class,
          StoriesVM_HiltModules.BindsModule.class,
          VoucherDetailsVM_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // HiltViewModelFactory uses this builder to create a fresh ViewModelC for each ViewModel, so
    // ViewModel-scoped instances are not shared between ViewModels. ViewModelCBuilderModule binds
    // it to ViewModelComponentBuilder.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * View-lifetime subcomponent with no modules and no injector interfaces of its own. It resolves
   * only bindings inherited from its parent ActivityC and the components above it.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewCBuilderModule exposes this builder as ViewComponentBuilder, and only ActivityC includes
     * that module.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Counterpart of ViewC under FragmentC. It inherits fragment, activity, retained and singleton
   * bindings and, like ViewC, adds no modules or injectors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound by ViewWithFragmentCBuilderModule, which only FragmentC includes, so this builder
     * exists only within a fragment component.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Retained subcomponent that parents both ActivityC and ViewModelC through
   * ActivityCBuilderModule and ViewModelCBuilderModule. Activity and ViewModel components built
   * under the same instance therefore share its scoped objects. The KeyModule entries add the
   * ViewModel key set that HiltViewModelFactory checks before asking a ViewModelC for a ViewModel.
   * A class missing from that set is left to the default factory, even if its BindsModule is
   * present.
   */
  @Subcomponent(
      modules = {
          AccessibilitySettingsVM_HiltModules.KeyModule.class,
          BottomNavigationVM_HiltModules.KeyModule.class,
          CompaniesListingVM_HiltModules.KeyModule.class,
          CompanyDetailsVM_HiltModules.KeyModule.class,
          CustomerInboxVM_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          FragmentVouchersV2VM_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          NotificationPermissionDialogVM_HiltModules.KeyModule.class,
          NotificationsVM_HiltModules.KeyModule.class,
          ProductReviewsViewModel_HiltModules.KeyModule.class,
          ReserveInShowroomVM_HiltModules.KeyModule.class,
          StoriesVM_HiltModules.KeyModule.class,
          VoucherDetailsVM_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Hilt reaches this builder through ActivityRetainedComponentBuilderEntryPoint on SingletonC,
    // so the singleton component must exist before any retained or activity component can be
    // created.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service-lifetime subcomponent and a direct child of SingletonC through ServiceCBuilderModule.
   * With no modules and no injector interfaces, it resolves only singleton bindings and injects no
   * service class.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Obtained through ServiceComponentBuilderEntryPoint on SingletonC and bound to
     * ServiceComponentBuilder by ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component of the graph. It holds the application-wide bindings of the listed modules plus
   * the builder modules for its two children, ActivityRetainedC and ServiceC. Every subcomponent
   * inherits these bindings, so a binding declared here is visible from any activity, fragment,
   * view, ViewModel or service component. ApplicationContextModule supplies the application
   * Context binding for the other modules. Both the jakarta and the javax Singleton annotations
   * are applied as scopes, so bindings scoped with either annotation are held here.
   */
  @Component(
      modules = {
          AddressModule.class,
          ApplicationContextModule.class,
          CampaignModule.class,
          ChatModule.class,
          CompanyModule.class,
          CoreAppModule.class,
          CoreModule.class,
          DarkThemeUtilProviderModule.class,
          DataSdkModule.class,
          DeliveryGatewayModule.class,
          DiscountModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          EmagServiceGatewayModule.class,
          EnvironmentProviderModule.class,
          EstimationModule.class,
          ExternalPaymentModule.class,
          FavoritesModule.class,
          FormFieldModule.class,
          GeniusModule.class,
          GeocoderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ImageSizeProviderModule.class,
          InboxEventModule.class,
          InnovationGatewayModule.class,
          IntegrityKitModule.class,
          LocationModule.class,
          NavigationGatewayModule.class,
          NotificationGatewayModule.class,
          NotificationSettingsModule.class,
          OrderGatewayModule.class,
          PersonalizedBenefitsModule.class,
          PickupPointModule.class,
          ProductGatewayModule.class,
          ProductReviewsModule.class,
          PushKitModule.class,
          PushModule.class,
          ShowroomReservationModule.class,
          StoryModule.class,
          UserConsentModule.class,
          UserGatewayModule.class,
          UserModule.class,
          UserSessionModule.class,
          VoucherModule.class,
          WalletModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      FavoritesEntryPoint,
      DeliveryEntryPoint,
      EmagApp_GeneratedInjector {
  }

  /**
   * Puts ActivityC into the graph of the component that lists this module, here ActivityRetainedC.
   * The subcomponents attribute is what creates the parent-child link.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * Aliases the concrete builder to ActivityComponentBuilder without a provider method, so the
     * retained component's entry point can return the library type. A second binding for that type
     * in the same component would be a duplicate-binding error.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Listed on SingletonC, which makes ActivityRetainedC a child of the root component.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Satisfies the ActivityRetainedComponentBuilder return type of the entry point that
     * SingletonC implements. Without it that entry point would have no binding and the graph would
     * not compile.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Included by ActivityC, so the parent chain of every FragmentC runs through activity, retained
   * and singleton.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Backs FragmentComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Included by SingletonC, so services get components straight from the root with no
   * activity-related scope in between.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Backs ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Included by ActivityC alone, which makes ViewC a child of the activity component.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    /**
     * Backs ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Included by ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than its
   * child, so ViewModels never see activity-scoped bindings.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * ActivityC inherits this binding from its parent, which is how the HiltViewModelFactory
     * activity creator entry point on ActivityC can return it.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Included by FragmentC alone, which makes ViewWithFragmentC a grandchild of ActivityC.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    /**
     * Backs ViewWithFragmentComponentBuilderEntryPoint on FragmentC.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
