package billing;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here: nothing is ever bought
 * through it. Only a test's own call to setPurchasedForTest marks a product bought.
 */
public class AppStoreBilling {
    private static final Set<String> purchased = new HashSet<>();

    public static boolean isPurchased(String productId) {
        return purchased.contains(productId);
    }

    public static void setPurchasedForTest(String productId) {
        purchased.add(productId);
    }
}
