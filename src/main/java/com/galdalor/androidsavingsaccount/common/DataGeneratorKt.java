/*
 * Holds one list of currency codes, built once at class initialisation and shared by every caller.
 */
package com.galdalor.androidsavingsaccount.common;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public abstract class DataGeneratorKt {
    @NotNull
    public static final ArrayList<String> getCurrencies() {
        // Returns the shared list itself, so any change one caller makes is seen by all.
        return currencies;
    }

    @NotNull
   private static final ArrayList<String> currencies;
   static {
        ArrayList<String> currencyList = new ArrayList<>();
        currencyList.add("EUR");
        currencies = currencyList;
    }
}
