package ro.calmero.android.data_sdk

import chat.chat.ChatModule
import chat.chat.ChatRepositoryImpl
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.core.CoreModule
import ro.calmero.android.core.TTL
import ro.calmero.android.core.environment.EnvironmentProvider
import ro.calmero.android.data_sdk.emagservice.EmagServiceGateway
import ro.calmero.android.data_sdk.emagservice.genius.GeniusModule
import ro.calmero.android.data_sdk.emagservice.genius.GeniusRepositoryImpl
import ro.calmero.android.data_sdk.emagservice.genius.domain.CheckGeniusRequest
import ro.calmero.android.data_sdk.emagservice.genius.remote.GeniusRemoteDsImpl
import ro.calmero.android.data_sdk.emagservice.wallet.WalletModule
import ro.calmero.android.data_sdk.emagservice.wallet.WalletRepositoryImpl
import ro.calmero.android.data_sdk.emagservice.wallet.remote.WalletRemoteDsImpl
import ro.calmero.android.data_sdk.innovation.InnovationGateway
import ro.calmero.android.data_sdk.innovation.campaign.CampaignModule
import ro.calmero.android.data_sdk.innovation.campaign.CampaignRepositoryImpl
import ro.calmero.android.data_sdk.innovation.campaign.domain.GetCampaignCampaignOptionsRequest
import ro.calmero.android.data_sdk.innovation.campaign.remote.CampaignRemoteDsImpl
import ro.calmero.android.data_sdk.innovation.discount.DiscountModule
import ro.calmero.android.data_sdk.innovation.discount.DiscountRepositoryImpl
import ro.calmero.android.data_sdk.navigation.NavigationGateway
import ro.calmero.android.data_sdk.navigation.NavigationGatewayModule
import ro.calmero.android.data_sdk.navigation.story.StoryModule
import ro.calmero.android.data_sdk.navigation.story.StoryRepositoryImpl
import ro.calmero.android.data_sdk.navigation.story.domain.GetLiteStoriesRequest
import ro.calmero.android.data_sdk.navigation.story.remote.StoryRemoteDsImpl
import ro.calmero.android.data_sdk.notification.NotificationGatewayModule
import ro.calmero.android.data_sdk.notification.inbox.domain.GetUnreadInboxEventsRequest
import ro.calmero.android.data_sdk.notification.notificationGateway
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.GetNotificationSettingsRequest
import ro.calmero.android.data_sdk.order.OrderGateway
import ro.calmero.android.data_sdk.order.OrderGatewayModule
import ro.calmero.android.data_sdk.order.externalpayment.ExternalPaymentModule
import ro.calmero.android.data_sdk.order.externalpayment.ExternalPaymentRepositoryImpl
import ro.calmero.android.data_sdk.order.externalpayment.remote.ExternalPaymentRemoteDSImpl
import ro.calmero.android.data_sdk.order.personalization.PersonalizedBenefitsModule
import ro.calmero.android.data_sdk.order.personalization.PersonalizedBenefitsRepositoryImpl
import ro.calmero.android.data_sdk.order.personalization.domain.GetPersonalizedBenefitsRequest
import ro.calmero.android.data_sdk.order.personalization.remote.PersonalizedBenefitsRemoteDsImpl
import ro.calmero.android.data_sdk.order.showroomreservation.ShowroomReservationModule
import ro.calmero.android.data_sdk.order.showroomreservation.ShowroomReservationRepositoryImpl
import ro.calmero.android.data_sdk.order.showroomreservation.remote.ShowroomReservationRemoteDsImpl
import ro.calmero.android.data_sdk.order.voucher.VoucherModule
import ro.calmero.android.data_sdk.order.voucher.VoucherRepositoryImpl
import ro.calmero.android.data_sdk.order.voucher.remote.VoucherRemoteDsImpl
import ro.calmero.android.data_sdk.user.ShopTestServer
import ro.calmero.android.data_sdk.user.UserGateway
import ro.calmero.android.data_sdk.user.UserGatewayModule
import ro.calmero.android.data_sdk.user.address.AddressModule
import ro.calmero.android.data_sdk.user.address.AddressRepositoryImpl
import ro.calmero.android.data_sdk.user.address.domain.AddressRequest
import ro.calmero.android.data_sdk.user.address.remote.AddressRemoteDsImpl
import ro.calmero.android.data_sdk.user.chat.remote.ChatRemoteDsImpl
import ro.calmero.android.data_sdk.user.company.CompanyModule
import ro.calmero.android.data_sdk.user.company.CompanyRepositoryImpl
import ro.calmero.android.data_sdk.user.company.remote.CompanyRemoteDsImpl
import ro.calmero.android.data_sdk.user.formfield.FormFieldModule
import ro.calmero.android.data_sdk.user.formfield.FormFieldRepositoryImpl
import ro.calmero.android.data_sdk.user.formfield.remote.FormFieldRemoteDsImpl
import ro.calmero.android.data_sdk.user.user.UserModule
import ro.calmero.android.data_sdk.user.user.UserRepositoryImpl
import ro.calmero.android.data_sdk.user.user.remote.UserRemoteDSImpl
import ro.calmero.android.data_sdk.user.usersession.UserSessionModule
import ro.calmero.android.data_sdk.user.usersession.UserSessionRepositoryImpl
import ro.calmero.android.data_sdk.user.usersession.local.UserSessionLocalDSImpl
import ro.calmero.android.data_sdk.user.usersession.remote.UserSessionRemoteDSImpl

