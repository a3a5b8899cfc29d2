/*
 * Holds the product, the issuer and a subscribe flag for an e-invoice subscription, and can
 * rebuild them from a JSON string. subscribeDataFromString parses the object and converts the
 * "product" value with ProductConverter. It then reads "isSubscribe" and fills the issuer from
 * "issuerItem" with Gson.
 */
package com.galdalor.model.view.widget.payments.einvoice.subscribe;

import com.galdalor.android.client.productsummary.dto.products.Product;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.client.einvoice.subscribe.IssuerItem;
import com.galdalor.model.view.widget.transactions.utils.ProductConverter;
import com.google.gson.Gson;

import org.json.JSONObject;

public final class SubscribeData {
	private static final String TAG = "SubscribeData";
	private IssuerItem issuerItem;
	private Product product;
	private boolean isSubscribe;

	/**
	 * Leaves every field unset, so the parser can fill them through the setters.
	 */
	public SubscribeData() {
	}

	public SubscribeData(Product product, IssuerItem issuerItem, boolean isSubscribe) {
		this.product = product;
		this.issuerItem = issuerItem;
		this.isSubscribe = isSubscribe;
	}

	/**
	 * Logs the error and returns null when any step throws, for example on input that is not JSON,
	 * a missing "product" or "isSubscribe" key, or a failed conversion. For example,
	 * {"product":"...","isSubscribe":true} gives an object whose issuer is an empty IssuerItem.
	 */
	public static SubscribeData subscribeDataFromString(String data) {
		SubscribeData subscribeData = new SubscribeData();
		try {
			JSONObject jsonObject = new JSONObject(data);
			subscribeData.setProduct(ProductConverter.convertJsonToProduct(jsonObject.getString("product")));
			subscribeData.setSubscribe(jsonObject.getBoolean("isSubscribe"));
			if (jsonObject.has("issuerItem")) {
				subscribeData.setIssuerItem(new Gson().fromJson(jsonObject.getString("issuerItem"), IssuerItem.class));
				// Without an issuer item in the JSON, fall back to an empty one
			} else {
				subscribeData.setIssuerItem(new IssuerItem());
			}
		} catch (Exception e) {
			BBLogger.error(TAG, e);
			subscribeData = null;
		}
		return subscribeData;
	}

	public IssuerItem getIssuerItem() {
		return issuerItem;
	}

	public Product getProduct() {
		return product;
	}

	public boolean isSubscribe() {
		return isSubscribe;
	}

	public void setIssuerItem(IssuerItem issuerItem) {
		this.issuerItem = issuerItem;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public void setSubscribe(boolean subscribe) {
		isSubscribe = subscribe;
	}
}
