/*
 * Backs the screen shown after checkout as a passive view: a presenter decides what to show, and
 * this fragment applies it through view-id-based setters such as setText, setIcon, changeToVisible
 * and setEnabled. Clicks, typed passwords, focus changes and activity results are forwarded to
 * that presenter. The presenter is built and attached in init and detached in onDestroy.
 * setActions reads etPassword, which linkUi assigns, so views must be linked before actions are
 * wired. Password validation results return through showPasswordRules, and server-side field
 * errors through setContextualError.
 */
package ro.calmero.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import me.grantland.widget.AutofitHelper;
import me.grantland.widget.AutofitTextView;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import ro.calmero.android.R;
import ro.calmero.android.cleancode._common.extensions.ViewUtilsKt;
import ro.calmero.android.cleancode.user.PasswordValidationTooltip;
import ro.calmero.android.cleancode.user.data.model.response.ValidationPasswordData;
import ro.calmero.android.interfaces.MvpThankYouScreen;
import ro.calmero.android.presenters.PresenterThankYouScreen;
import ro.calmero.android.utils.ImeUtils;
import ro.calmero.android.utils.Utils;
import ro.calmero.android.x_base.BaseNetworkFragment;

public class FragmentThankYouScreen extends BaseNetworkFragment implements MvpThankYouScreen {

    /**
     * Created in init; the click listeners check it for null before forwarding.
     */
    private PresenterThankYouScreen mPresenterThankYouScreen;
    private PasswordValidationTooltip mPasswordValidationTooltip;
    private EditText etPassword;
    private Disposable mPasswordChangesDisposable;

    /**
     * Maps request parameter names from server errors to the input layouts that show them; a name
     * not listed here has no entry.
     */
    private static HashMap<String, Integer> parametersAndViews;

    static {
        parametersAndViews = new HashMap<>();
        parametersAndViews.put("password", R.id.txt_input_layout_password);
        parametersAndViews.put("password_confirmation", R.id.txt_input_layout_confirm_password);
    }

    /**
     * Arguments come from the bundle stored under "thankYouScreenBundle"; if the intent lacks it,
     * getBundleExtra returns null and the presenter's init later receives null.
     */
    public static FragmentThankYouScreen newInstance(Intent intent) {

        Bundle args = intent.getBundleExtra("thankYouScreenBundle");
        FragmentThankYouScreen fragmentThankYouScreen = new FragmentThankYouScreen();
        fragmentThankYouScreen.setArguments(args);

        return fragmentThankYouScreen;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_checkout_thank_you;
    }

    @Override
    protected void init() {
        super.init();
        // The view is attached before init gets the arguments, so any view calls the presenter
        // makes while initialising reach this fragment.
        mPresenterThankYouScreen = new PresenterThankYouScreen(mApiService, mCheckNotificationsCallback, mNetworkErrorsCallback, getContext());
        mPresenterThankYouScreen.attachView(this);

        Bundle initData = getArguments();
        mPresenterThankYouScreen.init(initData);
    }

    @Override
    protected void linkUi(View v) {
        super.linkUi(v);
        mPasswordValidationTooltip = v.findViewById(R.id.checkout_password_tooltip);
        etPassword = v.findViewById(R.id.et_password);
    }

