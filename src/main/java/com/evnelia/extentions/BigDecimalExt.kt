package com.evnelia.extentions

import java.math.BigDecimal

/**
 * True for any amount other than zero, whatever its scale (0.00 counts as zero); null gives false.
 */
fun BigDecimal?.isNotZero(): Boolean = this != null && signum() != 0
