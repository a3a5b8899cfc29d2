/*
 * Collects the app's shared string keys, codes and a few numbers in one holder that cannot be
 * instantiated, so that preference names, request parameter names, JSON keys, status codes and
 * similar values are spelled once and referenced everywhere. It keeps no state and needs no call
 * order: every field is a static final value, and the only method, getLocale, returns the same
 * fixed locale on each call. Several constants hold the same value under different names, so code
 * that compares by value cannot tell which constant a string came from.
 */
package com.galdalor.model;


import java.util.Locale;

/**
 * Final with a private constructor, so it is neither subclassed nor instantiated and is reached
 * only through static access. The String and int fields initialised with literals are compile-time
 * constants that the Java compiler copies into every class that reads them, so a changed value
 * here reaches a caller only once that caller is recompiled too.
 */
public final class AppConstants {

    public static final String INTENT_EXTRA_KEY_PAGE_ID = "INTENT_EXTRA_PAGE_ID";

    /**
     * Same value as PARAM_KEY_SEARCH; wherever only the string is compared the two are
     * interchangeable, and editing one of them leaves the other unchanged.
     */
    public static final String PREFERENCE_SEARCH = "search";
    public static final String PREFERENCE_MENU_ICON = "menu-icon";
    /**
     * These three values are lowercase and String.equals is case-sensitive, so an incoming "Modal"
     * or "PUSH" matches none of them.
     */
    public static final String PREFERENCE_NAVIGATION_MODE_MODAL = "modal";
    public static final String PREFERENCE_NAVIGATION_MODE_PUSH = "push";
    public static final String PREFERENCE_NAVIGATION_MODE_BOTTOMSHEET = "bottomsheet";

    public static final String PAGE_PREFERENCE_AREA = "area";
    /**
     * The string "0", not the int 0, so it is compared with String.equals against a stored string;
     * ZERO_STRING further down holds the same value.
     */
    public static final String PAGE_PREFERENCE_AREA_VALUE_0 = "0";
    public static final String PAGE_PREFERENCE_INDICATOR = "indicator";
    public static final String PAGE_PREFERENCE_LAYOUT_AREA = "layout_area";
    public static final String PAGE_PREFERENCE_NAVIGATION = "navigation";
    /**
     * Begins with the value of PAGE_PREFERENCE_NAVIGATION followed by a dot, yet as a string it is
     * a separate key from "navigation"; the dot gives no nesting by itself.
     */
    public static final String PAGE_PREFERENCE_NAVIGATION_MODE = "navigation.mode";
    public static final String PAGE_PREFERENCE_TITLE = "title";

    public static final String WIDGET_PREFERENCE_IMAGE = "image";
    public static final String WIDGET_PREFERENCE_MESSAGE = "message";
    public static final String WIDGET_PREFERENCE_NATIVE = "native";
    /**
     * Same value as PAGE_PREFERENCE_TITLE, so a page title and a widget title are stored under one
     * identical key string.
     */
    public static final String WIDGET_PREFERENCE_TITLE = "title";

    /**
     * The two codes share the same suffix and differ only in their prefix, so telling them apart
     * needs a comparison of the whole string, not of the trailing part.
     */
    public static final String ORIGINATION_NOT_AVAILABLE_ID = "LAC_403";
    public static final String PASSIVE_PROCESS_NOT_ALLOWED = "LPC_403";
    public static final String NO_CAMPAIGN = "no_campaign";
    public static final String OFFER_ID = "offer-id";
    public static final String SPECIAL_OFFER_ID = "special-offer";

    /**
     * Topics
     */
    public static final String ACTIVATE_SMS_TOPIC = "SMS_ACTIVATION";
    /**
     * Each topic value equals its constant name without the _TOPIC suffix, except the SMS topic
     * above, whose value reverses the word order; topic strings must therefore come from these
     * constants and not be rebuilt from the names.
     */
    public static final String LOAN_INQUIRY_TOPIC = "LOAN_INQUIRY";
    public static final String CHANGE_BUNDLE_TOPIC = "CHANGE_BUNDLE";

    /**
     * Only the first letter is upper-case, so under case-sensitive comparison it equals neither
     * "INTERNAL" nor the INTERNAL_PAYMENT value.
     */
    public static final String INTERNAL = "Internal";

    /**
     * Consents
     */
    public static final String CONSENT_ACCOUNT_INFO = "ReadAccountsDetail";
    /**
     * Consent names are mixed-case words rather than the upper-case codes used by most values
     * here, and they match only when spelled exactly this way.
     */
    public static final String CONSENT_ACCOUNT_BALANCE = "ReadBalances";
    public static final String CONSENT_TRANSACTIONS = "ReadTransactionsDetail";

    /**
     * PSD API
     */
    public static final String PSD2_REDIRECTION_URI = "redirectionUri";
    public static final String PSD2_ID = "psd2Id";
    public static final String PSD2_STATUS = "shouldRemove";

    public static final String PSD2_TYPE = "psd2Type";
    /**
     * The retail and corporate values are four-letter codes that differ only in their first
     * letter, so a test on any other part of the string cannot tell them apart.
     */
    public static final String PSD2_RETAIL = "RASA";
    public static final String PSD2_CORPORATE = "CASA";

