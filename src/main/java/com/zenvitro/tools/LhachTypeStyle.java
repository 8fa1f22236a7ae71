/*
 * Font weights chosen by the LhachTypeFace setters.
 */
package com.zenvitro.tools;

public enum LhachTypeStyle {
    BOLD,
    LIGHT,
    REGULAR;
}
