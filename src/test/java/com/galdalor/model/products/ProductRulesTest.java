/*
 * Unit tests, run under Robolectric, of the helpers behind the product and transaction screens. A
 * builder makes current accounts that carry user preferences. One test filters a product kind by
 * visibility and reads the shown name, one checks the query map for a transaction request, and one
 * reads transaction tags stored in two formats. Each test builds its own objects, and no state is
 * shared between them.
 */
package com.galdalor.model.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdalor.android.client.productsummary.domain.ProductKinds;
import com.galdalor.android.client.productsummary.dto.products.CurrentAccounts;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.client.productsummary.dto.productsKind.ProductKind;
import com.galdalor.android.common.productsummary.dto.UserPreferencesItem;
import com.galdalor.android.client.transactions.dto.TransactionItem;
import com.galdalor.model.view.widget.filter.views.model.FilterQueryItem;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;
import com.galdalor.model.view.widget.transactions.utils.TransactionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Rules of the product screens' helpers: product names and visibility, transaction queries and tags. */
@RunWith(RobolectricTestRunner.class)
public class ProductRulesTest {

    /**
     * Builds an account whose preferences object is created with the account's own id, so the
     * visibility flag and alias go with that product.
     */
    private static CurrentAccounts account(String id, String name, Boolean visible, String alias) {
        CurrentAccounts account = new CurrentAccounts();
        account.setId(id);
        account.setName(name);
        UserPreferencesItem preferences = new UserPreferencesItem(id);
        preferences.setVisible(visible);
        preferences.setAlias(alias);
        account.setUserPreferences(preferences);
        return account;
    }

    @Test
    public void aProductTheUserHidIsNotListedAndAnAliasIsShownAsItsName() {
        ProductKind<Product> kind = new ProductKind<>();
        // A modifiable copy is used because Arrays.asList on its own is fixed-size and rejects
        // removals.
        kind.setProducts(new ArrayList<>(Arrays.asList(account("a", "Personal account", true, "Daily"),
                account("b", "Old account", false, null))));
        UtilProduct.filterProductKindByUserVisibility(new ProductKinds(null, Collections.singletonList(kind)));
        // Only account "a" is expected to stay, the one marked visible; "b" was set to false.
        assertEquals(1, kind.getProducts().size());
        // The alias "Daily" is expected in place of the stored name "Personal account".
        assertEquals("Daily", UtilProduct.extractProductName(kind.getProducts().get(0)));
    }

    @Test
    public void theTransactionQueryCarriesPageSearchAndFilter() {
        FilterQueryItem filter = new FilterQueryItem();
        filter.setAmountGreaterThan("10");
        filter.setFilteredTags(Arrays.asList("holiday", "car"));
        // Page 2, size 20 and the search "salary" are expected back as the strings "2", "20" and
        // "salary" under from, size and query.
        Map<String, String> query = TransactionUtils.getQueryParamsForTransactionRequest(2, 20, "salary", "", filter);
        assertEquals("2", query.get("from"));
        assertEquals("20", query.get("size"));
        assertEquals("salary", query.get("query"));
        assertEquals("10", query.get("amountGreaterThan"));
        // The tags are joined by a bare comma, with no space.
        assertEquals("holiday,car", query.get("tags"));
        // A bound the filter never set is left out of the map.
        assertFalse(query.containsKey("amountLessThan"));
    }

    @Test
    public void tagsAreReadFromAJsonArrayOrACommaList() {
        TransactionItem tx = new TransactionItem();
        Map<String, String> additions = new HashMap<>();
        // First format: a JSON array held as a string.
        additions.put("tags", "[\"holiday\",\"car\"]");
        tx.setAdditions(additions);
        assertEquals(Arrays.asList("holiday", "car"), TransactionUtils.getTagListString(tx));
        // Second format: a comma list with a space after the comma, which is expected back trimmed
        // to the same two tags.
        additions.put("tags", "holiday, car");
        assertEquals(Arrays.asList("holiday", "car"), TransactionUtils.getTagListString(tx));
        additions.remove("tags");
        List<String> none = TransactionUtils.getTagListString(tx);
        // With no tags entry the result is an empty list, not null, or isEmpty would throw.
        assertTrue(none.isEmpty());
    }
}
