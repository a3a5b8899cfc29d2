/*
 * True for a string with at least one character; whitespace-only strings count as non-empty, and
 * null gives false.
 */
package com.galdalor.retailOriginationChangeCard.presentation.utils;

import org.jetbrains.annotations.Nullable;

public abstract class StringExtensionsKt {
   public static final boolean isNotNullOrEmpty(@Nullable String value) {
      return !(value == null || value.length() == 0);
   }
}
