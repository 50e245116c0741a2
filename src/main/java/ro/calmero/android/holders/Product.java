package ro.calmero.android.holders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A product as the shop's server sends it in listings and on the product page, with the offer
 * shown for it and the other sellers' offers.
 */
public class Product implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private int id;

    @SerializedName("part_number_key")
    private String partNumberKey;

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    @SerializedName("brand")
    private Brand brand;

    @SerializedName("brand_name")
    private String brandName;

    @SerializedName("category")
    private Category category;

    @SerializedName("offer")
    private Offer offer;

    @SerializedName("offers")
    private List<Offer> multipleOffers;

    @SerializedName("used_offers")
    private List<Offer> usedOffers;

    @SerializedName("offers_count")
    private int offersCount;

    @SerializedName("image")
    private ImageGallery image;

    @SerializedName("flags")
    private ProductFlags flags;

    @SerializedName("campaigns")
    private List<ProductCampaign> campaigns;

    @SerializedName("cart_button_layout")
    private CartButtonLayout cartButtonLayout;

    @SerializedName("has_installation_service")
    private boolean hasInstallationService;

    @SerializedName("ref")
    private String ref;

    @SerializedName("ref_code")
    private String refCode;

    @SerializedName("aid")
    private String aid;

    private Resource resource;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPartNumberKey() {
        return partNumberKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public String getBrandName() {
        return brandName;
    }

    public Category getCategory() {
        return category;
    }

    public Offer getOffer() {
        return offer;
    }

    public void setOffer(Offer offer) {
        this.offer = offer;
    }

    /**
     * The id of the offer shown for this product, 0 when there is none.
     */
    public int getOfferId() {
        return offer != null ? offer.getId() : 0;
    }

    public List<Offer> getMultipleOffers() {
        return multipleOffers;
    }

    public List<Offer> getUsedOffers() {
        return usedOffers;
    }

    public int getOffersCount() {
        return offersCount;
    }

    public ImageGallery getImage() {
        return image;
    }

    public void setImage(ImageGallery image) {
        this.image = image;
    }

    public ProductFlags getFlags() {
        return flags;
    }

    public List<ProductCampaign> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(List<ProductCampaign> campaigns) {
        this.campaigns = campaigns;
    }

    public CartButtonLayout getCartButtonLayout() {
        return cartButtonLayout;
    }

    public void setCartButtonLayout(CartButtonLayout cartButtonLayout) {
        this.cartButtonLayout = cartButtonLayout;
    }

    public boolean getHasInstallationService() {
        return hasInstallationService;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getRefCode() {
        return refCode;
    }

    public String getAid() {
        return aid;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }
}
