package ro.calmero.android.cleancode.customerinbox.presentation

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FragmentCustomerInbox : Hilt_FragmentCustomerInbox()
