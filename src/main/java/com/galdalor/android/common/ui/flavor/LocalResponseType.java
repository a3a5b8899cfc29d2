/*
 * Names four kinds of local response: success, empty, failure and offline.
 */
package com.galdalor.android.common.ui.flavor;

public enum LocalResponseType {
    SUCCESS,
    EMPTY,
    FAILURE,
    OFFLINE
}
