/*
 * Models the states a weather screen can be in as nested final classes behind one marker
 * interface: an empty singleton, a loading state with a flag, an error that carries a location,
 * and a success that carries a location and a forecast. The loading, error and success classes
 * define equals and hashCode over their fields, so two states holding the same data compare equal.
 * The empty state relies on identity equality instead.
 */
package info.garlalix.weather.ui.ui;

import galbetor.LocationDetails;

import java.util.Objects;

import info.garlalix.weather.remote.model.WeatherForecast;

public interface WeatherState {

    /**
     * Nothing to show.
     */
    final class EmptyState implements WeatherState {
        /**
         * Only instance, since the constructor is private; the class does not override equals, so
         * it compares by identity.
         */
        public static final EmptyState INSTANCE = new EmptyState();

        private EmptyState() {
        }
    }

    /**
     * Data is still loading.
     */
    final class LoadingState implements WeatherState {
        /**
         * Only field of this state, so it alone decides equality and the hash.
         */
        private final boolean isInit;

        /**
         * @param isInit whether this is the initial load.
         */
        public LoadingState(boolean isInit) {
            this.isInit = isInit;
        }

        public final boolean isInit() {
            return isInit;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LoadingState)) {
                return false;
            }
            LoadingState other = (LoadingState) o;
            return isInit == other.isInit;
        }

        @Override
        public int hashCode() {
            // Gives 1 for true and 0 for false, so equal flags always hash alike.
            return isInit ? 1 : 0;
        }

        @Override
        public String toString() {
            return "Loading(isInit=" + isInit + ")";
        }
    }

    /**
     * Error occurred while loading the data.
     */
    final class ErrorState implements WeatherState {
        private final LocationDetails geoLocation;

        public ErrorState(LocationDetails geoLocation) {
            this.geoLocation = geoLocation;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ErrorState)) {
                return false;
            }
            ErrorState other = (ErrorState) o;
            // Objects.equals treats two null locations as equal, so an error with no location
            // equals another one.
            return Objects.equals(geoLocation, other.geoLocation);
        }

        @Override
        public int hashCode() {
            // Maps a null location to 0, matching the null handling in equals.
            return geoLocation == null ? 0 : geoLocation.hashCode();
        }

        @Override
        public String toString() {
            return "Error(geoLocation=" + geoLocation + ")";
        }
    }

    /**
     * Data loaded for a location, holding both that location and its forecast.
     */
    final class SuccessState implements WeatherState {
        private final LocationDetails geoLocation;
        private final WeatherForecast weather;

        public SuccessState(LocationDetails geoLocation, WeatherForecast weather) {
            this.geoLocation = geoLocation;
            this.weather = weather;
        }

        public final LocationDetails getGeoLocation() {
            return geoLocation;
        }

        public final WeatherForecast getWeather() {
            return weather;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SuccessState)) {
                return false;
            }
            SuccessState other = (SuccessState) o;
            if (!Objects.equals(geoLocation, other.geoLocation)) {
                return false;
            }
            return Objects.equals(weather, other.weather);
        }

        @Override
        public int hashCode() {
            // Combines the two field hashes with the multiplier 31, so states that equals treats
            // as the same get the same hash.
            return geoLocation.hashCode() * 31 + weather.hashCode();
        }

        @Override
        public String toString() {
            return "Success(geoLocation=" + geoLocation + ", weather=" + weather + ")";
        }
    }
}
