/*
 * Shows office documents by loading a bundled HTML page in a WebView and asking its JavaScript to
 * render either a local file or a URL. A local file is read and Base64-encoded on a background
 * thread, then posted to the main thread and written into a JavaScript call with the name, MIME
 * type, theme and toolbar flag. The page may not have loaded yet, so every open goes through
 * runWhenReady, which holds one waiting task in pendingOpen. That task runs once onPageFinished or
 * the page's onPageReady callback sets pageReady. The page reports back through JsBridge, which
 * switches to the main thread to hide the spinner and notify the listener.
 */
package com.zalbedex.chat.views

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import java.io.File
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.text.Charsets

class OfficeViewer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 原生回调接口：onLoaded（加载完成）/ onError（加载或读取失败） */
    interface OnViewerListener {
        /**
         * Both callbacks have empty default bodies, so a listener overrides only the ones it
         * needs, and JsBridge invokes each of them on the main thread.
         */
        fun onError(message: String) {}
        fun onLoaded() {}
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so jsBridge,
     * mainHandler and ioExecutor already exist when initViews registers the bridge.
     */
    private val jsBridge = JsBridge()

    /**
     * Set in initViews and used by every open call, so nothing may touch it after onDestroy has
     * destroyed it.
     */
    private lateinit var webView: WebView
    private lateinit var loadingView: View
    private lateinit var tipView: TextView

    /** WebView 主线程回调用 handler */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 文件读取 + Base64 编码用的后台单线程 */
    private val ioExecutor: ExecutorService = Executors.newSingleThreadExecutor(OfficeThreadFactory())

    /** WebView 页面是否完成加载 */
    @Volatile
    private var pageReady = false

    /** 页面未就绪时待执行的打开任务 */
    @Volatile
    private var pendingOpen: Runnable? = null

    private var listener: OnViewerListener? = null

    /**
     * Read when the JavaScript call is built, not when the open is requested, so a change made
     * before a queued open runs still applies. The value goes inside single quotes, so "dark"
     * becomes 'dark'.
     */
    var theme: String = "light"

    /**
     * Written into the JavaScript call as the literal true or false.
     */
    var toolbarEnabled: Boolean = true

    init {
        initViews()
    }

    /**
     * Must be called on the main thread because it sets the spinner's visibility directly. A
     * missing path or a directory is reported through the bridge, and the WebView is never
     * reached.
     */
    fun openFile(filePath: String) {
        val file = File(filePath)
        if (!file.exists() || !file.isFile) {
            jsBridge.onError("文件不存在：$filePath")
            return
        }
        // A 12 MB file is 12,582,912 bytes, which is above 10,485,760, so the wait tip is shown. A
        // smaller file instead hides any tip left over from an earlier open.
        val isLarge = file.length() > LARGE_FILE_HINT_BYTES
        if (isLarge) mainHandler.post { showTip("文件较大，解析中请稍候...") } else mainHandler.post { hideTip() }
        loadingView.visibility = VISIBLE
        val mime = mimeFromName(file.name)
        // 读取与 Base64 编码在后台线程执行
        ioExecutor.execute { encodeAndPostFile(file, this, mime) }
    }

    /**
     * A null or empty url is reported as an error. Otherwise the name is Base64-encoded as UTF-8
     * so that any characters reach the page intact, and it is passed as an empty string when
     * absent.
     */
    fun openUrl(url: String, name: String? = null) {
        if (TextUtils.isEmpty(url)) {
            jsBridge.onError("URL 为空")
            return
        }
        loadingView.visibility = VISIBLE
        hideTip()
        val nameB64 = if (name == null || name.isEmpty()) ""
            else Base64.encodeToString(name.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        if (name != null && name.isNotEmpty()) mimeFromName(name)
        mainHandler.post(OfficeActionRunnable(this, url, nameB64, 0))
    }

    fun setOnViewerListener(listener: OnViewerListener?) {
        this.listener = listener
    }

    /**
     * The page is asked to tear down its document only if it defined window.__destroyViewer. The
     * WebView itself stays usable afterwards.
     */
    fun close() {
        webView.evaluateJavascript("if(window.__destroyViewer){window.__destroyViewer();}", null)
        hideTip()
        loadingView.visibility = GONE
    }

    /**
     * The bridge is removed and the page blanked before loading stops and the WebView is
     * destroyed. The WebView is also taken out of this layout before destroy. After this call the
     * executor accepts no new reads.
     */
    fun onDestroy() {
        webView.removeJavascriptInterface("AndroidBridge")
        webView.loadUrl("about:blank")
        webView.stopLoading()
        removeView(webView)
        webView.destroy()
        ioExecutor.shutdown()
    }

    /**
     * Detaching always destroys the WebView, so this view can't display anything again once it has
     * left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
    }

    fun onPause() {
        webView.onPause()
    }

    fun onResume() {
        webView.onResume()
    }

    /**
     * Views are stacked back to front: the WebView fills the layout, and the spinner and tip text
     * sit centered above it, both hidden at first. The bridge and both clients are attached before
     * HOST_PAGE starts loading, so none of the page's first callbacks are missed.
     */
    private fun initViews() {
        setBackgroundColor(Color.WHITE)
        webView = WebView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            )
        }
        addView(webView)
        loadingView = buildLoadingView().apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
            )
            visibility = GONE
        }
        addView(loadingView)
        tipView = TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
            )
            setTextColor(Color.parseColor("#666666"))
            textSize = 14f
            setPadding(24, 24, 24, 24)
            visibility = GONE
        }
        addView(tipView)
        configureWebView()
        webView.addJavascriptInterface(jsBridge, "AndroidBridge")
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Only the first finished load counts. If the page called onPageReady first,
                // pageReady is already true and the waiting task has already run.
                if (!pageReady) {
                    pageReady = true
                    pendingOpen?.let {
                        // The slot is cleared before the task runs, so the other ready signal
                        // can't run the same task a second time.
                        pendingOpen = null
                        it.run()
                    }
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only a failure of the main page is reported. Errors from images, scripts and
                // other subresources are ignored.
                if (request?.isForMainFrame == true) {
                    jsBridge.onError("页面加载失败：${error?.description}")
                }
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                // Returning true marks each console message as handled, so the WebView does not
                // log the page's console output.
                return true
            }
        }
        webView.loadUrl(HOST_PAGE)
    }

    private fun configureWebView() {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            cacheMode = WebSettings.LOAD_DEFAULT
            allowFileAccess = true
            allowContentAccess = true
            mediaPlaybackRequiresUserGesture = false
            // In compatibility mode a secure page may still load some insecure resources.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    private fun buildLoadingView(): View {
        return FrameLayout(context).apply {
            addView(ProgressBar(context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER,
                )
            })
        }
    }

    /** 调 JS 打开文件；页面未就绪则缓存 */
    private fun queueOpenFile(base64Data: String, nameB64: String, mime: String) {
        runWhenReady { evalOpenFile(base64Data, nameB64, mime) }
    }

    /** 在主线程构造最终 JS 并调起渲染 */
    private fun evalOpenFile(base64Data: String, nameB64: String, mime: String) {
        // With theme "dark" and the toolbar off, this produces
        // window.__openOfficeFile("<data>","<name>","application/pdf",'dark',false); where the
        // first three arguments are quoted by jsString.
        val js = String.format(
            Locale.US,
            "window.__openOfficeFile(%s,%s,%s,'%s',%s);",
            jsString(base64Data), jsString(nameB64), jsString(mime), theme, toolbarEnabled,
        )
        webView.evaluateJavascript(js, null)
    }

    private fun queueOpenUrl(url: String, nameB64: String) {
        // URL opens wait in the same single slot as file opens.
        runWhenReady(OfficeActionRunnable(this, url, nameB64, 1))
    }

    /**
     * The slot holds one task. If two opens arrive before the page is ready, the second replaces
     * the first, and the first never runs.
     */
    private fun runWhenReady(task: Runnable) {
        if (pageReady) {
            task.run()
        } else {
            pendingOpen = task
        }
    }

    /**
     * This method changes the TextView, so it must run on the main thread.
     */
    fun showTip(msg: String) {
        tipView.text = msg
        tipView.visibility = VISIBLE
    }

    private fun hideTip() {
        tipView.visibility = GONE
    }

    /**
     * Wraps s in double quotes and escapes backslash, double quote, newline, carriage return and
     * tab, so a"b becomes "a\"b". Every other character is copied unchanged.
     */
    private fun jsString(s: String): String {
        val sb = StringBuilder().append('"')
        for (ch in s) {
            when (ch) {
                '\\' -> sb.append("\\\\")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\t' -> sb.append("\\t")
                else -> sb.append(ch)
            }
        }
        return sb.append('"').toString()
    }

    private fun mimeFromName(name: String): String {
        // Only the text after the last dot counts, lowercased. Report.DOCX maps to the docx type,
        // while archive.tar.gz yields gz and falls to application/octet-stream. A name with no dot
        // gives an empty extension and the same default.
        return when (name.substringAfterLast('.', "").lowercase(Locale.US)) {
            "doc"  -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "xls"  -> "application/vnd.ms-excel"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "ppt"  -> "application/vnd.ms-powerpoint"
            "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            "md", "markdown" -> "text/markdown"
            "txt" -> "text/plain"
            "csv", "tsv" -> "text/csv"
            "pdf"  -> "application/pdf"
            "ofd"  -> "application/ofd"
            else -> "application/octet-stream"
        }
    }

    /**
     * Exposed to the page as AndroidBridge. The WebView calls these methods on a background
     * thread, so each one posts its work to mainHandler before touching views, pageReady or the
     * listener. Native code also calls onError directly for its own failures.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun onReady() {
            // Hides the spinner only; unlike onLoaded, it does not notify the listener.
            mainHandler.post { loadingView.visibility = GONE }
        }

        @JavascriptInterface
        fun onPageReady() {
            // This is the second ready signal alongside onPageFinished. Whichever fires first runs
            // the waiting open, and the later one finds the slot empty.
            mainHandler.post { pageReady = true; pendingOpen?.let { pendingOpen = null; it.run() } }
        }

        @JavascriptInterface
        fun onLoaded() {
            mainHandler.post { loadingView.visibility = GONE; listener?.onLoaded() }
        }

        @JavascriptInterface
        fun onError(message: String) {
            mainHandler.post { loadingView.visibility = GONE; listener?.onError(message) }
        }
    }

    companion object {
        /** Reads and Base64-encodes the file off the main thread, then hands it to the page. */
        @JvmStatic
        fun encodeAndPostFile(file: File, viewer: OfficeViewer, mime: String) {
            try {
                // The whole file is read into memory, and Base64 makes it a third larger, so a 12
                // MB file becomes a 16 MB string. OutOfMemoryError is an Error rather than an
                // Exception, which is why it needs its own catch.
                val base64Data = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
                val nameB64 = Base64.encodeToString(file.name.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                // Posted back to the main thread because queueOpenFile may call into the WebView,
                // which must be used from the thread that created it.
                viewer.mainHandler.post { viewer.queueOpenFile(base64Data, nameB64, mime) }
            } catch (e: OutOfMemoryError) {
                viewer.mainHandler.post { viewer.jsBridge.onError("文件过大，内存不足：" + e.message) }
            } catch (e: Exception) {
                viewer.mainHandler.post { viewer.jsBridge.onError("读取文件失败：" + e.message) }
            }
        }

        /** Thread of ioExecutor: named, and a daemon so it never keeps the process alive. */
        @JvmStatic
        fun newWorkerThread(r: Runnable): Thread = Thread(r, "office-viewer-io").apply { isDaemon = true }

        /** Posted from openUrl: queues the URL until the page is ready. */
        @JvmStatic
        fun runFileTask(viewer: OfficeViewer, url: String, nameB64: String) {
            viewer.queueOpenUrl(url, nameB64)
        }

        /** Once the page is ready: asks it to open the URL. */
        @JvmStatic
        fun runFileCallback(viewer: OfficeViewer, url: String, nameB64: String) {
            // Quoted the same way as evalOpenFile but without a MIME argument: the URL and name go
            // through jsString, and the theme goes in single quotes.
            val js = String.format(
                Locale.US,
                "window.__openOfficeUrl(%s,%s,'%s',%s);",
                viewer.jsString(url), viewer.jsString(nameB64), viewer.theme, viewer.toolbarEnabled,
            )
            viewer.webView.evaluateJavascript(js, null)
        }

        /**
         * Loaded once in initViews, and every open waits for this page to signal that it is ready.
         */
        private const val HOST_PAGE = "file:///android_asset/office_viewer.html"

        /** 10 MB：超过此大小给出耗时提示 */
        private const val LARGE_FILE_HINT_BYTES = 10L * 1024L * 1024L
    }
}
