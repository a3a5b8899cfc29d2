package com.galdalor.android.client.actionclient2.model

/** Builds a [BatchProcessingPutResponseBody] by applying [initializer] to a new builder. */
inline
    /**
     * build() throws NullPointerException if initializer leaves actionRecipes unset.
     */
    fun BatchProcessingPutResponseBody(initializer: BatchProcessingPutResponseBody.Builder.()
    -> Unit): BatchProcessingPutResponseBody
		= BatchProcessingPutResponseBody.Builder().apply(initializer).build()
