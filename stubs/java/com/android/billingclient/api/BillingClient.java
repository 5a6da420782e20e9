// Stand-in for the store's billing library, which is not served here and reaches no store: every
// purchase answers unpaid (cancelled). Only a test may make the next answer paid or pending.
package com.android.billingclient.api;

import android.app.Activity;

public class BillingClient {

    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int PENDING = 2;

    private static int nextResponse = USER_CANCELED;

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode);
    }

    public static void setNextResponseForTest(int responseCode) {
        nextResponse = responseCode;
    }

    public static void launchBillingFlow(Activity activity, String sku, PurchasesUpdatedListener listener) {
        int response = nextResponse;
        nextResponse = USER_CANCELED;
        // Answers at once, not after the library's purchase screen.
        listener.onPurchasesUpdated(response);
    }
}
