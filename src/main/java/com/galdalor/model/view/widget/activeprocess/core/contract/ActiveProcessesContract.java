/*
 * Contract a native widget calls back into: it supplies the renderable to draw and requests
 * another process for a product and user.
 */
package com.galdalor.model.view.widget.activeprocess.core.contract;

import com.galdalor.android.model.Renderable;
import com.galdalor.android.rendering.android.NativeContract;

public interface ActiveProcessesContract extends NativeContract {
    @Override
    Renderable getRenderable();

    void getAnotherProcess(String productId, String userId, String processName);
}
