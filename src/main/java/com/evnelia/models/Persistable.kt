/*
 * Gives subclasses a mutable server id that starts as null.
 */
package com.evnelia.models

import java.io.Serializable

/**
 * Base of models identified by a server id.
 */
open class Persistable : Serializable {
    var id: Int? = null
}
