/*
 * Decides whether a browser banner ad may be shown and which kind, then fills a caller's
 * LinearLayout with either a native ad or a Taboola recommendation. requestAd is the entry point:
 * it gates on canShowAd, then starts a main-thread coroutine that branches on determineAdType. The
 * Taboola path resolves a client IP, posts a JSON request on the IO dispatcher and binds the first
 * recommendation into an inflated layout. The native path passes a layout config and a
 * NativeAdListener to a NativeAdLoader, and that listener later swaps in the ad view. The
 * singleton keeps the current loader, the disabled flag and the Taboola session id between calls.
 */
package com.calculator.velrevel.ad.browser

import galbetor.ActionCallback2
import galbetor.AdChain
import galbetor.AdConfig
import galbetor.NativeAd
import galbetor.NativeAdLoader
import galbetor.NativeLayoutConfig
import galbetor.UserPropertyTracker
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresPermission
import androidx.annotation.WorkerThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import com.renrafen.velrevel.base.model.AppLogger
import com.renrafen.velrevel.base.model.utils.AppUtils
import com.renrafen.lib.device.DeviceId
import com.renrafen.lib.net.Headers
import com.renrafen.lib.net.Method
import com.renrafen.lib.net.NetManager
import com.renrafen.lib.net.Params
import com.renrafen.lib.net.Request
import com.renrafen.lib.net.RequestBody
import com.renrafen.lib.net.Response
import com.ixrazo.launcher.customscreen.news.taboola.model.TaboolaRequest
import com.android.launcher3.LauncherApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.calculator.velrevel.R
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Enumeration
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BrowserBannerADManager {
    /**
     * The single live native loader. loadNativeAd destroys the old one before replacing it, and
     * destroyAd releases it and clears the field.
     */
    private var nativeAd: NativeAdLoader? = null
    /**
     * Written only through setAdDisabledFlag. While it is true, canShowAd returns false whatever
     * the remote config says.
     */
    private var adDisabled: Boolean = false

    // 协程作用域，使用SupervisorJob确保一个失败不影响其他协程
    private val scope by lazy {
        // Built on first use by requestAd. Using the Main dispatcher lets the loading code touch
        // views directly and switch to IO only for the network call.
        CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineName("browser_scope"))
    }

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE])
    suspend fun getIpAsync(context: Context): String = coroutineScope {
        val externalIp = try {
            fetchPublicIp() ?: ""
        } catch (e: Exception) {
             ""
        }
        val wifiIp = getWifiIpAddress(context)
        val localIp = localIpAddress
        when {
            externalIp.isNotBlank() -> externalIp
            wifiIp.isNotBlank() -> wifiIp
            localIp.isNotBlank() -> localIp
            else -> ""
        }
    }

    /**
     * Session id sent with each Taboola request. It starts as "init", is replaced by the session
     * in each parsed response, and goes back to "init" when a response carries no user session.
     */
    private var sessionId = "init"

    @SuppressLint("SimpleDateFormat")
    private suspend fun fetchTaboola(context: Context, publisherKey: String): TaboolaResponse? = withContext(Dispatchers.IO) {
        val request = Request()
        val taboolaUrl = "https://api.taboola.com/2.0/json/YOUR_PUBLISHER_ID-$publisherKey/recommendations.get"
        val ip = getIpAsync(context)
        // 1. 构建用户参数
        val user = TaboolaRequest.User(
            clientIp = ip,
            sessionId = sessionId
        )
        // 2. 构建展示位参数
        val placements = listOf(TaboolaRequest.Placement(
            placementType = "Sponsored 01-browser"
        ))
        // 3. 构建视图ID（设备ID + 当天日期）
        val views = TaboolaRequest.View(
            identityId = DeviceId.getDeviceId(LauncherApplication.getAppContext()) + SimpleDateFormat("yyyyMMdd").format(
                System.currentTimeMillis()
            ) + "-browser-banner",
        )
        val requestObj = TaboolaRequest(
            user = user,
            placements = placements,
            view = views
        )
        // 4. 转成 JSON 字符串
        val json = requestObj.toJson()
        AppLogger.log("Tavi $taboolaUrl")
        // Declared outside the try so the finally block can close it even when reading or parsing
        // throws.
        var response: Response? = null
        try {
            val body = RequestBody.create("application/json;charset=utf-8")
            body.setBody(json)
            request.setUrl(taboolaUrl)
                .setMethod(Method.POST)
                .setHeader(Headers.create())
                .setBody(body)
                .setSecurityController(0)
                .setAddExtraParams(false)
            response = NetManager.getInstance().request(context.applicationContext, request)
            // A null or non-successful response becomes "", which makes the function return null
            // instead of throwing.
            val responseString = if (response != null && response.isSuccessful) {
                response.body.string()
            } else {
                ""
            }
            println("Tavi $responseString")
            val taboolaResponse = Gson().fromJson(responseString, TaboolaResponse::class.java) ?: return@withContext null
            AppLogger.log("Tavi $taboolaResponse")
            // This updates the shared sessionId, so the next request reuses the session Taboola
            // handed out.
            sessionId = taboolaResponse.user?.session ?: "init"
            return@withContext taboolaResponse
        } finally {
            response?.close()
        }
    }

    /**
     * Two-level mapping from remote config. Example: homeBannerType "taboola" with
     * browserHomeBanner "3" gives US_TABOOLA. "native" with anything other than "0" gives NATIVE.
     * Any unknown value at either level gives NONE.
     */
    private fun determineAdType(): ADType {
        val homeBannerType = RemoteConfigManager.homeBannerType
        return when (homeBannerType) {
            "taboola" -> {
                when (RemoteConfigManager.browserHomeBanner) {
                    "0" -> ADType.NONE
                    "1" -> ADType.IN_TABOOLA
                    "2" -> ADType.BR_TABOOLA
                    "3" -> ADType.US_TABOOLA
                    else -> ADType.NONE
                }
            }

            "native" -> {
                if (RemoteConfigManager.browserHomeBanner == "0") {
                    ADType.NONE
                } else {
                    ADType.NATIVE
                }
            }

            else -> ADType.NONE
        }
    }

    @RequiresPermission(Manifest.permission.ACCESS_WIFI_STATE)
    fun getWifiIpAddress(context: Context): String {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // A dhcp address of 0 means there is no lease and yields "". Any other value is formatted
        // as dotted text.
        val ipAddress: Int = wifiManager.dhcpInfo.ipAddress
        if (ipAddress == 0) return ""
        return Formatter.formatIpAddress(ipAddress)
    }

    private val localIpAddress: String
        get() {
            try {
                val interfaces: Enumeration<NetworkInterface> =
                    NetworkInterface.getNetworkInterfaces()
                while (interfaces.hasMoreElements()) {
                    val networkInterface: NetworkInterface = interfaces.nextElement()
                    val inetAddresses: Enumeration<InetAddress> =
                        networkInterface.inetAddresses
                    while (inetAddresses.hasMoreElements()) {
                        val inetAddress: InetAddress = inetAddresses.nextElement()
                        if (!inetAddress.isLoopbackAddress) {
                            return inetAddress.hostAddress?.toString() ?: ""
                        }
                    }
                }
            } catch (ex: SocketException) {
                ex.printStackTrace()
            }
            return ""
        }

    @WorkerThread
    fun fetchPublicIp(): String? {
        return try {
            val url = URL("http://api.ipify.org")
            BufferedReader(InputStreamReader(url.openStream())).use { reader ->
                reader.readLine()?.trim()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @SuppressLint("InflateParams")
    private fun loadNativeAd(adContainer: LinearLayout) {
        // The placeholder layout goes into the container first so something shows while the ad
        // loads. Its ad_content_view is handed to the listener as the size reference for the final
        // ad.
        val adView = LayoutInflater.from(adContainer.context).inflate(
            R.layout.browser_add_banner_layout,
            null
        )
        adContainer.removeAllViews()
        adContainer.addView(adView)

        // 找到图片视图
        val adImageView = adView.findViewById<ImageView>(R.id.ad_content_view)

        // 构建并配置广告布局
        val layoutConfig = NativeLayoutConfig.Builder(R.layout.browser_add_banner_ad_layout)
            .setAdChoicesId(R.id.ad_choices_container)
            .setIconId(R.id.ad_content_view)
            .setTitleId(R.id.ad_headline)
            .setDescriptionId(R.id.ad_body)
            .setCtaId(R.id.ad_call_to_action)
            .setSponsoredId(R.id.ad_advertiser)
            .build().apply {
                // Title, description, call-to-action and icon are made clickable. The ad-choices
                // and sponsored views are not in this list.
                clickIds = listOf(titleId, descriptionId, ctaId, iconId)
            }

        // The previous loader is destroyed before a new one replaces it, so repeated requestAd
        // calls keep only one loader alive.
        nativeAd?.destroy()
        nativeAd = NativeAdLoader(
            adContainer.context.applicationContext,
            "YOUR_AD_APP_ID",
            AdConfig.getBrowserAdUnit(),
            layoutConfig,
            NativeAdListener(adImageView, adContainer)
        ).apply {
            load()
        }
    }

    /**
     * 在主线程加载Taboola广告到新布局
     */
    @SuppressLint("InflateParams")
    private suspend fun requestTaboolaAd(
        context: Context,
        adType: ADType,
        adContainer: LinearLayout,
        taboolaADClick: (url: String) -> Unit
    ) {
        // Only the three Taboola types map to a region key. Any other type throws, and requestAd
        // catches that and hides the container.
        val key = when (adType) {
            ADType.IN_TABOOLA -> "in-en"
            ADType.BR_TABOOLA -> "br-portuguese"
            ADType.US_TABOOLA -> "us-en"
            else -> throw IllegalArgumentException("无效 adType")
        }
        val adView = LayoutInflater.from(context).inflate(
            R.layout.browser_add_banner_taboola_layout,
            null
        )
        // The placeholder is inserted before the network call so the layout is visible while the
        // fetch is pending.
        adContainer.removeAllViews()
        adContainer.addView(adView)
        UserPropertyTracker.trackEventSimple("browser_banner_taboola_ad_request")
        val taboolaResponse  = fetchTaboola(context, key)
        // Covers both a null response and an unsuccessful one: a failure event is logged and the
        // function throws, so the caller's catch hides the container.
        if (taboolaResponse?.isSuccessful != true) {
            UserPropertyTracker.trackEventSimple("browser_banner_taboola_ad_failed")
            throw IllegalArgumentException("获取taboola广告失败")
        }
        val imageView = adView.findViewById<ImageView>(R.id.ad_content_view)
        val group = adView.findViewById<Group>(R.id.originGroup)
        val adBodyView = adView.findViewById<TextView>(R.id.ad_body)
        val adHeadlineView = adView.findViewById<TextView>(R.id.ad_headline)
        val btn = adView.findViewById<Button>(R.id.ad_call_to_action)
        val adSponsored = adView.findViewById<ImageView>(R.id.ad_sponsored)
        val adChoices = adView.findViewById<AppCompatImageView>(R.id.ad_choices)
        // Only the first item of the first placement is used. A null item list returns early and
        // leaves the placeholder in place. An empty placement or item list makes first() throw,
        // which ends up in the caller's catch.
        val content  = taboolaResponse.placements.first().list?.first() ?: return
        // The visibility beacon URL is taken from the last placement and fired as a GET before the
        // view is bound. Its outcome goes to the no-op FastRequestCallback.
        taboolaResponse.placements.lastOrNull()?.events?.visible?.takeIf { it.isNotEmpty() }?.let {
            AppLogger.log("Tavi taboola ad visible: $it")
            NetManager.getInstance().fastRequestStringAsync(
                context,
                it,
                Method.GET,
                Headers.create(),
                Params.create(),
                FastRequestCallback()
            )
        }
        // 点击事件
        val onClickListener = View.OnClickListener {
            onTaboolaAdClick(taboolaADClick, content, it)
        }
        btn.setOnClickListener(onClickListener)
        adContainer.setOnClickListener(onClickListener)

        // Switches the layout into its Taboola presentation: originGroup is hidden and ad choices,
        // body and button are shown. The content checks below may hide the button again.
        group.isGone = true
        adChoices.visibility = View.VISIBLE
        adBodyView.visibility = View.VISIBLE
        btn.visibility = View.VISIBLE

        // A placeholder shows while loading and a fallback drawable on error. The thumbnail is
        // cropped to fill and given a corner radius of 28 pixels.
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.ic_launcher_monochrome)
            .error(R.drawable.toolbar_background)
            .transform(CenterCrop(), RoundedCorners(28))

        Glide.with(context)
            .load(content.thumbnail?.first()?.url)
            .apply(requestOptions)
            .into(imageView)

        // Without a description, the name goes into the body and the headline and sponsored views
        // keep their layout defaults. With a description, the name moves to the headline and the
        // sponsored mark is shown.
        if (content.description.isNullOrEmpty()) {
            adBodyView.text = content.name
        } else {
            adSponsored.visibility = View.VISIBLE
            adHeadlineView.text = content.name
            adBodyView.text = content.description
        }
        // An empty or missing call-to-action text hides the button that was just made visible.
        if (content.ctaText.isNullOrEmpty()) {
            btn.visibility = View.GONE
        } else {
            btn.text = content.ctaText
        }
        UserPropertyTracker.trackEventSimple("browser_banner_taboola_ad_show")
    }

    private fun onTaboolaAdClick(taboolaADClick: (url: String) -> Unit, content: TaboolaResponse.Content, view: View) {
        UserPropertyTracker.trackEventSimple("browser_banner_taboola_ad_click")
        // A missing URL is passed to the caller as "", so the callback must cope with an empty
        // string.
        taboolaADClick(content.url ?: "")
    }

    /**
     * Receives the beacon result and deliberately does nothing with success, failure or
     * completion.
     */
    private class FastRequestCallback : NetManager.FastCallback<String> {
        override fun onSuccess(
            context: Context,
            body: String
        ) {
        }

        override fun onComplete(context: Context) {
        }

        override fun onFailed(
            context: Context,
            code: Int,
            message: String
        ) {
        }

    }


    fun canShowAd(): Boolean {
        // All four conditions must hold: not a pro user, browser ad type "B", a banner type other
        // than NONE, and the disabled flag off.
        val canShowAD =
                (!AppUtils.isProUser())
                && RemoteConfigManager.getBrowserAdType() == "B"
                && determineAdType() != ADType.NONE
                && !adDisabled
        println("Tavi canShowAD $canShowAD")
        return canShowAD
    }

    fun requestAd(context: Context, adContainer: LinearLayout, taboolaADClick: (url: String) -> Unit) {
        // When ads are not allowed the container is hidden and nothing is loaded, so the calling
        // screen gets no empty banner space.
        if (!canShowAd()) {
            adContainer.isGone = true
            return
        }
        adContainer.isGone = false
        // 协程包裹所有广告加载操作
        scope.launch(CoroutineErrorHandler()) {
            // The type is read again inside the coroutine. NONE launches nothing, but the
            // container stays visible.
            val adType = determineAdType()
            println("Tavi adType: $adType")
            when (adType) {
                ADType.NONE -> {}
                ADType.NATIVE -> loadNativeAd(adContainer)
                ADType.IN_TABOOLA,
                ADType.BR_TABOOLA,
                ADType.US_TABOOLA -> {
                    // Taboola errors are caught here and hide the container. Exceptions from the
                    // native branch reach CoroutineErrorHandler instead.
                    try {
                        requestTaboolaAd(context, adType, adContainer, taboolaADClick)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        adContainer.isGone = true
                    }
                }
            }
        }
    }

    fun setAdDisabledFlag(isDisabled: Boolean) {
        // Takes effect only on the next canShowAd or requestAd call. A banner already showing is
        // left as it is.
        this.adDisabled = isDisabled
    }

    fun destroyAd() {
        // After this call the next loadNativeAd builds a fresh loader. Views already in the
        // container are not removed.
        nativeAd?.destroy()
        nativeAd = null
    }

    /**
     * The three Taboola values differ only in the region key requestTaboolaAd sends, and NONE
     * means no banner.
     */
    enum class ADType {
        IN_TABOOLA,
        BR_TABOOLA,
        US_TABOOLA,
        NATIVE,
        NONE;
    }

    /**
     * 协程异常处理器，打印协程中未捕获的异常
     */
    private class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Installed on each launch, so an uncaught exception ends only that coroutine and is
         * printed instead of reaching the default handler.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // 捕获并打印异常，防止崩溃
            exception.printStackTrace()
        }
    }

    /**
     * 广告回调监听器，处理广告的加载成功、失败及事件追踪
     */
    class NativeAdListener(
        private val photoView: ImageView,
        private val adContainer: LinearLayout
    ) : ActionCallback2 {
        override fun onStateChanged(ad: NativeAd) {
            Log.e("Tavi", "onNativeAdClick")

        }

        override fun onStateRemoved(ad: NativeAd) {
            Log.e("Tavi", "onNativeAdImpression")
        }

        override fun onStateSelected(ad: NativeAd) {
            Log.e("Tavi", "onNativeAdLoaded $ad")
            // Posting to the placeholder image runs the swap on the UI thread after any pending
            // layout of that view.
            photoView.post {
                addAdToContainer(adContainer, ad, photoView)
            }
        }

        override fun onError(s: String) {
            println("Tavi onNativeAdFailed $s")
            // A failed native load hides the whole container, so no empty placeholder stays on
            // screen.
            adContainer.isGone = true
        }

        override fun onEvent(adChain: AdChain) {
            Log.e("Tavi", "onNativeAdChainBeginRun")
        }

        override fun onStateUpdated(ad: NativeAd) {
            Log.e("Tavi", "onNativeAdRequest ${ad.placementId}")

        }

        /**
         * 将广告视图添加到容器，并根据图片尺寸调整广告视图大小
         */
        private fun addAdToContainer(adContainer: LinearLayout, ad: NativeAd, photoView: ImageView) {
            // The ad view replaces the placeholder. Resizing is posted so it runs after the new
            // view is attached, while photoView still reports the width it had when laid out.
            adContainer.removeAllViews()
            val adView = ad.createAdView(adContainer)
            adContainer.addView(adView)
            adContainer.post { resizeAdView(adContainer,photoView) }
        }

        /**
         * 按图片宽度和1.91的宽高比调整广告内容视图的LayoutParams
         */
        private fun resizeAdView(adContainer: LinearLayout, photoView: ImageView) {
            // Sizes the ad's content view to a 1.91:1 box. Example: a placeholder 955 pixels wide
            // gives a height of 955 / 1.91 = 500. A width of 0 collapses the view to 0 by 0.
            val contentView = adContainer.findViewById<View>(R.id.ad_content_view)
            val layoutParams = contentView.layoutParams
            val ratio = 1.91f
            layoutParams.width = photoView.width
            layoutParams.height = (photoView.width / ratio).toInt()
            contentView.layoutParams = layoutParams
        }
    }
}
