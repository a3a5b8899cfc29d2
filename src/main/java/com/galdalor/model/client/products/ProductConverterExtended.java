package com.galdalor.model.client.products;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.client.productsummary.dto.products.CreditCards;
import com.galdalor.android.client.productsummary.dto.products.CurrentAccounts;
import com.galdalor.android.client.productsummary.dto.products.DebitCards;
import com.galdalor.android.client.productsummary.dto.products.GeneralAccount;
import com.galdalor.android.client.productsummary.dto.products.InvestmentAccounts;
import com.galdalor.android.client.productsummary.dto.products.Loans;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.client.productsummary.dto.products.SavingsAccounts;
import com.galdalor.android.client.productsummary.dto.products.TermDeposits;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductConverterExtended {
    private static final String TAG = ProductConverterExtended.class.getSimpleName();

    /**
     * Short productKind values that convertJsonToProduct accepts, as well as the full class names.
     */
    public static final String CURRENT_ACCOUNTS = "CurrentAccounts";
    private static final String SAVINGS_ACCOUNTS = "SavingsAccounts";
    private static final String TERM_DEPOSITS = "TermDeposits";
    public static final String CREDIT_CARDS = "CreditCards";
    private static final String DEBIT_CARDS = "DebitCards";
    private static final String LOANS = "Loans";
    public static final String INVESTMENT_ACCOUNTS = "InvestmentAccounts";
    private static final String GENERAL_ACCOUNT = "GeneralAccount";

    private ProductConverterExtended() {}

    /**
     * Picks the Product subclass from productKind, which may be a short name such as
     * "CurrentAccounts" or the full class name. An unknown kind returns null. Malformed JSON or a
     * missing productKind key also returns null, because getString throws JSONException.
     */
    @Nullable
    public static Product convertJsonToProduct(String json) {
        Product result = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            Gson gson = new Gson();

            Class productClass = null;
            String type = jsonObject.getString("productKind");

            if ((CURRENT_ACCOUNTS).equals(type) || CurrentAccounts.class.getName().equals(type)) {
                productClass = CurrentAccounts.class;
            } else if ((SAVINGS_ACCOUNTS).equals(type) || SavingsAccounts.class.getName().equals(type)) {
                productClass = SavingsAccounts.class;
            } else if ((TERM_DEPOSITS).equals(type) || TermDeposits.class.getName().equals(type)) {
                productClass = TermDeposits.class;
            } else if ((CREDIT_CARDS).equals(type) || CreditCards.class.getName().equals(type)) {
                productClass = CreditCards.class;
            } else if ((DEBIT_CARDS).equals(type) || DebitCards.class.getName().equals(type)) {
                productClass = DebitCards.class;
            } else if ((LOANS).equals(type) || Loans.class.getName().equals(type)) {
                productClass = Loans.class;
            } else if ((INVESTMENT_ACCOUNTS).equals(type) || InvestmentAccounts.class.getName().equals(type)) {
                productClass = InvestmentAccounts.class;
            } else if ((GENERAL_ACCOUNT).equals(type) || GeneralAccount.class.getName().equals(type)) {
                productClass = GeneralAccount.class;
            }

            if (productClass != null) {
                // Gson parses the re-serialized JSONObject rather than the raw input. The cast is
                // unchecked because productClass is a raw Class.
                result = (Product) gson.fromJson(jsonObject.toString(), productClass);
            }

        } catch (JSONException e) {
            BBLogger.error(TAG, e);
            return null;
        }
        return result;
    }

    /**
     * Product kind display names, which differ from the productKind keys above. SECURITIES_ACCOUNT
     * sends general accounts to the securities branch.
     */
    public static final String CUSTOM_ASSETS = "Discretionary Portfolio";
    public static final String SAVINGS_ACCOUNT = "Savings";
    public static final String SECURITIES_ACCOUNT = "Securities account";
    public static final String INSURANCE_ACCOUNT = "Insurance";

    /**
     * Converts a list of {@link Product} to a List of {@link RecipientModel}.
     *
     * @param products           to be parsed as {@link RecipientModel}
     * @param recipientTypeIndex numeric type identifier set on every recipient
     * @return list of recipients
     */
    public static List<RecipientModel> convertProductsToRecipientModelList(
            List<Product> products, String recipientTypeIndex) {

        List<RecipientModel> modelList = new ArrayList<>();

        // One two-slot buffer is reused for every product: slot 0 holds the balance text and slot
        // 1 the account or card number. A product of a type fillProductInfoForRecipientModel does
        // not handle keeps the values left by the previous product, or nulls for the first one.
        String[] balanceAndNibbleArray = new String[2];
        Gson gson = new Gson();

        for (Product product : products) {
            RecipientModel recipientModel = new RecipientModel();
            recipientModel.setAccountName(product.getName());
            recipientModel.setId(product.getId());

            fillProductInfoForRecipientModel(balanceAndNibbleArray, product);

            recipientModel.setBalance(balanceAndNibbleArray[0]);
            recipientModel.setAccountNumber(balanceAndNibbleArray[1]);
            // recipientTypeIndex must parse as an int, or NumberFormatException stops the loop.
            // For example, "2" sets type identifier 2 on every recipient.
            recipientModel.setTypeIdentifier(Integer.parseInt(recipientTypeIndex));
            recipientModel.setObjectType("Product");
            // The whole product is kept as JSON next to the summary fields.
            recipientModel.setRawString(gson.toJson(product));

            modelList.add(recipientModel);
        }

        return modelList;
    }


    /**
     * Takes the crucial Information of a (@param product) by checking it type and writes it into a
     * string array (@param balanceAndNibbleArray).
     *
     * @param balanceAndNibbleArray accepted result that the filling takes place in.
     * @param product               the object which contains the information to be passed.
     */
    @VisibleForTesting
    public static void fillProductInfoForRecipientModel(String[] balanceAndNibbleArray, Product product) {

        // Each handled type writes both slots. A product of no listed type leaves the array
        // untouched.
        if (product instanceof CreditCards) {
            createCreditCardInfo(balanceAndNibbleArray, (CreditCards) product);
        } else if (product instanceof CurrentAccounts) {
            createCurrentAccountsInfo(balanceAndNibbleArray, (CurrentAccounts) product);
        } else if (product instanceof InvestmentAccounts) {
            createInvestmentAccountsInfo(balanceAndNibbleArray, (InvestmentAccounts) product);
        } else if (product instanceof Loans) {
            createLoansInfo(balanceAndNibbleArray, (Loans) product);
        } else if (product instanceof SavingsAccounts) {
            createSavingsAccountsInfo(balanceAndNibbleArray, (SavingsAccounts) product);
        } else if (product instanceof TermDeposits) {
            createTermDepositsInfo(balanceAndNibbleArray, (TermDeposits) product);
        } else if (product instanceof DebitCards) {
            // Debit cards always get a zero balance
            DebitCards debitCard = (DebitCards) product;
            // String.valueOf(0.00) gives "0.0", while BigDecimal balances keep their own scale,
            // for example "12.50".
            balanceAndNibbleArray[0] = String.valueOf(0.00);
            balanceAndNibbleArray[1] = debitCard.getNumber();
        } else if (product instanceof GeneralAccount) {
            // getProductKindName must be non-null here. The comparison ignores case, so
            // "SECURITIES ACCOUNT" also matches.
            if (product.getProductKindName().equalsIgnoreCase(SECURITIES_ACCOUNT)) {
                createSecuritiesAccountsInfo(balanceAndNibbleArray, (GeneralAccount) product);
            } else {
                BigDecimal amount = ((GeneralAccount) product).getAvailableBalance();
                if (amount != null) {
                    // getAvailableBalance is used only for the null check. The text itself comes
                    // from UtilProduct.extractAmountFromProduct.
                    balanceAndNibbleArray[0] = UtilProduct.extractAmountFromProduct(product).toString();
                } else {
                    balanceAndNibbleArray[0] = String.valueOf(0.00);
                }

                balanceAndNibbleArray[1] = UtilProduct.extractProductNumber(product);
            }
        }
    }

    /**
     * Filling in a (@param balanceAndNibbleArray) with information, also adding a zero into it, due
     * to the fact that the balance is null.
     *
     * @param balanceAndNibbleArray to be filled
     * @param product               capable of receiving a balance and a iban.
     */
    private static void createTermDepositsInfo(String[] balanceAndNibbleArray, TermDeposits product) {
        // Term deposits show the principal amount as the balance and the IBAN as the number.
        Number amount = product.getPrincipalAmount();
        if (amount != null) {
            balanceAndNibbleArray[0] = product.getPrincipalAmount().toString();
        } else {
            balanceAndNibbleArray[0] = String.valueOf(0.00);
        }

        balanceAndNibbleArray[1] = product.getIBAN();
    }

    /**
     * Filling in a (@param balanceAndNibbleArray) with information, also adding a zero into it, due
     * to the fact that the balance is null.
     *
     * @param balanceAndNibbleArray to be filled
     * @param product               capable of receiving a balance and a product number.
     */
    private static void createInvestmentAccountsInfo(String[] balanceAndNibbleArray, InvestmentAccounts product) {
        // Investment accounts show the current investment value and the product number.
        BigDecimal investmentAmount = product.getCurrentInvestmentValue();
        if (investmentAmount != null) {
            balanceAndNibbleArray[0] = product.getCurrentInvestmentValue().toString();
        } else {
            balanceAndNibbleArray[0] = String.valueOf(0.00);
        }

        balanceAndNibbleArray[1] = product.getProductNumber();
    }

    /**
     * Filling in a (@param balanceAndNibbleArray) with information, also adding a zero into it, due
     * to the fact that the balance is null.
     *
     * @param balanceAndNibbleArray to be filled
     * @param product               capable of receiving a balance and a iban.
     */
    private static void createCurrentAccountsInfo(String[] balanceAndNibbleArray, CurrentAccounts product) {
        // When an additions map exists, its "currentBalance" entry is used even if that entry is
        // null. bookedBalance is used only when there is no additions map at all.
        Map<String, String> additional = product.getAdditions();
        if (additional != null) {
            balanceAndNibbleArray[0] = additional.get("currentBalance");
        } else {
            BigDecimal amount = product.getBookedBalance();
            if (amount != null) {
                balanceAndNibbleArray[0] = product.getBookedBalance().toString();
            } else {
                balanceAndNibbleArray[0] = String.valueOf(0.00);
            }
        }


        balanceAndNibbleArray[1] = product.getIBAN();
    }

    /**
     * Filling in a (@param balanceAndNibbleArray) with information, also adding a zero into it, due
     * to the fact that the balance is null.
     *
     * @param balanceAndNibbleArray to be filled
     * @param product               capable of receiving a balance and a iban.
     */
    private static void createSavingsAccountsInfo(String[] balanceAndNibbleArray, SavingsAccounts product) {
        // Savings accounts show the booked balance and the IBAN.
        BigDecimal amount = product.getBookedBalance();
        if (amount != null) {
            balanceAndNibbleArray[0] = product.getBookedBalance().toString();
        } else {
            balanceAndNibbleArray[0] = String.valueOf(0.00);
        }

        balanceAndNibbleArray[1] = product.getIBAN();
    }

    /**
     * Filling in a (@param balanceAndNibbleArray) with information, also adding a zero into it, due
     * to the fact that the balance is null.
     *
     * @param balanceAndNibbleArray to be filled
     * @param product               capable of receiving a balance and a productnumber.
     */
    private static void createSecuritiesAccountsInfo(String[] balanceAndNibbleArray, GeneralAccount product) {
        // Securities accounts show the available balance and the product number.
        BigDecimal principalAmount = product.getAvailableBalance();
        if (principalAmount != null) {
            balanceAndNibbleArray[0] = product.getAvailableBalance().toString();
        } else {
            balanceAndNibbleArray[0] = String.valueOf(0.00);
        }

        balanceAndNibbleArray[1] = product.getProductNumber();
    }

    /**
     * Filling in a (@param balanceAndNibbleArray) with information, also adding a zero into it, due
     * to the fact that the balance is null.
     *
     * @param balanceAndNibbleArray to be filled
     * @param product               capable of receiving a balance and a product number.
     */
    private static void createLoansInfo(String[] balanceAndNibbleArray, Loans product) {
        // Loans show the booked balance and the product number.
        BigDecimal principalAmount = product.getBookedBalance();
        if (principalAmount != null) {
            balanceAndNibbleArray[0] = product.getBookedBalance().toString();
        } else {
            balanceAndNibbleArray[0] = String.valueOf(0.00);
        }

        balanceAndNibbleArray[1] = product.getProductNumber();
    }

    /**
     * Filling in a (@param balanceAndNibbleArray) with information, also adding a zero into it, due
     * to the fact that the balance is null.
     *
     * @param balanceAndNibbleArray to be filled
     * @param product               capable of receiving a balance and a card number.
     */
    private static void createCreditCardInfo(String[] balanceAndNibbleArray, CreditCards product) {
        // Credit cards show the booked balance and the card number.
        BigDecimal amount = product.getBookedBalance();

        if (amount != null) {
            balanceAndNibbleArray[0] = product.getBookedBalance().toString();
        } else {
            balanceAndNibbleArray[0] = String.valueOf(0.00);
        }

        balanceAndNibbleArray[1] = product.getNumber();
    }
}
