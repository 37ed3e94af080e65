// Stand-in for the company's REST server: company and application-version endpoints (both public).
package restserver

internal fun Router.companyRoutes(data: DataStore) {
    get("/api/v2/companies/{id}", public = true) { req ->
        val id = req.longParam("id")
        Response.json(data.company(id) ?: throw ApiException(404, "Company $id not found"))
    }

    // Entries whose fields match every query parameter (e.g. applicationId, versionType, forceUpdate).
    get("/api/v2/applicationversions", public = true) { req ->
        Response.json(data.applicationVersions.filter { RecordFilter.matches(it, req.query) })
    }
}
