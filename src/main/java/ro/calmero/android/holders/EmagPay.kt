package ro.calmero.android.holders

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user's shop wallet: which pay-later and instalment options the user may use, with and
 * without a saved card, the credit left for each, and the wallet's notices and widgets. Stored
 * in emag_pay_table (one row).
 */
@Entity(tableName = "emag_pay_table")
data class EmagPay(
    @PrimaryKey
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("view")
    val view: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("show")
    val show: Boolean = false,
    @SerializedName("is_bnpl2_eligible")
    val isBnpl2Eligible: Boolean = false,
    @SerializedName("is_slice_eligible")
    val isSliceEligible: Boolean = false,
    @SerializedName("is_slice12_eligible")
    val isSlice12Eligible: Boolean = false,
    @SerializedName("is_slice24_eligible")
    val isSlice24Eligible: Boolean = false,
    @SerializedName("is_slice36_eligible")
    val isSlice36Eligible: Boolean = false,
    @SerializedName("is_slice6_eligible")
    val isSlice6Eligible: Boolean = false,
    @SerializedName("is_revolving_bnpl_eligible")
    val isRevolvingBnplEligible: Boolean = false,
    @SerializedName("is_revolving_slice4_eligible")
    val isRevolvingSlice4Eligible: Boolean = false,
    @SerializedName("is_revolving_slice6_eligible")
    val isRevolvingSlice6Eligible: Boolean = false,
    @SerializedName("is_revolving_slice12_eligible")
    val isRevolvingSlice12Eligible: Boolean = false,
    @SerializedName("is_bnpl_eligible_without_card")
    val isBnplEligibleWithoutCard: Boolean = false,
    @SerializedName("is_slice_eligible_without_card")
    val isSliceEligibleWithoutCard: Boolean = false,
    @SerializedName("is_slice12_eligible_without_card")
    val isSlice12EligibleWithoutCard: Boolean = false,
    @SerializedName("is_slice24_eligible_without_card")
    val isSlice24EligibleWithoutCard: Boolean = false,
    @SerializedName("is_slice36_eligible_without_card")
    val isSlice36EligibleWithoutCard: Boolean = false,
    @SerializedName("is_slice6_eligible_without_card")
    val isSlice6EligibleWithoutCard: Boolean = false,
    @SerializedName("is_revolving_bnpl_eligible_without_card")
    val isRevolvingBnplEligibleWithoutCard: Boolean = false,
    @SerializedName("is_revolving_slice4_eligible_without_card")
    val isRevolvingSlice4EligibleWithoutCard: Boolean = false,
    @SerializedName("is_revolving_slice6_eligible_without_card")
    val isRevolvingSlice6EligibleWithoutCard: Boolean = false,
    @SerializedName("is_revolving_slice12_eligible_without_card")
    val isRevolvingSlice12EligibleWithoutCard: Boolean = false,
    @Embedded(prefix = "credit_")
    @SerializedName("credit")
    val emagPayCredit: EmagPayCredit? = null,
    @Embedded(prefix = "notification_")
    @SerializedName("notification")
    val notification: EmagPayNotification? = null,
    @Embedded(prefix = "layout_")
    @SerializedName("budget_layout")
    val budgetLayout: BudgetLayout? = null,
    @Embedded(prefix = "widget_")
    @SerializedName("wallet_budget_widget")
    val walletBudgetWidget: BudgetLayout? = null,
    @Embedded
    @SerializedName("wallet_kyc_widget")
    val walletKycWidget: WalletKycWidget? = null,
    @SerializedName("load_wallet_on_pd")
    val loadWalletOnPd: Boolean = false,
    @SerializedName("has_saved_card")
    val hasSavedCard: Boolean = false
) : Serializable
