package com.galdalor.android.modules;

import android.content.ComponentCallbacks2;

/**
 * Module notified of memory and configuration changes. It is registered with
 * {@link android.content.Context#registerComponentCallbacks}.
 */
public interface MemoryManagementModule extends ComponentCallbacks2 {
}
