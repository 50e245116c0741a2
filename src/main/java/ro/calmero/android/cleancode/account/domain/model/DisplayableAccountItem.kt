package ro.calmero.android.cleancode.account.domain.model

/**
 * A row of the account screen's list.
 */
interface DisplayableAccountItem
