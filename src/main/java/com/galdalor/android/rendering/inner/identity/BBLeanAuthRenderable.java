/*
 * Lean page used as each BBAuthenticator's renderable. Every instance reports the same shared
 * parent page, whose id is "Authenticators".
 */
package com.galdalor.android.rendering.inner.identity;

import androidx.annotation.NonNull;

import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.model.Renderable;
import com.galdalor.android.model.inner.leanitems.LeanPage;

@Deprecated
@DoNotObfuscate
public class BBLeanAuthRenderable extends LeanPage {

    /**
     * Being a BBLeanAuthRenderable itself, this shared parent reports itself as its own parent.
     */
    private static BBLeanAuthRenderable authenticatorParent = new BBLeanAuthRenderable() {
        @Override
        public final String getId() {
            return "Authenticators";
        }
    };

    @NonNull
    @Override
    public Renderable getItemParent() {
        return authenticatorParent;
    }
}
