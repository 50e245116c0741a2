/*
 * Converts the wallet's nullable remote entities into domain models, top down from
 * WalletRemoteEntity. Missing strings become empty strings, missing amounts become 0.0 and missing
 * lists become empty lists. Absent nested objects such as layout, revolving, budgetNotification
 * and promo stay null in the domain model.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.domain

import ro.calmero.android.data_sdk.emagservice.wallet.remote.data.InstallmentLayoutItemRemoteEntity
import ro.calmero.android.data_sdk.emagservice.wallet.remote.data.InstallmentLayoutPromoRemoteEntity
import ro.calmero.android.data_sdk.emagservice.wallet.remote.data.InstallmentLayoutRemoteEntity
import ro.calmero.android.data_sdk.emagservice.wallet.remote.data.WalletBudgetNotificationRemoteEntity
import ro.calmero.android.data_sdk.emagservice.wallet.remote.data.WalletLayoutRemoteEntity
import ro.calmero.android.data_sdk.emagservice.wallet.remote.data.WalletPaymentMethodRemoteEntity
import ro.calmero.android.data_sdk.emagservice.wallet.remote.data.WalletRemoteEntity
import ro.calmero.android.data_sdk.emagservice.wallet.remote.data.WalletRevolvingRemoteEntity

/**
 * A null recommendedPaymentMethods maps to an empty list, and each element goes through the
 * payment method mapper below.
 */
internal fun WalletRemoteEntity.toDomain(): ProductWallet {
    return ProductWallet(
        layout = layout?.toDomain(),
        recommendedPaymentMethods = recommendedPaymentMethods?.map { it.toDomain() }
            ?: listOf(),
    )
}

internal fun WalletLayoutRemoteEntity.toDomain(): ProductWalletLayout {
    return ProductWalletLayout(
        title = title.orEmpty(),
        description = description.orEmpty(),
        revolving = revolving?.toDomain(),
    )
}

/**
 * groupPaymentMethods is passed through as is, with no default applied.
 */
internal fun WalletRevolvingRemoteEntity.toDomain(): ProductWalletRevolving {
    return ProductWalletRevolving(
        groupPaymentMethods = this.groupPaymentMethods,
        budgetNotification = budgetNotification?.toDomain(),
    )
}

internal fun WalletBudgetNotificationRemoteEntity.toDomain(): ProductWalletBudgetNotification {
    return ProductWalletBudgetNotification(
        label = label.orEmpty(),
        description = description.orEmpty(),
    )
}

/**
 * For example, a method whose installmentLayout and promo are both null maps to one with an empty
 * installment list and a null promo, while name and provider become empty strings.
 */
internal fun WalletPaymentMethodRemoteEntity.toDomain(): ProductWalletPaymentMethod {
    return ProductWalletPaymentMethod(
        name = name.orEmpty(),
        installmentLayout = installmentLayout?.map { it.toDomain() } ?: listOf(),
        layout = layout?.toDomain(),
        promo = promo?.toDomain(),
        provider = provider.orEmpty(),
    )
}

/**
 * Because amount falls back to 0.0, a missing amount and a real zero look the same after mapping.
 */
internal fun InstallmentLayoutItemRemoteEntity.toDomain(): ProductInstallmentLayoutItem {
    return ProductInstallmentLayoutItem(
        title = title.orEmpty(),
        subtitle = subtitle.orEmpty(),
        date = date.orEmpty(),
        description = description.orEmpty(),
        amount = amount ?: 0.0,
    )
}

/**
 * Applies the same fallbacks as the item mapper: empty strings for text fields and 0.0 for amount.
 */
internal fun InstallmentLayoutRemoteEntity.toDomain(): ProductInstallmentLayout {
    return ProductInstallmentLayout(
        title = title.orEmpty(),
        description = description.orEmpty(),
        labelText = labelText.orEmpty(),
        widgetText = widgetText.orEmpty(),
        amount = amount ?: 0.0,
    )
}

/**
 * label and text each default to an empty string when absent.
 */
internal fun InstallmentLayoutPromoRemoteEntity.toDomain(): ProductInstallmentLayoutPromo {
    return ProductInstallmentLayoutPromo(
        label = label.orEmpty(),
        text = text.orEmpty(),
    )
}
