/*
 * Runs builderAction on a ModifierBuilder seeded from from, then combines its module and config.
 */
package galbetor

fun dslJson(
    from: JsonFormat = JsonFormat.Default,
    builderAction: Invokable2<ModifierBuilder>
): JsonFormat {
    val builder = ModifierBuilder(from)
    builderAction(builder)
    return ModuleInitializer(builder.buildModule(), builder.buildConfig())
}
