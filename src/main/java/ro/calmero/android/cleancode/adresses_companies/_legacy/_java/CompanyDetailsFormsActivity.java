package ro.calmero.android.cleancode.adresses_companies._legacy._java;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality;
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Region;
import ro.calmero.android.holders.CompanyDetails;
import ro.calmero.android.x_base.BaseSaveToolbarActivity;

public class CompanyDetailsFormsActivity extends BaseSaveToolbarActivity {

    /**
     * Constants
     */
    private static final String KEY_EXTRA_FOR_VALIDATION = "KEY_EXTRA_FOR_VALIDATION";

    /**
     * Fragments
     */
    private FragmentCompanyDetails mFragmentCompanyDetails;


    /**
     * Get start intent
     *
     * @param context           base context
     * @param companyDetails    company details used for edit/update company details
     * @param region            preselected region used to fill the autocomplete/text view field
     * @param locality          preselected locality used to fill the autocomplete/text view field
     * @param isFromValidation  param used for activity to know that is called from validation
     * @return  start intent
     */
    public static Intent getStartIntent(final Context context, final CompanyDetails companyDetails, final Region region, final Locality locality, final boolean isFromValidation) {
        Intent intent = new Intent(context, CompanyDetailsFormsActivity.class);
        // Null arguments are left out of the intent rather than stored, so hasExtra("company") in
        // setupToolbar is true only when details were passed for editing.
        if (companyDetails != null) {
            intent.putExtra("company", companyDetails);
        }
        if (region != null) {
            intent.putExtra("region", region);
        }
        if (locality != null) {
            intent.putExtra("locality", locality);
        }
        intent.putExtra(KEY_EXTRA_FOR_VALIDATION, isFromValidation);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_company_details_forms;
    }

    @Override
    protected void init() {
        super.init();
        // These extra keys must match the ones written in getStartIntent; absent extras come back
        // as null, and the validation flag falls back to false.
        mFragmentCompanyDetails = FragmentCompanyDetails.newInstance((CompanyDetails)getIntent().getSerializableExtra("company"), (Region)getIntent().getSerializableExtra("region"), (Locality)getIntent().getSerializableExtra("locality"), getIntent().getBooleanExtra(KEY_EXTRA_FOR_VALIDATION, false));
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mFragmentCompanyDetails).commit();
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            // Edit title only when a company extra exists, otherwise the add-new title.
            toolbar.setTitle(getString(getIntent().hasExtra("company") ? R.string.title_edit_company : R.string.title_add_new_company));
        }
    }

    @Override
    protected void onSaveMenuItemAction() {
        // The fragment stays null until init runs, so a save tapped before then does nothing.
        if (mFragmentCompanyDetails != null) {
            mFragmentCompanyDetails.doSaveAction();
        }
    }

    @Override
    protected void setActions() {
        super.setActions();
    }
}
