package com.galdalor.android.client.productsummary.data;

import com.galdalor.android.client.productsummary.ProductKindsListener;
import com.galdalor.android.common.utils.dbs.Params;
import com.galdalor.android.dbs.DBSDataProvider;

import java.net.URI;

import kotlin.NotImplementedError;

public interface ProductSummaryData {

    /**
     * @param baseUrl If NetworkDataProvider, baseUrl should point to server without
     * "productsummary". For example, for such endpoint:
     * "https://api.example/deptms/productsummary/namestatus?products=true", "https://api.example/deptms/"
     * should be passed as a baseUrl.
     */
    default void getProductKinds(Params params, URI baseUrl, DBSDataProvider dbsDataProvider,
        ProductKindsListener productKindsListener, boolean isExternalTransfer) {
        // Throws a Kotlin Error, not an Exception, so every implementation must override this; the
        // shown implementation's loadProducts delegates to it.
        throw new NotImplementedError("This method is not implemented");
    }

    /**
     * When isExternalTransfer is true, only products that allow external transfer are kept, and
     * kinds left empty are dropped.
     */
    void loadProducts(URI baseUrl, DBSDataProvider dbsDataProvider,
        ProductKindsListener productKindsListener, boolean isExternalTransfer);
}
