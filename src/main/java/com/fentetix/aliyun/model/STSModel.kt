package com.fentetix.aliyun.model

import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class STSModel(

    val accessKeyId: String,//AccessKeyID，STS AK。
    val accessKeySecret: String,//AccessKeySecret，STS SK。
    val bucket: String,//受限权的阿里云OSSBucket。
    val endpoint: String,//受限权Bucket的阿里云OSSEndpoint。示例：oss-cn-hangzhou.aliyuncs.com
    val expiration: String,//此STS Token的过期时间，UTC格式，如 2023-8-20T01:30:30Z
    val regionId: String,//受限权Bucket的阿里云OSS Region ID。示例：cn-hangzhou
    val securityToken: String,//STS Token。
    var objectKey: String = "",//要上传的文件的名称，如log.txt
    val stsEndpoint: String//STS Endpoint。示例：sts.cn-hangzhou-internal.aliyuncs.com

) {

    private fun encodeFileName(name:String):String{
        return try {
            // URLEncoder uses form encoding, turning spaces into '+'. A literal '+' becomes %2B,
            // so only spaces end up as %20 in the path.
            URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        } catch (e:Exception) {
            name
        }
    }

    fun getBuckets(): String {
        return bucket
    }

    /** [name] under objectKey, joined with one slash, or none for an empty key. */
    fun objectPath(name: String): String = objectKey.trimEnd('/').let { if (it.isEmpty()) "" else "$it/" } + name

    /**
     * 要上传的文件的名称，如log.txt
     */
    fun getFileUrl(fileName: String, bucketName: String = ""): String {
        var resultFileName = ""
        if (fileName.isNotBlank()) {
            resultFileName = fileName
        }
        val bucketNames = if (bucketName.isNotEmpty()) {
            bucketName
        } else {
            bucket
        }
        // An endpoint with a scheme (http://host:port) is addressed path-style, as the OSS SDK does.
        val base = if (endpoint.contains("://")) "$endpoint/$bucketNames/" else "https://$bucketNames.$endpoint/"
        if (resultFileName.isNotEmpty()) {
            // A trailing slash on objectKey is dropped so the join yields one slash, e.g. "logs/"
            // and "a b.txt" give ".../logs/a%20b.txt".
            return base + objectPath(encodeFileName(fileName))
        }
        // A blank fileName makes the URL point at objectKey itself, without encoding.
        return base + objectKey
    }

    /**
     * 此STS Token的过期是否时间，UTC格式，如 2023-8-20T01:30:30Z
     * 判断是否过期
     */
    fun isExpiredMoreTime(expirationString: String): Boolean {
        return try {
            // 定义日期格式
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("UTC") // 设置时区为UTC

            // 解析日期字符串为Date对象
            val expirationDate = sdf.parse(expirationString)

            // 获取当前日期
            val currentDate = Date()

            // 比较日期
            expirationDate.time < currentDate.time
        } catch (e: Exception) {
            e.printStackTrace()
            // 如果出现解析错误，假设未过期
            false
        }
    }

    fun isOverTime(): Boolean {
        return this.isExpiredMoreTime(this.expiration)
    }


}
