/*
 * Sends the configuration's name and version to the object from create(), unless that object is
 * DispatcherHolder's dispatcher.
 */
package galbetor

internal class ModuleInitializer(
    configuration: ModuleConfig,
    dispatcher: SerializerModule
) : JsonFormat(configuration, dispatcher) {

    init {
        updateConfig()
    }

    private fun updateConfig() {
        if (create() == DispatcherHolder.getDispatcher()) return

        val updateConfig = ConfigUpdate(configuration.name, configuration.version)
        create().update(updateConfig)
    }
}
