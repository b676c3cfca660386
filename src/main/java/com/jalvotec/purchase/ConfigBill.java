/*
 * Billing constants used to build each BillingProcessor and to buy the product.
 */
package com.jalvotec.purchase;

public class ConfigBill {
    public static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    public static final String PRODUCT_ID_IAP = "iap.viprichchaptertwo.9.99";
    public static final String MERCHANT_ID = null;
}
