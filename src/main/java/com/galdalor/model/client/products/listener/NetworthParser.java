/*
 * Strategy for turning a raw response string into a Networth.
 */
package com.galdalor.model.client.products.listener;

import com.galdalor.model.client.products.data.Networth;

public interface NetworthParser {

    Networth parse(String response);
}
