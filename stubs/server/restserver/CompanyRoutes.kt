// Stand-in for the company's REST server: company, business-category and application-version
// endpoints.
package restserver

internal fun Router.companyRoutes(data: DataStore) {
    get("/api/v2/companies/{id}", public = true) { req ->
        val id = req.longParam("id")
        Response.json(data.company(id) ?: throw ApiException(404, "Company $id not found"))
    }

    // The business categories of the company named by companyID; type and latitude/longitude do not
    // narrow them.
    get("/api/v2/businesscategories") { req ->
        val raw = req.query.entries.firstOrNull { it.key.equals("companyID", ignoreCase = true) }?.value
        val companyId = raw?.trim()?.toLongOrNull()
            ?: throw ApiException(400, "Query parameter 'companyID' must be a whole number")
        val company = data.company(companyId) ?: throw ApiException(404, "Company $companyId not found")
        Response.json(company["businessCategories"] ?: emptyList<Any>())
    }

    // Entries whose fields match every query parameter (e.g. applicationId, versionType, forceUpdate).
    get("/api/v2/applicationversions", public = true) { req ->
        Response.json(data.applicationVersions.filter { RecordFilter.matches(it, req.query) })
    }
}
