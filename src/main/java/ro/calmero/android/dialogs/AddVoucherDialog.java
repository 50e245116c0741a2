/*
 * Dialog fragment that collects a voucher code. newInstance stores the positive button label and
 * whether to close after submit in the arguments bundle; onCreateDialog reads them and builds an
 * alert with one input field. onStart then puts its own click handler on the positive button, so a
 * submit goes to the OnVoucherListener without the alert closing by itself. The button is enabled
 * only while the input is non-empty. A 16-digit numeric code is split into dash-separated groups
 * of four before delivery.
 */
package ro.calmero.android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ro.calmero.android.R;
import ro.calmero.android.utils.ImeUtils;

public class AddVoucherDialog extends DialogFragment {

    private static final String TAG = "AddVoucherDialog";

    private static final String POSITIVE_BUTTON_TEXT_EXTRA = "positive_button_text_extra";
    private static final String SHOULD_DISMISS_EXTRA = "should_dismiss_extra";
    private EditText etInput;
    private Button btnPositiveAction;
    /**
     * Set either through setCallback or, when still null at attach time, from a host context that
     * implements the listener.
     */
    private OnVoucherListener mCallback;

    /**
     * Kept apart from the button because text can change before onStart fetches the button;
     * onStart re-applies it.
     */
    private boolean mSubmitEnabled = false;
    /**
     * Overwritten in onCreateDialog from the arguments, with true when the key is absent.
     */
    private boolean shouldDismiss = true;


    public interface OnVoucherListener {
        void onVoucherSubmit(String voucher);
    }  //  end of OnVoucherListener callback interface


    public static AddVoucherDialog newInstance() {
        return newInstance(null, true);
    }  //  end of newInstance()


    public static AddVoucherDialog newInstance(boolean shouldDismiss) {
        return newInstance(null, shouldDismiss);
    }  //  end of newInstance()


    public static AddVoucherDialog newInstance(String positiveButtonText) {
        return newInstance(positiveButtonText, true);
    }  //  end of newInstance()


    /**
     * A null or empty label falls back to the btn_add string in onCreateDialog.
     */
    public static AddVoucherDialog newInstance(String positiveButtonText, boolean shouldDismiss) {
        AddVoucherDialog voucherDialog = new AddVoucherDialog();
        Bundle args = new Bundle();
        args.putString(POSITIVE_BUTTON_TEXT_EXTRA, positiveButtonText);
        args.putBoolean(SHOULD_DISMISS_EXTRA, shouldDismiss);
        voucherDialog.setArguments(args);
        return voucherDialog;
    }  //  end of newInstance()


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }  //  end of onActivityCreated()


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A callback given through setCallback before attach takes precedence. With none, and a
        // host that does not implement the listener, the dialog dismisses itself, since a submit
        // would otherwise do nothing.
        if (mCallback == null) {
            if (context instanceof OnVoucherListener) {
                mCallback = (OnVoucherListener) context;
            } else {
                this.dismiss();
            }
        }

    }  //  end of onAttach()


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String positiveButtonText;
        if (getArguments() == null || TextUtils.isEmpty(getArguments().getString(POSITIVE_BUTTON_TEXT_EXTRA))) {
            positiveButtonText = getContext().getResources().getString(R.string.btn_add);
        } else {
            positiveButtonText = getArguments().getString(POSITIVE_BUTTON_TEXT_EXTRA);
        }

        if (getArguments() != null) {
            shouldDismiss = getArguments().getBoolean(SHOULD_DISMISS_EXTRA, true);
        } else {
            shouldDismiss = true;
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.include_dialog_edittext, null);
        etInput = view.findViewById(R.id.et_dialog_input);

        // The watcher is attached before the dialog is built, so every edit updates the submit
        // state.
        setInputAction();

        return new AlertDialog.Builder(getActivity(), R.style.Theme_eMAG_AlertDialog)
                .setTitle(getString(R.string.voucher_dialog_title))
                .setView(view)
                .setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ImeUtils.hideIme(etInput);
                    }
                })
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ImeUtils.hideIme(etInput);
                        dialog.dismiss();
                    }
                }).create();
    }  //  end of onCreateDialog()


    @Override
    public void onStart() {
        super.onStart();

        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            btnPositiveAction = dialog.getButton(Dialog.BUTTON_POSITIVE);
            btnPositiveAction.setTextColor(getResources().getColorStateList(R.color.dialog_color));
            // Before any text is typed the flag is false, so the button starts disabled.
            setEnabledSubmit(mSubmitEnabled);
            btnPositiveAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        // Input is trimmed, then formatted, and any shown error is cleared. If no
                        // callback is set, the click does nothing.
                        mCallback.onVoucherSubmit(formatCodeIfNeeded(etInput.getText().toString().trim()));
                        etInput.setError(null);
                        // With shouldDismiss false the dialog stays open after submit, so a later
                        // error can still be shown through showError.
                        if (shouldDismiss) {
                            AddVoucherDialog.this.dismiss();
                        }
                    }
                }
            });
        }
    }  //  end of onStart()


    private void setEnabledSubmit(boolean submitEnabled) {
        if (btnPositiveAction != null) {
            btnPositiveAction.setEnabled(submitEnabled);
        }
    }  //  end of setEnabledSubmit()


    private void setInputAction() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }

                // Any non-empty text, even spaces alone, enables submit; trimming happens only on
                // click.
                if (s.length() == 0) {
                    mSubmitEnabled = false;
                } else {
                    mSubmitEnabled = true;
                }

                setEnabledSubmit(mSubmitEnabled);
            }
        });
    }  //  end of setInputAction()


    /**
     * Only input of exactly 16 characters, all digits, is reformatted; anything else, such as 15
     * digits or letters, is returned unchanged. Example: "1234567812345678" yields matches "1234",
     * "5678", "1234" and "5678", with a dash after each of the first three, giving
     * "1234-5678-1234-5678".
     */
    private String formatCodeIfNeeded(String code) {
        if (code.length() == 16 && code.matches("[0-9]+")) {

            StringBuilder temp = new StringBuilder();
            Pattern compiledPattern = Pattern.compile("([0-9A-Z]{0,4})");
            Matcher matcher = compiledPattern.matcher(code);

            for (int i = 0; i < 4; i++) {
                if (matcher.find()) {
                    String currentMatch = matcher.group();
                    temp.append(currentMatch);
                    if (currentMatch.length() == 4 && i < 3) {
                        temp.append('-');
                    }
                } else {
                    break;
                }
            }
            return temp.toString();
        }
        return code;
    }  //  end of formatCodeIfNeeded()


    public void showError(String errorMessage) {
        // Ignored before the view exists (etInput null) and for null or empty messages.
        if (etInput != null && !TextUtils.isEmpty(errorMessage)) {
            etInput.setError(errorMessage);
        }
    }  //  end of showError()


    /**
     * Returns this so it can be chained after newInstance; setting it before attach keeps onAttach
     * from reading the host context.
     */
    public AddVoucherDialog setCallback(OnVoucherListener callback) {
        this.mCallback = callback;
        return this;
    }  //  end of setCallback()

}  //  end of AddVoucherDialog class
