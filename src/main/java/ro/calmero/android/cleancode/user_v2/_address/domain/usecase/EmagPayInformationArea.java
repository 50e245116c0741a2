package ro.calmero.android.cleancode.user_v2._address.domain.usecase;

/**
 * The screens that may show the wallet information, by the name that the remote config's area lists use.
 */
public enum EmagPayInformationArea {
    Listing("listing"),
    ProductPage("product_page");

    private final String area;

    EmagPayInformationArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }
}
