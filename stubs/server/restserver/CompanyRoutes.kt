// Stand-in for the company's REST server: company, business-category and application-version
// endpoints.
package restserver

internal fun Router.companyRoutes(data: DataStore) {
    get("/api/v2/companies/{id}", public = true) { req ->
        val id = req.longParam("id")
        Response.json(data.company(id) ?: throw ApiException(404, "Company $id not found"))
    }

    // The business categories of the company named by companyID; with latitude/longitude only those
    // of a sub-category of an active branch that delivers there (servedBranches).
    get("/api/v2/businesscategories") { req ->
        val raw = req.query.entries.firstOrNull { it.key.equals("companyID", ignoreCase = true) }?.value
        val companyId = raw?.trim()?.toLongOrNull()
            ?: throw ApiException(400, "Query parameter 'companyID' must be a whole number")
        val company = data.company(companyId) ?: throw ApiException(404, "Company $companyId not found")
        val categories = (company["businessCategories"] as? List<*>) ?: emptyList<Any>()
        if (req.query.keys.none { it.equals("latitude", ignoreCase = true) }) return@get Response.json(categories)
        val served = servedBranches(data, data.branches.filter { asLong(it["companyId"]) == companyId && it["active"] == true }, req.query)
            .flatMap { (it["businessSubCategories"] as? List<*>) ?: emptyList<Any>() }
            .mapNotNull { asLong((it as? Map<*, *>)?.get("businessCategoryId")) }.toSet()
        Response.json(categories.filter { asLong((it as? Map<*, *>)?.get("id")) in served })
    }

    // Entries whose fields match every query parameter (e.g. applicationId, versionType, forceUpdate).
    get("/api/v2/applicationversions", public = true) { req ->
        Response.json(data.applicationVersions.filter { RecordFilter.matches(it, req.query) })
    }
}
