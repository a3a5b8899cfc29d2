/*
 * Maps payment status strings from the backend to enum constants. Each constant carries its string
 * id and an Android string resource that is shown to the user.
 */
package com.galdalor.model.client.pastpaymentfiltermain.domain;

import android.content.Context;

import com.galdalor.model.R;

import lombok.Getter;

@Getter
public enum PaymentsStatus {
  CANCELLED("CANCELLED", R.string.payment_status_cancelled),
  /**
   * ACCEPTED is shown with the pending label.
   */
  ACCEPTED("ACCEPTED", R.string.payment_status_pending),

  READY("READY", R.string.payment_status_ready),
  OTP_GENERATED_OK("OTP_GENERATED_OK", R.string.payment_status_otp_generated_ok),
  PROCESSED("PROCESSED", R.string.payment_status_executed),
  REJECTED("REJECTED", R.string.payment_status_rejected),
  REFUSED("REFUSED", R.string.payment_status_refused),
  REFUNDED("REFUNDED", R.string.payment_status_refunded),
  CONFIRM_FAILED("CONFIRM_FAILED", R.string.payment_status_confirm_failed);

  private final String id;
  /**
   * This is a string resource id, not display text, and getStatus resolves it.
   */
  private final int name;

  PaymentsStatus(final String id, final int name) {
    this.id = id;
    this.name = name;
  }

  /**
   * The match ignores case and checks only six ids, so READY, OTP_GENERATED_OK and CONFIRM_FAILED
   * are never returned. Null or unknown input falls back to ACCEPTED: "processed" gives PROCESSED,
   * but "READY" gives ACCEPTED.
   */
  public static PaymentsStatus getPaymentStatus(final String status) {
    if (CANCELLED.getId().equalsIgnoreCase(status)) {
      return CANCELLED;
    } else if (ACCEPTED.getId().equalsIgnoreCase(status)) {
      return ACCEPTED;
    } else if (PROCESSED.getId().equalsIgnoreCase(status)) {
      return PROCESSED;
    } else if (REJECTED.getId().equalsIgnoreCase(status)) {
      return REJECTED;
    } else if (REFUSED.getId().equalsIgnoreCase(status)) {
      return REFUSED;
    } else if (REFUNDED.getId().equalsIgnoreCase(status)) {
      return REFUNDED;
    }

    return ACCEPTED;
  }

  /**
   * Resolves the constant's resource id to localized text through the given Context.
   */
  public static String getStatus(final Context context, final PaymentsStatus paymentsStatus) {
    return context.getString(paymentsStatus.getName());
  }
}
