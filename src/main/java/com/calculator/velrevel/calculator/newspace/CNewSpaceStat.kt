/*
 * Defines a fixed set of six states, several of them dialogs.
 */
package com.calculator.velrevel.calculator.newspace

enum class CNewSpaceStat{
  DIALOG,

  NO_VERIFICATION,
  BOTTOM_ENTRANCE,

  QUIZ_INTRO_DIALOG,
  QUIZ_FAIL_DIALOG,

  NON_REINSTALL;
}
