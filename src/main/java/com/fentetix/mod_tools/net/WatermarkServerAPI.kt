/*
 * Declares a suspending Retrofit POST to /picToPDF that sends an Authorization header and the
 * image URL as a query parameter. The leading slash makes the path replace any path in the base
 * URL.
 */
package com.fentetix.mod_tools.net

import com.fentetix.mod_tools.model.PicToPDFModel

import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface WatermarkServerAPI {
    /*文件转pdf*/
    @POST("/picToPDF")
    suspend fun picToPDF(
        @Header("Authorization") authHeader:String,
        @Query("image") imageUrl:String
    ): PicToPDFModel?

}
