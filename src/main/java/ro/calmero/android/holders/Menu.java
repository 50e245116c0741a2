package ro.calmero.android.holders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The departments and categories that a listing's results can be narrowed to, as the listing answer sends them; the
 * single selected department is set when the answer is narrowed to one department and none of its categories.
 */
public class Menu implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("items")
    private List<RuptureItem> items;

    private RuptureItem singleSelectedDepartment;

    public List<RuptureItem> getItems() {
        return items;
    }

    public void setItems(List<RuptureItem> items) {
        this.items = items;
    }

    public RuptureItem getSingleSelectedDepartment() {
        return singleSelectedDepartment;
    }

    public void setSingleSelectedDepartment(RuptureItem singleSelectedDepartment) {
        this.singleSelectedDepartment = singleSelectedDepartment;
    }
}
