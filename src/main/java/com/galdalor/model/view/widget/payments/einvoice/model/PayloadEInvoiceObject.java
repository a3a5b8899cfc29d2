/*
 * Carries a product string and an optional unauthorized-product string between Android components
 * as a Parcelable, and the one-argument constructor leaves the second one null. writeToParcel
 * writes both strings, and the Parcel constructor reads them back in the same order. CREATOR uses
 * that constructor to rebuild instances.
 */
package com.galdalor.model.view.widget.payments.einvoice.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayloadEInvoiceObject implements Parcelable {

	public static final Creator<PayloadEInvoiceObject> CREATOR = new Creator<PayloadEInvoiceObject>() {

		@Override
		public PayloadEInvoiceObject createFromParcel(Parcel in) {
			return new PayloadEInvoiceObject(in);
		}

		@Override
		public PayloadEInvoiceObject[] newArray(int size) {
			return new PayloadEInvoiceObject[size];
		}
	};
	/**
	 * Product for eInvoice.
	 */
	private String product;
	/**
	 * Unauthorized Product for eInvoice.
	 */
	private String unauthorizedProduct;

	public PayloadEInvoiceObject(String product, String unauthorizedProduct) {
		this.product = product;
		this.unauthorizedProduct = unauthorizedProduct;
	}

	public PayloadEInvoiceObject(String product) {
		this.product = product;
		this.unauthorizedProduct = null;
	}

	/**
	 * Reads the fields in the order writeToParcel wrote them, so reordering either side would swap
	 * the two values.
	 */
	public PayloadEInvoiceObject(Parcel in) {
		product = in.readString();
		unauthorizedProduct = in.readString();
	}

	/**
	 * Returns 0 because only strings are written and no file descriptors travel in the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getProduct() {
		return product;
	}

	public String getUnauthorizedProduct() {
		return unauthorizedProduct;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setUnauthorizedProduct(final String unauthorizedProduct) {
		this.unauthorizedProduct = unauthorizedProduct;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(product);
		out.writeString(unauthorizedProduct);
	}
}
