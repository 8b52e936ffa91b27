/*
 * Package-private abstract Runnable with no members; subclasses supply run().
 */
package com.ixrazo.launcher.lock.ui;

abstract class LockTask implements Runnable {

}
