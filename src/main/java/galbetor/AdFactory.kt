package galbetor

abstract class AdFactory {
    companion object {
        fun create(adType: Int): DataLoader {
            // Type 2 and unlisted types get DefaultAdLoader. Each call builds a new loader.
            return when (adType) {
                1 -> GameCpAdLoader()
                3 -> SuspendCall()
                4 -> NativeAdLoader()
                5 -> InterstitialAdLoader()
                else -> DefaultAdLoader()
            }
        }
    }
}
