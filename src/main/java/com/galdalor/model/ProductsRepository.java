package com.galdalor.model;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.client.productsummary.dto.productsKind.ProductKind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This is a class that typifies the Product Repository
 */
public final class ProductsRepository {

    /**
     * Static, so one product set is shared by the whole process. The list and the map are rebuilt
     * together on each setProducts call.
     */
    private static List<Product> productsValue = new ArrayList<>();
    private static HashMap<String, Product> productMap = new HashMap<>();

    private ProductsRepository() {
    }

    /**
     * It gets the Product by accountId
     *
     * @param accountId: Product id
     * @return: a Product object with the accountId sent
     */
    public static Product getProductById(String accountId) {
        // Returns null for an id not loaded by the last setProducts call.
        return productMap.get(accountId);
    }

    /**
     * It returns a list of products
     *
     * @return: a list of Products
     */
    public static List<Product> getProducts() {
        // Returns the live list, not a copy.
        return productsValue;
    }

    /**
     * @param products: is the list of product that is processed here
     */
    public static void setProducts(List<ProductKind> products) {
        // Fresh containers replace the old ones instead of clearing them. A list obtained earlier
        // from getProducts keeps the old products.
        productsValue = new ArrayList<>();
        productMap = new HashMap<>();
        for (ProductKind item : products) {
            List<Product> kindProducts = item.getProducts();
            for (int i = 0; i < kindProducts.size(); i++) {
                productsValue.add(kindProducts.get(i));
                // With a duplicate id, the list keeps every product and the map keeps the last
                // one.
                productMap.put(kindProducts.get(i).getId(), kindProducts.get(i));
            }
        }
    }
}
