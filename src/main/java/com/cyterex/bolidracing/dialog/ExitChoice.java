/*
 * The two answers ExitDialog attaches to its yes and no buttons.
 */
package com.cyterex.bolidracing.dialog;

public enum ExitChoice {
  YES, NO
}
