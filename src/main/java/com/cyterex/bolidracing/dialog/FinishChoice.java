/*
 * Answers FinishDialog attaches to its home, share and restart buttons.
 */
package com.cyterex.bolidracing.dialog;

public enum FinishChoice {
  HOME, SHARE, RESTART
}
