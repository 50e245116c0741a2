/*
 * Hosts the checkout billing-details form and swaps one container between a person-address
 * fragment and a company fragment. getStartIntent packs the validation flag, a preselected address
 * item, the allowed billing types and, optionally, a name and phone. init reads these back, picks
 * the first fragment and hides the type selector when only one type is allowed. After that, the
 * switch toggles between the fragments, and mCurrentFragment records which one is shown so the
 * toolbar save action reaches it. Each fragment is built once from the intent extras and reused on
 * later toggles.
 */
package ro.calmero.android.cleancode.adresses_companies._legacy._java;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality;
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Region;
import ro.calmero.android.holders.Address;
import ro.calmero.android.holders.CompanyDetails;
import ro.calmero.android.utils.objects.DisplayableAddressItem;
import ro.calmero.android.x_base.BaseSaveToolbarActivity;

@Deprecated
public class ActivityCheckoutAddBillingAddress extends BaseSaveToolbarActivity {

    private static final String KEY_FOR_VALIDATION = "KEY_FOR_VALIDATION";
    public static final String KEY_ADD_BILLING_PERSON = "KEY_ADD_BILLING_PERSON";
    public static final String KEY_ADD_BILLING_COMPANY = "KEY_ADD_BILLING_COMPANY";
    private static final String KEY_SELECTED_ADDRESS = "KEY_SELECTED_ADDRESS";
    private static final String KEY_NAME = "KEY_NAME";
    private static final String KEY_PHONE = "KEY_PHONE";

    private FragmentAddressDetails mFragmentAddressDetails;
    private FragmentCompanyDetails mFragmentCompanyDetails;
    /**
     * Both flags default to true in init when the intent does not supply them.
     */
    private boolean isPersonAvailable;
    private boolean isCompanyAvailable;
    private DisplayableAddressItem mAddressItem;
    private Switch swIsCompany;
    private boolean mForValidation;
    /**
     * This stays NONE until the first fragment is shown. The save action treats NONE like ADDRESS.
     */
    private CurrentFragment mCurrentFragment = CurrentFragment.NONE;

    public static Intent getStartIntent(final Context context,
                                        boolean forValidation,
                                        DisplayableAddressItem billingAddressItem,
                                        final String name,
                                        final String phone,
                                        Boolean isPersonalAvailable,
                                        Boolean isCompanyAvailable) {

        // This builds the base intent and then adds the name and phone. Only the address fragment
        // reads those two extras.
        Intent startIntent = ActivityCheckoutAddBillingAddress
                .getStartIntent(context, forValidation, billingAddressItem, isPersonalAvailable, isCompanyAvailable);
        startIntent.putExtra(KEY_NAME, name);
        startIntent.putExtra(KEY_PHONE, phone);
        return startIntent;
    }

