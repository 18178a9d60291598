/*
 * Lets the user pick plant, animal or fruit recognition, asks for the camera permission before
 * each pick, and hands the captured photo to OcrDetailsActivity. onCreate must run first, because
 * it builds the binding and the RecognizeHelper. The helper's onPhotoCaptured callback turns a
 * photo URI and a RecognitionType into an intent sent through ocrResultLauncher. Each button and
 * each companion click helper runs the same chain: isPermissionsWithDescription, then
 * recognizeHelper.start with one type.
 */
package com.fentetix.mod_tools.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.fentetix.mod_tools.R
import com.fentetix.mod_tools.databinding.ActivityDemoBinding
import com.fentetix.mod_tools.helper.RecognitionType
import com.fentetix.mod_tools.helper.RecognizeHelper
import com.fentetix.permission.AhfwPermission

class BdOcrDemoActivity : AppCompatActivity() {
    /**
     * Companion helpers mirror the button listeners for callers outside the instance. They read
     * the activity's lateinit recognizeHelper, so calling them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        /** Result of the details screen: ignored, as by [ocrResultLauncher]. */
        @JvmStatic
        fun onOcrResult(result: ActivityResult) {
        }

        /** Runs the action deferred until the camera permission is granted. */
        @JvmStatic
        fun handleTask(task: () -> Any?): Any? = task()

        /** Click on btn_1: plant recognition once the camera permission is granted. */
        @JvmStatic
        fun onFirstViewClick(activity: BdOcrDemoActivity, view: View) {
            activity.isPermissionsWithDescription { provideFirstResult(activity) }
        }

        /** Click on btn_2: animal recognition once the camera permission is granted. */
        @JvmStatic
        fun onSecondViewClick(activity: BdOcrDemoActivity, view: View) {
            activity.isPermissionsWithDescription { provideSecondResult(activity) }
        }

        /** Click on btn_3: fruit recognition once the camera permission is granted. */
        @JvmStatic
        fun onThirdViewClick(activity: BdOcrDemoActivity, view: View) {
            activity.isPermissionsWithDescription { provideThirdResult(activity) }
        }

        /** Starts plant recognition. */
        @JvmStatic
        fun provideFirstResult(activity: BdOcrDemoActivity): Any = activity.recognizeHelper.start(RecognitionType.PLANT)

        /** Starts animal recognition. */
        @JvmStatic
        fun provideSecondResult(activity: BdOcrDemoActivity): Any = activity.recognizeHelper.start(RecognitionType.ANIMAL)

        /** Starts fruit recognition. */
        @JvmStatic
        fun provideThirdResult(activity: BdOcrDemoActivity): Any = activity.recognizeHelper.start(RecognitionType.FRUIT)
    }

    private lateinit var binding: ActivityDemoBinding
    private lateinit var recognizeHelper: RecognizeHelper
    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires; the result it gets back is dropped.
     */
    private val ocrResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    //相机权限动态申请
    private fun isPermissionsWithDescription(function: () -> Unit) {
        // Only the camera permission is requested; the list is mutable so more permissions can be
        // appended before the call.
        val permissions = mutableListOf(
            Manifest.permission.CAMERA
            // 可以根据需要添加其他动态权限
        )
        with(AhfwPermission) { this@BdOcrDemoActivity.requestPermissionsWithDescription(
            permissions,
            "权限使用说明：\n"+"相机权限用于拍照识别图片",
            "未获得权限,无法继续",
            {}, //赋予权限 仅弹窗或吐司提示
            { false },  //同意权限要继续的操作
            {
                // The deferred action runs only from this last callback, so recognition starts
                // only when the library invokes it.
                function.invoke() //兼顾后续点击操作可能不在本方法里执行回调，需要一个方法来回调是否继续执行点击
            }
        ) }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityDemoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 设置窗口边距适应系统栏
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding the root by the system bar insets keeps content clear of the bars drawn over
            // it after enableEdgeToEdge; the insets are returned unconsumed so children still
            // receive them.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        //识别辅助
        recognizeHelper = RecognizeHelper(this).apply {
            onPhotoCaptured = { uri, type ->
                //拍照后进行跳转
                val intent = Intent(this@BdOcrDemoActivity, OcrDetailsActivity::class.java).apply {
                    putExtra("IMAGE_URI", uri)
                    // A type with ordinal 0 goes out as state 1 and ordinal 2 as state 3, so
                    // reordering RecognitionType's constants changes what the details screen
                    // receives.
                    putExtra("state",type.ordinal+1) //接收端为1开始
                }
                ocrResultLauncher.launch(intent)
            }
            // A denial reported by the helper is ignored here.
            onPermissionDenied = { }
        }
        //识别-植物
        binding.btn1.setOnClickListener {
            this.isPermissionsWithDescription {
                recognizeHelper.start(RecognitionType.PLANT)
            }
        }
        //识别-动物
        binding.btn2.setOnClickListener {
            this.isPermissionsWithDescription {
                recognizeHelper.start(RecognitionType.ANIMAL )
            }
        }
        //识别-水果
        binding.btn3.setOnClickListener {
            this.isPermissionsWithDescription {
                recognizeHelper.start(RecognitionType.FRUIT)
            }
        }
    }

}
