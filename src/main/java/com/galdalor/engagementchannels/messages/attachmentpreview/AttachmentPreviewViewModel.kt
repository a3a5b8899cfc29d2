/*
 * Downloads an attachment into a directory, exposes progress as LiveData, and copies the stored
 * file for sharing. downloadAttachment stores the resolved file in attachmentFile, and
 * shareAttachmentFile reads it, so sharing needs a download to have run first. Each file name is
 * checked to resolve inside its directory, and all writes go through one helper.
 */
package com.galdalor.engagementchannels.messages.attachmentpreview

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.messages.MessagesUseCase
import com.galdalor.engagementchannels.messages.dto.Attachment
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class AttachmentPreviewViewModel(
    private val messagesUseCase: MessagesUseCase,
    private val coroutineContext: CoroutineContext = EmptyCoroutineContext,
) : ViewModel() {

    @VisibleForTesting
    internal lateinit var attachmentFile: File

    fun downloadAttachment(attachment: Attachment, directory: File?): LiveData<Result> {
        // The block runs on the given context once the LiveData is observed, and emits loading
        // before any file work.
        return liveData(context = coroutineContext) {
            emit(Result.OnLoading)
            attachmentFile = fileInDirectory(directory, attachment.id)
            // A file already stored under the attachment id is reused instead of downloading again
            if (!attachmentFile.exists()) {
                messagesUseCase.downloadAttachment(attachment.id).run {
                    when (this) {
                        is Result.OnSuccess -> {
                            writeByteArrayToFile(attachmentFile, response as ByteArray)
                            emit(Result.OnSuccess(attachmentFile))
                        }
                        is Result.OnFailure -> emit(Result.OnFailure(errorResponse))
                        // A loading result from the use case adds nothing, since loading was
                        // already emitted.
                        Result.OnLoading -> Unit
                    }
                }
            } else {
                emit(Result.OnSuccess(attachmentFile))
            }
        }
    }

    @VisibleForTesting
    internal fun getFileOutputStream(file: File) = file.outputStream()

    /**
     * Throws if attachmentFile was never set, because the lateinit field is only assigned inside
     * downloadAttachment.
     */
    fun shareAttachmentFile(attachment: Attachment, directory: File?): File {
        val file = fileInDirectory(directory, attachment.filename)
        writeByteArrayToFile(file, attachmentFile.readBytes())
        return file
    }

    private fun fileInDirectory(directory: File?, name: String): File {
        val file = File(directory, name)
        // A null directory makes File resolve the name against the working directory, so that
        // directory becomes the base.
        val basePath = (directory ?: File("")).canonicalPath
        // Throws IllegalArgumentException otherwise; with directory /d, the name "../x" resolves
        // to /x, which does not start with /d/, so it is rejected.
        require(file.canonicalPath.startsWith(basePath + File.separator)) {
            "File name must resolve inside the target directory"
        }
        return file
    }

    @VisibleForTesting
    internal fun writeByteArrayToFile(attachmentFile: File, bytes: ByteArray) {
        if (!attachmentFile.exists()) {
            attachmentFile.createNewFile()
        }
        // close runs in finally, so the stream is released even when write or flush throws.
        getFileOutputStream(attachmentFile).run {
            try {
                write(bytes)
                flush()
            } finally {
                close()
            }
        }
    }
}
