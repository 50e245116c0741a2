/*
 * Bottom bar state; defaults hide the coins voucher and agent button.
 */
package ro.calmero.android.cleancode.navigation.bottom

data class BottomNavigationUiState(
    val coinsVoucher: CoinsVoucherUIState = CoinsVoucherUIState.HideCoinsVoucher,
    val agentFabButtonState: AgentFabButtonState = AgentFabButtonState()
)
