/*
 * Parses the string once into numeric parts and drops the trailing zero parts. compareTo pads the
 * shorter list with zeros and returns the comparison of the first unequal part. equals and
 * hashCode use the same trimmed list, so they agree with the ordering.
 */
package com.evnelia.models

/**
 * A dotted version number compared part by part as numbers, so "1.5" < "1.10" and "1.5" equals
 * "1.5.0". Each part counts its leading digits only; a part without any counts as 0.
 */
class Version(private val version: String) : Comparable<Version> {

    /**
     * A part with too many digits for an Int also counts as 0.
     */
    private val parts: List<Int> = version.split('.')
        .map { part -> part.trim().takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
        .dropLastWhile { it == 0 }

    override fun compareTo(other: Version): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val result = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (result != 0) {
                return result
            }
        }
        return 0
    }

    override fun equals(other: Any?): Boolean = other is Version && parts == other.parts

    override fun hashCode(): Int = parts.hashCode()

    override fun toString(): String = version
}
