/*
 * Data-free displayable e-credit list item whose instances differ only by type.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model

class WalletInstallmentFooterItem : DisplayableEcreditItem
