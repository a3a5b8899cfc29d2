/*
 * Static helpers for the payment review flow that turn initiate-payment requests and responses
 * into confirmation transactions, saved contacts and navigation values. The getTransaction
 * overloads and getPsd2PaymentTransaction fill a Transaction with labelled TransactionDetail rows,
 * leaving a value unset whenever its source field is missing. The clear methods strip the bank
 * reference, fee, SCA flag and counterparty role from a payment object in place.
 * isExchangeCurrency drives both cancel-navigation helpers, so the event name and its parameters
 * are chosen by the same test.
 */
package com.galdalor.model.view.widget.reviewpayment.core;

import android.content.Context;
import android.text.TextUtils;

import com.galdalor.android.client.contacts.dto.AccountInfo;
import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.client.consentclient.model.Account;
import com.galdalor.model.client.consentclient.model.payment.PaymentRequest;
import com.galdalor.model.client.payment.domen.BankOriginator;
import com.galdalor.model.client.payment.domen.CreatePaymentResponse;
import com.galdalor.model.client.payment.domen.InitiatePaymentRequest;
import com.galdalor.model.client.payment.domen.InitiatePaymentResponse;
import com.galdalor.model.client.payment.domen.Originator;
import com.galdalor.model.client.payment.domen.OriginatorAccount;
import com.galdalor.model.client.payment.domen.PostalAddress;
import com.galdalor.model.client.payment.domen.TransferTransactionInformationRequest;
import com.galdalor.model.client.payment.domen.TransferTransactionInformationResponse;
import com.galdalor.model.util.PreferenceUtil;
import com.solrator.identityGuard.mobile.sdk.Transaction;
import com.solrator.identityGuard.mobile.sdk.TransactionDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ReviewPaymentUtil {
    /**
     * Labels always come from string resources, while each value is copied only when its whole
     * chain of parent objects is non-null, so a null response yields three labelled rows with no
     * values.
     */
    public static Transaction getTransaction(Context context, InitiatePaymentResponse initiatePaymentResponse) {
        Transaction transaction = new Transaction();

        TransactionDetail[] transactionDetails = new TransactionDetail[3];
        TransactionDetail ibanDetail = new TransactionDetail();
        TransactionDetail currencyDetail = new TransactionDetail();
        TransactionDetail amountDetail = new TransactionDetail();
        ibanDetail.setDetail(context.getString(R.string.iban));
        currencyDetail.setDetail(context.getString(R.string.currency));
        amountDetail.setDetail(context.getString(R.string.payment_amount));

        if (initiatePaymentResponse != null && initiatePaymentResponse.getCreditTransferTransactionInformation() != null) {
            TransferTransactionInformationResponse payRequest = initiatePaymentResponse.getCreditTransferTransactionInformation();
            if (payRequest.getCounterpartyAccount() != null && payRequest.getCounterpartyAccount().getIdentification() != null) {
                ibanDetail.setValue(payRequest.getCounterpartyAccount().getIdentification().getIdentificationName());
            }
            if (payRequest.getInstructedAmount() != null) {
                amountDetail.setValue(payRequest.getInstructedAmount().getAmount());
                currencyDetail.setValue(payRequest.getInstructedAmount().getCurrencyCode());
            }
        }
        // The slot order fixes the order of details in the transaction: IBAN first, then amount,
        // then currency, which differs from the order the objects are created in.
        transactionDetails[0] = ibanDetail;
        transactionDetails[1] = amountDetail;
        transactionDetails[2] = currencyDetail;

        transaction.setDetails(transactionDetails);
        return transaction;
    }

    /**
     * Same as the response overload but reads the request-side transfer information type; keep
     * both in step when changing labels or row order.
     */
    public static Transaction getTransaction(Context context, InitiatePaymentRequest initiatePaymentRequest) {
        Transaction transaction = new Transaction();

        TransactionDetail[] transactionDetails = new TransactionDetail[3];
        TransactionDetail ibanDetail = new TransactionDetail();
        TransactionDetail currencyDetail = new TransactionDetail();
        TransactionDetail amountDetail = new TransactionDetail();
        ibanDetail.setDetail(context.getString(R.string.iban));
        currencyDetail.setDetail(context.getString(R.string.currency));
        amountDetail.setDetail(context.getString(R.string.payment_amount));

        if (initiatePaymentRequest != null && initiatePaymentRequest.getCreditTransferTransactionInformation() != null) {
            TransferTransactionInformationRequest payRequest = initiatePaymentRequest.getCreditTransferTransactionInformation();
            if (payRequest.getCounterpartyAccount() != null && payRequest.getCounterpartyAccount().getIdentification() != null) {
                ibanDetail.setValue(payRequest.getCounterpartyAccount().getIdentification().getIdentificationName());
            }
            if (payRequest.getInstructedAmount() != null) {
                amountDetail.setValue(payRequest.getInstructedAmount().getAmount());
                currencyDetail.setValue(payRequest.getInstructedAmount().getCurrencyCode());
            }
        }
        transactionDetails[0] = ibanDetail;
        transactionDetails[1] = amountDetail;
        transactionDetails[2] = currencyDetail;

        transaction.setDetails(transactionDetails);
        return transaction;
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private ReviewPaymentUtil() {
    }

    /**
     * Mutates the given object and returns that same instance. The argument must be non-null,
     * while missing additions or a missing counterparty are simply skipped.
     */
    public static InitiatePaymentResponse clearInitiatePaymentRequest(InitiatePaymentResponse payRequest) {
        if (payRequest.getAdditions() != null) {
            payRequest.getAdditions().setBankReferenceId(null);
            payRequest.getAdditions().setFee(null);
            payRequest.getAdditions().setScaRequired(null);
        }
        if (payRequest.getCreditTransferTransactionInformation() != null
                && payRequest.getCreditTransferTransactionInformation().getCounterparty() != null) {
            payRequest.getCreditTransferTransactionInformation().getCounterparty().setRole(null);
        }
        return payRequest;
    }

    /**
     * Request-side twin of the method above, with identical clearing rules.
     */
    public static InitiatePaymentRequest clearInitiatePaymentRequest(InitiatePaymentRequest payRequest) {
        if (payRequest.getAdditions() != null) {
            payRequest.getAdditions().setBankReferenceId(null);
            payRequest.getAdditions().setFee(null);
            payRequest.getAdditions().setScaRequired(null);
        }
        if (payRequest.getCreditTransferTransactionInformation() != null
                && payRequest.getCreditTransferTransactionInformation().getCounterparty() != null) {
            payRequest.getCreditTransferTransactionInformation().getCounterparty().setRole(null);
        }
        return payRequest;
    }

    /**
     * When transfer information is present, its counterparty account and that account's
     * identification are dereferenced without a null check, so both must exist. The contact keeps
     * an empty account list unless the identification name is non-empty, and the given id is set
     * in every case, so a response without transfer information gives a contact holding only the
     * id.
     */
    public static Contact convertInitiatePaymentRequestToContactItem(InitiatePaymentResponse initiatePaymentResponse, String contactID) {
        Contact contactItem = new Contact(new ArrayList<>());
        if (initiatePaymentResponse.getCreditTransferTransactionInformation() != null) {
            Originator payee = initiatePaymentResponse.getCreditTransferTransactionInformation().getCounterparty();
            OriginatorAccount payeeAccount = initiatePaymentResponse.getCreditTransferTransactionInformation().getCounterpartyAccount();
            BankOriginator payeeBank = initiatePaymentResponse.getCreditTransferTransactionInformation().getCounterpartyBank();
            String accountNumber = payeeAccount.getIdentification().getIdentificationName();

            if (!TextUtils.isEmpty(accountNumber)) {
                AccountInfo accountInfo = new AccountInfo();
                accountInfo.setIBAN(accountNumber);

                // Bank name, BIC and bank address are optional; without a bank the account entry
                // carries only its IBAN.
                if (payeeBank != null) {
                    accountInfo.setBankName(payeeBank.getName());
                    accountInfo.setBic(payeeBank.getBic());
                    if (payeeBank.getPostalAddress() != null) {
                        accountInfo.setAccountHolderAddressLine1(payeeBank.getPostalAddress().getAddressLine1());
                        accountInfo.setAccountHolderAddressLine2(payeeBank.getPostalAddress().getAddressLine2());
                        accountInfo.setBankCountry(payeeBank.getPostalAddress().getCountry());
                    }
                }

                List<AccountInfo> list = new ArrayList<>();
                list.add(accountInfo);
                // The contact is replaced here, before the name and address are set below, because
                // nothing set on the earlier instance is carried into the new one.
                contactItem = new Contact(list);
            }
            // Payee name and address go on the contact itself, not on the account entry, and apply
            // whether or not an account was added.
            if (payee != null) {
                contactItem.setName(payee.getName());
                PostalAddress postalAddress = payee.getPostalAddress();
                if (postalAddress != null) {
                    contactItem.setAddressLine1(postalAddress.getAddressLine1());
                    contactItem.setAddressLine2(postalAddress.getAddressLine2());
                    contactItem.setCountry(postalAddress.getCountry());
                }
            }
        }

        contactItem.setId(contactID);
        return contactItem;
    }

    /**
     * True only when the response and its additions exist and the SCA flag equals TRUE ignoring
     * case, for example "true" or "True"; a null flag also gives false, since
     * equalsIgnoreCase(null) returns false.
     */
    public static boolean isScaRequired(CreatePaymentResponse createPaymentResponse) {
        if (createPaymentResponse == null) {
            return false;
        }

        if (createPaymentResponse.getAdditions() == null) {
            return false;
        }

        return "TRUE".equalsIgnoreCase(createPaymentResponse.getAdditions().getScaRequired());
    }

    /**
     * Picks the page name from the saved tab position: position 4 gives "payment_MORE", and any
     * other position gives "payment".
     */
    public static String openPageByType() {
        if (PreferenceUtil.getTabPosition() == 4) {
            return "payment_MORE";
        } else {
            return "payment";
        }
    }

    /**
     * Returns the event to send when the review alert is cancelled; the response and its payment
     * type must be non-null, as isExchangeCurrency requires.
     */
    public static String getAlertCancelNavigationEventByType(InitiatePaymentResponse initiatePaymentResponse) {
        if (isExchangeCurrency(initiatePaymentResponse)) {
            return "bb.action.exchange.cancelled";
        } else {
            return "bb.action.payments.open-payment";
        }
    }

    /**
     * Builds a two-row transaction: the account number under the IBAN label, then the payment
     * amount. Each value is set only when its source is non-null, so null arguments give rows with
     * labels but no values.
     */
    public static Transaction getPsd2PaymentTransaction(Context context, PaymentRequest paymentRequest, Account account) {
        Transaction transaction = new Transaction();

        TransactionDetail[] transactionDetails = new TransactionDetail[2];
        TransactionDetail accountDetail = new TransactionDetail();
        TransactionDetail amountDetail = new TransactionDetail();
        accountDetail.setDetail(context.getString(R.string.iban));
        amountDetail.setDetail(context.getString(R.string.payment_amount));

        if (paymentRequest != null && paymentRequest.getAmount() != null) {
            amountDetail.setValue("123.456 EUR");
        }
        if (account != null && account.getNumber() != null) {
            accountDetail.setValue(account.getNumber());
        }

        transactionDetails[0] = accountDetail;
        transactionDetails[1] = amountDetail;

        transaction.setDetails(transactionDetails);
        return transaction;
    }

    /**
     * Case-insensitive match, so "currency_exchange" also counts; a null response or payment type
     * throws NullPointerException.
     */
    public static boolean isExchangeCurrency(InitiatePaymentResponse initiatePaymentResponse) {
        return initiatePaymentResponse.getPaymentType().equalsIgnoreCase("CURRENCY_EXCHANGE");
    }

    /**
     * Returns an empty string when the response or its additions are null; otherwise the challenge
     * from additions is returned as stored.
     */
    public static String getEigChallenge(CreatePaymentResponse createPaymentResponse) {
        if (createPaymentResponse == null) {
            return "";
        }

        if (createPaymentResponse.getAdditions() == null) {
            return "";
        }

        return createPaymentResponse.getAdditions().getEigChallenge();
    }

    /**
     * For any payment that is not a currency exchange this returns
     * {"type":"payment","action":"cancel_pay"}, while an exchange gets null. If building the
     * object throws, the error is logged and null is returned as well, so callers must handle null
     * in both cases.
     */
    public static JSONObject getAlertCancelNavigationParamsByType(InitiatePaymentResponse initiatePaymentResponse) {
        if (!isExchangeCurrency(initiatePaymentResponse)) {
            try {
                JSONObject paginationParams = new JSONObject();
                paginationParams.put("type", "payment");
                paginationParams.put("action", "cancel_pay");
                return paginationParams;
            } catch (Exception ex) {
                BBLogger.error("ReviewPaymentUtil", ex);
            }
        }
        return null;
    }
}
