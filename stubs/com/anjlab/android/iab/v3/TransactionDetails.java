// Stand-in for the in-app billing library's details of a purchase that the store reported.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
