/*
 * Splits post codes by taking the last three characters as the inward code and the rest as the
 * outward code.
 */
package com.evnelia.utils

/**
 * Splits a UK post code into its outward and inward codes: "SW1A 1AA" gives SW1A and 1AA.
 */
class PostCodeSplitter {
    class PostCode(val outCode: String?, val inCode: String?)

    /** Null for a blank post code or one too short to hold an inward code. */
    fun split(postCode: String?): PostCode? {
        val code = postCode?.replace("\\s".toRegex(), "")?.uppercase() ?: return null
        /**
         * A blank or whitespace-only code becomes "", which fails this length check, as does any
         * code under five characters.
         */
        if (code.length < 5) return null
        /**
         * For example, "m1 1ae" becomes "M11AE", which gives M1 and 1AE.
         */
        return PostCode(code.substring(0, code.length - 3), code.substring(code.length - 3))
    }
}
