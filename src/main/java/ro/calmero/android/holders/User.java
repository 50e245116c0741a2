/*
 * Gson fills each private field from the JSON key in its @SerializedName, and the getters hand the
 * parsed values back unchanged; only setSubscription and setEmagPay let parts be replaced after
 * parsing. An absent key leaves id at 0, the flags false and every string, list or object null.
 * The nested OrderHistory carries the orders page address that PresenterThankYouScreen.openOrders
 * opens.
 */
package ro.calmero.android.holders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ro.calmero.android.cleancode.login.data.model.MFALabels;
import ro.calmero.android.cleancode.login.data.model.MFARecommendEntity;
import ro.calmero.android.cleancode.user.data.source.Subscription;

/**
 * The current user as the shop's server describes it, signed in or not.
 */
public class User implements Serializable {
    /**
     * Java serialization compares this number when reading a User back; changing it makes Users
     * written before the change fail to read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A primitive int, so a missing id reads as 0 and cannot be told apart from an id of 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("email")
    private String email;

    @SerializedName("gender")
    private String gender;

    @SerializedName("phone")
    private String phone;

    @SerializedName("labels")
    private List<String> labels;

    /** The social providers (facebook, google) whose accounts sign in to this one. */
    @SerializedName("linked_accounts")
    private List<String> linkedAccounts;

    /**
     * A missing is_logged_in reads as false, so an incomplete record shows a signed-out user.
     */
    @SerializedName("is_logged_in")
    private boolean isLoggedIn;

    @SerializedName("is_genius_member")
    private boolean isGeniusMember;

    @SerializedName("subscription")
    private Subscription subscription;

    @SerializedName("emag_pay")
    private EmagPay emagPay;

    @SerializedName("show_phone_validation")
    private boolean showPhoneValidation;

    @SerializedName("translations")
    private MFALabels translations;

    @SerializedName("extra_data")
    private MFARecommendEntity mfaOptinExtraData;

    /**
     * Null when the server omits order_history; openOrders in PresenterThankYouScreen checks it
     * before reading the address.
     */
    @SerializedName("order_history")
    private OrderHistory order_history;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getLabels() {
        return labels;
    }

    public List<String> getLinkedAccounts() {
        return linkedAccounts;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public boolean isGeniusMember() {
        return isGeniusMember;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    /**
     * Replaces the parsed subscription on this same object, so every holder of this User sees the
     * new value.
     */
    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public EmagPay getEmagPay() {
        return emagPay;
    }

    public void setEmagPay(EmagPay emagPay) {
        this.emagPay = emagPay;
    }

    /**
     * Both this and getShowPhoneValidation return the same show_phone_validation flag.
     */
    public boolean shouldShowPhoneValidation() {
        return showPhoneValidation;
    }

    public boolean getShowPhoneValidation() {
        return showPhoneValidation;
    }

    public MFALabels getTranslations() {
        return translations;
    }

    /**
     * The MFA or phone validation offer that comes with a new account, if any.
     */
    public MFARecommendEntity getMfaOptinExtraData() {
        return mfaOptinExtraData;
    }

    public OrderHistory getOrder_history() {
        return order_history;
    }

    /**
     * Where the user's orders are listed; orders_list is the address of that page.
     */
    public static class OrderHistory implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("orders_list")
        private String orders_list;

        public String getOrders_list() {
            return orders_list;
        }
    }
}
