/*
 * Maps a page type code to a new Transformer2 on each call. Codes 1, 3, 4 and 5 get specific
 * transformers, and any other value, including 2, gets DefaultTransformer.
 */
package galbetor

abstract class PageFactory {
    companion object {
        fun create(pageType: Int): Transformer2 {
            return when (pageType) {
                1 -> {
                    SessionResumeFunction()
                }
                3 -> {
                    SuspendInvoker()
                }
                4 -> {
                    PlaybackReleaseTask()
                }
                5 -> {
                    DesktopTransformer()
                }
                else -> {
                    DefaultTransformer()
                }
            }
        }
    }
}
