/*
 * Horizontal placement constants, each a distinct power of two.
 */
package com.dalnoria.integritygoadmin.ui.transformers;

public interface HorizontalGravity {
    int TO_START = 32;
    int ALIGN_START = 64;
    int CENTER = 128;
    int ALIGN_END = 256;
    int TO_END = 512;
}
