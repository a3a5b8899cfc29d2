/*
 * Callback that receives a failed flow call as an InteractionResponse.
 */
package com.galdalor.android.flow;

public interface ErrorListener {
    void onFailure(InteractionResponse error);
}