    /**
     * Upper-case, so "enabled" or "Enabled" read from elsewhere equals it only under
     * equalsIgnoreCase, not under equals.
     */
    public static final String PSD_API_LOGIN_STATUS_ENABLED = "ENABLED";
    public static final String PSD2_EVENT = "psdBiometricIsOk";

    /**
     * PSD FIELD API Login Status Header
     */
    public static final String PSD_FIELD_API_LOGIN_STATUS_HEADER_FIELD = "apiLoginStatus";

    /**
     * These six are boxed Integer rather than int, so none is a compile-time constant: they cannot
     * serve as switch case labels, and assigning one to an int unboxes it. Autoboxing goes through
     * Integer.valueOf, which caches -128 to 127, so == with another value boxed the same way
     * happens to hold for 26 to 31; equals is the comparison that does not depend on that cache.
     */
    public static final Integer TWENTY_SIXTH_DATE = 26;
    public static final Integer TWENTY_SEVENTH_DATE = 27;
    public static final Integer TWENTY_EIGHTH_DATE = 28;
    public static final Integer TWENTY_NINTH_DATE = 29;
    public static final Integer THIRTIETH_DATE = 30;
    public static final Integer THIRTY_FIRST_DATE = 31;

    private AppConstants() {
    }

    /**
     * Returns Locale.ITALY, language "it" and country "IT", on every call whatever the device or
     * user setting, so any number formatting done with it uses comma decimals and dot grouping:
     * 1234.5 becomes "1.234,5". It has no link to LANGUAGE_EN or LANGUAGE_SL below, neither of
     * which is "it".
     */
    public static Locale getLocale() {
        return Locale.ITALY;
    }

    /**
     * Key used to add an actionBar style for an activity
     */
    // The canonical name of BaseActivity.BackButtonStyle, written out so these constants do not
    // depend on the activity classes.
    public static final String ACTIVITY_BACK_BUTTON_STYLE_EXTRA_KEY = "com.galdalor.model.view.activity.BaseActivity.BackButtonStyle";

    /**
     * Lowercase forms of a media type and a charset name; both kinds of name are case-insensitive
     * where their standards define them, so the case here matters only to plain string
     * comparisons.
     */
    public static final String TEXT_HTML = "text/html";
    public static final String UTF_8 = "utf-8";

    /**
     * The phone prefix carries its colon while the SMS one does not: "tel:" + "123" gives
     * "tel:123", but "sms" + "123" gives "sms123", so the two prefixes cannot be joined to a
     * number the same way.
     */
    public static final String URI_PHONE_PREFIX = "tel:";
    public static final String URI_SMS_PREFIX = "sms";
    public static final String EMAIL_SUBJECT = "Subject of email";
    public static final String EMAIL_BODY = "Body of email";

    public static final String WELCOME_OPENED = "welcomeOpened";
    public static final String ANALYTIC_SETTING = "firebaseAnalyticsEnabled";
    public static final String CRASHLYTICS_SETTING = "firebaseCrashlyticsEnabled";
    public static final String ANALYTIC_SETTING_CHOSEN = "firebaseAnalyticsChosen";
    public static final String MARKETING_PUSH_SETTING = "pushNotification";
    public static final String NOTIFICATION_CHANNEL_SETTING = "notificationChannel";
    public static final String NOTIFICATION_SERVICE_NAME = "Acme channel name";

    //Authentication error statuses
    public static final int AUTH_ERROR_STATUS_ACCOUNT_LOCKED = 600;
    /**
     * The five attempt codes run consecutively from 601, so ATTEMPTS_k equals 601 + k; ATTEMPTS_3,
     * for instance, is 601 + 3 = 604. The locked code 600 sits just below that run and the two
     * block codes 606 and 607 just above it, so the eight values fill the unbroken range 600 to
     * 607 with no duplicates.
     */
    public static final int AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_0 = 601;
    public static final int AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_1 = 602;
    public static final int AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_2 = 603;
    public static final int AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_3 = 604;
    public static final int AUTH_ERROR_STATUS_ACCOUNT_ATTEMPTS_4 = 605;
    public static final int AUTH_ERROR_STATUS_ACCOUNT_BLOCK_BY_BANK = 606;
    public static final int AUTH_ERROR_STATUS_ACCOUNT_BLOCK_BY_USER = 607;

    public static final String EMPTY_STRING = "";
    public static final String ZERO_STRING = "0";
    /**
     * "lang" is a different key from PARAM_KEY_LANGUAGE, whose value is "language"; a value stored
     * under one is not found under the other.
     */
    public static final String LANGUAGE = "lang";
    /**
     * Two-letter lowercase codes in the form Locale uses for languages, so each compares equal to
     * what Locale.getLanguage() returns for a locale built with it.
     */
    public static final String LANGUAGE_EN = "en";
    public static final String LANGUAGE_SL = "sl";
    public static final String MANAGE_LIMIT = "manageLimit";

