package ro.calmero.android.cleancode.customerinbox.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ro.calmero.android.R

/**
 * The customer inbox of the signed-in user that the home opens: how many of its messages are unread.
 */
@AndroidEntryPoint
class FragmentCustomerInbox : Hilt_FragmentCustomerInbox() {

    private val viewModel: CustomerInboxVM by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_customer_inbox, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val unread = ViewCompat.requireViewById<TextView>(view, R.id.tvInboxUnread)
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.load(requireArguments().getString(ARG_USER_ID).orEmpty())
                viewModel.unread.collect { count ->
                    unread.text = when (count) {
                        null -> ""
                        -1 -> getString(R.string.inbox_error)
                        else -> resources.getQuantityString(R.plurals.inbox_unread, count, count)
                    }
                }
            }
        }
    }

    companion object {
        private const val ARG_USER_ID = "user_id"

        fun newInstance(userId: String) = FragmentCustomerInbox().apply { arguments = bundleOf(ARG_USER_ID to userId) }
    }
}
