package com.galdalor.model.view.widget.products.util;

import androidx.annotation.NonNull;

import com.galdalor.android.client.productsummary.dto.products.CreditCards;
import com.galdalor.android.client.productsummary.dto.products.CurrentAccounts;
import com.galdalor.android.client.productsummary.dto.products.DebitCards;
import com.galdalor.android.client.productsummary.dto.products.InvestmentAccounts;
import com.galdalor.android.client.productsummary.dto.products.Loans;
import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.client.productsummary.dto.products.SavingsAccounts;
import com.galdalor.android.client.productsummary.dto.products.TermDeposits;
import com.galdalor.android.client.productsummary.dto.productsKind.CustomProductKind;
import com.galdalor.android.client.productsummary.dto.productsKind.ProductKind;
import com.galdalor.model.view.widget.products.SortAuthProducts;
import com.galdalor.model.view.widget.products.SortProducts;
import com.galdalor.model.view.widget.products.list.util.UtilProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utility class to easily manipulate the list of ProductKind
 *
 * @hide
 */
public final class ProductKindListHandler {

    private ProductKindListHandler() {
    }

    /**
     * Give a Class extends to Product class and find in the List of ProductKind.
     * Compare the name of the product
     * If it there's the product we returns it, if not a null will be returned
     *
     * @param productClass   a product Class
     * @param productKindList List of product kind
     * @return ProductKind object
     */
    private static ProductKind findProductKindByName(@NonNull final Class<? extends Product> productClass,
                                                     @NonNull final List<ProductKind> productKindList) {
        // Kinds are matched on the fully qualified class name, so a kind string holding only the
        // simple name never matches. The first match wins and later duplicates are ignored; null
        // comes back when nothing matches.
        final String name = productClass.getName();
        for (ProductKind productKind : productKindList) {
            if (productKind.getKind().equals(name)) return productKind;
        }
        return null;
    }

    /**
     * Give a Class extends to ProductKind class and find in the List of ProductKind.
     * Compare the kind and the name of the product kind
     * If it there's the product we returns it, if not a null will be returned
     *
     * @param productClass   a product Class
     * @param kindName       name of the custom product kind
     * @param productKindList List of product kind
     * @return ProductKind object
     */
    private static ProductKind findProductKindByNameCustom(@NonNull final Class<? extends CustomProductKind> productClass,
                                                           final String kindName,
                                                           @NonNull final List<ProductKind> productKindList) {
        // All custom kinds share the CustomProductKind class name, so the display name tells them
        // apart. Kind and name must both match exactly, case included.
        final String name = productClass.getName();
        for (ProductKind productKind : productKindList) {
            if (productKind.getKind().equals(name) &&
                    productKind.getName().equals(kindName)) return productKind;
        }
        return null;
    }

