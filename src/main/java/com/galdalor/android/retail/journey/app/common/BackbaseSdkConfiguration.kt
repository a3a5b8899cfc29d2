/*
 * Immutable SDK settings: the log level, the asset path of a configuration file and whether that
 * asset is encrypted. Instances come only from the nested Builder, whose fields start at defaults,
 * so build() succeeds even when no setter was called.
 */
package com.galdalor.android.retail.journey.app.common

import com.galdalor.android.core.utils.BBLogger.LogLevel

public class BackbaseSdkConfiguration private constructor(
    public val logLevel: LogLevel,
    public val configAssetPath: String,
    public val isConfigAssetEncrypted: Boolean,
) {
    public class Builder {
        /**
         * Defaults are WARN logging, the asset path backbase/config.json and an unencrypted asset;
         * an untouched builder yields exactly these values.
         */
        private var logLevel: LogLevel = LogLevel.WARN
        private var configAssetPath: String = "backbase/config.json"
        private var isConfigAssetEncrypted: Boolean = false

        public fun setLogLevel(logLevel: LogLevel): Builder = apply {
            this.logLevel = logLevel
        }

        public fun setConfigAssetPath(configurationAssetPath: String): Builder = apply {
            this.configAssetPath = configurationAssetPath
        }

        public fun setConfigAssetEncrypted(isConfigAssetEncrypted: Boolean): Builder = apply {
            this.isConfigAssetEncrypted = isConfigAssetEncrypted
        }

        /**
         * PublishedApi exposes these internal getters and assign methods to public inline code,
         * which is inlined into other modules.
         */
        @PublishedApi
        internal fun getLogLevel(): LogLevel = logLevel

        @PublishedApi
        internal fun assignLogLevel(logLevel: LogLevel) {
            this.logLevel = logLevel
        }

        @PublishedApi
        internal fun getConfigAssetPath(): String = configAssetPath

        @PublishedApi
        internal fun assignConfigAssetPath(configAssetPath: String) {
            this.configAssetPath = configAssetPath
        }

        @PublishedApi
        internal fun isConfigAssetEncrypted(): Boolean = isConfigAssetEncrypted

        @PublishedApi
        internal fun assignConfigAssetEncrypted(isConfigAssetEncrypted: Boolean) {
            this.isConfigAssetEncrypted = isConfigAssetEncrypted
        }

        /**
         * Copies the current builder values into immutable fields, so later setter calls on the
         * same builder leave an already built instance unchanged.
         */
        public fun build(): BackbaseSdkConfiguration = BackbaseSdkConfiguration(
            logLevel = logLevel,
            configAssetPath = configAssetPath,
            isConfigAssetEncrypted = isConfigAssetEncrypted,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackbaseSdkConfiguration) return false

        if (logLevel != other.logLevel) return false
        if (configAssetPath != other.configAssetPath) return false
        if (isConfigAssetEncrypted != other.isConfigAssetEncrypted) return false

        return true
    }

    /**
     * The Boolean contributes 1 or 0; for example, two default builds have equal fields and
     * therefore equal hashes, matching equals.
     */
    override fun hashCode(): Int {
        var result = logLevel.hashCode()
        result = 31 * result + configAssetPath.hashCode()
        result = 31 * result + (if (isConfigAssetEncrypted) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "BackbaseSdkConfiguration(logLevel=$logLevel, configAssetPath=$configAssetPath, isConfigAssetEncrypted=$isConfigAssetEncrypted)"
    }
}
