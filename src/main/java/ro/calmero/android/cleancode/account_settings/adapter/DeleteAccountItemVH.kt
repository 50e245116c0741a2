/*
 * Shows the delete-account row of a settings list. The Delegator inflates the row layout and
 * builds the holder around the callback it was given. Binding never reads the item; it only makes
 * a tap on the whole row call that callback.
 */
package ro.calmero.android.cleancode.account_settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.account_settings.domain.DeleteAccountItem
import ro.calmero.android.databinding.ItemDeleteAccountBinding

class DeleteAccountItemVH(
    private val binding: ItemDeleteAccountBinding,
    private val onDeleteAccount: () -> Unit
) : LiveVH<DeleteAccountItem>(binding.root) {

    override fun bind(data: DeleteAccountItem, payloads: List<Any>?) {
        // The listener is set again on every bind. Each call replaces the previous listener, so
        // rebinding never stacks callbacks.
        binding.root.setOnClickListener { onDeleteAccount.invoke() }
    }

    class Delegator(private val onDeleteAccount: () -> Unit) : VHDelegator<DeleteAccountItem>() {
        override fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            return ItemDeleteAccountBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
                .run {
                    DeleteAccountItemVH(this, onDeleteAccount)
                }
        }

        /**
         * The delegator is chosen by type alone, so every DeleteAccountItem in the list gets this
         * layout.
         */
        override fun matchesViewType(item: Any): Boolean = item is DeleteAccountItem
    }

}
