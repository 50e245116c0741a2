package ro.calmero.android.cleancode.navigation.bottom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import ro.calmero.android.R
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode.account.presentation.view.FragmentAccount
import ro.calmero.android.cleancode.cart_new.FragmentCartRegularNew
import ro.calmero.android.cleancode.categories_new.presentation.view.FragmentCategoriesNavigationParent
import ro.calmero.android.cleancode.history.presentation.ui.FragmentHistory
import ro.calmero.android.cleancode.favorites.presentation.view.FragmentFavorites
import ro.calmero.android.cleancode.home.presentation.view.FragmentHome
import ro.calmero.android.cleancode.microsite.presentation.sections.view.FragmentMicrositeSections
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.navigation.util.NavUtil
import ro.calmero.android.cleancode.product.presentation.details.view.FragmentProductDetails
import ro.calmero.android.cleancode.product.presentation.listing_v2.FragmentProductListingNavParent
import ro.calmero.android.cleancode.search.presentation.view.FragmentSearch
import ro.calmero.android.cleancode.shoppingagent.presentation.ActivityShoppingAgent
import ro.calmero.android.cleancode.vouchers.presentation.dialog.showCoinsVoucherPill
import ro.calmero.android.cleancode.vouchers.presentation.dialog.showCoinsVoucherPopup
import ro.calmero.android.cleancode.vouchers.presentation.dialog.showPersonalizedBenefitPopup
import ro.calmero.android.deeplinks.KEY_FAVORITES_HASH

@AndroidEntryPoint
class ActivityBottomNavigation : Hilt_ActivityBottomNavigation() {
    @Inject
    lateinit var bottomNavTabChangedFlow: BottomNavTabChangedFlow

    @Inject
    lateinit var navDestinationChangedFlow: NavDestinationChangedFlow

    private val bottomNavigationVM: BottomNavigationVM by viewModels()

    /**
     * The intent whose destination is on screen. The flow replays its last destination each time the activity starts
     * again (back from another screen, or recreated); that one is not shown again, so the screen keeps its state.
     */
    private var shownIntent: Intent? = null

