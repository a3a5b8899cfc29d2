package com.galdalor.android.client.messageclient4.model

/**
    A file's metadata.

    May contain:
    - id - A file identifier.
    - filename - The name of the file.
    - size - The size of the file.
    - createdAt - The timestamp at which the file was created.
 */
public fun Metadata(
    initializer: Metadata.Builder.() -> Unit
): Metadata = Metadata.Builder().apply(initializer).build()
