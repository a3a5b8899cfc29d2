package com.solrator.identityGuard.mobile.sdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The LocaleIterator returns at most four possible strings
 * associated with a Java Locale and a default name, of the form:
 * <pre>
 * [Language]_[Country]
 * [Language]-[Country]
 * [Language]
 * [Default name]
 * </pre>
 *
 * The values are returned in decreasing order of specificity.
 *
 */
public final class LocaleIterator implements Iterator<String> {

  private Iterator<String> iterator;

  public LocaleIterator(Locale locale, String defaultName) {
    List<String> candidateList = new ArrayList<String>(3);
    if (locale != null && locale.getLanguage() != null) {
      if (locale.getCountry() != null) {
        candidateList.add(locale.getLanguage() + "_" + locale.getCountry());
        candidateList.add(locale.getLanguage() + "-" + locale.getCountry());
      }
      candidateList.add(locale.getLanguage());
    }
    if (defaultName != null) {
      candidateList.add(defaultName);
    }
    this.iterator = candidateList.iterator();
  }

  public boolean hasNext() {
    return this.iterator.hasNext();
  }

  public String next() {
    return this.iterator.next();
  }

  public void remove() {
    this.iterator.remove();
  }
}
