package com.galdalor.android.widget.paymentorder.dto.form;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.client.paymentorder.dto.InitiatePaymentOrder;
import com.galdalor.android.client.paymentorder.dto.InitiateTransaction;
import com.galdalor.android.client.paymentorder.dto.PaymentMode;
import com.galdalor.android.client.paymentorder.dto.schedule.TransferFrequency;
import com.galdalor.android.common.utils.dto.Amount;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Objects;

/**
 * A Default implementation of the {@link PaymentOrderFormSpec} contract.
 * This class implements method checks on an {@link InitiatePaymentOrder} to ensure that
 * they are valid, invalid values are returned as {@link PaymentOrderFormSpec.ValidationStatus} messages.
 * <p>
 * Specific {@link PaymentOrderFormSpec} implementations can extend this class and add additional checks if
 * necessary.
 */
public abstract class DefaultFormSpec implements PaymentOrderFormSpec {

    @NonNull
    private PaymentSpec paymentSpec;

    /** Use this constructor when adding a new {@link SupportedPaymentType} */
    public DefaultFormSpec(@NonNull final PaymentSpec paymentSpec) {
        // The spec is the only state this class keeps. equals, hashCode and the parcel form all
        // depend on it alone.
        this.paymentSpec = paymentSpec;
    }

    /**
     * This must read exactly what writeToParcel writes. A subclass that parcels more fields has to
     * write them after super.writeToParcel and read them after this constructor runs.
     */
    public DefaultFormSpec(@NonNull final Parcel source) {
        paymentSpec = source.readParcelable(PaymentSpec.class.getClassLoader());
    }

    /**
     * Checks whether the {@link InitiatePaymentOrder} scheduling parameters are correct according to the parameters'
     * preconditions.
     *
     * @param initiatePaymentOrder The {@link InitiatePaymentOrder} which should abide to the preconditions.
     * @return A {@link ValidationStatus} entity
     */
    @NonNull
    private ValidationStatus checkExecutionDate(@NonNull InitiatePaymentOrder initiatePaymentOrder) {
        // The getter declares ParseException. A stored date that cannot be parsed is therefore
        // reported apart from a missing one.
        try {
            if (initiatePaymentOrder.getRequestedExecutionDate() == null) {
                return validationError("requestedExecutionDate: null");
            }
        } catch (ParseException e) {
            return validationError("requestedExecutionDate: format incorrect");
        }
        return validationSuccess();
    }

    /**
     * Checks whether the {@link InitiatePaymentOrder} payment mode parameter is correct according to the parameters'
     * preconditions.
     *
     * @param initiatePaymentOrder The {@link InitiatePaymentOrder} which should abide to the preconditions.
     * @return A {@link ValidationStatus} entity
     */
    @NonNull
    private ValidationStatus checkPaymentMode(@NonNull InitiatePaymentOrder initiatePaymentOrder) {
        // A non-null mode is enough when there is no schedule or the frequency is ONCE. Any other
        // frequency requires RECURRING.
        if (initiatePaymentOrder.getPaymentMode() == null) {
            return validationError("paymentMode: null");
        } else if (initiatePaymentOrder.getSchedule() != null && initiatePaymentOrder.getSchedule().getTransferFrequency() != TransferFrequency.ONCE &&
            initiatePaymentOrder.getPaymentMode() != PaymentMode.RECURRING) {
            return validationError("paymentMode: should be set as recurring");
        }
        return validationSuccess();
    }

    /**
     * Checks that the {@link InitiatePaymentOrder} carries transfer transaction information and validates it.
     *
     * @param initiatePaymentOrder The {@link InitiatePaymentOrder} to validate.
     * @param context              The {@link Context}.
     * @return A {@link ValidationStatus} indicating whether the supplied validation is valid.
     */
    @NonNull
    private ValidationStatus checkTransferInformation(@NonNull InitiatePaymentOrder initiatePaymentOrder, @NonNull Context context) {
        if (initiatePaymentOrder.getTransferTransactionInformation() != null) {
            return checkTransferInformation(initiatePaymentOrder.getTransferTransactionInformation(), context);
        } else {
            return validationError("transferTransactionInformation: null");
        }
    }

    /**
     * The default always fails with "Validation rule not implemented". A subclass has to override
     * it, or every validate call stops at this step.
     */
    @NonNull
    public ValidationStatus checkTransferInformation(@Nullable InitiateTransaction transaction, @NonNull Context context) {
        return validationError();
    }

    /**
     * A convenience method for checking the correction of internal transaction values which are
     * shared across all payment orders.
     *
     * @param amount The instructed {@link Amount} of a credit transaction or transfer instruction.
     * @return A {@link ValidationStatus} indicating whether the supplied validation is valid.
     */
    @NonNull
    public ValidationStatus checkInstructedAmount(@Nullable Amount amount) {
        // The checks run in order: a null amount, then a missing or non-positive value, then a
        // currency. compareTo ignores scale, so 0.00 is rejected and 0.01 is accepted.
        if (amount == null) {
            return validationError("creditTransaction.instructedAmount: null");
        } else if (amount.getAmount() == null || amount.getAmount().compareTo(BigDecimal.ZERO) <= 0) {
            return validationError("creditTransaction.instructedAmount.amount: value must not be null, less than or equal to zero");
        } else if (TextUtils.isEmpty(amount.getCurrencyCode())) {
            return validationError("creditTransaction.instructedAmount.currencyCode: null or empty");
        }
        return validationSuccess();
    }

