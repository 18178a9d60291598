/*
 * Wraps the Alibaba Cloud OSS Android SDK to upload, download, rename and delete objects with
 * temporary STS credentials. Every public operation first goes through getAliyunOssSTS, which
 * reuses a cached STSModel until isOverTime reports it expired or else requests a new one through
 * RequestClient, and then hands the model to a step that builds a new OSSClient from the model's
 * keys, endpoint and region with V4 signing. init must run first: it stores the Application the
 * client needs and sets filePackageName, which rename, download and delete prepend to the keys
 * they are given, while upload builds its key with objectPath. The asynchronous operations keep
 * their handle in mTask so that cancelTask can stop the latest one, and results are reported
 * through Kotlin function callbacks, with progress given as whole percent.
 */
package com.fentetix.aliyun.manger

import android.app.Application
import com.fentetix.aliyun.model.ReqAliyunOssStsModel
import com.fentetix.aliyun.model.STSModel
import com.fentetix.aliyun.net.RequestClient
import com.fentetix.common.net.CallBack
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.CopyObjectRequest
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest
import com.alibaba.sdk.android.oss.model.DeleteObjectResult
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alibaba.sdk.android.oss.signer.SignVersion
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * As an object, this holds one Application, one task handle and one STS cache for the whole
 * process, shared by every caller.
 */
object AliyunManager {

    private var application: Application? = null
    /**
     * Holds only the most recently started upload, download or delete, because each new call
     * overwrites it. renameFile uses blocking calls and never sets it.
     */
    var mTask: OSSAsyncTask<*>? = null

    /**
     * Empty until init runs. Afterwards it is the package name plus a slash, for example
     * "com.example.app/" for the package com.example.app.
     */
    var filePackageName: String = ""

    /**
     * Written with every network result, including null, and read by getAliyunOssSTS to decide
     * whether a new request is needed.
     */
    private var mSTSModel: STSModel? = null

    /**
     * Call this before any operation, because getAliyunOssSTS throws IllegalStateException while
     * application is still null.
     */
    fun init(application: Application) {
        this.application = application
        filePackageName = application.packageName + "/"
    }

    //取消任务
    fun cancelTask() {
        // Does nothing when no asynchronous task has been started yet.
        mTask?.cancel()
    }

    /**
     * 上传文件
     * @param bucketName 存储空间：为空 使用apiBucketName
     * @param uploadFilePath 上传的文件路径
     * @param progressCallback 上传进度回调
     * @param callback 上传结果回调
     */
    fun uploadFile(
        bucketName: String = "",
        uploadFilePath: String,
        progressCallback: (Long) -> Unit,
        callback: (Boolean, String) -> Unit
    ) {
        // The upload starts only after credentials arrive. If the STS request delivers a null
        // model, neither callback ever runs.
        getAliyunOssSTS { result -> uploadWithSts(bucketName, uploadFilePath, progressCallback, callback, result) }
    }

