/*
 * PresenterThankYouScreen drives the page only through these methods, passing view and drawable
 * resource ids; every setText call it makes passes false for animated and null for the listener.
 */
package ro.calmero.android.interfaces;

import android.content.Intent;
import android.text.Spannable;

import ro.calmero.android.cleancode.user.data.model.response.ValidationPasswordData;
import ro.calmero.android.utils.Utils;

/**
 * The old checkout's thank-you page as its presenter drives it: views are addressed by resource id.
 */
public interface MvpThankYouScreen {

    void setLoadingIndicator(boolean show);

    void setPbcNotActivatedLabel();

    void setText(int viewId, Spannable text, boolean animated, Utils.OnTextChangeAnimationEndListener listener);

    void setText(int viewId, String text, boolean animated, Utils.OnTextChangeAnimationEndListener listener);

    void setText(int viewId, int textResId, boolean animated, Utils.OnTextChangeAnimationEndListener listener);

    void setTextColor(int viewId, int color);

    void setBackground(int viewId, int drawableResId);

    void setIcon(int imageId, boolean isGif);

    void setIcon(String uri);

    void changeToVisible(int viewId);

    void changeToGone(int viewId);

    void setEnabled(int viewId, boolean enabled);

    /**
     * The presenter expects the result of this intent to come back through its onActivityResult
     * with the same request code.
     */
    void startIntentForResult(Intent intent, int requestCode);

    void measureView(int viewId);

    void finishSelf();

    /**
     * parameterName is the key of a server message, naming the field the error belongs to.
     */
    void setContextualError(String parameterName, String errorMessage);

    void showPasswordRules(ValidationPasswordData validationData);
}
