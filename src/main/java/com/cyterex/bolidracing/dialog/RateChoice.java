/*
 * Answers RateDialog attaches to its never, rate and later buttons.
 */
package com.cyterex.bolidracing.dialog;

public enum RateChoice {
  NEVER, RATE, LATER
}
