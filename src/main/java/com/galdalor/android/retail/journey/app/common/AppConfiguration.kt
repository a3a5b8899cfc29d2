/*
 * Immutable holder of an auth client and an optional bottom menu configuration, created through
 * its nested Builder. Builder setters return the builder for chaining, and build() is the only way
 * to make an instance because the constructor is private.
 */
package com.galdalor.android.retail.journey.app.common

import com.galdalor.android.clients.auth.AuthClient
import com.galdalor.android.retail.journey.app.common.menu.BottomMenuConfiguration

public class AppConfiguration private constructor(
    public val authClient: AuthClient,
    public val bottomMenuConfiguration: BottomMenuConfiguration?,
) {
    public class Builder {
        private var authClient: AuthClient? = null
        private var bottomMenuConfiguration: BottomMenuConfiguration? = null

        public fun setAuthClient(authClient: AuthClient): Builder = apply {
            this.authClient = authClient
        }

        public fun setBottomMenuConfiguration(bottomMenuConfiguration: BottomMenuConfiguration?): Builder = apply {
            this.bottomMenuConfiguration = bottomMenuConfiguration
        }

        /**
         * PublishedApi keeps these internal accessors callable from public inline functions, whose
         * bodies are inlined into callers outside the module.
         */
        @PublishedApi
        internal fun getAuthClient(): AuthClient? = authClient

        @PublishedApi
        internal fun assignAuthClient(authClient: AuthClient?) {
            this.authClient = authClient
        }

        @PublishedApi
        internal fun getBottomMenuConfiguration(): BottomMenuConfiguration? = bottomMenuConfiguration

        @PublishedApi
        internal fun assignBottomMenuConfiguration(bottomMenuConfiguration: BottomMenuConfiguration?) {
            this.bottomMenuConfiguration = bottomMenuConfiguration
        }

        /**
         * Throws IllegalStateException with this message when no auth client was set; the menu
         * configuration may stay null.
         */
        public fun build(): AppConfiguration = AppConfiguration(
            authClient = checkNotNull(authClient) { "AuthClient must be supplied" },
            bottomMenuConfiguration = bottomMenuConfiguration
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppConfiguration) return false

        if (authClient != other.authClient) return false
        if (bottomMenuConfiguration != other.bottomMenuConfiguration) return false

        return true
    }

    /**
     * Combines both fields with the multiplier 31, a null menu configuration counting as 0, so
     * instances equal under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = authClient.hashCode()
        result = 31 * result + (bottomMenuConfiguration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppConfiguration(authClient=$authClient, bottomMenuConfiguration=$bottomMenuConfiguration)"
    }
}
