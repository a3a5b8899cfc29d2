package com.solrator.identityGuard.mobile.sdk.tokenproviders;

import org.json.JSONObject;

public final class TokenExchangeProvider$SecuredTokenInfo {
    public final String tokenId;
    public final JSONObject instructions;

    public TokenExchangeProvider$SecuredTokenInfo(String tokenId, JSONObject instructions) {
        if (tokenId == null || tokenId.isEmpty()) {
            throw new IllegalArgumentException("TokenId cannot be null or empty");
        }

        this.tokenId = tokenId;
        this.instructions = instructions == null ? new JSONObject() : instructions;
    }
}
