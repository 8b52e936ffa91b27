package galbetor

/**
 * Query or form parameters: a read-only name-to-values map (see Parameters and EmptyParameters).
 */
interface ParametersResult : StringValues
