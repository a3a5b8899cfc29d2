package com.galdalor.engagementchannels.messages.conversation

/**
 * The kind of an attachment, from its file name (see getFileFormat).
 */
enum class FileFormat {
    CSV,
    DOC,
    IMG,
    PDF,
    XLS,
    UNKNOWN,
}
