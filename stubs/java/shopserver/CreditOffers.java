/*
 * Stand-in for the shop's credit offers (part of the stand-in shop server): the lenders' instalment plans and the card
 * instalments that the product details answer carries with an offer.
 */
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CreditOffers {

    /** The lenders: id, name, yearly interest in percent, preferred, the numbers of instalments they lend over. */
    private static final Object[][] LENDERS = {
            {15, "Nova Credit", 12.9, true, new int[]{6, 12, 24}},
            {16, "Rapid Credit", 19.9, false, new int[]{12, 24, 36}}};

    /** The numbers of interest-free instalments a card pays an offer over. */
    private static final int[] CARD_COUNTS = {3, 6, 12};

    /**
     * The credit of an offer that costs at least 500 (null below): each lender's plans, the monthly amount an annuity
     * at its interest, and as the best instalment the lowest monthly amount of all.
     */
    static Map<String, Object> credit(double price) {
        if (price < 500) return null;
        List<Map<String, Object>> products = new ArrayList<>();
        Map<String, Object> best = null;
        for (Object[] lender : LENDERS) {
            double rate = (Double) lender[2];
            List<Map<String, Object>> installments = new ArrayList<>();
            for (int count : (int[]) lender[4]) {
                double monthly = rate / 12 / 100;
                double each = round(price * monthly / (1 - Math.pow(1 + monthly, -count)));
                Map<String, Object> plan = installment(count, each, rate);
                plan.put("apr", String.format(java.util.Locale.ROOT, "%.2f%%", (Math.pow(1 + monthly, 12) - 1) * 100));
                installments.add(plan);
                if (best == null || each < (Double) best.get("installment_price")) best = plan;
            }
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("id", lender[0]);
            product.put("name", lender[1]);
            product.put("link", Map.of("protocol", "https://www.shop.example", "uri", "/credit/" + lender[0]));
            product.put("is_preferred", lender[3]);
            product.put("installments", installments);
            products.add(product);
        }
        return Map.of("credit_installment", best, "products", products);
    }

    /** The card instalments of an offer that costs at least 300 (null below), interest-free, the longest the best. */
    static Map<String, Object> card(double price) {
        if (price < 300) return null;
        List<Map<String, Object>> installments = new ArrayList<>();
        for (int count : CARD_COUNTS) installments.add(installment(count, round(price / count), 0));
        return Map.of("credit_installment", installments.get(installments.size() - 1),
                "products", List.of(Map.of("id", 1, "name", "Card", "installments", installments)));
    }

    private static Map<String, Object> installment(int count, double each, double rate) {
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("installment", count);
        plan.put("installment_price", each);
        plan.put("interest_rate", rate);
        return plan;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
