/*
 * Declares form-encoded suspend calls to a file conversion service. Two calls start a PDF-to-Word
 * or Word-to-PDF conversion from a file URL, and a third queries a conversion result by task ID.
 * The caller supplies each Authorization header value, and each result may be null.
 */
package com.zalbedex.chat.net

import com.zalbedex.chat.bean.FileConvertResult
import com.zalbedex.chat.bean.FileConvertTaskResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface FileConvertAPI {

    @FormUrlEncoded
    @POST("/file-convert/pdf2word")
    suspend fun pdfToWord(
        @Header("Authorization") authorization: String,
        @Field("fileUrl") fileUrl: String,
        @Field("type") type: String
    ): FileConvertResult?

    @FormUrlEncoded
    @POST("/file-convert/word2pdf")
    suspend fun wordToPdf(
        @Header("Authorization") authorization: String,
        @Field("fileUrl") fileUrl: String
    ): FileConvertResult?

    @FormUrlEncoded
    @POST("/file-convert/result")
    suspend fun getConvertResult(
        @Header("Authorization") authorization: String,
        @Field("convertTaskId") convertTaskId: String
    ): FileConvertTaskResult?

}
