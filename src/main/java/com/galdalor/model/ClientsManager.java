/*
 * Builds one network client per backend service and registers each of them with the shared
 * Backbase instance. registerClients calls getCommonNetworkClients, which reads the server URL
 * from the experience configuration and joins it with a fixed path constant to form each client's
 * base URI. The Context given to the constructor is shared state: every client gets its own new
 * data provider built from it. The configuration must be loaded before registerClients runs,
 * because the server URL is read at that moment. A URISyntaxException from any new URI(...) call
 * leads to nothing being registered at all.
 */
package com.galdalor.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.accounts.AccountsClient;
import com.galdalor.android.client.messagecenter.MessageCenterClient;
import com.galdalor.android.client.paymentorder.PaymentOrderClient;
import com.galdalor.android.client.pfm.PFMClient;
import com.galdalor.android.client.products.ProductsClient;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider;
import com.galdalor.model.client.accessgroup.AccessGroupClient;
import com.galdalor.model.client.activeprocess.ActiveProcessClient;
import com.galdalor.model.client.authfailed.AuthFailedClient;
import com.galdalor.model.client.cardsettings.CardsClient;
import com.galdalor.model.client.challenge.ChallengeClient;
import com.galdalor.model.client.cloudSigning.CloudSigningClient;
import com.galdalor.model.client.consentclient.ConsentClient;
import com.galdalor.model.client.contact.ContactClient;
import com.galdalor.model.client.contacts.ContactsClientExtended;
import com.galdalor.model.client.contacts.DefaultContactsParserExtended;
import com.galdalor.model.client.devicesService.DevicesServiceClient;
import com.galdalor.model.client.editProfile.EditProfileClient;
import com.galdalor.model.client.editProfileChallenge.EditProfileChallengeClient;
import com.galdalor.model.client.einvoice.EInvoiceClient;
import com.galdalor.model.client.exchange.ExchangeClient;
import com.galdalor.model.client.exchangeForeignRates.ForeignExchangeClient;
import com.galdalor.model.client.gdprconsent.GdprClient;
import com.galdalor.model.client.generateOtp.GenerateOtpClient;
import com.galdalor.model.client.insurances.InsuranceClient;
import com.galdalor.model.client.internalpayment.country.CountryClient;
import com.galdalor.model.client.internalpayment.purposecode.PurposeCodeClient;
import com.galdalor.model.client.marketingService.MarketingMessageClient;
import com.galdalor.model.client.messageCenter.MessageCenterClientCustom;
import com.galdalor.model.client.messageCenter.MessageCenterClientExtended;
import com.galdalor.model.client.notification.NotificationClient;
import com.galdalor.model.client.passiveprocess.PassiveProcessClient;
import com.galdalor.model.client.payment.CurrenciesClient;
import com.galdalor.model.client.payment.PastPaymentListClient;
import com.galdalor.model.client.payment.PaymentClient;
import com.galdalor.model.client.payment.PaymentTypeOrderClient;
import com.galdalor.model.client.payment.UpcomingPaymentListClient;
import com.galdalor.model.client.pdfclient.PdfClient;
import com.galdalor.model.client.productCatalog.ProductCatalogClient;
import com.galdalor.model.client.products.ProductSummaryClientExtended;
import com.galdalor.model.client.productsummarysettings.ProductSummarySettingsClient;
import com.galdalor.model.client.profile.ProfileClient;
import com.galdalor.model.client.recipes.RecipesClient;
import com.galdalor.model.client.standingchallenge.challenge.StandingChallengeClient;
import com.galdalor.model.client.standingorder.StandingOrderClient;
import com.galdalor.model.client.statement.StatementClient;
import com.galdalor.model.client.transaction.TransactionsClientExtended;
import com.galdalor.model.client.userProfileSettings.UserProfileSettingsClient;
import com.galdalor.model.client.userchannel.UserChannelClient;
import com.galdalor.model.network.CustomNetworkDBSProviderCT;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This is a class for client initialization.
 */
public final class ClientsManager {

    /**
     * Log tag passed to BBLogger when building a client URI fails.
     */
    private static final String TAG = "ClientsManager";

    /**
     * Context.
     */
    protected Context context;

    /**
     * Bare API root shared by several clients, which build their own sub-paths on it:
     * transactions, payment orders, accounts, products, contacts, PFM and the stock message
     * center. With a server URL S, the base becomes S + "/api".
     */
    private final static String API = "/api";

