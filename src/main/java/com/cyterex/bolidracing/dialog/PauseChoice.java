/*
 * Answers PauseDialog attaches to its home, restart and continue buttons.
 */
package com.cyterex.bolidracing.dialog;

public enum PauseChoice {
  HOME, RESTART, CONTINUE
}
