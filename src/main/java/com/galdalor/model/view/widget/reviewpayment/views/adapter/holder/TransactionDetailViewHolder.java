/*
 * Binds one transaction detail to a DataCell row. Recognised detail names get a localized header
 * and a value formatted to suit. Amount and currency names match case-insensitively, each against
 * its enum label or one alternative string. IBAN must match its label exactly, and any other name
 * is shown as its own header.
 */
package com.galdalor.model.view.widget.reviewpayment.views.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.internalpayment.country.util.CurrencyUtil;
import com.galdalor.model.util.AccountNumberFormatterUtil;
import com.galdalor.model.view.custom.DataCell;
import com.galdalor.model.view.widget.reviewpayment.util.TransactionDetailType;
import com.solrator.identityGuard.mobile.sdk.TransactionDetail;

public final class TransactionDetailViewHolder extends RecyclerView.ViewHolder {
      private final DataCell dataCell;
      private final Context context;

      public TransactionDetailViewHolder(Context context, View view) {
          super(view);

          this.dataCell = view.findViewById(R.id.dataCell);
          this.context = context;
      }

      public void bind(TransactionDetail item) {
          // A detail with no name clears the cell, so a reused holder does not keep the text it
          // last showed.
          if (item.getDetail() != null) {
              // Amount is checked first, so a name that matched it never reaches the IBAN or
              // currency branches.
              if (item.getDetail().toLowerCase().equalsIgnoreCase(TransactionDetailType.AMOUNT.getText()) ||
                      item.getDetail().toLowerCase().equalsIgnoreCase("znesek")) {

                  dataCell.setHeaderText(context.getString(R.string.payment_amount_bottom_sheet));

                  // A value ending in EUR loses its last four characters, which are the suffix and
                  // the character before it. For example, "10,50 EUR" becomes "10,50", then
                  // "10.50", and is formatted with EUR.
                  if (!TextUtils.isEmpty(item.getValue())
                          && item.getValue().endsWith("EUR")) {
                      String amountWithoutEur = item.getValue().substring(0, item.getValue().length() - 4);
                      dataCell.setValueText(
                              CurrencyUtil.formatAmount(amountWithoutEur.replace(",", "."), "EUR"));
                  } else {
                      // Any other amount keeps its text, has each comma changed to a dot and is
                      // formatted with an empty currency. A null value shows as blank.
                      dataCell.setValueText(item.getValue() == null ? ""
                              : CurrencyUtil.formatAmount(item.getValue().replace(",", "."), ""));
                  }
              } else if (item.getDetail().equals(TransactionDetailType.IBAN.getText())) {
                  dataCell.setHeaderText(context.getString(R.string.confirm_challenge_iban));
                  dataCell.setValueText(AccountNumberFormatterUtil.formatIBAN(item.getValue()));

              } else if (item.getDetail().toLowerCase().equalsIgnoreCase(TransactionDetailType.CURRENCY.getText()) ||
                      (item.getDetail().toLowerCase().equalsIgnoreCase("valuta"))) {
                  dataCell.setHeaderText(context.getString(R.string.payment_currency_bottom_sheet));
                  // The currency value is shown as given, with no formatting.
                  dataCell.setValueText(item.getValue());

              } else {
                  // An unrecognised name becomes the header as it is, next to the raw value.
                  dataCell.setHeaderText(item.getDetail());
                  dataCell.setValueText(item.getValue());
              }
          } else {
              dataCell.setHeaderText("");
              dataCell.setValueText("");
          }
      }

  }