    /** The upload of [uploadFile] once the STS token is there. */
    @JvmStatic
    fun uploadWithSts(
        bucketName: String,
        uploadFilePath: String,
        progressCallback: (Long) -> Unit,
        callback: (Boolean, String) -> Unit,
        result: STSModel
    ) {
            //如果为空 则使用回调的bucketName
            val buckets = bucketName.ifEmpty { result.getBuckets() }
            // The credentials are rebuilt from the model on every call, so a refreshed model is
            // picked up by the next operation.
            val credentialProvider = OSSStsTokenCredentialProvider(
                result.accessKeyId,
                result.accessKeySecret,
                result.securityToken
            )
            val conf = ClientConfiguration()
            conf.signVersion = SignVersion.V4
            // A new client is built for each operation. application cannot be null here because
            // getAliyunOssSTS checked it, and only init assigns it.
            val ossClient = OSSClient(application, result.endpoint, credentialProvider, conf)
            ossClient.setRegion(result.regionId)
            // The object name is the current time in milliseconds plus the file name's extension.
            // For example, "/sdcard/周报.txt" at time 1000 gives "1000.txt". A name with no
            // extension leaves a trailing dot.
            val fileName = System.currentTimeMillis().toString() + "." + File(uploadFilePath).extension
            // Joined to the key as getFileUrl joins it into the URL.
            val servicePath = result.objectPath(fileName)
            MLog.d("servicePath: $servicePath")
            // asyncPutObject returns at once. The outcome arrives later through the completion
            // callback object below.
            mTask = ossClient.asyncPutObject(
                    PutObjectRequest(buckets, servicePath, uploadFilePath).apply {
                        this.bucketName = buckets
                        this.objectKey = servicePath
                        this.uploadFilePath = uploadFilePath
                        //totalSize: 总大小-- currentSize： 当前进度
                        this.progressCallback =
                            OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
                                onUploadProgress(progressCallback, request, currentSize, totalSize)
                            }
                    },
                    object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                        // The listener gets 100 before the result even if the last progress step
                        // was lower. The URL is built from fileName and the bucketName argument
                        // exactly as the caller passed it.
                        override fun onSuccess(request: PutObjectRequest?, res: PutObjectResult) {
                            MLog.d("PutObject", "UploadSuccess")
                            MLog.d("ETag", res.eTag)
                            MLog.d("RequestId", res.requestId)
                            progressCallback(100)
                            callback.invoke(true, result.getFileUrl(fileName, bucketName))
                        }

                        // When at least one exception is present, the details are logged and
                        // callback gets (false, ""). When both are null, it returns early and
                        // callback is not invoked.
                        override fun onFailure(
                            request: PutObjectRequest?,
                            clientExcepion: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            // 请求异常
                            clientExcepion?.printStackTrace()
                            if (serviceException != null) {
                                // 服务异常
                                MLog.e("ErrorCode", serviceException.errorCode)
                                MLog.e("RequestId", serviceException.requestId)
                                MLog.e("HostId", serviceException.hostId)
                                MLog.e("RawMessage", serviceException.rawMessage)
                            } else if (clientExcepion == null) {
                                return
                            }
                            callback.invoke(false, "")
                        }
                    })
    }

    /** Upload progress in whole percent. */
    @JvmStatic
    fun onUploadProgress(progressCallback: (Long) -> Unit, request: PutObjectRequest, currentSize: Long, totalSize: Long) {
        MLog.d("PutObject", "currentSize: $currentSize totalSize: $totalSize")
        // Multiplying by 100 before dividing keeps whole-number precision, so 512 of 2048 bytes
        // gives 25. A totalSize of zero or less gives 0 instead of dividing by zero, and coerceIn
        // keeps the value within 0..100.
        val progress = if (totalSize <= 0L) 0L else (currentSize * 100L / totalSize).coerceIn(0L, 100L)
        progressCallback(progress)
    }

    /**
     * 重命名文件
     * @param bucketName 存储空间：为空 使用apiBucketName
     * @param serviceFileName 文件名字 或者文件key
     * @param newFileName 新的文件名字
     */

    fun renameFile(
        bucketName: String = "",
        serviceFileName: String,
        newFileName: String,
        callback: (Boolean) -> Unit
    ) {
        // Unlike upload, these keys are filePackageName plus the given name, so "a.txt" becomes
        // "com.example.app/a.txt" under that package.
        val oldFileName = filePackageName + serviceFileName
        val nFileName = filePackageName + newFileName
        getAliyunOssSTS { result -> requestWithSts(bucketName, oldFileName, nFileName, callback, result) }
    }

    /** The copy and delete of [renameFile] once the STS token is there. */
    @JvmStatic
    fun requestWithSts(bucketName: String, oldFileName: String, nFileName: String, callback: (Boolean) -> Unit, result: STSModel) {
            // The rename is a copy followed by a delete, and both calls block until they finish.
            // If the copy throws, the delete is skipped and the old object stays. If only the
            // delete throws, both objects remain and the callback gets false.
            try {
                //如果为空 则使用回调的bucketName
                val buckets = bucketName.ifEmpty { result.getBuckets() }
                val credentialProvider = OSSStsTokenCredentialProvider(
                    result.accessKeyId,
                    result.accessKeySecret,
                    result.securityToken
                )
                val conf = ClientConfiguration()
                conf.signVersion = SignVersion.V4
                val ossClient = OSSClient(application, result.endpoint, credentialProvider, conf)
                ossClient.setRegion(result.regionId)
                // The source and the target are in the same bucket; only the key changes.
                val copyObjectRequest =
                    CopyObjectRequest(buckets, oldFileName, buckets, nFileName)
                ossClient.copyObject(copyObjectRequest)
                // 删除原文件
                val deleteObjectRequest =
                    DeleteObjectRequest(buckets, oldFileName)
                ossClient.deleteObject(deleteObjectRequest)
                // Reached only when both the copy and the delete returned without throwing.
                callback.invoke(true)
            } catch (clientException: ClientException) {
                clientException.printStackTrace()
                callback.invoke(false)
            } catch (serviceException: ServiceException) {
                MLog.e("RequestId", serviceException.requestId)
                MLog.e("ErrorCode", serviceException.errorCode)
                MLog.e("HostId", serviceException.hostId)
                MLog.e("RawMessage", serviceException.rawMessage)
                callback.invoke(false)
            }
    }

    /**
     * 下载文件
     * @param bucketName 存储空间：为空 使用apiBucketName
     * @param serviceFilePath 文件名字 或者文件key
     * @param downloadFilePath 下载到本地的文件路径
     * @param progressCallback 下载进度回调
     * @param callback 下载结果回调
     */
    fun downloadFile(
        bucketName: String = "",
        serviceFilePath: String,
        downloadFilePath: String,
        progressCallback: (Long) -> Unit,
        callback: (Boolean, String) -> Unit
    ) {

        // The key is prefixed the same way as in renameFile and deleteFile.
        val oldFileName = filePackageName + serviceFilePath
        getAliyunOssSTS { result -> uploadWithStsAndTarget(bucketName, oldFileName, downloadFilePath, progressCallback, callback, result) }
    }

    /** The download of [downloadFile] once the STS token is there. */
    @JvmStatic
    fun uploadWithStsAndTarget(
        bucketName: String,
        oldFileName: String,
        downloadFilePath: String,
        progressCallback: (Long) -> Unit,
        callback: (Boolean, String) -> Unit,
        result: STSModel
    ) {
            //如果为空 则使用回调的bucketName
            val buckets = bucketName.ifEmpty { result.getBuckets() }
            val credentialProvider = OSSStsTokenCredentialProvider(
                result.accessKeyId,
                result.accessKeySecret,
                result.securityToken
            )
            val conf = ClientConfiguration()
            conf.signVersion = SignVersion.V4
            val ossClient = OSSClient(application, result.endpoint, credentialProvider, conf)
            ossClient.setRegion(result.regionId)
            val getObjectRequest = GetObjectRequest(buckets, oldFileName).apply {
                this.bucketName = buckets
                this.objectKey = oldFileName
            }
            // Inside onSuccess, the GetObjectResult parameter named result hides the outer
            // STSModel of the same name.
            mTask = ossClient.asyncGetObject(getObjectRequest,
                object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
                    override fun onSuccess(
                        request: GetObjectRequest?,
                        result: GetObjectResult
                    ) {
                        MLog.d("asyncGetObject", "DownloadSuccess")
                        MLog.d("Content-Length", "" + result.contentLength)

                        // The result of mkdirs is not checked. If the directory cannot be created,
                        // opening the FileOutputStream throws and the catch below handles the
                        // failure.
                        val dest = File(downloadFilePath)
                        dest.parentFile?.mkdirs()

                        val total = result.contentLength
                        val inputStream: InputStream = result.objectContent
                        // If the file cannot be opened, the response stream is closed so the
                        // connection is released, and the callback reports (false, "").
                        val fileOutputStream = try {
                            FileOutputStream(dest)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            try {
                                inputStream.close()
                            } catch (_: Exception) {
                            }
                            callback.invoke(false, "")
                            return
                        }
                        val buffer = ByteArray(8192)
                        // Starting at -1 makes sure the first computed percent is reported, even
                        // when it is 0.
                        var lastProgress = -1L
                        try {
                            var bytesRead: Int
                            var downloaded = 0L
                            // The loop ends when read returns -1 at the end of the stream. With a
                            // contentLength of 20000 and full 8192-byte reads, downloaded reaches
                            // 8192, 16384 and 20000, which gives 40, 81 and 100.
                            while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                                fileOutputStream.write(buffer, 0, bytesRead)
                                downloaded += bytesRead.toLong()
                                val progress = if (total <= 0L) 0L else (downloaded * 100L / total).coerceIn(0L, 100L)
                                // Only changes in the whole percent reach the listener, so
                                // thousands of small reads do not flood it with repeated values.
                                if (progress != lastProgress) {
                                    progressCallback(progress)
                                    lastProgress = progress
                                }
                            }
                            fileOutputStream.flush()
                            // This runs after every successful copy. With an unknown length the
                            // listener sees 0 and then 100, and when the loop already reported
                            // 100, the value 100 is sent twice.
                            progressCallback(100)
                            callback.invoke(true, dest.absolutePath)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback.invoke(false, "")
                        } finally {
                            try {
                                inputStream.close()
                            } catch (_: Exception) {
                            }
                            try {
                                fileOutputStream.close()
                            } catch (_: Exception) {
                            }
                        }
                    }

                    // The callback fires only if at least one exception is present. When both are
                    // null, the failure is logged nowhere and not reported.
                    override fun onFailure(
                        request: GetObjectRequest?,
                        clientExcepion: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        var requireCallback = false
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace()
                            requireCallback = true
                        }
                        if (serviceException != null) {
                            // 服务异常
                            MLog.e("ErrorCode", serviceException.errorCode)
                            MLog.e("RequestId", serviceException.requestId)
                            MLog.e("HostId", serviceException.hostId)
                            MLog.e("RawMessage", serviceException.rawMessage)
                            requireCallback = true
                        }
                        if (requireCallback) callback.invoke(false, "")
                    }
                })
    }

    /**
     * 删除文件
     * @param bucketName 存储空间：为空 使用apiBucketName
     * @param serviceFilePath 文件名字 或者文件key
     */
    fun deleteFile(
        bucketName: String = "",
        serviceFilePath: String,
        callback: (Boolean) -> Unit
    ) {
        // The delete key gets the same filePackageName prefix as in renameFile and downloadFile.
        val oldFileName = filePackageName + serviceFilePath
        getAliyunOssSTS { result ->
            try {

                //如果为空 则使用回调的bucketName
                val buckets = bucketName.ifEmpty { result.getBuckets() }
                val credentialProvider = OSSStsTokenCredentialProvider(
                    result.accessKeyId,
                    result.accessKeySecret,
                    result.securityToken
                )
                val conf = ClientConfiguration()
                conf.signVersion = SignVersion.V4
                val ossClient = OSSClient(application, result.endpoint, credentialProvider, conf)
                ossClient.setRegion(result.regionId)
                val delete = DeleteObjectRequest(buckets, oldFileName)

                // The catch blocks below cover only exceptions thrown while the request is being
                // set up and submitted. Failures of the delete itself arrive in onFailure.
                mTask = ossClient.asyncDeleteObject(
                    delete,
                    object :
                        OSSCompletedCallback<DeleteObjectRequest?, DeleteObjectResult?> {
                        override fun onSuccess(
                            request: DeleteObjectRequest?,
                            result: DeleteObjectResult?
                        ) {
                            MLog.d("asyncDeleteObject", "success!")
                            callback.invoke(true)
                        }

                        override fun onFailure(
                            request: DeleteObjectRequest?,
                            clientExcepion: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            // 请求异常
                            if (clientExcepion != null) {
                                // 本地异常如网络异常等
                                clientExcepion.printStackTrace()
                            }
                            if (serviceException != null) {
                                // 服务异常
                                MLog.e("ErrorCode", serviceException.errorCode)
                                MLog.e("RequestId", serviceException.requestId)
                                MLog.e("HostId", serviceException.hostId)
                                MLog.e("RawMessage", serviceException.rawMessage)
                            }
                            // Reports false whichever exception is set, including when both are
                            // null.
                            callback.invoke(false)
                        }
                    })
            } catch (clientException: ClientException) {
                clientException.printStackTrace()
                callback.invoke(false)
            } catch (serviceException: ServiceException) {
                MLog.e("RequestId", serviceException.requestId)
                MLog.e("ErrorCode", serviceException.errorCode)
                MLog.e("HostId", serviceException.hostId)
                MLog.e("RawMessage", serviceException.rawMessage)
                callback.invoke(false)
            }
        }
    }


    /**
     * Supplies STS credentials to every operation. It either reuses the cache or fetches new
     * credentials, then invokes the callback with a non-null model.
     */
    private fun getAliyunOssSTS(callback: (STSModel) -> Unit) {
        // This throws to the caller of the public method, before any network work starts.
        if (application == null) {
            throw IllegalStateException("application is null  请 init() 初始化")
        }
        // A cached model is reused until it expires; otherwise, including the first call, a new
        // STS request is made. On reuse the callback runs at once on the caller's thread.
        if (mSTSModel != null && !mSTSModel!!.isOverTime()) {
            // Here the callback runs at once on the caller's thread. On the network path below, it
            // runs on the Android main thread because of observeOn.
            callback(mSTSModel!!)
            return
        }

        // The request sends the package name and the OAID read from MMKV. It runs on the io
        // scheduler, and its result is delivered on the main thread.
        RequestClient.mServiceApi
            .getAliyunOssSTS(
                ReqAliyunOssStsModel(pkg_name = application?.packageName.toString(),
                    oaid = MmkvUtils.getString("OAID"), force_refresh = true)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CallBack<STSModel>() {
                override fun onResult(model: STSModel?) {

                    MLog.d("getAppInfo: $model")
                    // A null model is stored too, which clears the cache, so the next call makes a
                    // new request.
                    mSTSModel = model
                    // With a null model the caller's callback is never invoked, so the operation
                    // that was waiting for credentials neither runs nor reports a result.
                    model?.let {
                        callback.invoke(model)
                    }
                }

            })
    }

}
