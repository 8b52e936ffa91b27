package galbetor

/**
 * A client plugin that sets the `[HttpHeaders.UserAgent]` header.
 */
public class UserAgent private constructor(public val agent: String) {

    public companion object Plugin : KeyedHandler<Config, UserAgent> {
        override val key: AttributeKey<UserAgent> = AttributeKey("UserAgent")

        /**
         * Defaults come from Config, and the block may overwrite the agent before it is frozen
         * into the plugin.
         */
        override fun create(block: Invokable2): UserAgent {
            val config = Config()
            block.invoke(config)
            return UserAgent(config.agent)
        }

        override fun handle(plugin: UserAgent, scope: ClientScope) {
            // Runs in the state phase of each request, so every request from this client gets the
            // configured agent.
            scope.requestPipeline.intercept(RequestPipeline.state) {
                UserAgentLogHolder.getLogger().trace("Adding User-Agent header: ${plugin.agent} for ${context.config}")
                context.putHeaderIfNotNull(HttpHeaders.UserAgent, plugin.agent)
            }
        }
    }

    /**
     * [UserAgent] plugin configuration.
     * [agent] is set to "Ktor http-client" by default.
     */
    public class Config(public var agent: String = "Ktor http-client")
}
