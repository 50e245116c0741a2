/*
 * Counts a wallet as present only when it recommends at least one payment method, whatever its
 * layout holds.
 */
@file:JvmName("ProductWalletKt")

package ro.calmero.android.data_sdk.emagservice.wallet.domain

fun ProductWallet.hasWallet(): Boolean = recommendedPaymentMethods.isNotEmpty()