@RunWith(RobolectricTestRunner::class)
class DataSdkCleanerImplTest {
    private val shop = ShopTestServer()
    private val context = RuntimeEnvironment.getApplication()
    private val dataStore = CoreModule.provideDataStore(context)
    private val appScope = CoroutineScope(Dispatchers.Default)
    private val notificationDb = NotificationGatewayModule.provideNotificationSettingsDataBase(context)
    private val orderDb = OrderGatewayModule.provideOrderDataBase(context)
    private val userDb = UserGatewayModule.provideUserDatabase(context)
    private val navigationDb = NavigationGatewayModule.provideNavigationDatabase(context)

    private val notification = notificationGateway(context, notificationDb, shop.server.url("push"), dataStore)
    private val order = OrderGateway(
        VoucherRepositoryImpl(
            VoucherModule.provideVoucherLocalDS(VoucherModule.provideVoucherDao(orderDb), dataStore),
            VoucherRemoteDsImpl(VoucherModule.provideVoucherApiService()),
        ),
        ExternalPaymentRepositoryImpl(ExternalPaymentRemoteDSImpl(ExternalPaymentModule.provideGooglePaymentsClient(
            context, object : EnvironmentProvider { override fun isProduction() = false }))),
        ShowroomReservationRepositoryImpl(
            ShowroomReservationRemoteDsImpl(ShowroomReservationModule.provideShowroomReservationApiService())),
        PersonalizedBenefitsRepositoryImpl(
            PersonalizedBenefitsModule.providePersonalizedBenefitsLocalDS(
                PersonalizedBenefitsModule.providePersonalizedBenefitsDao(orderDb), dataStore),
            PersonalizedBenefitsRemoteDsImpl(PersonalizedBenefitsModule.PersonalizedBenefitsApiService()),
        ),
    )
    private val user = UserGateway(
        appScope,
        UserRepositoryImpl(
            UserModule.provideUserLocalDS(UserModule.provideUserLocalDataStore(context), dataStore),
            UserRemoteDSImpl(UserModule.provideUserApiService()),
        ),
        AddressRepositoryImpl(
            AddressModule.provideAddressLocalDS(AddressModule.provideAddressDao(userDb), dataStore),
            AddressRemoteDsImpl(AddressModule.provideAddressApiService()),
        ),
        CompanyRepositoryImpl(
            CompanyModule.provideCompanyLocalDS(CompanyModule.provideCompanyDao(userDb), dataStore),
            CompanyRemoteDsImpl(CompanyModule.provideCompanyApiService()),
        ),
        FormFieldRepositoryImpl(
            FormFieldModule.provideFormFieldLocalDS(FormFieldModule.provideFormFieldDao(userDb), dataStore),
            FormFieldRemoteDsImpl(FormFieldModule.provideFormFieldApiService()),
        ),
        ChatRepositoryImpl(ChatRemoteDsImpl(ChatModule.provideChatApiService())),
        UserSessionRepositoryImpl(
            UserSessionRemoteDSImpl(UserSessionModule.provideSessionEventRemoteApiService()),
            UserSessionLocalDSImpl(CoreModule.provideSharedPreferences(context)),
        ),
    )
    private val navigation = NavigationGateway(
        StoryRepositoryImpl(
            StoryModule.provideStoriesLocalDS(StoryModule.provideStoryDao(navigationDb), dataStore),
            StoryRemoteDsImpl(StoryModule.provideStoryApiService()),
        )
    )
    private val innovation = InnovationGateway(
        CampaignRepositoryImpl(
            CampaignModule.provideCampaignRemoteDs(dataStore),
            CampaignRemoteDsImpl(CampaignModule.provideCampaignApiService()),
        ),
        DiscountRepositoryImpl(DiscountModule.provideDiscountLocalDS(dataStore, CoreModule.provideSharedPreferences(context))),
    )
    private val emagService = EmagServiceGateway(
        GeniusRepositoryImpl(
            GeniusModule.provideGeniusLocalDS(dataStore, CoreModule.provideSharedPreferences(context)),
            GeniusRemoteDsImpl(GeniusModule.provideGeniusApiService()),
        ),
        WalletRepositoryImpl(WalletRemoteDsImpl(WalletModule.provideWalletApiService())),
    )