    /**
     * Upper-case category codes with underscores; each value equals its constant name minus the
     * NETWORTH_ prefix except the securities one, whose name and value differ, so take these
     * values from the constants rather than rebuilding them from names.
     */
    public static final String NETWORTH_ACCOUNTS = "ACCOUNTS";
    public static final String NETWORTH_SAVINGS_AND_DEPOSITS = "SAVINGS_AND_DEPOSITS";
    public static final String NETWORTH_INSURANCE = "INSURANCE";
    public static final String NETWORTH_INVESTMENT = "INVESTMENT";
    public static final String NETWORTH_LOANS = "LOANS";
    public static final String NETWORTH_OVERDRAFT_ACCOUNTS = "OVERDRAFT_ACCOUNTS";
    public static final String NETWORTH_SECURITIY_AND_FUNDS = "SECURITIES_AND_FUNDS";
    public static final String NETWORTH_CUSTOM_ASSETS = "CUSTOM_ASSETS";
    public static final String NETWORTH_CUSTOM_LIABILITIES = "CUSTOM_LIABILITIES";
    public static final String NETWORTH_UNPAID_CREDIT = "UNPAID_CREDIT";

    /**
     * Mixed case with spaces, so "Custom Assets" does not equal NETWORTH_CUSTOM_ASSETS
     * ("CUSTOM_ASSETS") even though both hold the same two words.
     */
    public static final String NETWORTH_CUSTOM_CUSTOM_ASSETS = "Custom Assets";
    public static final String NETWORTH_CUSTOM_CUSTOM_LIABILITIES = "Custom Liabilities";

    public static final String PARAM_KEY_SUBSCRIBE = "subscribe";
    public static final String PARAM_KEY_UNSUBSCRIBE = "unsubscribe";
    public static final String PARAM_KEY_SEARCH = "search";
    public static final String PARAM_KEY_CANCEL = "cancel";
    public static final String PARAM_KEY_LANGUAGE = "language";
    public static final String PARAM_KEY_DOCUMENT_ID = "documentId";
    /**
     * Its value is "id", the same string as the fields id and PRODUCT_ID, while
     * PARAM_KEY_DOCUMENT_ID is "documentId"; the document and its attachment therefore use
     * different keys.
     */
    public static final String PARAM_KEY_DOCUMENT_ATTACHMENT_ID = "id";
    public static final String PARAM_KEY_DESCRIPTION = "description";
    public static final String PARAM_KEY_DOCUMENT_TYPE = "documentType";
    public static final String PARAM_KEY_SPLITS = "splits";
    /**
     * These e-invoice keys end in an upper-case "ID", as in "eInvoiceBankID", so a spelling ending
     * in "Id" is a different key under exact comparison.
     */
    public static final String PARAM_KEY_EINVOICE_BANK_ID = "eInvoiceBankID";
    public static final String PARAM_KEY_EINVOICE_ISSUER_TAX_ID = "issuerTaxID";
    public static final String PARAM_KEY_EINVOICE_ISSUER_NAME = "issuerName";
    public static final String PARAM_KEY_EINVOICE_DEBITCARD_STATUSES = "debitCardsIdVsStatus";

    public static final String PARAM_KEY_QUERY = "query";
    public static final String PARAM_KEY_STATUS = "status";

    public static final String PARAM_KEY_ORDER_BY = "orderBy";
    public static final String PARAM_KEY_ORDER_BY_EXECUTION_DATE = "requestedExecutionDate";

    public static final String PARAM_KEY_DIRECTION = "direction";
    public static final String PARAM_KEY_DIRECTION_ASC = "ASC";
    public static final String PARAM_KEY_DIRECTION_DESC = "DESC";

    public static final String PARAM_KEY_SIZE = "size";
    public static final String PARAM_KEY_FROM = "from";

    public static final String PARAM_KEY_CATEGORY = "category";
    /**
     * Singular and plural are separate keys: "category" and "categories" never match each other.
     */
    public static final String PARAM_KEY_CATEGORIES = "categories";

    public static final String PARAM_KEY_TAGS = "tags";

    public static final String PARAM_KEY_DATE_FROM = "dateFrom";
    public static final String PARAM_KEY_DATE_TO = "dateTo";
    public static final String PARAM_KEY_EXECUTION_DATE_FROM = "executionDateFrom";
    public static final String PARAM_KEY_EXECUTION_DATE_TO = "executionDateTo";
    public static final String PARAM_KEY_AMOUNT_FROM = "amountFrom";
    public static final String PARAM_KEY_AMOUNT_TO = "amountTo";

    /**
     * A second family of range keys next to the From/To ones above; "amountGreaterThan" and
     * "amountFrom" are different strings, so a key from one family never matches one from the
     * other.
     */
    public static final String PARAM_KEY_AMOUNT_GREATER = "amountGreaterThan";
    public static final String PARAM_KEY_AMOUNT_LESS = "amountLessThan";
    public static final String PARAM_KEY_BOOKING_DATE_GREATER = "bookingDateGreaterThan";
    public static final String PARAM_KEY_BOOKING_DATE_LESS = "bookingDateLessThan";
    public static final String PARAM_KEY_CREDIT_DEBIT_INDICATOR = "creditDebitIndicator";

