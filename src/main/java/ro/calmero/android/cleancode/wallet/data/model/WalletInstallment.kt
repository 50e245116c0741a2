package ro.calmero.android.cleancode.wallet.data.model

import java.io.Serializable

class WalletInstallment : Serializable
