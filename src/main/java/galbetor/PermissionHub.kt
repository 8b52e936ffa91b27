package galbetor

/**
 * The permission library's shared state: the configuration (the registered ports, the rationale
 * dialogs and strategy), the router that picks a port for each request and the session manager
 * that runs the requests.
 */
object PermissionHub {

    private val configuration by lazy { PermissionConfigurator() }

    private var router: PermissionRouter? = null

    private val sessions by lazy { PermissionSessionManager() }

    @JvmStatic
    fun getSettings(): PermissionConfigurator = configuration

    /** Runs the requests: each session is hosted by a holder fragment or activity. */
    @JvmStatic
    fun getSessionManager(): PermissionSessionManager = sessions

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
        router?.let { configuration.checkers.addAll(0, it.getPorts()) }
        router = null
    }
}