    public static final String PARAM_KEY_ARRANGEMENT_ID = "arrangementId";

    public static final String PARAM_KEY_IBAN = "iban";

    /**
     * Equals Boolean.toString(true) and String.valueOf(true), so a flag turned into text compares
     * equal to it, and Boolean.parseBoolean reads it back as true.
     */
    public static final String PARAM_VALUE_TRUE = "true";

    public static final String PROJECT_ADDITION_PRODUCT_ACCOUNTHOLDERNAMES = "accountHolderName";
    /**
     * Same value as PROJECT_ADDITION_STATUS_ACCOUNT; both constants name one and the same key.
     */
    public static final String PROJECT_ADDITION_PRODUCT_INSURANCE_STATUS = "statusAccount";
    /**
     * Same value as PROJECT_ADDITION_PRODUCT_TRANSACTION_UNIT_VALUE, so product and transaction
     * constants point at one identical key string.
     */
    public static final String PROJECT_ADDITION_PRODUCT_ASSET_UNIT_VALUE = "assetUnitValue";
    public static final String PROJECT_ADDITION_PRODUCT_BALANCE_REFRESHED = "balanceRefreshed";
    public static final String PROJECT_ADDITION_PRODUCT_INSURANCE_PAYMENT_REQUENCY = "paymentFrequency";
    public static final String PROJECT_ADDITION_PRODUCT_INSURANCE_RISK_DATE = "riskDate";
    public static final String PROJECT_ADDITION_PRODUCT_INSURANCE_PREMIUM_DATE = "premiumDate";
    public static final String PROJECT_ADDITION_PRODUCT_NUMBER_OF_ALL_ASSET_UNITS = "numberOfAvailableUnits";
    public static final String PROJECT_ADDITION_PRODUCT_NUMBER_OF_AVAILABLE_UNITS = "numberOfUnits";
    public static final String PROJECT_ADDITION_PRODUCT_OWNERSHIP = "ownership";
    /**
     * Same value as TRANSACTION_FEES, so both constants refer to the key "fees".
     */
    public static final String PROJECT_ADDITION_PRODUCT_TRANSACTION_COST = "fees";
    public static final String PROJECT_ADDITION_PRODUCT_TRANSACTION_NETO_AMOUNT = "netAmount";
    public static final String PROJECT_ADDITION_PRODUCT_TRANSACTION_NUM_OF_UNITS = "numberOfTranUnits";
    public static final String PROJECT_ADDITION_PRODUCT_TRANSACTION_UNIT_VALUE = "assetUnitValue";

    //insuranceBinding
    public static final String PROJECT_ADDITION_PRODUCT_INSURANCE_BINDING = "insuranceBinding";
    public static final String PROJECT_ADDITION_PRODUCT_INSURANCE_AMOUNTS = "insuranceAmounts";

    // investment account insurance card constants
    public static final String PROJECT_ADDITION_PRODUCT_INSURANCE_START_DATE = "insuranceStartDate";
    public static final String PROJECT_ADDITION_PRODUCT_NUMBER_OF_OUTSTANDING_PAYMENTS = "numberOfOutstandingPayments";
    public static final String PROJECT_ADDITION_PRODUCT_PAYMENT_ACCOUNT_OUTSTANDING = "outstandingPaymentAccount";
    public static final String PROJECT_ADDITION_PRODUCT_OUTSTANDING_PAYMENT = "outstandingPayment";
    public static final String PROJECT_ADDITION_PRODUCT_OUTSTANDING_PAYMENT_REFERENCE = "outstandingPaymentReference";
    public static final String PROJECT_ADDITION_PRODUCT_PAYMENT_ACCOUNT = "additionalPaymentAccount";

    public static final String PROJECT_ADDITION_PRODUCT_ADDITIONAL_PAYMENT_ALLOWED = "additionalPaymentAllowed";
    public static final String PROJECT_ADDITION_PRODUCT_ADDITIONAL_PAYMENT_MIN_AMOUNT = "additionalPaymentMinAmount";
    public static final String PROJECT_ADDITION_PRODUCT_ADDITIONAL_PAYMENT_REFERENCE = "additionalPaymentReference";

    /**
     * Each value is "bundleCounter" followed by a suffix; the ATM constant's suffix is "ATM"
     * although its name says WITHDRAWAL, and the e-UPN suffix is the mixed-case "EUpn".
     */
    public static final String PROJECT_ADDITION_BUNDLE_SDD = "bundleCounterSDD";
    public static final String PROJECT_ADDITION_BUNDLE_UPN = "bundleCounterUPN";
    public static final String PROJECT_ADDITION_BUNDLE_ATM_WITHDRAWAL = "bundleCounterATM";
    public static final String PROJECT_ADDITION_BUNDLE_E_UPN = "bundleCounterEUpn";

    public static final String PROJECT_ADDITION_CREDIT_LIMIT_EXPIRED_DATE = "CreditLimitExpiryDate";

