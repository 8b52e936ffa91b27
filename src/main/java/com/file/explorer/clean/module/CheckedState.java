/*
 * Check states for list rows; INDETERMINATE marks a parent whose children differ.
 */
package com.file.explorer.clean.module;

public enum CheckedState {
  UNCHECKED,
  CHECKED,
  INDETERMINATE
}
