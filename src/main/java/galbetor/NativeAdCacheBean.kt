package galbetor

/**
 * 原生广告缓存实体类.
 *
 * @property manager 原生广告管理器代理类
 * @property ad 广告
 * @property requestTime 请求时间
 */
data class NativeAdCacheBean(val manager: NativeAdProxy,
    var ad : BannerAdSlot?, var requestTime : Long)
