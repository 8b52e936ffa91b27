/*
 * Connects WebView chrome events to the host UI. Progress, icon and touch-icon updates go to the
 * WebViewBridge, full-screen views go to the custom view listener, and pop-up windows are filled
 * with the WebView of an awaited session. File uploads run in a fixed order: onShowFileChooser
 * checks the bridge type, context and permissions; handleFileChooser stores the WebView callback;
 * launchImageChooser starts a gallery-or-camera chooser through the fragment's launcher; and the
 * host must forward the result to onActivityResult, which answers and clears the callback. The
 * pending callback and the camera Uri are the state shared across those calls.
 */
package galbetor

import kotlin.jvm.functions.Function1
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Message
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.FileProvider
import com.renrafen.velrevel.browser.ui.home.HomeFragmentParent
import java.io.File

/**
 * At most one upload request is pending at a time: filePathCallback and cameraImageUri are set
 * while a chooser is launched and reset to null in onActivityResult.
 */
class BrowserWebChromeClient2(
    private val ui: WebViewBridge,
    private val customViewHandler: WebViewCustomViewListener?
) : WebChromeClient(), MarkerInterface2 {

    // 存储从 WebView 传入的回调对象。
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    // 存储通过相机拍照后得到的图片 Uri。
    private var cameraImageUri: Uri? = null

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun launchImageChooser() {
        // On these early returns the stored callback stays pending and is answered only by the
        // next handleFileChooser call or by onActivityResult.
        val fragment = this.ui as? HomeFragmentParent ?: return
        if (fragment.context == null) return

        val outputDir = StorageUtils.instance.dcimPath
        // The photo file is named after the current time in milliseconds and placed in the DCIM
        // directory reported by StorageUtils.
        val capturedImageFile = File(outputDir, System.currentTimeMillis().toString() + ".jpg")

        var resultUri: Uri = Uri.fromFile(capturedImageFile)

        // 创建一个相机 Intent，用于请求拍照。
        val cameraPhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            // 放置一个 Uri，相机应用将把拍好的照片保存到这个 Uri 指定的路径。
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 在 Android 7.0 及以上版本，必须使用 FileProvider 来获取 content:// 类型的 Uri，
                // 以保证文件的安全访问。
                val intentFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                addFlags(intentFlags)
                // The authority string is the package name plus ".fileProvider". FileProvider
                // rejects any authority that no declared provider uses, so both must stay in step.
                resultUri = FileProvider.getUriForFile(
                    fragment.context!!,
                    "${fragment.context!!.packageName}.fileProvider",
                    capturedImageFile
                )
            }
            // 在 Android 7.0 以下版本，直接使用 file:// 类型的 Uri。

            cameraImageUri = resultUri
            // The Uri is saved before launch because onActivityResult falls back to it when the
            // result Intent is null, as happens after a capture to EXTRA_OUTPUT.
            putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
        }

        // 创建一个内容选择 Intent，用于从设备的图库中选择图片。
        val contentSelectionIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

        // 这是一个关键步骤：将之前创建的相机 Intent 作为“初始 Intent”添加到主选择器中。
        // 这样做的结果是，用户将在一个统一的选择列表中看到“图库”和“相机”两个选项。
        val chooserIntent = Intent.createChooser(contentSelectionIntent, "Select image").apply {
            // Extra initial intents are offered next to the targets of the ACTION_PICK intent in
            // one chooser list.
            putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(cameraPhotoIntent))
        }

        // 通过在 fragment 中定义的 activityResultLauncher 来启动选择器。
        fragment.activityResultLauncher?.launch(chooserIntent)
    }

    /**
     * Answering the old callback with null first means an earlier request that was never resolved
     * is closed before the new one replaces it.
     */
    private fun handleFileChooser(callback: ValueCallback<Array<Uri>>?, params: FileChooserParams?) {
        // 步骤1：安全地将任何正在等待的旧回调中的结果设为空。
        // `?.onReceiveValue(null)` 的意思是：
        // “如果 filePathCallback 不是 null，则调用其 onReceiveValue 方法传入 null；
        // 如果 filePathCallback 是 null，则什么也不做”。
        this.filePathCallback?.onReceiveValue(null)

        // 步骤2：保存新的回调引用，以便在文件选择完成后使用。
        this.filePathCallback = callback

        // 仅当第一个接受类型为图片时才启动图片选择器。
        val acceptTypes = params?.acceptTypes
        // Only the first accept type is checked. For other types the callback is answered with
        // null and nothing is launched.
        if ((acceptTypes?.size ?: 0) > 0 && acceptTypes?.get(0)?.contains("image") == true) {
            this.launchImageChooser()
        } else {
            // A non-image request is closed at once with null, so the page learns that no file was
            // chosen.
            this.filePathCallback?.onReceiveValue(null)
            this.filePathCallback = null
        }
    }

    /**
     * This is not a WebChromeClient override; the fragment's launcher result must be passed here.
     * Example: the result carries ClipData with 3 items and also a dataString, so the list is
     * cleared and the page receives only the one Uri parsed from dataString. If the result Intent
     * is null and a camera Uri was saved, the page receives that single Uri.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    // 接收图片选择器返回的结果，并回传给 WebView 的回调。
    fun onActivityResult(resultCode: Int, data: Intent?) {
        // 如果用户成功选择了图片或拍取了照片，则 resultCode 为 -1 (RESULT_OK)。
        if (resultCode == Activity.RESULT_OK) {
            // 用于存储选中的一个或多个 Uri 的列表。
            val selectedUris = mutableListOf<Uri>()

            // 检查结果 Intent 是否为 null。
            if (data == null) {
                // 如果当时有相机的 Uri 被保存，就将它添加到列表中。
                // 这处理的是用户通过相机拍照的情况。
                if (cameraImageUri != null) {
                    selectedUris.add(cameraImageUri!!)
                }
            } else {
                // 如果 Intent 不为 null，则首先尝试获取数据包中的剪贴板数据 (ClipData)。
                // 这是支持多选功能的标准方式。
                val clipData = data.clipData
                // Items taken from ClipData are kept only when dataString is null.
                if (clipData != null) {
                    // 如果 ClipData 不为 null，则迭代其中的每一项，并将其 Uri 添加到列表中。
                    for (i in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(i)
                        selectedUris.add(item.uri)
                    }
                }

                // 再检查 getDataString() 返回的单个结果。
                val singleDataString = data.dataString
                // When dataString is present it overrides every ClipData entry gathered above.
                if (singleDataString != null) {
                    // 如果 dataString 不为 null，则通常只代表一个选中的项目。
                    // 为了避免重复添加同一个图片的 Uri，我们先清空列表。
                    selectedUris.clear()
                    // 然后将这个 Uri 字符串解析为 Uri 对象并添加到列表中。
                    selectedUris.add(Uri.parse(singleDataString))
                }
            }

            // 检查最终是否成功获取了至少一个文件的 Uri。
            if (selectedUris.isNotEmpty()) {
                // 将 Uri 对象列表转换为 Array<Uri> 数组，并传递给 WebView 的回调。
                filePathCallback?.onReceiveValue(selectedUris.toTypedArray())
            } else {
                // 如果列表为空，也通知 WebView。
                filePathCallback?.onReceiveValue(null)
            }
        } else {
            // 如果 resultCode 不是 RESULT_OK（例如，用户按了返回键取消了操作），
            // 必须将 null 传递给 WebView 的回调，以告知它文件选择已取消。
            filePathCallback?.onReceiveValue(null)
        }

        // 无论成功、失败还是取消，请求完成后，都应该将回调和 Uri 的引用清空，
        // 以进行资源清理并准备下一次文件选择。
        filePathCallback = null
        // Clearing both fields lets a stale camera Uri never leak into a later result.
        cameraImageUri = null
    }

    /**
     * The bridge's history is cleared; the window itself is not closed here.
     */
    override fun onCloseWindow(window: WebView) {
        ui.clearHistory()
    }

    /**
     * It returns true at once and finishes later: the new WebView is attached on the IO dispatcher
     * once the session is available. If the session or its WebView is null, resultMsg is never
     * sent.
     */
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // 仅当用户手势触发，或设备为 Vivo 时处理
        if (!isUserGesture && Build.MANUFACTURER != "vivo") {
            return false
        }
        if (resultMsg == null) return false

        DispatcherHolder.ioDispatcher.createScope().launch {
            // 会话或其 WebView 为空时不处理
            val newWebView2 = ui.awaitSession()?.webView ?: return@launch
            val obj = resultMsg.obj
            if (obj is WebView.WebViewTransport) {
                obj.webView = newWebView2
            }
            // Sending the message hands the transport back to the WebView, which then loads the
            // new window into newWebView2.
            resultMsg.sendToTarget()
        }
        return true
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        // 不处理定位权限请求
    }

    override fun onHideCustomView() {
        AppLogger2.logDebug("TAG", "onHideCustomView: ")
        customViewHandler?.onHideCustomView()
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        ui.setProgress(newProgress)
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        ui.setIcon(icon)
    }

    /**
     * Only the superclass runs, so titles are not forwarded to the bridge.
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }

    override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
        super.onReceivedTouchIconUrl(view, url, precomposed)
        // Posting to the view runs the call on the view's thread and passes the current page URL
        // along with the touch-icon URL.
        view?.post { ui.sendMessage(view.url, url) }
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        customViewHandler?.onShowCustomView(view, callback)
    }

    /**
     * The default WebChromeClient implementation returns false, and the WebView treats that as no
     * chooser being shown. Every fallback below therefore cancels this upload.
     */
    override fun onShowFileChooser(
        v: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // 检查 ui 是否是正确类型且 context 是否可用
        val fragment = this.ui as? HomeFragmentParent ?: return super.onShowFileChooser(v, filePathCallback, fileChooserParams)
        if (fragment.context == null) return super.onShowFileChooser(v, filePathCallback, fileChooserParams)

        val context = fragment.context!!
        if (!StorageUtils.instance.hasStoragePermission(context)) {
            return super.onShowFileChooser(v, filePathCallback, fileChooserParams)
        }

        // 没有相机权限时先请求权限，并交由默认实现处理。
        if (!checkPermissions(context, 0, "android.permission.CAMERA")) {
            // The permission is only requested here; this upload still falls back to the default,
            // and only a later upload can use the camera path.
            requestPermission(context, "android.permission.CAMERA", PermissionRequestBlock)
            return super.onShowFileChooser(v, filePathCallback, fileChooserParams)
        } else {
            handleFileChooser(filePathCallback, fileChooserParams)
            return true
        }
    }

    /**
     * Passed to requestPermission; it installs the two nested no-op objects as the granted and
     * denied callbacks, so the outcome of the request triggers no action in this class.
     */
    object PermissionRequestBlock : Function1<PermissionRequest2, Unit> {
        fun configurePermission(permissionRequest: PermissionRequest2) {
            permissionRequest.setGrantedCallback(PermissionDeniedLambda)
            permissionRequest.setDeniedCallback(PermissionGrantedLambda)
        }

        override fun invoke(p1: PermissionRequest2) {
            configurePermission(p1)
        }

        /**
         * Lambda expression for when a permission is denied.
         */
        object PermissionDeniedLambda : Function3<Int, List<String?>?, Boolean, Unit> {
            fun onDenied(requestCode: Int, permissions: List<String?>?, showRationale: Boolean) {
                // 不做处理
            }

            override fun invoke(p1: Int, p2: List<String?>?, p3: Boolean) {
                onDenied(p1, p2, p3)
            }
        }

        /**
         * Lambda expression for when a permission is granted.
         */
        object PermissionGrantedLambda : Function3<Int, List<String?>?, List<String?>?, Unit> {
            fun onGranted(requestCode: Int, grantedPermissions: List<String?>?, deniedPermissions: List<String?>?) {
                // 不做处理
            }

            override fun invoke(p1: Int, p2: List<String?>?, p3: List<String?>?) {
                onGranted(p1, p2, p3)
            }
        }
    }
}
