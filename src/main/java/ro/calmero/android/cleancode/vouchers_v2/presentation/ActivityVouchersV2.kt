/*
 * Hosts the voucher list screen: applies a Material theme, then on first creation adds
 * FragmentVouchersV2 as the whole content.
 */
package ro.calmero.android.cleancode.vouchers_v2.presentation

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import ro.calmero.android.R

@AndroidEntryPoint
class ActivityVouchersV2 : Hilt_ActivityVouchersV2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The voucher rows are Material cards, which need a Material theme.
        setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the existing fragment, so adding one
        // again would stack a second list.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, FragmentVouchersV2())
                .commit()
        }
    }
}
