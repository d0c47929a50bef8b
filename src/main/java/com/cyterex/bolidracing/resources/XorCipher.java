/*
 * XORs each byte of b1 with b2's bytes, reusing b2 cyclically; the result has b1's length.
 */
package com.cyterex.bolidracing.resources;

final class XorCipher {
    static byte[] xor(byte[] b1, byte[] b2) {
        byte[] encoded = new byte[b1.length];

        for (int i = 0; i < b1.length; i++) {
            encoded[i] = (byte) (b1[i] ^ b2[i % b2.length]);
        }

        return encoded;
    }
}
