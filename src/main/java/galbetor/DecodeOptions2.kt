package galbetor

import coil.decode.ExifOrientationPolicy

/**
 * @param hardwareEnabled 是否启用硬件加速
 * @param animationEnabled 是否启用动图加载
 * @param parallelEnabled 是否启用并行解码
 * @param sampleSize 缩放比例
 * @param exifPolicy 是否调整图片方向
 */
class DecodeOptions2(
    val hardwareEnabled: Boolean = true,
    val animationEnabled: Boolean = true,
    val parallelEnabled: Boolean = true,
    val sampleSize: Int = 4,
    val exifPolicy: ExifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE
)
