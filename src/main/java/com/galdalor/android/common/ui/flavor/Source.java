/*
 * Distinguishes two sources of data: server and local.
 */
package com.galdalor.android.common.ui.flavor;

public enum Source {
    SERVER,
    LOCAL,
}