    /**
     * Same value as PARAM_KEY_TAGS.
     */
    public static final String PROJECT_ADDITION_TAGS = "tags";
    public static final String PROJECT_ADDITION_LAST_STATEMENT_AMOUNT = "pastPayment";
    public static final String PROJECT_ADDITION_EMAIL = "contactEmail";
    public static final String PROJECT_ADDITION_STATUS_ACCOUNT = "statusAccount";
    public static final String PROJECT_ADDITION_CURRENT_BALANCE = "currentBalance";

    public static final String PROJECT_ADDITION_BALANCE = "balance";
    public static final String PROJECT_ADDITION_BOOKED_BALANCE = "bookedBalance";
    public static final String PROJECT_ADDITION_AVAILABLE_BALANCE = "availableBalance";
    public static final String PROJECT_ADDITION_PRODUCT_NAME = "productName";

    /**
     * Differs from PROJECT_ADDITION_CREDIT_LIMIT_EXPIRED_DATE only in the case of its first
     * letter; String.equals and HashMap lookups are case-sensitive, so these are two separate keys
     * and a value stored under one is not found under the other.
     */
    public static final String PROJECT_ADDITION_CREDIT_LIMIT_EXPIRY_DATE = "creditLimitExpiryDate";
    public static final String PROJECT_ADDITION_CREDIT_MATURITY_ACCOUNT = "maturityAccount";
    public static final String PROJECT_ADDITION_CREDIT_REFERENCE_TYPE = "repaymentReference";
    public static final String PROJECT_ADDITION_PRODUCTS = "products";
    public static final String PROJECT_ADDITION_CREDIT_WITHDRAW_LIMIT = "cashWithdrawLimit";
    public static final String PROJECT_ADDITION_EXEED_LIMIT_INTEREST_RATE = "exceedLimitInterestRate";

    public static final String PROJECT_ADDITION_CREDIT_CARD_BILLING_DATE = "billingDate";
    /**
     * Each of the five product throttling keys is PROJECT_ADDITION_THROTTLING_ACTIVE followed by a
     * dot and a product suffix: "external.products.throttling.active" + ".creditCard" gives the
     * ACTIVE_CARD value. As plain strings they stay separate keys, and nothing in this class makes
     * one stand in for another.
     */
    public static final String PROJECT_ADDITION_THROTTLING_INVESTMENT_ACCOUNT = "external.products.throttling.active.investmentAccount";
    public static final String PROJECT_ADDITION_THROTTLING_PORTOFOLIO = "external.products.throttling.active.portfolio";
    public static final String PROJECT_ADDITION_THROTTLING_ACTIVE_CARD = "external.products.throttling.active.creditCard";
    public static final String PROJECT_ADDITION_THROTTLING_SECURITIES = "external.products.throttling.active.securities";
    public static final String PROJECT_ADDITION_THROTTLING_ACTIVE = "external.products.throttling.active";
    public static final String PROJECT_ADDITION_THROTTLING_INSURANCE = "external.products.throttling.active.insurance";

    public static final String PROJECT_ADDITION_MANAGE_OVERDRAFT = "manageOverdraft";

    public static final String  PROJECT_ADDITION_TOTAL_INVESTMENT_VALUE = "totalInvestmentValue";

    /**
     * ID and id differ only in case, which Java permits for field names; their values differ the
     * same way, while id and PRODUCT_ID hold the same "id".
     */
    public static final String ID = "ID";
    public static final String id = "id";
    public static final String PRODUCT_ID = "id";
    public static final String PAYMENT = "payment";

    public static final String UPN = "UPN";
    public static final String IBAN = "IBAN";

    /**
     * Four-letter codes rather than whole words, so "CREDIT".equals(CREDIT) is false.
     */
    public static final String CREDIT = "CRDT";
    public static final String DEBIT = "DBIT";

    public static final String IS_EXTERNAL_PRODUCT = "isExternalProduct";

    public static final String IS_ACCOUNTING_PERIOD_CLOSED = "isAccountingPeriodClosed";

    public static final String SHOW_CREDIT_CARD_ISSUE_POPUP = "showCardPopup";

    /**
     * Held as long with no unit fixed here; with these values one step fits six times into one
     * duration, since 300 / 50 = 6.
     */
    public static final long LIST_ANIMATION_DURATION = 300;
    public static final long LIST_ANIMATION_STEP = 50;

    public static final String FILTER_TYPE = "filterType";
    public static final String FILTER_TYPE_DATE = "DATE";
    public static final String FILTER_TYPE_AMOUNT = "AMOUNT";
    public static final String FILTER_TYPE_STATUS = "STATUS";
    public static final String FILTER_TYPE_TYPE = "TYPE";

    public static final String IMAGE_URI_KEY = "imageUri";

    // filter constants
    public static final String FILTER_PAST_PAYMENT = "PAST_PAYMENT";
    public static final String FILTER_E_INVOICE_STATUS = "E_INVOICE_STATUS";
    public static final String FILTER_ARCHIVE_DOCUMENT = "ARCHIVE_DOCUMENT";
    public static final String FILTER_ARCHIVE_DOCUMENT_TYPE = "ARCHIVE_DOCUMENT_TYPE";
    public static final String FILTER_E_DOCUMENT = "E_DOCUMENT";
    public static final String FILTER_DOCUMENT_TYPE = "DOCUMENT_TYPE";

