package ro.calmero.android.cleancode.login.presentation.view.mfa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import ro.calmero.android.R
import ro.calmero.android.cleancode.login.data.model.MFALabels
import ro.calmero.android.cleancode.login.domain.model.LoginType
import ro.calmero.android.cleancode.login.domain.model.MFAData
import ro.calmero.android.cleancode.login.domain.model.MFAFlow
import ro.calmero.android.cleancode.login.domain.model.MFARecommend
import ro.calmero.android.cleancode.login.presentation.view.SocialArgs

@AndroidEntryPoint
class ActivityMFA : Hilt_ActivityMFA() {

    override fun getLayoutResId(): Int = R.layout.activity_mfa

    /**
     * A login that waits for its code starts at the choice of where the code is sent; one that waits for the approval
     * on the user's device, at the wait for it.
     */
    override fun init() {
        super.init()
        val args = intent.getSerializableExtra(EXTRA_ARGS) as? Args
        if (args?.data != null && supportFragmentManager.findFragmentById(R.id.mfaContainer) == null) {
            show(if (args.mfaFlow == MFAFlow.PushValidation) FragmentMFAPushValidation() else FragmentMFAChooser(), args)
        }
    }

    /** Shows the step in place of the one before it, with the args that it runs on. */
    fun show(step: Fragment, args: Args) {
        step.arguments = Bundle().apply { putSerializable(EXTRA_ARGS, args) }
        supportFragmentManager.beginTransaction().replace(R.id.mfaContainer, step).commit()
    }

    /**
     * What the MFA screens run on: the login waiting for its code (data) or the offer to show
     * (mfaRecommend, labels), who signs in and how, and where the flow ends.
     */
    data class Args(
        val data: MFAData? = null,
        val loginType: LoginType,
        val name: String? = null,
        val email: String? = null,
        val password: String? = null,
        val socialProviderArgs: SocialArgs? = null,
        val redirectToMyAccount: Boolean = false,
        val mfaFlow: MFAFlow = MFAFlow.getDefault(),
        val phone: String? = null,
        val labels: MFALabels? = null,
        val mfaRecommend: MFARecommend? = null,
        val ref: String? = null,
        val externalAppId: String? = null
    ) : Serializable

    companion object {
        const val EXTRA_ARGS = "mfa_args"

        @JvmStatic
        fun getStartIntent(ctx: Context, args: Args): Intent =
            Intent(ctx, ActivityMFA::class.java).putExtra(EXTRA_ARGS, args)
    }
}
