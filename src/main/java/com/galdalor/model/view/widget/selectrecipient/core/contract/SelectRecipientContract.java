/*
 * Rules and data source that the recipient list view consults. They cover a page size, flags and
 * predicates that decide which recipients stay listed or are disabled, paged loading through a
 * RecipientListener, and the selection callback.
 */
package com.galdalor.model.view.widget.selectrecipient.core.contract;

import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.common.utils.selector.RecipientListener;
import com.galdalor.android.rendering.android.NativeContract;

public interface SelectRecipientContract extends NativeContract {

    int getSize();

    boolean excludeSavingAccounts();

    boolean excludeAllWithoutCurrent();

    boolean selectedStandingOrder();

    boolean isIdExcluded(String id);

    boolean isIbanExcluded(String iban);

    boolean filterProductByCurrency(String ibanProductCurrency);

    boolean filterProductById(String productId);

    void load(RecipientListener listener);

    void loadMore(int offset, RecipientListener listener);

    void onItemSelected(RecipientModel selectedRecipientModel);
}
