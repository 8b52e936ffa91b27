/*
 * Empty package-private abstract base that NativeAdData extends; it declares no members.
 */
package com.lanbelor.ads.avazusdk.nativeads;

abstract class NativeAdBase2 {
}
