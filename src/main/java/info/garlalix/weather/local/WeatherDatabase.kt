package info.garlalix.weather.local

import androidx.room.Database
import androidx.room.RoomDatabase
import galbetor.Evaluator
import galbetor.LocationEntity
import galbetor.Resolver
import galbetor.WeatherEntity

/**
 * The weather module's own database ("database-weather"): the last forecast per place and the
 * selected location. WeatherDatabase_Impl is Room's implementation.
 */
@Database(entities = [WeatherEntity::class, LocationEntity::class], version = 1, exportSchema = false)
abstract class WeatherDatabase : RoomDatabase() {
    abstract fun weatherDao(): Evaluator

    abstract fun locationDao(): Resolver
}
