/*
 * Pairs a month number with one category's spending figures and an optional product, and moves
 * them between Android components as a Parcelable or rebuilds them from a JSON string. The JSON
 * factory fills all three values. The parcel path carries only month and category spending, so
 * after unparcelling the product stays null unless setProduct is called. Equality and hashing look
 * only at month and category spending.
 */
package com.galdalor.model.view.widget.transactions.spending.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

import java.util.Objects;

import org.json.JSONObject;

public final class CategoryItemData implements Parcelable {

    /**
     * Lets the framework rebuild instances from a parcel through the private constructor and
     * create typed arrays of them.
     */
    public static final Creator<CategoryItemData> CREATOR = new Creator<CategoryItemData>() {
        @Override
        public CategoryItemData createFromParcel(Parcel in) {
            return new CategoryItemData(in);
        }

        @Override
        public CategoryItemData[] newArray(int size) {
            return new CategoryItemData[size];
        }
    };

    private final int month;

    @NonNull
    private final CategorySpending categorySpending;

    private Product product;

    /**
     * Reads the fields in the same order writeToParcel writes them, month first and then the
     * category spending. Changing one order without the other makes the parcel misread.
     */
    private CategoryItemData(Parcel in) {
        this.month = in.readInt();
        // CategorySpending's class loader is passed so the nested Parcelable's creator can be
        // found.
        this.categorySpending = in.readParcelable(CategorySpending.class.getClassLoader());
    }

    public CategoryItemData(int month, @NonNull CategorySpending categorySpending) {
        this.month = month;
        this.categorySpending = categorySpending;
    }

    /**
     * Expects a JSON object whose categorySpending and product keys hold nested JSON as strings
     * and whose month key holds an integer. Any exception, such as a missing key or malformed
     * JSON, is logged and null is returned, so callers must handle null.
     */
    public static CategoryItemData jsonToCategoryItemData(String data) {
        CategoryItemData categoryItemData = null;
        try {
            Gson gson = new Gson();
            final JSONObject jsonObject = new JSONObject(data);
            CategorySpending categorySpending = gson.fromJson(jsonObject.getString("categorySpending"), CategorySpending.class);
            final int month = jsonObject.getInt("month");
            final Product product = ProductConverter.convertJsonToProduct(jsonObject.getString("product"));

            categoryItemData = new CategoryItemData(month, categorySpending);
            // The product is set after construction because the constructor takes only month and
            // spending.
            categoryItemData.setProduct(product);

        } catch (Exception e) {
            BBLogger.error("CategoryItemData", e);
        }
        return categoryItemData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryItemData)) {
            return false;
        }
        CategoryItemData that = (CategoryItemData) obj;
        return getMonth() == that.getMonth() && Objects.equals(getCategorySpending(), that.getCategorySpending());
    }

    @NonNull
    public CategorySpending getCategorySpending() {
        return categorySpending;
    }

    public int getMonth() {
        return month;
    }

    public Product getProduct() {

        return product;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal items always share a hash.
        return Objects.hash(getMonth(), getCategorySpending());
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The product is not written, and the Parcel constructor reads back exactly these two
        // values in this order.
        parcel.writeInt(month);
        parcel.writeParcelable(categorySpending, i);
    }
}