    public static Intent getStartIntent(final Context context,
                                        boolean forValidation,
                                        DisplayableAddressItem billingAddressItem,
                                        Boolean isPersonalAvailable,
                                        Boolean isCompanyAvailable) {

        Intent intent = new Intent(context, ActivityCheckoutAddBillingAddress.class);
        intent.putExtra(KEY_FOR_VALIDATION, forValidation);
        intent.putExtra(KEY_SELECTED_ADDRESS, billingAddressItem);
        // The Boolean objects are stored as they are given. init reads both of them back with
        // getBooleanExtra and a default of true.
        intent.putExtra(KEY_ADD_BILLING_PERSON, isPersonalAvailable);
        intent.putExtra(KEY_ADD_BILLING_COMPANY, isCompanyAvailable);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void linkUI() {
        super.linkUI();
        swIsCompany = (Switch) findViewById(R.id.sw_is_copmany);
    }

    @Override
    protected void onSaveMenuItemAction() {
        // Save is routed to whichever fragment is current. If that fragment was never created, the
        // save does nothing.
        switch (mCurrentFragment) {
            case ADDRESS:
            case NONE:
                if (mFragmentAddressDetails != null) {
                    mFragmentAddressDetails.proceedWithSave(getToolbar());
                }
                break;
            case COMPANY:
                if (mFragmentCompanyDetails != null) {
                    mFragmentCompanyDetails.doSaveAction();
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_checkout_add_billing_address;
    }

    @Override
    protected void init() {
        super.init();
        isPersonAvailable = getIntent().getBooleanExtra(KEY_ADD_BILLING_PERSON, true);
        isCompanyAvailable = getIntent().getBooleanExtra(KEY_ADD_BILLING_COMPANY, true);
        mForValidation = getIntent().getBooleanExtra(KEY_FOR_VALIDATION, false);
        mAddressItem = (DisplayableAddressItem) getIntent().getSerializableExtra(KEY_SELECTED_ADDRESS);

        // The company form comes first when the preselected item is a CompanyDetails or when only
        // companies are allowed. For example, company true and person false shows the company
        // form. Both flags true with an Address item shows the address form.
        if ((mAddressItem != null && mAddressItem instanceof CompanyDetails) || (isCompanyAvailable && !isPersonAvailable)) {
            showCompanyDetails();
            // This is checked before the listener below is attached, so it does not call
            // showCompanyDetails a second time.
            swIsCompany.setChecked(true);
        } else {
            showAddressDetails();
        }

        // Only one billing type is available, so the type selector is hidden
        if ((isCompanyAvailable && !isPersonAvailable) || (!isCompanyAvailable && isPersonAvailable)) {
            findViewById(R.id.cvTitleType).setVisibility(View.GONE);
        }


        // The listener is attached only after the initial state is set, so from here on only user
        // toggles swap the fragments.
        swIsCompany.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showCompanyDetails();
                } else {
                    showAddressDetails();
                }
            }
        });
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        final Toolbar toolbar = getToolbar();
        // The title is set only when the layout provides a toolbar.
        if (toolbar != null)
            toolbar.setTitle(getString(R.string.label_billing_details));
    }

    private void showAddressDetails() {
        // The address comes from the preselected item when it is an Address, otherwise from the
        // "address" extra. The region and locality extras are shared with the company fragment.
        if (mFragmentAddressDetails == null)
            mFragmentAddressDetails = FragmentAddressDetails.newInstance(
                    (mAddressItem != null && mAddressItem instanceof Address) ?
                            (Address) mAddressItem : (Address) getIntent().getSerializableExtra("address"),
                    (Region) getIntent().getSerializableExtra("region"),
                    (Locality) getIntent().getSerializableExtra("locality"),
                    mForValidation, getIntent().getStringExtra(KEY_NAME), getIntent().getStringExtra(KEY_PHONE), true
            );

        // When leaving the company form, its fragment is removed before the address fragment
        // replaces the container.
        if (mCurrentFragment == CurrentFragment.COMPANY && mFragmentCompanyDetails != null)
            getSupportFragmentManager().beginTransaction().remove(mFragmentCompanyDetails).commit();

        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragmentAddressDetails).commit();
        mCurrentFragment = CurrentFragment.ADDRESS;
    }

    private void showCompanyDetails() {
        // The company comes from the preselected item when it is a CompanyDetails, otherwise from
        // the "company" extra. The same region, locality and validation flag are passed as for the
        // address form.
        if (mFragmentCompanyDetails == null)
            mFragmentCompanyDetails = FragmentCompanyDetails.newInstance(
                    (mAddressItem != null && mAddressItem instanceof CompanyDetails) ?
                            (CompanyDetails) mAddressItem : (CompanyDetails) getIntent().getSerializableExtra("company"),
                    (Region) getIntent().getSerializableExtra("region"),
                    (Locality) getIntent().getSerializableExtra("locality"),
                    mForValidation
            );

        // When leaving the address form, its fragment is removed before the company fragment takes
        // the container.
        if (mCurrentFragment == CurrentFragment.ADDRESS && mFragmentAddressDetails != null)
            getSupportFragmentManager().beginTransaction().remove(mFragmentAddressDetails).commit();

        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragmentCompanyDetails).commit();
        mCurrentFragment = CurrentFragment.COMPANY;
    }

    /**
     * Tracks which fragment occupies the container, so that save and removal act on the correct
     * one.
     */
    private enum CurrentFragment {
        ADDRESS, COMPANY, NONE
    }

    /**
     * Returns false from the base class's GDPR age-check hook for this screen.
     */
    @Override
    protected boolean shouldShowAgeCheckerGDPR() {
        return false;
    }
}
