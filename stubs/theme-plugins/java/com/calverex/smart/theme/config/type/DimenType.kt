/*
 * Stand-in for the device-cloud SDK's theme-config library: the sizes of a theme: text T1..T6,
 * space S1..S6, corner C1..C4, image I1..I5 and icon font F1..F3.
 */
package com.calverex.smart.theme.config.type

enum class DimenType {
    T1, T2, T3, T4, T5, T6,
    S1, S2, S3, S4, S5, S6,
    C1, C2, C3, C4,
    I1, I2, I3, I4, I5,
    F1, F2, F3
}
