/*
 * Stand-in for the games sign-in helper's listener type (see a); its users implement it.
 */
package com.google.b.a.a;

public interface c {
}