    //Arrangement ID scheme
    public static final String ARRANGEMENT_ID_KARANTA = "karanta";
    public static final String ARRANGEMENT_ID_SKLADI = "skladi";
    public static final String ARRANGEMENT_ID_CARD = "card";
    public static final String ARRANGEMENT_TYPE_DEBIT_CARD = "DEBIT_CARD";
    public static final String ARRANGEMENT_TYPE_CREDIT_CARD = "CREDIT_CARD";
    public static final String ARRANGEMENT_IBAN = "arrangementIBAN";

    public static final String INTERNAL_PAYMENT = "INTERNAL_PAYMENT";
    public static final String FOREIGN_PAYMENT = "FOREIGN_PAYMENT";

    /**
     * Values are the word "kind" plus a digit with no separator, for example "kind4"; they share
     * no text with the CREDIT_CARD codes nearby and match only as whole strings.
     */
    public static final String CURRENT_ACCOUNT_KIND = "kind1";
    public static final String SAVINGS_ACCOUNT_KIND = "kind2";

    public static final String CREDIT_CARD_KIND = "kind4";

    /**
     * Same value as ARRANGEMENT_TYPE_CREDIT_CARD; both constants match the same string.
     */
    public static final String CREDIT_CARD_ESB = "CREDIT_CARD";

    /**
     * Three-letter upper-case currency codes, the form java.util.Currency.getInstance accepts.
     */
    public static final String CURRENCY_CODE_EUR = "EUR";
    public static final String CURRENCY_CODE_USD = "USD";

    public static final String PAYMENT_URGENCY_HIGH = "HIGH";
    public static final String PAYMENT_URGENCY_NORM = "NORM";

    public static final String JSON_PARAMS_SELECT_FROM_REFERENCE = "selectedFromReference";
    public static final String JSON_PARAMS_SELECT_STANDING_ORDERS = "selectedStandingOrders";
    public static final String JSON_PARAMS_SELECT_PAST_PAYMENTS = "selectedPastPayments";
    public static final String JSON_PARAMS_SELECT_UPCOMING_PAYMENTS = "selectedUpcomingPayments";
    public static final String JSON_PARAMS_SELECT_CASH_FLOW = "selectedCashFlow";
    public static final String JSON_PARAMS_SELECT_CHANGE_LIMIT = "selectedChangeLimit";
    public static final String JSON_PARAMS_SELECT_EINVOICES = "selectedEInvoices";
    public static final String JSON_PARAMS_TYPE = "type";
    /**
     * Same value as ACTIVE_PROCESS_PARAM_PRODUCT_ID further down.
     */
    public static final String JSON_PARAMS_PRODUCT_ID = "productId";
    public static final String JSON_PARAMS_ACTION = "action";
    public static final String JSON_PARAMS_PARAM_PRODUCT_FROM = "productFrom";
    public static final String JSON_PARAMS_PARAM_EXCHANGE_VALUE = "exchangeValue";
    public static final String JSON_PARAMS_RECIPIENT_MODEL = "recipientModel";
    public static final String JSON_PARAMS_RECIPIENTS_CACHE = "recipientsCache";
    public static final String JSON_PARAMS_CURRENCY = "currency";
    public static final String JSON_BIOMETRIC_PARAMS = "biometricParamas";
    public static final String JSON_PARAMS_EXCLUDE_ID = "excludeId";
    public static final String JSON_PARAMS_EXCLUDE_IBAN = "excludeIban";
    public static final String JSON_PARAMS_PARAM_CONTACT_ID = "contactId";
    public static final String JSON_PARAMS_PARAM_PAYMENT_REQUEST = "paymentRequest";
    public static final String JSON_PARAMS_PARAM_PAYMENT_RESPONSE = "paymentResponse";
    public static final String JSON_PARAMS_PARAM_IS_CONTACT_SAVE = "isContactSave";
    public static final String JSON_PARAMS_PARAM_PAYMENT_TYPE = "paymentType";
    public static final String JSON_PARAMS_PARAM_IS_EINVOICE = "isEInvoice";
    public static final String JSON_PARAMS_PARAM_PAYMENT_ITEM = "paymentItem";
    public static final String JSON_PARAMS_PARAM_PAYMENT_STANDING_ORDER = "standingOrderItem";

    public static final String PAYMENT_FREQUENCY_MONTHLY = "MONTHLY";
    public static final String PAYMENT_FREQUENCY_ONCE = "ONCE";
    public static final String RECURRING = "RECURRING";

    //Family type
    public static final String FAMILY_TYPE_SINGLE_PARENT = "SINGLE_PARENT";
    /**
     * Uses a hyphen where the single-parent value uses an underscore, so compare against this
     * constant rather than a literal typed to match the other.
     */
    public static final String FAMILY_TYPE_CO_PARENT = "CO-PARENTS";

    //Processing status of past payments
    public static final String PAST_PAYMENTS_PROCESSED_STATUS = "PROCESSED";

