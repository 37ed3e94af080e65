// Stand-in for the company's REST server: branch endpoints (list, count, single branch) and the
// business sub-categories the branches carry.
package restserver

internal fun Router.branchRoutes(data: DataStore) {
    get("/api/v2/branches") { req ->
        Response.json(RecordFilter.list(servedBranches(data, searched(data.branches, req.query), req.query), fieldFilters(req.query)).map(::withOpeningTimes))
    }

    // Same filter as the list, answered as a bare number such as 2.
    get("/api/v2/branches/count") { req ->
        Response.json(RecordFilter.count(servedBranches(data, searched(data.branches, req.query), req.query), fieldFilters(req.query)).toLong())
    }

    // The distinct sub-categories (by id, sorted by id) of the company's active branches that deliver
    // to latitude/longitude when given (servedBranches), only those of businessCategoryID when it is
    // above 0. branchID does not narrow them.
    get("/api/v2/businesssubcategories") { req ->
        val companyId = param(req.query, "companyID")?.trim()?.toLongOrNull()
            ?: throw ApiException(400, "Query parameter 'companyID' must be a whole number")
        val categoryId = param(req.query, "businessCategoryID")?.trim()?.toLongOrNull()?.takeIf { it > 0 }
        val subCategories = servedBranches(data, data.branches, req.query)
            .filter { asLong(it["companyId"]) == companyId && it["active"] == true }
            .flatMap { subCategoriesOf(it) }
            .filter { categoryId == null || asLong(it["businessCategoryId"]) == categoryId }
            .distinctBy { asLong(it["id"]) }
            .sortedBy { asLong(it["id"]) }
        Response.json(subCategories)
    }

    get("/api/v2/branches/{id}") { req ->
        val id = req.longParam("id")
        Response.json(withOpeningTimes(data.branch(id) ?: throw ApiException(404, "Branch $id not found")))
    }
}

/** Branch list parameters answered by [searched] rather than by field equality. */
private val SEARCH_PARAMS = setOf("businesscategoryid", "businesssubcategoryid", "name")

private fun fieldFilters(query: Map<String, String>): Map<String, String> =
    query.filterKeys { it.lowercase() !in SEARCH_PARAMS && it.lowercase() !in ZONE_PARAMS }

/**
 * businessCategoryID keeps the branches with a sub-category of that category, businessSubCategoryID
 * (ids separated by commas, e.g. "12,13") those with one of these sub-categories, name those whose
 * name contains it, ignoring case.
 */
private fun searched(branches: List<Record>, query: Map<String, String>): List<Record> {
    val categoryId = param(query, "businessCategoryID")?.let { wholeNumber("businessCategoryID", it) }
    val subCategoryIds = param(query, "businessSubCategoryID")
        ?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
        ?.map { wholeNumber("businessSubCategoryID", it) }
    val name = param(query, "name")?.trim()?.takeIf { it.isNotEmpty() }
    return branches.filter { branch ->
        val subCategories = subCategoriesOf(branch)
        (categoryId == null || subCategories.any { asLong(it["businessCategoryId"]) == categoryId }) &&
            (subCategoryIds.isNullOrEmpty() || subCategories.any { asLong(it["id"]) in subCategoryIds }) &&
            (name == null || (branch["name"] as? String)?.contains(name, ignoreCase = true) == true)
    }
}

@Suppress("UNCHECKED_CAST")
private fun subCategoriesOf(branch: Record): List<Record> =
    (branch["businessSubCategories"] as? List<*>)?.filterIsInstance<Map<*, *>>()?.map { it as Record } ?: emptyList()

private fun param(query: Map<String, String>, name: String): String? =
    query.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value

private fun wholeNumber(name: String, value: String): Long =
    value.trim().toLongOrNull() ?: throw ApiException(400, "Query parameter '$name' must be a whole number")
