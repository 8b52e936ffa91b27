package galbetor

import kotlinx.coroutines.flow.Flow

/**
 * The weather table's DAO: evaluate stores a forecast row, interpolate watches the row kept for
 * exact coordinates. Room's generated DAO implements it.
 */
interface Evaluator {
    suspend fun evaluate(weatherEntity: WeatherEntity)

    fun interpolate(d: Double, d2: Double): Flow<WeatherEntity?>
}
