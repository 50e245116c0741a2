package ro.calmero.android.data_sdk.delivery

import android.view.View
import android.widget.Spinner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.R
import ro.calmero.android.cleancode.adresses_companies.companies.listing.CompaniesListingActivity
import ro.calmero.android.data_sdk.AppGatewayTest
import ro.calmero.android.testutil.waitUntil

/**
 * The delivery gateway's only caller in the app is the company form (CompanyDetailsVM, which the Hilt component
 * builds with the gateway and keeps it private): its region and locality pickers.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryGatewayTest : AppGatewayTest() {

    @Test
    fun theCompanyFormOffersTheRegionsAndTheLocalitiesOfTheSelectedOne() {
        val screen = Robolectric.buildActivity(CompaniesListingActivity::class.java).setup().get()
        screen.requireViewById<View>(R.id.btnAddCompany).performClick()
        fun names(id: Int) = screen.findViewById<Spinner>(id)?.run { (0 until count).map { getItemAtPosition(it).toString() } }

        // the first region is selected, so the localities are its own
        waitUntil { names(R.id.spRegion) == listOf("Bucuresti", "Ilfov", "Cluj", "Iasi") && names(R.id.spLocality) == listOf("Bucuresti") }
        // another region with as many localities shows its own
        screen.requireViewById<Spinner>(R.id.spRegion).setSelection(1)
        waitUntil { names(R.id.spLocality) == listOf("Voluntari") }
    }
}
