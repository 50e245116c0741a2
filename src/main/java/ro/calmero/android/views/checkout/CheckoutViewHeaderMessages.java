/*
 * Vertical LinearLayout that lists checkout notification messages, one inflated row per message.
 * Since the constructors are private, it is built through instantiate, which sets elevation and
 * orientation and then attaches the view to its presenter. After that the presenter either hides
 * the view with noMessagesToDisplay or rebuilds its rows with showMessages. Each row is styled as
 * an error or as info from the message type.
 */
package ro.calmero.android.views.checkout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import ro.calmero.android.R;
import ro.calmero.android.cleancode._common.extensions.ViewUtilsKt;
import ro.calmero.android.holders.Message;
import ro.calmero.android.holders.NotificationMessageWrapper;
import ro.calmero.android.interfaces.MvpViewCheckoutHeaderMessages;
import ro.calmero.android.presenters.PresenterCheckoutHeaderMessages;

public class CheckoutViewHeaderMessages extends LinearLayout implements MvpViewCheckoutHeaderMessages {

  /**
   * init runs before attachView, so the orientation is set by the time the presenter gets the
   * view.
   */
  public static CheckoutViewHeaderMessages instantiate(Context context, PresenterCheckoutHeaderMessages messagesPresenter) {
    CheckoutViewHeaderMessages messages = new CheckoutViewHeaderMessages(context);
    // setElevation exists only from API 21 (Lollipop), so older devices skip it and show no
    // shadow.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      messages.setElevation(1f);
    }
    messages.init();
    messagesPresenter.attachView(messages);
    return messages;
  }

  private CheckoutViewHeaderMessages(Context context) {
    super(context);
  }

  private CheckoutViewHeaderMessages(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private CheckoutViewHeaderMessages(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private CheckoutViewHeaderMessages(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  private void init() {
    setOrientation(VERTICAL);
  }

  //region MvpViewCheckoutHeaderMessages implementation
  @Override
  public Context getMyContext() {
    return getContext();
  }

  @Override
  public void noMessagesToDisplay() {
    setVisibility(View.GONE);
  }

  @Override
  public void showMessages(List<NotificationMessageWrapper> notificationMessages) {
    setVisibility(View.VISIBLE);
    // Old rows are cleared first, so repeated calls replace the list instead of appending to it;
    // an empty list leaves the view visible with no rows.
    removeAllViewsInLayout();
    for (NotificationMessageWrapper wrapper : notificationMessages) {
      View messageView = getMessageView(wrapper);
      addView(messageView);
    }
  }
  //endregion

  private View getMessageView(NotificationMessageWrapper warningMessage) {
    // Passing this with attachToRoot false gives the row LinearLayout params from this parent
    // while leaving the add to the loop in showMessages.
    View notificationMessageView = LayoutInflater.from(getContext()).inflate(R.layout.item_cart_notifications_with_space, this, false);
    TextView tvMessage = notificationMessageView.findViewById(R.id.presentation_voucher_message);
    //get color based on message type (0 is an error message)
    int bkColor;
    Drawable iconDrawable;
    // Only type 0 gets the red error style and icon; any other value, such as 1 or -1, falls
    // through to the light blue info style.
    if (warningMessage.getMessageType() == 0) {
      bkColor = ContextCompat.getColor(notificationMessageView.getContext(), R.color.error_red);
      iconDrawable = ContextCompat.getDrawable(notificationMessageView.getContext(), R.drawable.ic_notification_error);
    } else {
      bkColor = ContextCompat.getColor(notificationMessageView.getContext(), R.color.mainBlueLight);
      iconDrawable = ContextCompat.getDrawable(notificationMessageView.getContext(), R.drawable.ic_notification_info);

    }
    //set background and icon
    tvMessage.setBackgroundColor(bkColor);
    // Puts the icon at the left of the text at its intrinsic size, with no icons on the other
    // sides.
    tvMessage.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
    //bind text
    Message message = warningMessage.getNotificationMessage();
    // A wrapper with no message still adds its row, but with the text hidden.
    if (message != null) {
      ViewUtilsKt.setTextAndVisibility(tvMessage, message.getMessage());
    } else {
      tvMessage.setVisibility(View.GONE);
    }
    return notificationMessageView;
  }

}
