/*
 * Builds up to two uppercase initials from a name. For example, "  ada  king lovelace" gives "AK",
 * and a blank name splits to one empty token, which stops the loop with an empty result.
 */
package com.galdalor.android.widget.selector.views.utils;

public final class ContactsUtils {

  private ContactsUtils() {
    // Helper class
  }

  public static String getInitials(final String title) {
    StringBuilder builder = new StringBuilder();
    String[] tokens = title.trim().replaceAll("\\s{2,}", " ").split(" ");
    for (String token : tokens) {
      if (builder.length() >= 2 || token.length() <= 0) {
        break;
      }
      builder.append(token.substring(0, 1).toUpperCase());
    }
    return builder.toString();
  }
}
