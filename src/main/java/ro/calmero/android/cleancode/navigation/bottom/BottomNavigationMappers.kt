package ro.calmero.android.cleancode.navigation.bottom

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherType

/**
 * The user's coins voucher: the first voucher of type COINS, or null when there is none.
 */
fun Flow<List<Voucher>>.mapVouchers(): Flow<Voucher?> =
    map { vouchers -> vouchers.firstOrNull { it.type == VoucherType.COINS } }

/**
 * Shows the coins voucher as the display state asks, with its referer; no voucher hides it.
 */
fun Flow<Voucher?>.mapWithState(displayState: CoinsVoucherDisplayState): Flow<CoinsVoucherUIState> =
    map { voucher ->
        when {
            voucher == null -> CoinsVoucherUIState.HideCoinsVoucher
            displayState is CoinsVoucherDisplayState.ShowAsPopup ->
                CoinsVoucherUIState.ShowCoinsVoucherPopup(voucher, displayState.referer)
            displayState is CoinsVoucherDisplayState.ShowAsPill ->
                CoinsVoucherUIState.ShowCoinsVoucherPill(voucher, displayState.referer)
            else -> CoinsVoucherUIState.HideCoinsVoucher
        }
    }

fun bottomNavigationUiStateTransform(
    coinsVoucher: CoinsVoucherUIState,
    agentFabButtonState: AgentFabButtonState,
): BottomNavigationUiState = BottomNavigationUiState(coinsVoucher, agentFabButtonState)
