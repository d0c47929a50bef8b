/*
 * Answers SignInDialog attaches to its sign-in and home buttons.
 */
package com.cyterex.bolidracing.dialog;

public enum SignInChoice {
  SIGN_IN, HOME
}
