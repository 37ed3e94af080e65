// Stand-in for the company's REST server: menu endpoints (list and single menu). Both honour
// excludeFields: "all" leaves out every nested array and object of the menu; otherwise it names the
// fields to leave out at any depth (e.g. "optiongroups,allergies").
package restserver

internal fun Router.menuRoutes(data: DataStore) {
    // Filtered like the branch list (companyID, branchID, active, ...).
    get("/api/v2/menus") { req ->
        Response.json(RecordFilter.list(data.menus, req.query).map { excludeFields(it, req.query) })
    }

    get("/api/v2/menus/{id}") { req ->
        val id = req.longParam("id")
        val menu = data.menu(id) ?: throw ApiException(404, "Menu $id not found")
        Response.json(excludeFields(menu, req.query))
    }
}

/** A copy of [menu] without the fields that the excludeFields query parameter names. */
private fun excludeFields(menu: Record, query: Map<String, String>): Map<String, Any?> {
    val raw = query.entries.firstOrNull { it.key.equals("excludeFields", ignoreCase = true) }?.value
        ?: return menu
    val names = raw.split(',').map { it.trim().lowercase() }.filter { it.isNotEmpty() }.toSet()
    if ("all" in names) return menu.filterValues { it !is List<*> && it !is Map<*, *> }
    @Suppress("UNCHECKED_CAST")
    return without(menu, names) as Map<String, Any?>
}

private fun without(value: Any?, names: Set<String>): Any? = when (value) {
    is Map<*, *> -> value.entries.filter { it.key.toString().lowercase() !in names }
        .associate { it.key.toString() to without(it.value, names) }
    is List<*> -> value.map { without(it, names) }
    else -> value
}