    @After
    fun tearDown() {
        appScope.cancel()
        listOf(notificationDb, orderDb, userDb, navigationDb).forEach { it.close() }
        shop.close()
    }

    @Test
    fun logoutCleanupEmptiesWhatEachGatewayKeeps() = runBlocking {
        shop.token = "token-ana"
        val inbox = GetUnreadInboxEventsRequest("1", TTL.OneHour)
        val settings = GetNotificationSettingsRequest(TTL.OneHour)
        val stories = GetLiteStoriesRequest(TTL.OneHour, allowProfiling = true, shuffleStories = false)
        val wheel = GetCampaignCampaignOptionsRequest(fetchMode = TTL.Custom(TimeUnit.DAYS.toMillis(3)))
        val genius = CheckGeniusRequest(viewCount = 2, ttl = TTL.Custom(TimeUnit.DAYS.toMillis(7)))
        notification.getUnreadInboxEvents(inbox).getOrThrow()
        notification.getNotificationSettings(settings).getOrThrow()
        order.getPersonalizedBenefits(GetPersonalizedBenefitsRequest()).getOrThrow()
        user.getAddresses(AddressRequest()).getOrThrow()
        navigation.getStories(stories).getOrThrow()
        innovation.getWheelCampaignOptions(wheel).getOrThrow()
        emagService.canDisplayGeniusFamilyModal(genius)

        val cleanupScope = CoroutineScope(Dispatchers.Default)
        DataSdkCleanerImpl(notification, order, user, navigation, innovation, emagService).cleanup(cleanupScope)
        cleanupScope.coroutineContext.job.children.toList().joinAll()

        // The wheel is offered again and the Genius modal counts its views from the start.
        assertTrue(innovation.getWheelCampaignOptions(wheel).getOrThrow().triggers.isNotEmpty())
        assertFalse(emagService.canDisplayGeniusFamilyModal(genius))
        shop.server.stop()
        assertTrue(notification.getUnreadInboxEvents(inbox).isFailure)
        assertTrue(notification.getNotificationSettings(settings).isFailure)
        assertTrue(order.getPersonalizedBenefits(GetPersonalizedBenefitsRequest()).isFailure)
        assertTrue(user.getAddresses(AddressRequest()).isFailure)
        assertTrue(navigation.getStories(stories).isFailure)
    }
}
