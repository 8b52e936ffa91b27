/*
 * Connects WebView chrome events to the host UI: progress, favicon, touch icons, fullscreen custom
 * views, new windows and page file inputs. For a file input, onShowFileChooser checks the host
 * type and the storage and camera permissions, then startFileChooser stores the page callback and
 * either opens a gallery chooser with a camera option or answers null at once. The host must later
 * pass the activity result to onFileChooserResult, which resolves the stored callback.
 * filePathCallback and cameraImageUri are the shared state: they are set before the launch and
 * cleared once a result arrives.
 */
package galbetor

import android.Manifest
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
 * 处理网页文件选择和相机权限请求
 */
class BrowserChromeClient(
    private val ui: AdViewListener,
    private val customViewListener: WebChromeCallback?,
) : WebChromeClient(), EmptyTag {

    /**
     * The page's pending file request; each callback should get a single onReceiveValue, so it is
     * nulled after answering.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Target the camera writes to, used only when the result Intent is null.
     */
    private var cameraImageUri: Uri? = null

    // ========== 权限请求结果回调（忽略结果） ==========

    private fun ignoreResult(requestCode: Int, permissions: List<String>, isGranted: Boolean) {}
    private fun ignoreResults(requestCode: Int, permissionsGranted: List<String>, permissionsDenied: List<String>) {}

    /**
     * Attaches no-op handlers, so a grant or denial from the camera request triggers nothing
     * further.
     */
    private fun registerPermissionCallbacks(builder: PermissionBuilder) {
        builder.setGrantedCallback { requestCode, permissions, isGranted ->
            ignoreResult(requestCode, permissions, isGranted)
        }
        builder.setDeniedCallback { requestCode, granted, denied ->
            ignoreResults(requestCode, granted, denied)
        }
    }

    // ========== 文件选择相关 ==========

    private fun startFileChooser(
        callback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ) {
        // 取消之前的回调
        filePathCallback?.onReceiveValue(null)
        // The earlier request was just answered with null, so the previous page is not left
        // waiting when a new request replaces it.
        filePathCallback = callback

        // 检查文件类型
        val acceptTypes = fileChooserParams?.acceptTypes
        if ((acceptTypes?.size ?: 0) > 0 &&
            acceptTypes?.get(0)?.contains("image") == true) {
            launchCameraCapture()
        } else {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    private fun launchCameraCapture() {
        // Needs a HomeFragmentParent host with a context for the FileProvider and the launcher.
        if (ui !is HomeFragmentParent<*> || ui.context == null) return

        // 创建相机图片文件
        val imageFile = File(
            StorageUtils2.getDcimDirectoryPath(),
            "${System.currentTimeMillis()}.jpg"
        )

        // 相机 Intent
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraImageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(
                ui.context!!,
                "${ui.context!!.packageName}.fileProvider",
                imageFile
            )
        } else {
            Uri.fromFile(imageFile)
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)

        // 选择器
        val chooserIntent = Intent.createChooser(
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
            "Select image"
        ).apply {
            // Lists the camera capture as an extra choice beside the gallery pick inside one
            // chooser.
            putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(cameraIntent))
        }

        ui.activityLauncher?.launch(chooserIntent)
    }

    /**
     * The host calls this with its activity result to resolve the stored callback.
     */
    fun onFileChooserResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val results = mutableListOf<Uri>()

            // A null Intent is taken as a camera capture whose image is already written to
            // cameraImageUri.
            if (data != null) {
                // 多文件选择
                val clipData = data.clipData
                if (clipData != null) {
                    for (i in 0 until clipData.itemCount) {
                        results.add(clipData.getItemAt(i).uri)
                    }
                }
                // 单文件选择
                val dataUri = data.dataString
                // A single data URI replaces any clip items, so three clip items plus a data
                // string yield one result.
                if (dataUri != null) {
                    results.clear()
                    results.add(Uri.parse(dataUri))
                }
            } else {
                // 相机拍摄
                cameraImageUri?.let { results.add(it) }
            }

            // An empty list is sent as null, which the WebView treats as a cancelled input.
            if (results.isNotEmpty()) {
                filePathCallback?.onReceiveValue(results.toTypedArray())
            } else {
                filePathCallback?.onReceiveValue(null)
            }
        } else {
            filePathCallback?.onReceiveValue(null)
        }

        // Clearing both fields keeps a later result from reusing this request's callback or photo.
        filePathCallback = null
        cameraImageUri = null
    }

    // ========== WebChromeClient 覆写 ==========

    override fun onHideCustomView() {
        Logger2.debugFull("TAG", "onHideCustomView: ")
        customViewListener?.onHideCustomView()
    }

    override fun onCloseWindow(window: WebView?) {
        ui.goBack()
    }

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // Opens a window only for a user gesture or when Build.MANUFACTURER exactly equals "vivo";
        // returning false declines the window.
        if (isUserGesture || Build.MANUFACTURER.equals("vivo")) {
            // Without the message, the new WebView cannot be handed back.
            val targetMsg = resultMsg ?: return false

            // Returning true promises the WebView; the coroutine fetches it from ui.handleEvent
            // and puts it in the transport before sendToTarget delivers it.
            Coroutines.launch(CoroutineScopes.createScope(AnimationCurves.getSpringCurve())) {
                val event = ui.handleEvent() as? WebHolder ?: return@launch
                val webView = event.webView ?: return@launch

                val transport = targetMsg.obj
                if (transport is WebView.WebViewTransport) {
                    transport.webView = webView
                }

                targetMsg.sendToTarget()
            }
            return true
        }
        return false
    }

    /**
     * The callback is never invoked, so no origin gets location access.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback) {
        // 不处理地理位置权限请求
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        ui.showBitmap(icon)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        ui.setProgress(newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }

    override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
        super.onReceivedTouchIconUrl(view, url, precomposed)
        // Posting defers the read of view.url until after this callback returns.
        view?.post {
            val pageUrl = view.url
            ui.runScript(pageUrl, url)
        }
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        customViewListener?.onShowCustomView(view, callback)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // The default WebChromeClient returns false, so the WebView cancels the input.
        if (ui !is HomeFragmentParent<*> || ui.context == null) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }

        // 检查存储权限
        val hasStorage = StorageUtils2.hasStoragePermission(ui.context!!)
        if (!hasStorage) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }

        // 检查相机权限
        val hasCamera = PermissionUtils.hasAllPermissions(
            ui.context!!,
            0,
            Manifest.permission.CAMERA
        )
        if (!hasCamera) {
            // Asks for the camera permission while this request is still cancelled through super;
            // the page must open the input again after a grant.
            PermissionHelper.requestPermission(ui.context!!, Manifest.permission.CAMERA) {
                registerPermissionCallbacks(this)
            }
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }

        // Returning true tells the WebView that filePathCallback will be answered later.
        startFileChooser(filePathCallback, fileChooserParams)
        return true
    }
}