    @Override
    protected void setData() {
        super.setData();
        ((AutofitTextView) views.getTextView(R.id.tv_label_not_good_experience)).getAutofitHelper().addOnTextSizeChangeListener(new AutofitHelper.OnTextSizeChangeListener() {
            @Override
            public void onTextSizeChange(float textSize, float oldTextSize) {
                ((AutofitTextView) views.getTextView(R.id.tv_label_good_experience)).getAutofitHelper().setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                ((AutofitTextView) views.getTextView(R.id.tv_label_good_experience)).getAutofitHelper().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        });
    }

    @Override
    protected void setActions() {
        super.setActions();
        // Each text change becomes a String, and debounce waits for 200 ms of quiet so validation
        // runs once typing pauses. skip(1) drops the first value that passes the debounce,
        // normally the initial text RxBinding emits on subscribe. debounce runs on a background
        // scheduler, so results are moved back to the main thread before the presenter touches
        // views.
        mPasswordChangesDisposable = RxTextView.textChanges(etPassword)
                .map(CharSequence::toString)
                .debounce(200, TimeUnit.MILLISECONDS)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(password -> mPresenterThankYouScreen.validatePassword(password));

        // Gaining focus validates at once, bypassing the debounce, so the rules appear straight
        // away; losing focus hides the tooltip.
        etPassword.setOnFocusChangeListener((view, hasFocus) -> onPasswordTooltipFocusChange(hasFocus));
        views.get(R.id.tv_change_payment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenterThankYouScreen != null) {
                    mPresenterThankYouScreen.onChangePaymentClick();
                }
            }
        });

        views.get(R.id.tv_retry_payment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenterThankYouScreen != null) {
                    mPresenterThankYouScreen.onRetryPaymentClick();
                }
            }
        });

        views.get(R.id.tv_order_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenterThankYouScreen != null) {
                    mPresenterThankYouScreen.onOrderDetailsClick();
                }
            }
        });

        views.get(R.id.tv_activate_pbc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenterThankYouScreen != null) {
                    mPresenterThankYouScreen.onPbcLayoutClicked();
                }
            }
        });

        views.get(R.id.layout_not_good_experience).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenterThankYouScreen != null) {
                    // The transition is started before the presenter changes the feedback layout,
                    // so those changes inside layout_feedback animate.
                    TransitionManager.beginDelayedTransition(views.getViewGroup(R.id.layout_feedback));
                    mPresenterThankYouScreen.onNotGoodExperienceClick();
                }
            }
        });

        views.get(R.id.layout_good_experience).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenterThankYouScreen != null) {
                    TransitionManager.beginDelayedTransition(views.getViewGroup(R.id.layout_feedback));
                    mPresenterThankYouScreen.onGoodExperienceClick();
                }
            }
        });

        views.get(R.id.tv_set_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden for both fields before the raw text of both is sent for
                // checking, whether or not a presenter exists.
                ImeUtils.hideIme(views.getEditText(R.id.et_password));
                ImeUtils.hideIme(views.getEditText(R.id.et_confirm_password));
                if (mPresenterThankYouScreen != null) {
                    mPresenterThankYouScreen.onSetPasswordClicked(
                            views.getEditText(R.id.et_password).getText().toString(),
                            views.getEditText(R.id.et_confirm_password).getText().toString());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Disposing stops debounced validation results from calling the presenter after the
        // fragment is gone.
        if (mPasswordChangesDisposable != null) {
            mPasswordChangesDisposable.dispose();
        }
        ImeUtils.hideIme(views.getEditText(R.id.et_password));
        ImeUtils.hideIme(views.getEditText(R.id.et_confirm_password));
        super.onDestroy();
        // Detaching comes last, after the base class teardown.
        mPresenterThankYouScreen.detachView();
    }

    //region Interface

    @Override
    public void setLoadingIndicator(boolean show) {
        if (show) {
            showLoadingIndicator();
        } else {
            hideLoadingIndicator();
        }
    }

    @Override
    public void setPbcNotActivatedLabel() {

    }

    @Override
    public void setText(int viewId, Spannable text, boolean animated, Utils.OnTextChangeAnimationEndListener listener) {
        // Animated changes go through the fade helper, which calls the listener when done;
        // otherwise the text is set at once and the listener is not used.
        if (animated) {
            Utils.animateTextChangeWithFade(views.getTextView(viewId), text, listener);
        } else {
            views.getTextView(viewId).setText(text);
        }
    }

    @Override
    public void setText(int viewId, String text, boolean animated, Utils.OnTextChangeAnimationEndListener listener) {
        if (animated) {
            Utils.animateTextChangeWithFade(views.getTextView(viewId), text, listener);
        } else {
            views.getTextView(viewId).setText(text);
        }
    }

    @Override
    public void setText(int viewId, int textResId, boolean animated, Utils.OnTextChangeAnimationEndListener listener) {
        if (animated) {
            // The fade helper takes text, so the resource is resolved to a String first; the
            // direct path passes the resource id.
            String text = getString(textResId);
            Utils.animateTextChangeWithFade(views.getTextView(viewId), text, listener);
        } else {
            views.getTextView(viewId).setText(textResId);
        }
    }


    @Override
    public void setTextColor(int viewId, int color) {
        views.getTextView(viewId).setTextColor(color);
    }

    @Override
    public void setBackground(int viewId, int drawableResId) {
        views.get(viewId).setBackgroundResource(drawableResId);
    }

    @Override
    public void setIcon(int imageId, boolean isGif) {
        // For a GIF, the resource is decoded into a GifDrawable that plays once at normal speed;
        // if decoding throws, Glide loads it as a GIF instead. Non-GIF resources are loaded as a
        // bitmap into the same status image view.
        if (isGif) {
            GifDrawable gifFromResource = null;
            try {
                gifFromResource = new GifDrawable(getResources(), imageId);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (gifFromResource != null) {
                gifFromResource.setLoopCount(1);
                gifFromResource.setSpeed(1f);
                ((GifImageView) views.get(R.id.iv_order_confirmation_status)).setImageDrawable(gifFromResource);
            } else {
                Glide.with(getActivity()).asGif().load(imageId).into((GifImageView) views.get(R.id.iv_order_confirmation_status));
            }
        } else {
            Glide.with(getActivity()).asBitmap().load(imageId).into((GifImageView) views.get(R.id.iv_order_confirmation_status));
        }

    }

    @Override
    public void setIcon(String uri) {
        // Remote or file images go into the same status view, with Glide choosing the format.
        Glide.with(getActivity()).load(uri).into(views.getImageView(R.id.iv_order_confirmation_status));
    }

    @Override
    public void changeToVisible(int viewId) {
        views.get(viewId).setVisibility(View.VISIBLE);
    }

    @Override
    public void changeToGone(int viewId) {
        views.get(viewId).setVisibility(View.GONE);
    }

    @Override
    public void setEnabled(int viewId, boolean enabled) {
        views.get(viewId).setEnabled(enabled);
    }

    @Override
    public void startIntentForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void measureView(int viewId) {
        // Both specs of 0 equal MeasureSpec.UNSPECIFIED, so the view measures at its natural size
        // and fills its measured width and height without a layout pass.
        views.get(viewId).measure(0, 0);
    }

    @Override
    public void finishSelf() {
        // Finishes the hosting activity, not just this fragment.
        getActivity().finish();
    }
    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes are passed on; the returned intent is not.
        if (mPresenterThankYouScreen != null) {
            mPresenterThankYouScreen.onActivityResult(requestCode, resultCode);
        }
    }

    @Override
    public void setContextualError(String parameterName, String errorMessage) {
        // The parameter name picks the layout id, e.g. "password_confirmation" maps to the
        // confirm-password layout. The error text is shown only if that view is a TextInputLayout,
        // but focus is requested in every case so the field is brought forward.
        View targetView = views.get(parametersAndViews.get(parameterName));
        if (targetView instanceof TextInputLayout) {
            ((TextInputLayout) targetView).setError(errorMessage);
        }
        targetView.requestFocus();
    }

    @Override
    public void showPasswordRules(ValidationPasswordData validationData) {
        // Rules are rebound on every validation result, and visibility is derived from whether the
        // password field has focus, with GONE given as the hidden state.
        mPasswordValidationTooltip.bindRules(validationData);
        mPasswordValidationTooltip.setVisibility(ViewUtilsKt.toVisibility(etPassword.isFocused(), View.GONE));
    }

    /**
     * Called from the password field's focus listener.
     */
    void onPasswordTooltipFocusChange(boolean isFocused) {
        if (isFocused) {
            mPresenterThankYouScreen.validatePassword(etPassword.getText().toString());
        } else {
            mPasswordValidationTooltip.setVisibility(View.GONE);
        }
    }
}