    /**
     * Base for AuthFailedClient; for example S + "/api/auth".
     */
    private final static String API_AUTH = "/api/auth";

    /**
     * Full path to the current user's credit-card settings, used as the CardsClient base.
     */
    private final static String CARDS_API = "/api/user-profile-presentation-service/client-api/v1/users/me/credit-card-settings";

    /**
     * Versioned root of the cloud signing service, used by CloudSigningClient.
     */
    private final static String CLAUD_SIGNING_API = "/api/cloud-signing-service/client-api/v1";

    /**
     * Consent service root without a version segment, used by ConsentClient.
     */
    private final static String CONSENT_API = "/api/consent-presentation-service/client-api";

    /**
     * E-invoice root. Its client gets a NetworkDBSDataProvider, unlike the
     * CustomNetworkDBSProviderCT that the other clients get.
     */
    private final static String E_DOCUMENT = "/api/e-invoice-presentation-service/client-api/v1";

    private final static String GDPR_API = "/api/user-profile-presentation-service/client-api/v1/users/me/gdpr-consents";

    private final static String GENERATE_OTP = "/api/onetime-token-service/client-api/v1/generate";

    /**
     * Base for the current user's profile resources. UserProfileSettingsClient and
     * EditProfileClient share it, so changing it moves both.
     */
    private final static String PD2API = "/api/user-profile-presentation-service/client-api/v1/users/me";

    /**
     * Same service as PD2API but stopping before the version segment; UserChannelClient uses it.
     */
    private final static String PD2API_NO_API_VERSION = "/api/user-profile-presentation-service/client-api";

    /**
     * Product summary settings endpoint; ProductSummarySettingsClient uses it.
     */
    private final static String PRODUCT_SUMMARY_SETTINGS = "/api/arrangement-manager/client-api/v2/productsummary-ext/settings";

    private final static String PROFILE_API = "/api/user-manager/client-api/v2/users/me/profile";

    private final static String STATEMENT_API = "/api/account-statement/client-api/v2/account/statements";

    /**
     * Service root used only to build PAYMENT_API below; no client takes it directly.
     */
    private final static String PAYMENT_ORDER_API = "/api/payment-order-service";

    /**
     * Resolves to "/api/payment-order-service/client-api/v2/payment-orders" and is the
     * PaymentClient base.
     */
    private final static String PAYMENT_API = PAYMENT_ORDER_API + "/client-api/v2/payment-orders";

    private final static String PAYMENT_STANDING_ORDER_API = "/api/standing-order-presentation-service/client-api/v1/standing-orders";

    /**
     * Same path as PAYMENT_UPCOMING_API. The past and upcoming list clients differ only in their
     * client class, not in their base URI.
     */
    private final static String PAST_PAYMENT_LIST_API = "/api/payment-presentation-ext-service/client-api/v1/payment/payment-orders";

    private final static String PAYMENT_UPCOMING_API = "/api/payment-presentation-ext-service/client-api/v1/payment/payment-orders";

    private final static String PAYMENT_TYPE_ORDER_API = "/api/payment-presentation-ext-service/client-api/v1/payment/types";

    /**
     * Currencies register, used by CurrenciesClient.
     */
    private final static String CURRENCIES_API = "/api/registers-presentation-service/client-api/v1/registers/currencies";

    /**
     * Exchange rates from the registers service, used by ExchangeClient. FOREIGN_EXCHANGE_RATE
     * below uses the same resource name under the payment presentation service.
     */
    private final static String EXCHANGE_RATE = "/api/registers-presentation-service/client-api/v1/registers/exchange-rates";

    private final static String FOREIGN_EXCHANGE_RATE = "/api/payment-presentation-ext-service/client-api/v1/registers/exchange-rates";

    /**
     * OTP submit endpoint for payment transactions, used by ChallengeClient. Standing orders have
     * their own submit path on the next constant.
     */
    private final static String TRANSACTION_OTP_CHALLENGE_API = "/api/payment-presentation-ext-service/client-api/v1/otp/submit";

    private final static String TRANSACTION_OTP_STANDING_CHALLENGE_API = "/api/standing-order-presentation-service/client-api/v1/standing-orders/auth/submit";

    private final static String PAYMENT_PURPOSE_CODES_API = "/api/registers-presentation-service/client-api/v1/registers/purpose-codes";

    private final static String COUNTRY_API = "/api/registers-presentation-service/client-api/v1/registers/countries";

    private final static String CONTACT_API = "/api/contact-manager/client-api/v2/contact";

