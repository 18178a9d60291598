/*
 * Sends an image URL to the PDF conversion endpoint on an IO thread and reports the outcome
 * through one of two callbacks. The request runs in viewModelScope, so it is cancelled when the
 * view model is cleared.
 */
package com.fentetix.mod_tools.ui.vm

import androidx.lifecycle.viewModelScope
import com.fentetix.common.base.AhfwViewModel
import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.constant.AppConstant
import com.fentetix.mod_tools.net.RequestClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageViewModel:AhfwViewModel() {

    fun imageToPdf(imageUrl: String,callBack:(value: String)->Unit,errorCallBack:(value: String)->Unit){
        viewModelScope.launch {
            try {
                val createResp = withContext(Dispatchers.IO) {
                    RequestClient.pdfServerAPI.picToPDF("APPCODE ${AppConstant.API_KEY_CODE}", imageUrl)
                }
                MLog.d("createResp = $createResp")
                // A code of 100 counts as success and passes value on; any other code, or a null
                // response, goes to errorCallBack with the server msg or a fixed fallback text.
                when(createResp?.code){
                    100->{
                        callBack(createResp!!.value)
                    }
                    else->{
                        errorCallBack(createResp?.msg?:"请求失败" )
                    }
                }
            }catch (e:Throwable){
                // Network and parsing failures land here. Both callbacks run on viewModelScope's
                // main dispatcher, not on the IO thread.
                errorCallBack(e.message ?:"请求异常")
            }
        }
    }

}
