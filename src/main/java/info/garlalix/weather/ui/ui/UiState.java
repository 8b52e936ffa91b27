/*
 * Models the states a weather screen can be in: an idle singleton, loading with an init flag,
 * success with a location, a forecast and a remote-data flag, and error with an optional location.
 * The three states other than idle override equals and hashCode to compare by field values, so two
 * separately built states with equal fields are equal and consumers can spot an unchanged state
 * with equals. The idle state relies on its single instance, so identity is its equality.
 */
package info.garlalix.weather.ui.ui;

import galbetor.GeoLocation;
import kotlin.jvm.internal.Intrinsics;

import info.garlalix.weather.remote.model.WeatherForecast;

public interface UiState {

    /**
     * The private constructor leaves instance as the only object, and equals is not overridden, so
     * any IdleState check can safely use == against instance.
     */
    final class IdleState implements UiState {

        public static final IdleState instance = new IdleState();

        private IdleState() {
        }
    }

    /**
     * Two LoadingState objects with the same isInit are equal even when they are distinct objects,
     * for example two calls to new LoadingState(true).
     */
    final class LoadingState implements UiState {

        private final boolean isInit;

        public LoadingState(boolean isInit) {
            this.isInit = isInit;
        }

        public final boolean isInit() {
            return this.isInit;
        }

        @Override
        public boolean equals(Object object) {

            if(object == this) {

                return true;
            }

            if(!(object instanceof LoadingState)) {

                return false;
            }

            LoadingState loadingState = (LoadingState) object;

            if(this.isInit != loadingState.isInit) {

                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Maps true to 1 and false to 0, which matches equals because equals compares only
            // isInit.
            return this.isInit ? 1 : 0;
        }

        @Override
        public String toString() {
            return "Loading(isInit=" + this.isInit + ')';
        }
    }

    final class SuccessState implements UiState {

        private final GeoLocation geoLocation;

        private final WeatherForecast weather;

        private final boolean isRemoteData;

        /**
         * Rejects a null location or forecast at construction through Kotlin's Intrinsics check,
         * so the getters, equals and hashCode never meet null in these two fields; isRemoteData is
         * a primitive and needs no check.
         */
        public SuccessState(GeoLocation geoLocation, WeatherForecast weather, boolean isRemoteData) {

            Intrinsics.checkNotNullParameter(geoLocation, "geoLocation");
            Intrinsics.checkNotNullParameter(weather, "weather");

            this.geoLocation = geoLocation;
            this.weather = weather;
            this.isRemoteData = isRemoteData;
        }

        public final GeoLocation getGeoLocation() {
            return this.geoLocation;
        }

        public final WeatherForecast getWeather() {
            return this.weather;
        }

        public final boolean isRemoteData() {
            return this.isRemoteData;
        }

        @Override
        public boolean equals(Object object) {

            if(object == this) {

                return true;
            }

            if(!(object instanceof SuccessState)) {

                return false;
            }

            SuccessState successState = (SuccessState) object;

            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
            // first value, so this delegates to GeoLocation and WeatherForecast equality.
            if(!Intrinsics.areEqual(this.geoLocation, successState.geoLocation)) {

                return false;
            }

            if(!Intrinsics.areEqual(this.weather, successState.weather)) {

                return false;
            }

            if(this.isRemoteData != successState.isRemoteData) {

                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fields with multiplier 31: location hash 2, forecast hash 3 and
            // isRemoteData true give (2*31+3)*31+1 = 2016. Large hashes overflow and wrap, which
            // still gives a valid int hash.
            return ((this.geoLocation.hashCode() * 31) + this.weather.hashCode()) * 31 + (this.isRemoteData ? 1 : 0);
        }

        @Override
        public String toString() {
            return "Success(geoLocation=" + this.geoLocation + ", weather=" + this.weather + ", isRemoteData=" + this.isRemoteData + ')';
        }
    }

    /**
     * Unlike SuccessState, the location here is not checked and may be null; equals and hashCode
     * both handle that case.
     */
    final class ErrorState implements UiState {

        private final GeoLocation geoLocation;

        public ErrorState(GeoLocation geoLocation) {

            this.geoLocation = geoLocation;
        }

        @Override
        public boolean equals(Object object) {

            if(object == this) {

                return true;
            }

            if(!(object instanceof ErrorState)) {

                return false;
            }

            ErrorState errorState = (ErrorState) object;

            if(!Intrinsics.areEqual(this.geoLocation, errorState.geoLocation)) {

                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {

            // A null location hashes to 0, so two ErrorStates built with null are equal and share
            // hash 0, as equals requires.
            return this.geoLocation == null ? 0 : this.geoLocation.hashCode();
        }

        @Override
        public String toString() {
            return "Error(geoLocation=" + this.geoLocation + ')';
        }
    }
}