    private final static String STATEMENT_PDF_API = "/api/account-statement/client-api/v2/account/statements/ext/download/";

    /**
     * Bare arrangement-manager root. ProductSummaryClientExtended appends its own sub-paths to it.
     */
    private final static String PRODUCT_SUMMARY_API = "/api/arrangement-manager";

    private final static String ACCESS_GROUP_API = "/api/access-control/client-api/v2/accessgroups/usercontext";

    private final static String PRODUCT_CATALOG = "/api/product-catalog-service/client-api/v1/product-catalog";

    /**
     * Same path as MESSAGES. MessageCenterClientCustom and MessageCenterClientExtended both use it
     * as their base.
     */
    private final static String MESSAGES_CUSTOM = "/api/messages-service/client-api/v4/message-center/messages";

    private final static String MARKETING_MESSAGES = "/api/marketing-service/client-api/v1";

    private final static String DEVICE_SERVICE = "/api/devices-service/client-api/v1/users/me/devices";

    private final static String ACTIVE_PROCESSES = "/api/active-processes/api/interaction/v1/interactions";

    /**
     * Generic OTP submit endpoint, used by EditProfileChallengeClient.
     */
    private final static String EDIT_PROFILE_SUBMIT_OTP = "/api/otp-generic-service/client-api/v1/otp/submit";

    private final static String INSURANCES = "/api/insurance-service/client-api/v1/insurances";

    private final static String RECIPES = "/api/action-service/client-api/v2/action-recipes";

    private final static String MESSAGES = "/api/messages-service/client-api/v4/message-center/messages";

    private static final String NOTIFICATIONS = "/api/notifications-service/client-api/v2/notifications/unread-count";

    /**
     * Passive process endpoint, used by PassiveProcessClient.
     */
    private static final String PASSIVE_PROCESSES = "/api/passive-process-service/client-api/v1/passive-process";


    /**
     * Only stores the context. No client is built until registerClients is called.
     */
    public ClientsManager(@NonNull Context context) {
        // Kept so that each call to getCommonNetworkClients can create fresh data providers from
        // it.
        this.context = context;
    }

