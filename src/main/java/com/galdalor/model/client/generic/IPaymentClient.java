/*
 * Contract for fetching one payment by its type and id, reported through an ItemListener.
 */
package com.galdalor.model.client.generic;

public interface IPaymentClient {
    void getPaymentById(String paymentType, String paymentId, ItemListener listener);
}
