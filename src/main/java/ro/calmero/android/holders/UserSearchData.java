/*
 * Wraps UserSearchItem, one saved search made of a query q, a category id and name, filters, a
 * sort and a label; the outer class holds no data of its own.
 */
package ro.calmero.android.holders;

import java.io.Serializable;
import java.util.List;

/**
 * The user's saved searches.
 */
public class UserSearchData implements Serializable {

    public static class UserSearchItem implements Serializable {
        private String q;
        private int category_id;
        private String category_name;
        private List<Filter> filters;
        private SortOption sort;
        private String label;

        public String getQ() {
            return q;
        }

        public int getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public List<Filter> getFilters() {
            return filters;
        }

        public SortOption getSort() {
            return sort;
        }

        public String getLabel() {
            return label;
        }
    }
}