    /**
     * Returns the full client list, or an empty list if any new URI(...) call rejects its input.
     * Each call creates new client and provider instances.
     */
    private List<? extends DBSClient> getCommonNetworkClients() {
        // Declared before the try so the URL string is in scope when the URIs are built inside it.
        String uriServer;
        // Only a URISyntaxException from the new URI(...) constructors reaches the catch below.
        // The URI.create calls report syntax problems as IllegalArgumentException instead.
        try {
            // Read on every call rather than cached, so the URIs follow the configuration loaded
            // at that time. Paths are joined by plain concatenation: a server URL with a trailing
            // slash plus "/api" gives a double slash.
            uriServer = Backbase.getInstance().getConfiguration().getExperienceConfiguration().getServerURL();

            // Arrays.asList returns a fixed-size list, and registration follows this order.
            // PdfClient is the only client here built without a base URI, and ProductsClient takes
            // its base as a String together with the Backbase instance.
            return Arrays.asList(
                    new PaymentClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + PAYMENT_API)),
                    new PastPaymentListClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + PAST_PAYMENT_LIST_API)),
                    new UpcomingPaymentListClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + PAYMENT_UPCOMING_API)),
                    new TransactionsClientExtended(new CustomNetworkDBSProviderCT(context), new URI(uriServer + API)),
                    new PaymentOrderClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + API)),
                    new AccountsClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + API)),
                    new PaymentTypeOrderClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + PAYMENT_TYPE_ORDER_API)),
                    new ProductsClient(new CustomNetworkDBSProviderCT(context), uriServer + API, Backbase.getInstance()),
                    new ProductSummaryClientExtended(new CustomNetworkDBSProviderCT(context), new URI(uriServer + PRODUCT_SUMMARY_API)),
                    new ExchangeClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + EXCHANGE_RATE)),
                    new ForeignExchangeClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + FOREIGN_EXCHANGE_RATE)),
                    new CountryClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + COUNTRY_API)),
                    new CurrenciesClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + CURRENCIES_API)),
                    new PurposeCodeClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + PAYMENT_PURPOSE_CODES_API)),
                    new ContactsClientExtended(new CustomNetworkDBSProviderCT(context),
                            new URI(uriServer + API), new DefaultContactsParserExtended()),
                    new StandingOrderClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + PAYMENT_STANDING_ORDER_API)),
                    new ProfileClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + PROFILE_API)),
                    new ConsentClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + CONSENT_API)),
                    new AuthFailedClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + API_AUTH)),
                    new StatementClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + STATEMENT_API)),
                    new CloudSigningClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + CLAUD_SIGNING_API)),
                    new ChallengeClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + TRANSACTION_OTP_CHALLENGE_API)),
                    new StandingChallengeClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + TRANSACTION_OTP_STANDING_CHALLENGE_API)),
                    new PFMClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + API)),
                    new UserChannelClient(new CustomNetworkDBSProviderCT(context), new URI(uriServer + PD2API_NO_API_VERSION)),
                    new PdfClient(new CustomNetworkDBSProviderCT(context)),
                    new EInvoiceClient(new NetworkDBSDataProvider(context), URI.create(uriServer + E_DOCUMENT)),
                    new GdprClient(new CustomNetworkDBSProviderCT(context), URI.create(uriServer + GDPR_API)),
                    new CardsClient(new CustomNetworkDBSProviderCT(context), URI.create(uriServer + CARDS_API)),
                    new AccessGroupClient(new CustomNetworkDBSProviderCT(context), URI.create(uriServer + ACCESS_GROUP_API)),
                    new MessageCenterClient(new CustomNetworkDBSProviderCT(context), URI.create(uriServer + API)),
                    new ProductCatalogClient(new CustomNetworkDBSProviderCT(context), URI.create(uriServer + PRODUCT_CATALOG)),
                    new MessageCenterClientCustom(new CustomNetworkDBSProviderCT(context), URI.create(uriServer + MESSAGES_CUSTOM)),
                    new GenerateOtpClient(new CustomNetworkDBSProviderCT(context), URI.create(uriServer + GENERATE_OTP)),
                    new MarketingMessageClient(new CustomNetworkDBSProviderCT(context), URI.create(uriServer + MARKETING_MESSAGES)),
                    new DevicesServiceClient(new CustomNetworkDBSProviderCT(context), URI.create(uriServer + DEVICE_SERVICE)),
                    new ActiveProcessClient(new CustomNetworkDBSProviderCT(context), URI.create(uriServer + ACTIVE_PROCESSES)),
                    new InsuranceClient(new CustomNetworkDBSProviderCT(context), URI.create(uriServer + INSURANCES)),
                    new UserProfileSettingsClient(new CustomNetworkDBSProviderCT(context), URI.create(uriServer + PD2API)),
                    new EditProfileClient(new CustomNetworkDBSProviderCT(context), URI.create(uriServer + PD2API)),
                    new EditProfileChallengeClient(new CustomNetworkDBSProviderCT(context), URI.create(uriServer + EDIT_PROFILE_SUBMIT_OTP)),
                    new RecipesClient(new CustomNetworkDBSProviderCT(context), URI.create(uriServer + RECIPES)),
                    new ProductSummarySettingsClient(new CustomNetworkDBSProviderCT(context), URI.create(uriServer + PRODUCT_SUMMARY_SETTINGS)),
                    new MessageCenterClientExtended(new CustomNetworkDBSProviderCT(context), URI.create(uriServer + MESSAGES)),
                    new ContactClient(new CustomNetworkDBSProviderCT(context), URI.create(uriServer + CONTACT_API)),
                    new PassiveProcessClient(
                            new CustomNetworkDBSProviderCT(context), URI.create(uriServer + PASSIVE_PROCESSES)),
                    new NotificationClient(new CustomNetworkDBSProviderCT(context), URI.create(uriServer + NOTIFICATIONS))
            );
        } catch (URISyntaxException e) {
            // Logs the failure with its localized message before giving up on the whole list.
            BBLogger.error(TAG, e, e.getLocalizedMessage());
            // An empty list makes the registration loop do nothing, so one malformed URI leaves
            // every client unregistered, not just the failing one.
            return new ArrayList<>();
        }
    }

    /**
     * Entry point for client setup. The configuration must be loaded first. Each call builds and
     * registers a new set of client instances.
     */
    public void registerClients() {
        // Iterates a freshly built list; an empty list after a URI failure means no iterations.
        for (DBSClient client : getCommonNetworkClients()) {
            // Registers each client on the shared Backbase instance, one at a time in list order.
            Backbase.getInstance().registerClient(client);
        }
    }
}
