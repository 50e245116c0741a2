/*
 * Pairs the view and presenter interfaces of the account vouchers screen. The presenter drives the
 * view through these calls, and the view hands the entered code back through addAccountVoucher.
 */
package ro.calmero.android.cleancode.voucher.presentation;

import java.util.List;

import ro.calmero.android.holders.Voucher;
import ro.calmero.android.utils.objects.BasePresenter;
import ro.calmero.android.utils.objects.BaseView;

public class ContractAccountVouchers {

    interface View extends BaseView<Presenter> {

        void dismissAddAccountVoucherDialog();

        void showAccountVouchers(List<Voucher> list);

        void showLoadingIndicator();

        void hideLoadingIndicator();

        void showOrHideEmptyState();


        void showFooterMessage(String disclaimer);

        void showAddAccountVoucherError(String errorMessage);

        void showVoucherDetails(String voucherCode);
    }


    interface Presenter extends BasePresenter {

        void addAccountVoucher( String voucherCode);

    }
}  //  end of ContractAccountVouchers class
