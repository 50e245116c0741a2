package ro.calmero.android.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ro.calmero.android.R;
import ro.calmero.android.cleancode._common._base.EmagActivity;
import ro.calmero.android.cleancode._common.extensions.ActivityExtensionsKt;
import ro.calmero.android.cleancode.network.EmagCall;
import ro.calmero.android.cleancode.network.callback.EmagRestApiCallback;
import ro.calmero.android.holders.Notifications;
import ro.calmero.android.responses.ForgetPasswordResponse;

/**
 * The password reset screen, opened by the login screens with the email typed so far: the shop sends the email a link
 * that sets a new password. The server's notifications (an unknown email) are shown as on the other screens.
 */
public class AccountForgetPasswordActivity extends EmagActivity {

    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_REF = "ref";

    public static Intent getStartIntent(Context context, String email, String ref) {
        Intent intent = new Intent(context, AccountForgetPasswordActivity.class);
        intent.putExtra(EXTRA_EMAIL, email);
        intent.putExtra(EXTRA_REF, ref);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_forget_password;
    }

    @Override
    protected void init() {
        Toolbar toolbar = requireViewById(R.id.toolbar);
        ActivityExtensionsKt.setNavigatingToolbar(this, toolbar, true);
        EditText email = requireViewById(R.id.etForgetPasswordEmail);
        email.setText(getIntent().getStringExtra(EXTRA_EMAIL));
        TextView sent = requireViewById(R.id.tvForgetPasswordSent);
        requireViewById(R.id.btnForgetPasswordSend).setOnClickListener(v -> {
            String address = email.getText().toString().trim();
            sent.setText(null);
            // The answer is shown on the main thread, where Retrofit hands it on a device but not on every JVM.
            mApiService.getUserPasswordResetLinkByEmail(address, new EmagRestApiCallback<ForgetPasswordResponse>(this, this) {
                @Override
                public void checkForNotifications(Notifications notifications) {
                    runOnUiThread(() -> super.checkForNotifications(notifications));
                }

                @Override
                protected void onResponseCalled(EmagCall<ForgetPasswordResponse> request, ForgetPasswordResponse response) {
                    if (response != null && response.getCode() == 200) {
                        runOnUiThread(() -> sent.setText(getString(R.string.forget_password_sent, address)));
                    }
                }

                @Override
                protected void onFailureCalled(EmagCall<ForgetPasswordResponse> request, Throwable t) {
                }
            }, true);
        });
    }
}