    /** The shopping assistant's button, over every destination that the view model lets it show on. */
    private val agentFab by lazy {
        Button(this).apply {
            setText(R.string.shopping_agent_fab)
            translationZ = 100f // above the destination's screen, which comes into the same container later
            setOnClickListener { openAgent(bottomNavigationVM.bottomNavigationUiState.value.agentFabButtonState) }
            this@ActivityBottomNavigation.requireViewById<FrameLayout>(R.id.bottomNavigationContent).addView(this,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        }
    }

    /** An item of the bar: the destination it opens, the tab that stands for it and the screen of that tab. */
    private class BarItem(val id: Int, val destination: BottomDestination, val tab: BottomNavTab, val screen: Class<out Fragment>)

    private val barItems = listOf(
        BarItem(R.id.bottomNavigationHome, BottomDestination.Home, BottomNavTab.HomeTab, FragmentHome::class.java),
        BarItem(R.id.bottomNavigationSearch, BottomDestination.Search, BottomNavTab.SearchTab, FragmentSearch::class.java),
        BarItem(R.id.bottomNavigationFavorites, BottomDestination.Favorites, BottomNavTab.FavoritesTab, FragmentFavorites::class.java),
        BarItem(R.id.bottomNavigationCart, BottomDestination.Cart, BottomNavTab.CartTab, FragmentCartRegularNew::class.java),
        BarItem(R.id.bottomNavigationAccount, BottomDestination.Account, BottomNavTab.AccountTab, FragmentAccount::class.java),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bottom_navigation)
        // A tapped item opens its destination as a start intent without args would; the tab it shows checks the item.
        val bar = requireViewById<BottomNavigationView>(R.id.bottomNavigation)
        bar.setOnItemSelectedListener { item ->
            intent = getStartIntent(this, barItems.first { it.id == item.itemId }.destination, NavUtil.emptyArgs(), false)
            showDestination(intent)
            true
        }
        // Back to a tab's screen announces that tab again.
        supportFragmentManager.addOnBackStackChangedListener {
            val shown = supportFragmentManager.findFragmentById(R.id.bottomNavigationContent)
            barItems.firstOrNull { it.screen.isInstance(shown) }
                ?.let { lifecycleScope.launch { bottomNavTabChangedFlow.triggerNavTabChanged(it.tab) } }
        }
        bottomNavigationVM.checkShoppingAgentLabel()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { bottomNavTabChangedFlow.bottomNavTabChangedFlow.collect { tab ->
                    bar.menu.findItem(barItems.first { it.tab == tab }.id).isChecked = true } }
                launch { bottomNavigationVM.personalizedPopupEvents.collect {
                    showPersonalizedBenefitPopup(it, bottomNavigationVM::onPersonalizationVoucherPopupDismissed) } }
                launch { bottomNavigationVM.bottomNavigationUiState.collect { state ->
                    agentFab.isVisible = state.agentFabButtonState.isVisible
                    (state.coinsVoucher as? CoinsVoucherUIState.ShowCoinsVoucherPopup)
                        ?.let { showCoinsVoucherPopup(it, bottomNavigationVM::onCoinVoucherPopupDismissed) }
                    showCoinsVoucherPill(state.coinsVoucher as? CoinsVoucherUIState.ShowCoinsVoucherPill, bottomNavigationVM::onCoinVoucherPillDismissed) } }
                navDestinationChangedFlow.navDestinationChangedFLow.collect { if (intent !== shownIntent) show(it).also { shownIntent = intent } }
            }
        }
        if (savedInstanceState == null) {
            showDestination(intent)
        } else shownIntent = intent
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        showDestination(intent)
    }

    /**
     * Announces the destination the intent asks for (Home when it names none) to the collectors of
     * NavDestinationChangedFlow.
     */
    private fun showDestination(intent: Intent) {
        val destination = intent.getStringExtra(EXTRA_DESTINATION)
            ?.let { BottomDestination.valueOf(it) }
            ?: BottomDestination.Home
        lifecycleScope.launch {
            navDestinationChangedFlow.triggerNavDestinationChanged(destination)
        }
    }

    /**
     * Shows the home tab for Home, the cart tab for Cart, the account tab for Account and the search that the intent's args name
     * for Search, the favourites tab for Favorites (the shared list whose hash the args hold, if any), and announces the tab on BottomNavTabChangedFlow; a
     * ProductListing destination opens the listing that the intent's args name, a ProductDetails destination the details
     * of the product they name, History the browsing history, Categories the category page and MicrositeSections the
     * microsite that they name.
     */
    private suspend fun show(destination: BottomDestination) {
        val shown = supportFragmentManager.findFragmentById(R.id.bottomNavigationContent)
        val tab = when (destination) {
            BottomDestination.Home -> BottomNavTab.HomeTab.also {
                // a link's destination (the customer inbox) starts the home tab anew, with the link's args
                val args = intent.getBundleExtra(EXTRA_DESTINATION_ARGS)
                if (shown !is FragmentHome || FragmentHome.Args.fromBundle(args).deeplinkDestination != null)
                    showContent(FragmentHome().apply { arguments = args }, isTab = true)
            }
            BottomDestination.Cart -> BottomNavTab.CartTab.also {
                if (shown !is FragmentCartRegularNew) showContent(FragmentCartRegularNew(), isTab = true)
            }
            BottomDestination.Account -> BottomNavTab.AccountTab.also { if (shown !is FragmentAccount) showContent(FragmentAccount(), isTab = true) }
            BottomDestination.Search -> BottomNavTab.SearchTab.also {
                showContent(FragmentSearch().apply { arguments = intent.getBundleExtra(EXTRA_DESTINATION_ARGS) }, isTab = true)
            }
            BottomDestination.Favorites -> BottomNavTab.FavoritesTab.also {
                val args = intent.getBundleExtra(EXTRA_DESTINATION_ARGS)
                if (shown !is FragmentFavorites || shown.arguments?.getString(KEY_FAVORITES_HASH) != args?.getString(KEY_FAVORITES_HASH))
                    showContent(FragmentFavorites().apply { arguments = args }, isTab = true)
            }
            BottomDestination.ProductListing -> {
                showContent(FragmentProductListingNavParent().apply { arguments = intent.getBundleExtra(EXTRA_DESTINATION_ARGS) })
                return
            }
            BottomDestination.ProductDetails -> {
                showContent(FragmentProductDetails().apply { arguments = intent.getBundleExtra(EXTRA_DESTINATION_ARGS) })
                return
            }
            BottomDestination.History -> {
                if (shown !is FragmentHistory) showContent(FragmentHistory())
                return
            }
            BottomDestination.Categories -> {
                showContent(FragmentCategoriesNavigationParent().apply { arguments = intent.getBundleExtra(EXTRA_DESTINATION_ARGS) })
                return
            }
            BottomDestination.MicrositeSections -> {
                showContent(FragmentMicrositeSections().apply { arguments = intent.getBundleExtra(EXTRA_DESTINATION_ARGS) })
                return
            }
        }
        bottomNavTabChangedFlow.triggerNavTabChanged(tab)
    }

    /** The React Native assistant opens on its own home page; the others at the assistant's address, in the web view. */
    private fun openAgent(fab: AgentFabButtonState) {
        if (fab.isNavigateToHomePage) startActivity(ActivityShoppingAgent.getStartIntent(this, bottomNavigationVM.getUserId()))
        else fab.agentUrl?.let { WebViewActivity.launch(this, it) }
    }

    /**
     * Puts the fragment on screen. A tab starts again from the first screen shown; every screen but Home goes over the
     * one shown, so Back (and a screen's own back, such as the listing's Finish) returns to it.
     */
    private fun showContent(fragment: Fragment, isTab: Boolean = false) {
        if (isTab) supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.bottomNavigationContent, fragment).apply {
            if (fragment !is FragmentHome && supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) != null) addToBackStack(null)
        }.commit()
    }

    companion object {
        const val EXTRA_DESTINATION = "EXTRA_DESTINATION"
        const val EXTRA_DESTINATION_ARGS = "EXTRA_DESTINATION_ARGS"
        const val EXTRA_INTERCEPT_NOT_IDENTIFIED = "EXTRA_INTERCEPT_NOT_IDENTIFIED"

        fun getStartIntent(
            context: Context,
            destination: BottomDestination,
            args: Bundle,
            shouldInterceptNotIdentified: Boolean,
        ): Intent = Intent(context, ActivityBottomNavigation::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra(EXTRA_DESTINATION, destination.name)
            .putExtra(EXTRA_DESTINATION_ARGS, args)
            .putExtra(EXTRA_INTERCEPT_NOT_IDENTIFIED, shouldInterceptNotIdentified)
    }
}
