/*
 * Lists the three states a button can be in: disabled, enabled and loading.
 */
package com.galdalor.model.view.custom;

public enum ButtonState {
    DISABLED, ENABLED, LOADING
}