    /**
     * Checks if the originator account used for the created
     * {@link InitiatePaymentOrder} matches the various {@link PaymentOrderFormSpec} requirements.
     *
     * @param initiatePaymentOrder The {@link InitiatePaymentOrder} to validate
     * @return A {@link ValidationStatus} indicating whether the supplied {@link InitiatePaymentOrder} is valid.
     */
    @NonNull
    public ValidationStatus checkOriginatorAccount(@NonNull InitiatePaymentOrder initiatePaymentOrder) {
        // The default always fails, so subclasses must override it for validate to pass.
        return validationError();
    }

    /**
     * Checks if the payment type used for the created
     * {@link InitiatePaymentOrder} matches the various {@link PaymentOrderFormSpec} requirements.
     *
     * @param initiatePaymentOrder The {@link InitiatePaymentOrder} to validate
     * @return A {@link ValidationStatus} indicating whether the supplied {@link InitiatePaymentOrder} is valid.
     */
    @NonNull
    public ValidationStatus checkPaymentType(@NonNull InitiatePaymentOrder initiatePaymentOrder) {
        // The default always fails, so subclasses must override it for validate to pass.
        return validationError();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // instanceof lets two different subclasses with equal specs compare equal.
        if (!(o instanceof DefaultFormSpec)) {
            return false;
        }

        DefaultFormSpec that = (DefaultFormSpec) o;

        return Objects.equals(paymentSpec, that.paymentSpec);
    }

    @NonNull
    @Override
    public PaymentOrderFieldType[] getFieldTypes() {
        // A new array is built on each call, so a caller may change it without affecting other
        // callers.
        return new PaymentOrderFieldType[]{
            PaymentOrderFieldType.ACCOUNT,
            PaymentOrderFieldType.AMOUNT,
            PaymentOrderFieldType.RECIPIENT,
            PaymentOrderFieldType.ACCOUNT_NUMBER,
            PaymentOrderFieldType.DESCRIPTION,
            PaymentOrderFieldType.SCHEDULE,
            PaymentOrderFieldType.BRANCH_CODE,
            PaymentOrderFieldType.BIC
        };
    }

    @NonNull
    @Override
    public PaymentSpec getPaymentSpec() {
        return paymentSpec;
    }

    @Override
    public int hashCode() {
        return Objects.hash(paymentSpec);
    }

    @VisibleForTesting
    public void setPaymentSpec(PaymentSpec paymentSpec) {
        this.paymentSpec = paymentSpec;
    }

    /**
     * Will iterate through the check methods to see which fails first.
     *
     * <p></p>
     * The checks run in this order:
     * <br>
     * <ul>
     *     <li><b>Check payment type</b></li>
     *     <li><b>Check originator account</b></li>
     *     <li><b>Check transfer information</b></li>
     *     <li><b>Check execution date:</b> is present and correctly formatted</li>
     *     <li><b>Check payment mode:</b> is present, and recurring for non-once schedules</li>
     * </ul>
     *
     * @param initiatePaymentOrder The {@link InitiatePaymentOrder} that should be checked.
     * @return A {@link ValidationStatus} entity
     */
    @NonNull
    @Override
    public ValidationStatus validate(
        @NonNull InitiatePaymentOrder initiatePaymentOrder,
        @NonNull Context context) {
        // Every check runs here before any result is looked at. Each check must therefore cope
        // with data that an earlier check would reject.
        ValidationStatus[] validationStatuses = new ValidationStatus[]{
            checkPaymentType(initiatePaymentOrder),
            checkOriginatorAccount(initiatePaymentOrder),
            checkTransferInformation(initiatePaymentOrder, context),
            checkExecutionDate(initiatePaymentOrder),
            checkPaymentMode(initiatePaymentOrder)
        };

        ValidationStatus finalStatus;
        for (int i = 0; i < validationStatuses.length; i++) {
            finalStatus = validationStatuses[i];
            // The first failing status wins, in array order. If all pass, the last one, which is a
            // success, is returned.
            if (!finalStatus.isValid || i == validationStatuses.length - 1) {
                return finalStatus;
            }
        }

        //Default case, always return valid because there are no checks
        return new ValidationStatus(true, "");
    }

    /**
     * This is the failure that the default check methods return.
     */
    private ValidationStatus validationError() {
        return validationError("Validation rule not implemented");
    }

    public ValidationStatus validationError(String message) {
        return new ValidationStatus(false, message);
    }

    public ValidationStatus validationSuccess() {
        return new ValidationStatus(true, "");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(paymentSpec, flags);
    }
}
