/*
 * Static accessors for the directional focus requesters of a FocusProperties, which ignore the
 * properties they are given, so any argument, null included, behaves the same. @JvmStatic lets
 * Java call them as plain static methods on the class.
 */
package galbetor

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/**
 * Default accessors for the focus requesters of [FocusProperties]:
 * every getter yields [FocusRequester.Default] and every setter ignores its value.
 */
abstract class FocusPropertyAccessors {
    companion object {
        /**
         * Returns FocusRequester.Default, which in Compose means no custom target and the default
         * focus search for that direction. Every getter below does the same.
         */
        @JvmStatic
        fun getNext(properties: FocusProperties?): FocusRequester = FocusRequester.Default

        @JvmStatic
        fun getPrevious(properties: FocusProperties?): FocusRequester = FocusRequester.Default

        @JvmStatic
        fun getUp(properties: FocusProperties?): FocusRequester = FocusRequester.Default

        @JvmStatic
        fun getDown(properties: FocusProperties?): FocusRequester = FocusRequester.Default

        @JvmStatic
        fun getLeft(properties: FocusProperties?): FocusRequester = FocusRequester.Default

        @JvmStatic
        fun getRight(properties: FocusProperties?): FocusRequester = FocusRequester.Default

        @JvmStatic
        fun getStart(properties: FocusProperties?): FocusRequester = FocusRequester.Default

        @JvmStatic
        fun getEnd(properties: FocusProperties?): FocusRequester = FocusRequester.Default

        /**
         * Discards the requester and stores nothing, so a later getNext still returns
         * FocusRequester.Default. Every setter below behaves the same way.
         */
        @JvmStatic
        fun setNext(properties: FocusProperties?, requester: FocusRequester) {
        }

        @JvmStatic
        fun setPrevious(properties: FocusProperties?, requester: FocusRequester) {
        }

        @JvmStatic
        fun setUp(properties: FocusProperties?, requester: FocusRequester) {
        }

        @JvmStatic
        fun setDown(properties: FocusProperties?, requester: FocusRequester) {
        }

        @JvmStatic
        fun setLeft(properties: FocusProperties?, requester: FocusRequester) {
        }

        @JvmStatic
        fun setRight(properties: FocusProperties?, requester: FocusRequester) {
        }

        @JvmStatic
        fun setStart(properties: FocusProperties?, requester: FocusRequester) {
        }

        @JvmStatic
        fun setEnd(properties: FocusProperties?, requester: FocusRequester) {
        }
    }
}
