/*
 * Shows each of two voucher bottom sheets in a bare FragmentActivity, checks its texts and layout,
 * clicks its button, and checks what the listener received and that the sheet is gone. The main
 * looper is idled after each show and each click, because adding and dismissing fragments run as
 * posted main-thread work. The helpers read a TextView's text by id, and check that the close icon
 * has a drawable and that the label, description and button are stacked top-down.
 */
package ro.calmero.android.cleancode.vouchers.presentation

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode.vouchers.presentation.dialog.PersonalizationVoucherBottomSheet
import ro.calmero.android.cleancode.vouchers.presentation.dialog.PersonalizedBenefitsBottomSheet
import ro.calmero.android.cleancode.vouchers.presentation.dialog.PersonalizedBenefitsBottomSheet.PersonalizedBenefitsArgs
import ro.calmero.android.cleancode.vouchers.presentation.dialog.VoucherPopupArgs
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.testutil.stackedTopDown

/** The voucher popups: each shows its voucher, hands its action to the listener and closes. */
@RunWith(RobolectricTestRunner::class)
class VoucherPopupsTest {

    /**
     * A single host activity, created and set up for each test instance, holds the sheets.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Runs all tasks queued on the paused main looper, so fragment transactions complete before
     * the checks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * requireView throws until the sheet's view exists, so this is called only after idle().
     */
    private fun text(sheet: DialogFragment, id: Int) = sheet.requireView().requireViewById<TextView>(id).text.toString()

    /** The sheet shows its close icon, and its label, description and button one under the other. */
    private fun laidOut(sheet: DialogFragment) = sheet.requireView().let { root ->
        root.requireViewById<ImageView>(R.id.ivClose).drawable != null &&
            stackedTopDown(root.requireViewById(R.id.tvVoucherLabel), root.requireViewById(R.id.tvVoucherDescription), root.requireViewById(R.id.btnViewVoucher))
    }

    @Test
    fun theBenefitsSheetShowsTheBenefitAndHandsOnItsDeeplink() {
        val clicked = mutableListOf<String>()
        // The info carries HTML markup, and the icon URL is empty.
        val benefit = PersonalizedBenefit(iconUrl = "", info = "<b>10%</b> off", title = "Your benefit",
            deeplink = "app://vouchers", buttonTitle = "See the voucher")
        val sheet = PersonalizedBenefitsBottomSheet.newInstance(PersonalizedBenefitsArgs(personalizedBenefitNotification = benefit))
        sheet.listener = object : PersonalizedBenefitsBottomSheet.PersBenefitsPopupListener {
            override fun onBenefitActionClick(deeplink: String) { clicked += deeplink }
        }
        sheet.show(host.supportFragmentManager)
        idle()

        assertEquals("Your benefit", text(sheet, R.id.tvVoucherLabel))
        // "<b>10%</b> off" shows as "10% off", so the info is rendered as HTML and only its plain
        // text is compared.
        assertEquals("10% off", text(sheet, R.id.tvVoucherDescription))
        assertTrue(laidOut(sheet))
        sheet.requireView().requireViewById<View>(R.id.btnViewVoucher).performClick()
        idle()
        assertEquals(listOf("app://vouchers"), clicked)
        // The click also dismissed the sheet, since it is no longer added to the activity.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun thePersonalisedVoucherSheetShowsItsVoucherAndHandsOnTheProductReferer() {
        val referers = mutableListOf<String?>()
        // The three VoucherData values feed the label, the description and the button text, as the
        // checks below show for the label and the button.
        val args = VoucherPopupArgs(VoucherPopupArgs.VoucherData("20 lei for you", "On your next order", "See"),
            voucherId = "7", productReferer = "pd_voucher")
        val sheet = PersonalizationVoucherBottomSheet.newInstance(args)
        sheet.listener = object : PersonalizationVoucherBottomSheet.VoucherPopupListener {
            // Left empty because this test checks only the view click.
            override fun onVoucherActionClick() {}
            override fun onVoucherViewClick(productReferer: String?) { referers += productReferer }
        }
        sheet.show(host.supportFragmentManager, PersonalizationVoucherBottomSheet.VOUCHER_BOTTOM_PERSONALIZATION_SHEET_TAG)
        idle()

        assertEquals("20 lei for you", text(sheet, R.id.tvVoucherLabel))
        assertEquals("See", text(sheet, R.id.btnViewVoucher))
        assertTrue(laidOut(sheet))
        sheet.requireView().requireViewById<View>(R.id.btnViewVoucher).performClick()
        idle()
        // The view click hands on the productReferer given in the args.
        assertEquals(listOf<String?>("pd_voucher"), referers)
        // As with the benefits sheet, the click also dismisses the sheet.
        assertFalse(sheet.isAdded)
    }
}
