package com.evnelia.models

import java.io.Serializable

class OptionGroup(
    var options: List<Option>? = null
) : Serializable
