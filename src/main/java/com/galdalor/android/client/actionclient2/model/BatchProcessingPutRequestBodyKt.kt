package com.galdalor.android.client.actionclient2.model

/** Builds a [BatchProcessingPutRequestBody] by applying [initializer] to a new builder. */
inline
    /**
     * build() throws NullPointerException if initializer leaves actionRecipes unset.
     */
    fun BatchProcessingPutRequestBody(initializer: BatchProcessingPutRequestBody.Builder.()
    -> Unit): BatchProcessingPutRequestBody
		= BatchProcessingPutRequestBody.Builder().apply(initializer).build()