    //Upcoming payments status
    public static final String UPCOMING_PAYMENTS_ACCEPTED_STATUS = "ACCEPTED";

    //Order type
    public static final String ORDER_TYPE_SEPA_DD = "SEPA_DD";
    public static final String ORDER_TYPE_STANDING_ORDER = "STANDING_ORDER";
    public static final String ORIGIN_TYPE_E_INVOICE = "E_INVOICE";

    /**
     * Payment types.
     */
    public static final String SEPA_CREDIT_TRANSFER = "SEPA_CREDIT_TRANSFER";

    /**
     * Advisor constants for strings
     */
    public static final String ADVISER_ADDRESS = "address";
    public static final String ADVISER_PHONE = "phone";
    public static final String ADVISER_EMAIL = "email";
    public static final String CONTACT_ADDITION_ORIGINAL = "original";

    public static final String CANCEL_PAY = "cancel_pay";

    public static final String DEV = "dev";
    public static final String UAT = "uat";

    /**
     * Dependent family members
     */
    public static final String DEPENDENT_FAMILY_MEMBERS_NO = "NO";
    /**
     * "NO" and "YES" are also the values of the GDPR consent and marketing status constants, so
     * these strings alone do not show which group they belong to.
     */
    public static final String DEPENDENT_FAMILY_MEMBERS_YES = "YES";

    //External ID
    public static final String TRANSACTION_EXTERNAL_ID = "externalId";

    //Profile contacts constants
    public static final int PROFILE_EMAIL_ICON_ID = 1001;
    /**
     * The five icon ids are distinct and consecutive, 1001 to 1005, and none of them falls in the
     * 600 to 607 range of the authentication codes above.
     */
    public static final int PROFILE_GSM_ICON_ID = 1002;
    public static final int PROFILE_HOME_PHONE_ICON_ID = 1003;
    public static final int PROFILE_CONTACT_ADDRESS_ICON_ID = 1004;
    public static final int PROFILE_PERMANENT_ADDRESS_ICON_ID = 1005;
    public static final String PROFILE_PHONE_ADDRESS_MOBILE_TYPE = "MOBILE";
    public static final String PROFILE_ELECTRONIC_ADDRESS_REPORTS_TYPE = "REPORTS";
    public static final String PROFILE_ELECTRONIC_ADDRESS_PERMANENT_TYPE = "PERMANENT";
    /**
     * Phone, electronic and postal constants share just two values, "REPORTS" and "PERMANENT", so
     * a type value alone does not show which kind of address it belongs to.
     */
    public static final String PROFILE_PHONE_ADDRESS_REPORTS_TYPE = "REPORTS";
    public static final String PROFILE_POSTAL_ADDRESS_REPORTS_TYPE = "REPORTS";
    public static final String PROFILE_PHONE_ADDRESS_PERMANENT_TYPE = "PERMANENT";
    public static final String PROFILE_POSTAL_ADDRESS_PERMANENT_TYPE = "PERMANENT";

    //Employment statuses
    public static final String EMPLOYMENT_STUDENT = "STUDENT";
    public static final String EMPLOYMENT_EMPLOYED = "EMPLOYED";
    public static final String EMPLOYMENT_UNEMPLOYED = "UNEMPLOYED";
    public static final String EMPLOYMENT_TEMP_EMPLOYED = "TEMP_EMPLOYED";
    public static final String EMPLOYMENT_RETIRED = "RETIRED";
    public static final String EMPLOYMENT_ENTREPRENEUR = "ENTREPRENEUR";
    public static final String EMPLOYMENT_FARMER = "FARMER";
    public static final String EMPLOYMENT_OTHER = "OTHER";

    public static final String GDPR_CONSENT_GENERAL = "GENERAL";
    public static final String GDPR_CONSENT_MARKETING = "MARKETING";
    public static final String GDPR_CONSENT_POLLS = "POLLS";
    public static final String GDPR_CONSENT_STATUS_UNDEFINED = "UNDEFINED";
    public static final String GDPR_CONSENT_STATUS_YES = "YES";
    public static final String GDPR_CONSENT_STATUS_NO = "NO";

    public static final String GDPR_MARKETING_TYPE_EMAIL = "EMAIL";
    public static final String GDPR_MARKETING_TYPE_ADDRESS = "ADDRESS";
    public static final String GDPR_MARKETING_TYPE_PHONE = "PHONE";
    public static final String GDPR_MARKETING_TYPE_GSM = "GSM";
    public static final String GDPR_MARKETING_TYPE_SMS = "SMS";
    public static final String GDPR_MARKETING_TYPE_DIGITAL_APPS = "DIGITAL_APPS";

    /**
     * Same three values as the GDPR consent statuses above; a status string is valid in either
     * group.
     */
    public static final String GDPR_MARKETING_STATUS_UNDEFINED = "UNDEFINED";
    public static final String GDPR_MARKETING_STATUS_YES = "YES";
    public static final String GDPR_MARKETING_STATUS_NO = "NO";

