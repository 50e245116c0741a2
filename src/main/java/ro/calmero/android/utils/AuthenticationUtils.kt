package ro.calmero.android.utils

import android.widget.TextView
import ro.calmero.android.R

/**
 * The notice under the login and register forms that going on accepts the terms and the privacy
 * policy.
 */
fun setTermsAndPoliciesLabel(textView: TextView, isRegister: Boolean) {
    textView.setText(if (isRegister) R.string.register_terms_and_policies else R.string.login_terms_and_policies)
}
