// Stand-in for a purchase's details.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
