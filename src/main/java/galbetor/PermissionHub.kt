package galbetor

/**
 * The permission library's shared state: the configuration (the registered ports, the rationale
 * dialogs and strategy) and the router that picks a port for each request.
 */
object PermissionHub {

    private val settings by lazy { PermissionConfigurator() }

    private var router: PermissionRouter? = null

    @JvmStatic
    fun getSettings(): PermissionConfigurator = settings

    /** Built on first use; it takes the ports configured up to then. */
    @JvmStatic
    @Synchronized
    fun getRouter(): PermissionRouter = router ?: PermissionRouter().also { router = it }

    /**
     * Makes ports configured since the router was built take part: the router's ports go back
     * to the configuration ahead of the new ones, and the next request builds a new router.
     */
    @JvmStatic
    @Synchronized
    fun refresh() {
        router?.let { settings.checkers.addAll(0, it.getPorts()) }
        router = null
    }
}
