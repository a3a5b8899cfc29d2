/*
 * Lists the menu destinations, each pairing an event string with a string resource id for its
 * label. Row holders take their visible text from getName, while getEvent returns the entry's
 * event string.
 */
package com.galdalor.model.view.widget.profile.views.menu.model;

import com.galdalor.model.R;

public enum MenuSelector {

  /**
   * A label of -1 is not a resource id, so binding a row to this selector would make the resource
   * lookup in setText(int) fail.
   */
  PROFILE("", -1),
  ADVISER_DETAILS_OPEN("bb.event.adviser.details.open", -1),

  USER_PROFILE("bb.event.action.profile.details.open", R.string.private_banker_user_details),
  APPLICATION_SETTINGS("bb.event.application.settings.open", R.string.private_banker_app_settings),
  NOTIFICATION("bb.action.notification.settings.open", R.string.private_banker_notifications),
  SECURITY_AND_PRIVACY("bb.action.privacyandsecurity.open", R.string.private_banker_privacy_and_security),
  ABOUT_APPLICATION("bb.action.about.application.open", R.string.about_app_title),
  /**
   * This, PRIVACY_TEXT and SECURITY_TEXT have an empty event but a real label, so they can be
   * shown as text while carrying no event.
   */
  TERMS_AND_CONDITIONS("", R.string.about_app_terms_and_conditions),
  APP_VERSION("bb.action.application.info.open", R.string.about_app_app_version),
  LICENCES("bb.action.licences.open", R.string.about_app_app_licences),
  SELECT_LANGUAGE("bb.event.select.language.open", R.string.app_settings_language_field),
  PAYMENT_AND_ACCOUNTS("bb.action.payment.and.accounts.menu.open", R.string.private_banker_payments_and_accounts),
  BLOCK_PAYMENT("bb.action.payment.and.accounts.open", R.string.account_and_payments_payment_blocking),
  PRIVACY_TEXT("", R.string.privacy_header),
  EVENT_ACCESS_TO_ACCOUNTS("bb.action.accestoaccounts.open", R.string.privacy_access_to_accounts),
  CONSENT_MANAGEMENT("bb.action.gdpr.consent.open.in.app", R.string.privacy_gdpr_consent_management),
  PRIVACY_POLICY("bb.action.privacy.policy.open.in.app", R.string.privacy_privacy),
  SECURITY_TEXT("", R.string.security_header),
  /**
   * The enable and disable entries share one event string and differ only in label, so code keyed
   * on the event alone cannot tell them apart.
   */
  BIOMETRIC_ENABLE("bb.action.biometric.settings.open", R.string.biometric_settings_enable),
  BIOMETRIC_DISABLE("bb.action.biometric.settings.open", R.string.biometric_settings_disable),

  ANALYTIC("bb.action.analytics.settings.open", R.string.security_block_analytics),
  BLOCK_MOBILE("bb.action.block.mobile.open.in.app", R.string.security_block_mobile_or_online_bank);

  private final String event;
  private final int name;


  MenuSelector(final String event, final int name) {
    this.event = event;
    this.name = name;
  }

  public String getEvent() {
    return event;
  }

  public int getName() {
    return name;
  }
}
