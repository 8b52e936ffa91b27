/*
 * Classifies a user as new, reinstalling or updating the app.
 */
package com.calculator.velrevel.utils

enum class UserType {
    NEW_USER,
    REINSTALL_USER,
    UPDATE_USER
}