    public static final String REJECTION = "REJECTION";
    public static final String DOCUMENT_ITEM_ID = "documentItem";
    public static final String DOCUMENT_DESCRIPTION = "documentDescription";
    public static final String ISSUER_ITEM = "issuerItem"; //key from hashmap

    //Transactions constants
    public static final String TRANSACTION_PURPOSE = "purpose";
    public static final String TRANSACTION_FEES = "fees";
    public static final String TRANSACTION_CHARGES_AMOUNT = "transactionChargesAmount";
    public static final String TRANSACTION_CHARGES_CURRENCY = "transactionChargesCurrency";
    public static final String TRANSACTION_SETTLEMENT_DATE = "settlementDate";
    public static final String TRANSACTION_COUNTER_PARTY_ADDRESS = "counterPartyAddress";
    public static final String TRANSACTION_COUNTER_PARTY_CITY = "counterPartyCity";
    public static final String TRANSACTION_ADDITIONAL_CHARGES = "additionalCharges";
    public static final String TRANSACTION_FULL_INSTALLMENT_AMOUNT = "fullInstallmentAmount";
    public static final String TRANSACTION_FULL_INSTALLMENT_CURRENCY = "fullInstallmentCurrency";
    public static final String TRANSACTION_INSTALLMENTS_NUMBER = "installmentsNumber";
    public static final String TRANSACTION_TRANSPORT_CHARGES = "transportCharges";
    public static final String TRANSACTION_CREDIT_CARD_ACCOUNT_NUMBER = "creditCardAccountNumber";
    public static final String TRANSACTION_BILLING_STATUS_UNBILLED = "UNBILLED";
    public static final String TRANSACTION_BILLING_STATUS_PENDING = "PENDING";

    //Transaction filtering
    public static final String AMOUNT_TYPE = "amountType";
    /**
     * Each concept has an _SL and an _EN spelling made of different words, so text matched against
     * only one spelling misses the other; CURRENCY_EN also equals JSON_PARAMS_CURRENCY.
     */
    public static final String AMOUNT_SL = "znesek";
    public static final String AMOUNT_EN = "amount";
    public static final String CURRENCY_EN = "currency";
    public static final String CURRENCY_SL = "valuta";

    public static final String CURRENCY_EXCHANGE = "CURRENCY_EXCHANGE";

    public static final String ENTITLEMENTS_PROFILES_PRIVATE = "PRIVATE";

    //approval flow statuses
    public static final String APPROVAL_SIGNED = "SIGNED";
    public static final String APPROVAL_CANCELLED = "CANCELLED";
    public static final String APPROVAL_EXPIRED = "EXPIRED";

    public static final String GENERATE_TOKEN_APP_ID = "YOUR_TOKEN_APP_ID";

    //Active processes names
    public static final String ACTIVE_PROCESS_PARAM_PROCESS_NAME = "processName";
    public static final String ACTIVE_PROCESS_PARAM_PRODUCT_ID = "productId";
    public static final String ACTIVE_PROCESS_PARAM_ACCOUNT_NUMBER = "accountNumber";
    /**
     * "CHANGE_CARD" ends with "CARD", so a contains or endsWith test for the card type matches
     * both values; only equals separates them.
     */
    public static final String ANOTHER_PROCESS_CARDS_TYPE = "CARD";
    public static final String ANOTHER_PROCESS_CHANGE_CARDS_TYPE = "CHANGE_CARD";
    public static final String ANOTHER_PROCESS_LOAN_TYPE = "LOAN";
    public static final String ANOTHER_PROCESS_OVERDRAFT_TYPE = "OVERDRAFT";
    public static final String PRODUCT_KIND_NAME_LOCALIZED = "productKindNameLocalized";
    public static final String TIMESTAMP = "timestamp";
    public static final String IS_ON_RETAIL_EXCHANGE_LIST = "isOnRetailExchangeList";

    //Loans
    public static final String MORTGAGE_LOAN_INQUIRY_TYPE = "MortgageLoan";
    public static final String LOAN_INQUIRY_WITHOUT_INSURANCE = "WITHOUT";
    public static final String LOAN_INQUIRY_MORTGAGE_INSURANCE = "MORTGAGE";

    //Loans
    public static final String LOAN_INQUIRY_VARIABLE_INTEREST_RATE = "VAR";
    public static final String LOAN_INQUIRY_FIXED_INTEREST_RATE = "FIX";

    //Push link
    public static final String PUSH_LINK = "push_link";

    /**
     * Network constants:
     */
    public static final String NETWORK_CONTENT_TYPE = "Content-Type";
    public static final String NETWORK_CONTENT_TYPE_APPLICATION_JSON = "application/json";
    /**
     * "Content-Type" is a standard HTTP header name, matched without regard to case under HTTP
     * rules; "boundary" is the parameter name that multipart media types carry after the type, as
     * in "multipart/form-data; boundary=...".
     */
    public static final String NETWORK_BOUNDARY = "boundary";

    //PANs
    public static final String CARD_PAN = "cardPAN";

    //Card blocking reasons
    public static final String BLOCK_CARD_LOST = "LOST";
    public static final String BLOCK_CARD_STOLEN = "STOLEN";

}
