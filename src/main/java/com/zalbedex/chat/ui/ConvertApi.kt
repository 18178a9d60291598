/*
 * Converts a document by uploading it to object storage, submitting a conversion task with the
 * uploaded URL, polling that task and downloading the result. convertFile copies a picked Uri to a
 * cache path and runs convert in a main-thread coroutine, showing the outcome as a toast.
 */
package com.zalbedex.chat.ui

import android.app.Activity
import android.net.Uri
import android.widget.Toast
import com.fentetix.aliyun.manger.AliyunManager
import com.fentetix.mod_tools.constant.AppConstant as ToolsConstant
import com.zalbedex.chat.constant.AppConstant
import com.zalbedex.chat.net.RequestClient
import com.zalbedex.chat.room.AppFile
import com.zalbedex.chat.room.AppFileRepository
import com.zalbedex.chat.ui.dialog.LoadingDialog
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Document conversion through the file-convert market API (RequestClient.fileConvertAPI): the file
 * is uploaded to object storage, the task submitted and polled, and the result downloaded into the
 * app's files and recorded as a document.
 */
object ConvertApi {

    private val authorization get() = "APPCODE ${ToolsConstant.API_KEY_CODE}"

    /** PDF to docx / xlsx / pptx ([type]) for a picked file. */
    fun convertFile(activity: Activity, uri: Uri, type: String) {
        // Each call makes a fresh MainScope, so the work is not cancelled when the activity goes
        // away.
        MainScope().launch {
            // runCatching turns a failed copy, upload, submit, poll or download into a failure
            // whose message is toasted.
            val result = runCatching { convert(type, withContext(Dispatchers.IO) { uriToPath.copyFileToCacheAsync(uri, activity) }) }
            LoadingDialog.dismiss()
            if (result.isSuccess) {
                Toast.makeText(activity, "处理成功", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity, result.exceptionOrNull()?.message ?: "处理失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** Converts [filePath] as [type] (word2pdf ... or docx / xlsx / pptx) and gives the saved file. */
    suspend fun convert(type: String, filePath: String): File {
        val fileUrl = upload(filePath)
        val api = RequestClient.fileConvertAPI
        val toPdf = FileFormatChangeActivity.isPdfConversion(type)
        val submit = if (toPdf) api.wordToPdf(authorization, fileUrl) else api.pdfToWord(authorization, fileUrl, type)
        // A missing task id means the submit was rejected; the server's msg is used when there is
        // one.
        val taskId = submit?.data?.convertTaskId ?: throw IllegalStateException(submit?.msg ?: "转换失败")
        // Polls every 2 seconds with no limit until the task reports success or failure; delay
        // lets cancellation end the loop.
        while (true) {
            val task = api.getConvertResult(authorization, taskId)
            // The result keeps the input's base name: report.pdf converted as xlsx is saved as
            // report.xlsx, and a PDF conversion saves report.pdf.
            if (task?.isSuccess == true) return save(task.resultUrl!!, File(filePath).nameWithoutExtension + "." + if (toPdf) "pdf" else type)
            if (task?.isFailed == true) throw IllegalStateException("转换失败")
            delay(2000)
        }
    }

    /**
     * Wraps the callback upload as a suspend call; the isActive check skips resuming a
     * continuation that is already cancelled, and a blank URL counts as failure.
     */
    private suspend fun upload(filePath: String): String = suspendCancellableCoroutine { cont ->
        AliyunManager.uploadFile("fw-temp", filePath, {}, { success, url ->
            if (cont.isActive) {
                if (success && url.isNotBlank()) cont.resume(url) else cont.resumeWithException(IllegalStateException("上传失败"))
            }
        })
    }

    private suspend fun save(url: String, fileName: String): File {
        val file = withContext(Dispatchers.IO) {
            val dir = File(AppConstant.app.getExternalFilesDir(null), "FileConvert").apply { mkdirs() }
            val out = File(dir, fileName)
            // A blocking download, run on the IO dispatcher; a response outside 2xx throws, and an
            // existing file of the same name is overwritten.
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("下载失败")
                out.outputStream().use { response.body!!.byteStream().copyTo(it) }
            }
            out
        }
        // The file is recorded as a document, with its size and extension, only after the download
        // has finished.
        AppFileRepository(AppConstant.app).insertFile(file.name, file.absolutePath, file.length(), AppFile.TYPE_DOCUMENT, file.extension)
        return file
    }
}
