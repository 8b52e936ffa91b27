/*
 * Lets a single Modifier.Element be used like a one-element modifier chain. Each query or fold
 * applies its function to the element alone, exactly once, and the infix and Of-named forms
 * forward to the same top-level functions.
 */
package galbetor

import androidx.compose.ui.Modifier
// The plain names are shadowed by Modifier's members, so the aliases reach these functions
import galbetor.all as elementAll
import galbetor.any as elementAny
import galbetor.foldIn as elementFoldIn
import galbetor.foldOut as elementFoldOut

/**
 * The cast picks Modifier.then, so this element becomes the left-hand part of the combined chain.
 */
infix fun Modifier.Element.then(modifier: Modifier): Modifier = (this as Modifier).then(modifier)
fun Modifier.Element.any(predicate: (Modifier.Element) -> Boolean): Boolean = predicate(this)
fun Modifier.Element.all(predicate: (Modifier.Element) -> Boolean): Boolean = predicate(this)
/**
 * Both folds call the operation once, so foldIn(0) { acc, _ -> acc + 1 } gives 1. They differ only
 * in which side the element is passed on.
 */
fun <R> Modifier.Element.foldIn(initial: R, operation: (R, Modifier.Element) -> R): R = operation(initial, this)
fun <R> Modifier.Element.foldOut(initial: R, operation: (Modifier.Element, R) -> R): R = operation(this, initial)
/**
 * These give the same results as all, any, foldIn and foldOut; for example, element anyOf { true }
 * is true after a single predicate call.
 */
infix fun Modifier.Element.allOf(predicate: (Modifier.Element) -> Boolean): Boolean = elementAll(predicate)
infix fun Modifier.Element.anyOf(predicate: (Modifier.Element) -> Boolean): Boolean = elementAny(predicate)
fun <R> Modifier.Element.foldInOf(initial: R, operation: (R, Modifier.Element) -> R): R = elementFoldIn(initial, operation)
fun <R> Modifier.Element.foldOutOf(initial: R, operation: (Modifier.Element, R) -> R): R = elementFoldOut(initial, operation)
