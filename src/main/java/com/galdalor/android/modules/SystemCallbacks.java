package com.galdalor.android.modules;

/**
 * System callbacks (trim memory, low memory, configuration changes) handled by a
 * {@link MemoryManagementModule} implementation.
 */
public interface SystemCallbacks extends MemoryManagementModule {
}
