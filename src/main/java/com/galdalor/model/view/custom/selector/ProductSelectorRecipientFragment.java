/*
 * A fragment that shows one recipient as a card. newInstance stores the RecipientModel in the
 * argument bundle, and onCreate reads it back into a field. onCreateView inflates the card and
 * caches its views. onViewCreated then fills in the account name, the formatted account number, a
 * superscripted balance and a colored line chosen from the product kind.
 */
package com.galdalor.model.view.custom.selector;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.model.R;
import com.galdalor.model.util.AccountNumberFormatterUtil;
import com.galdalor.model.util.CurrencyConverter;
import com.galdalor.model.view.widget.products.list.adapter.util.ProductKindUiUtil;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;

import java.util.Currency;

/**
 * <p>ProductSelectorRecipientFragment</p>
 *
 * <p>This fragment creates a RecipientModel recipient card view based on
 * provided data.</p>
 *
 */

public class ProductSelectorRecipientFragment extends Fragment {

    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private static final String RECIPIENT_TAG = "recipient";
    private FrameLayout categoryColorLine;
    private TextView textProductName;
    private TextView textAccountNumber;
    private TextView textBalance;
    private RecipientModel recipient;

    /**
     * Passing the recipient through fragment arguments rather than a field lets it survive the
     * fragment being recreated from saved state.
     */
    public static ProductSelectorRecipientFragment newInstance(RecipientModel recipient) {
        final Bundle arguments = new Bundle();
        arguments.putParcelable(RECIPIENT_TAG, recipient);
        final ProductSelectorRecipientFragment productSelectorRecipientFragment = new ProductSelectorRecipientFragment();
        productSelectorRecipientFragment.setArguments(arguments);
        return productSelectorRecipientFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // Reads back the Parcelable stored by newInstance; recipient stays null when no
            // arguments were set.
            recipient = arguments.getParcelable(RECIPIENT_TAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.product_selector_card_view, container, false);
        textProductName = view.findViewById(R.id.textProductName);
        textAccountNumber = view.findViewById(R.id.textProductAccountNumber);
        textBalance = view.findViewById(R.id.textBalance);
        categoryColorLine = view.findViewById(R.id.categoryColorLine);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so the cached views are set; recipient was filled in onCreate.
        textProductName.setText(recipient.getAccountName());

        Currency currency = recipient.getCurrency();
        // Recipients without a currency are formatted as euro amounts.
        if (currency == null) {
            currency = Currency.getInstance("EUR");
        }

        textAccountNumber.setText(AccountNumberFormatterUtil.formatAccountNumber(recipient.getAccountNumber(), currency));

        // The balance arrives as a String and is parsed to a double before formatting, so "1250.5"
        // becomes 1250.5.
        SpannableStringBuilder spannableString = CurrencyConverter.toSuperscriptedCharSequence(currency, Double.parseDouble(recipient.getBalance()));

        textBalance.setText(spannableString);

        // The product kind is recovered from the recipient's raw JSON. When conversion yields
        // null, the line falls back to the primary color.
        Product product = ProductConverter.convertJsonToProduct(recipient.getRawString());
        final int color = product != null ? ProductKindUiUtil.getColorForProductKind(product.getProductTypeName()) : R.color.primary;
        // color holds a color resource id in both branches, and getColor resolves it here to an
        // actual color value.
        categoryColorLine.setBackgroundColor(getResources().getColor(color));
    }
}
