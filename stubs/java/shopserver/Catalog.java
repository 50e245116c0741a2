/*
 * The stand-in shop's catalogue (part of the ShopServer stand-in): the products that the product, search, listing
 * and cart areas answer about, each with its part number key (pnk), numeric id, category, brand, vendor, price and
 * stock. Each area writes a product in the shape of its own answers.
 */
package shopserver;

import java.util.List;
import java.util.Locale;

final class Catalog {

    static final String WARRANTY = "Extra warranty, 12 months";

    static final class Product {
        final int id;
        final String pnk;
        final String name;
        final String category;
        final String brand;
        final String vendor;
        final double price;
        final double oldPrice;
        final int stock;

        Product(int id, String pnk, String name, String category, String brand, String vendor, double price,
                double oldPrice, int stock) {
            this.id = id;
            this.pnk = pnk;
            this.name = name;
            this.category = category;
            this.brand = brand;
            this.vendor = vendor;
            this.price = price;
            this.oldPrice = oldPrice;
            this.stock = stock;
        }

        /** The seller's part of its page's address on the shop's site: "Shop Direct" is /vendors/shop-direct. */
        String vendorSlug() {
            return vendor.toLowerCase(Locale.ROOT).replace(' ', '-');
        }

        /** The extra warranty plan on sale with products from 500 on (its id by the product's), or 0 where none is. */
        int warrantyPlan() {
            return price >= 500 ? id * 10 + 1 : 0;
        }

        /** That plan's price for one product: a tenth of the product's. */
        double warrantyPrice() {
            return Math.round(price * 10) / 100.0;
        }

        boolean matches(String query) {
            String q = query.toLowerCase(Locale.ROOT);
            return name.toLowerCase(Locale.ROOT).contains(q) || brand.toLowerCase(Locale.ROOT).contains(q)
                    || category.toLowerCase(Locale.ROOT).contains(q);
        }
    }

    static final List<Product> PRODUCTS = List.of(
            new Product(101, "PHONE1", "Telefon Nova X 128GB", "telefoane-mobile", "Nova", "Shop Direct", 1999.99, 2299.99, 12),
            new Product(102, "PHONE2", "Telefon Orion 5 64GB", "telefoane-mobile", "Orion", "Tech Shop", 899.0, 899.0, 3),
            new Product(103, "PHONE3", "Telefon Nova Lite 64GB", "telefoane-mobile", "Nova", "Shop Direct", 749.5, 829.0, 0),
            new Product(201, "LAPTOP1", "Laptop Vega 15 16GB RAM", "laptopuri", "Vega", "Shop Direct", 3899.0, 4299.0, 5),
            new Product(202, "LAPTOP2", "Laptop Orion Book 14", "laptopuri", "Orion", "Tech Shop", 2599.0, 2599.0, 8),
            new Product(301, "TV1", "Televizor Vega 55 4K", "televizoare", "Vega", "Shop Direct", 2199.0, 2499.0, 4),
            new Product(401, "HEADSET1", "Casti Orion Buds", "casti", "Orion", "Audio Plus", 149.9, 199.9, 40),
            new Product(402, "CHARGER1", "Incarcator Nova 30W", "accesorii-telefoane", "Nova", "Shop Direct", 79.0, 79.0, 100));

    static Product byPnk(String pnk) {
        for (Product p : PRODUCTS) if (p.pnk.equalsIgnoreCase(pnk)) return p;
        return null;
    }

    static Product byId(int id) {
        for (Product p : PRODUCTS) if (p.id == id) return p;
        return null;
    }

    private Catalog() {
    }
}
