/*
 * Describes one expandable group of installment options in the e-credit modal, with a title, an
 * optional icon and label, and its subgroups; the factory turns resource ids into strings when it
 * runs.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.modal

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.DisplayableEcreditItem

/**
 * The expanded flag and the subgroup list are mutable so the group can be toggled and refilled in
 * place, and data class equality and copy include them.
 */
data class InstallmentGroup(
    val title: String,
    @DrawableRes val imageRes: Int? = null,
    val labelText: String? = null,
    var expanded: Boolean = false,
    var installmentSubgroupList: MutableList<DisplayableInstallmentItem>,
    val groupType: InstallmentGroupType? = null
) : DisplayableEcreditItem {
    companion object {
        fun create(
            @StringRes titleRes: Int,
            @DrawableRes imageRes: Int? = null,
            @StringRes labelTextRes: Int? = null,
            expanded: Boolean,
            installmentList: List<DisplayableInstallmentItem>,
            groupType: InstallmentGroupType?
        ): InstallmentGroup {
            // The input list is copied into a new mutable list, so later edits never reach the
            // caller's list; labelText stays null when no resource id is given.
            return InstallmentGroup(
                title = Pocket.getString(titleRes),
                imageRes = imageRes,
                labelText = labelTextRes?.let { Pocket.getString(it) },
                expanded = expanded,
                installmentSubgroupList = installmentList.toMutableList(),
                groupType = groupType
            )
        }
    }
}
