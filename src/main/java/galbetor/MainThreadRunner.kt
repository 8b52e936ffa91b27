package galbetor

object MainThreadRunner {

    fun runOnMainThread(runnable: Runnable) {
        // The runnable runs in a coroutine on AppCoroutineScope, so its thread follows that scope.
        CoroutineLauncher.launch(AppCoroutineScope) {
            runnable.run()
        }
    }
}