    /**
     * Arrange the ProductKinds by type of account for the right display in the UI
     *
     * @param productKindList list of ProductKind
     * @return a list arranged in order
     */
    public static List<ProductKind> orderProductKindList(@NonNull final List<ProductKind> productKindList) {
        // Builds a new list in a fixed display order: current accounts, credit cards, savings,
        // custom "Savings", term deposits, debit cards, investments, "Securities account",
        // "Insurance", loans, then "Discretionary Portfolio". Kinds not named here are left out,
        // and an empty input gives an empty list. The ProductKind objects are shared with the
        // input list, and their product lists are replaced in place.
        ArrayList<ProductKind> productKinds = new ArrayList<>();

        ProductKind productKind = findProductKindByName(CurrentAccounts.class, productKindList);
        if (productKind != null) {
            // No null check on the products is needed here, because sortProducts skips a kind
            // without products.
            sortProducts(productKind);
            productKinds.add(productKind);
        }

        productKind = findProductKindByName(CreditCards.class, productKindList);
        if (productKind != null) {
            if (productKind.getProducts() != null) {
                sortProducts(productKind);
            }
            productKinds.add(productKind);
        }

        productKind = findProductKindByName(SavingsAccounts.class, productKindList);
        if (productKind != null) {
            if (productKind.getProducts() != null) {
                sortProducts(productKind);
            }
            productKinds.add(productKind);
        }

        productKind = findProductKindByNameCustom(CustomProductKind.class, "Savings", productKindList);
        if (productKind != null) {
            if (productKind.getProducts() != null) {
                sortProducts(productKind);
            }
            productKinds.add(productKind);
        }

        productKind = findProductKindByName(TermDeposits.class, productKindList);
        if (productKind != null) {
            if (productKind.getProducts() != null) {
                sortProducts(productKind);
            }
            productKinds.add(productKind);
        }

        productKind = findProductKindByName(DebitCards.class, productKindList);
        if (productKind != null) {
            if (productKind.getProducts() != null) {
                sortProducts(productKind);
            }
            productKinds.add(productKind);
        }

        productKind = findProductKindByName(InvestmentAccounts.class, productKindList);
        if (productKind != null) {
            if (productKind.getProducts() != null) {
                sortProducts(productKind);
            }
            productKinds.add(productKind);
        }

        productKind = findProductKindByNameCustom(CustomProductKind.class, "Securities account", productKindList);
        if (productKind != null) {
            if (productKind.getProducts() != null) {
                sortProducts(productKind);
            }
            productKinds.add(productKind);
        }

        productKind = findProductKindByNameCustom(CustomProductKind.class, "Insurance", productKindList);
        if (productKind != null) {
            if (productKind.getProducts() != null) {
                sortProducts(productKind);
            }
            productKinds.add(productKind);
        }

        productKind = findProductKindByName(Loans.class, productKindList);
        if (productKind != null) {
            if (productKind.getProducts() != null) {
                sortProducts(productKind);
            }
            productKinds.add(productKind);
        }

        productKind = findProductKindByNameCustom(CustomProductKind.class, "Discretionary Portfolio", productKindList);
        if (productKind != null) {
            if (productKind.getProducts() != null) {
                sortProducts(productKind);
            }
            productKinds.add(productKind);
        }

        return productKinds;
    }

    /**
     * Arrange the ProductKinds by type of account for the right display in the UI
     *
     * @param productKindList list of ProductKind
     * @return a list arranged in order
     */
    public static List<ProductKind> orderProductKindListForDashboard(@NonNull final List<ProductKind> productKindList) {
        // Uses the same matching and sorting as orderProductKindList. Only current accounts and
        // credit cards are kept, in that order; every other kind is dropped.
        ArrayList<ProductKind> productKinds = new ArrayList<>();

        ProductKind productKind = findProductKindByName(CurrentAccounts.class, productKindList);
        if (productKind != null) {
            if (productKind.getProducts() != null) {
                sortProducts(productKind);
            }
            productKinds.add(productKind);
        }

        productKind = findProductKindByName(CreditCards.class, productKindList);
        if (productKind != null) {
            if (productKind.getProducts() != null) {
                sortProducts(productKind);
            }
            productKinds.add(productKind);
        }
        return productKinds;
    }

    /**
     * Splits the products into pending and authorized ones, sorts each group and puts the pending ones first
     *
     * @param productKind class
     */
    private static void sortProducts(ProductKind productKind) {
        // A null kind or a null product list is left untouched.
        if (productKind != null && productKind.getProducts() != null) {
            final ArrayList<Product> pendingProducts = new ArrayList<>();
            final ArrayList<Product> authorizedProduct = new ArrayList<>();

            // Unchecked cast, so every element is taken to be a Product. Each product lands in
            // exactly one of the two groups.
            for (Product product : (List<Product>) productKind.getProducts()) {
                if (!UtilProduct.isProductAuthorized(product)) {
                    pendingProducts.add(product);
                } else {
                    authorizedProduct.add(product);
                }
            }

            // sort products before adding pending and auth products
            Collections.sort(pendingProducts, new SortProducts());
            Collections.sort(authorizedProduct, new SortAuthProducts());

            // pending products come first
            pendingProducts.addAll(authorizedProduct);
            // The kind gets a new ArrayList rather than an edited one: pending products first,
            // then authorized ones, each group in its own comparator's order.
            productKind.setProducts(pendingProducts);
        }
    }
}
