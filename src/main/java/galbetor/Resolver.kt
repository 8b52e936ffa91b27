package galbetor

import kotlinx.coroutines.flow.Flow

/**
 * The location table's DAO: resolve stores a location row, getItem watches the row with the given
 * id. Room's generated DAO implements it.
 */
interface Resolver {
    suspend fun resolve(entity: LocationEntity)

    fun getItem(index: Int): Flow<LocationEntity?>
}
