// Stand-in for the company's REST server: branch endpoints (list, count, single branch).
package restserver

internal fun Router.branchRoutes(data: DataStore) {
    get("/api/v2/branches") { req ->
        Response.json(RecordFilter.list(data.branches, req.query))
    }

    // Same filter as the list, answered as a bare number such as 2.
    get("/api/v2/branches/count") { req ->
        Response.json(RecordFilter.count(data.branches, req.query).toLong())
    }

    get("/api/v2/branches/{id}") { req ->
        val id = req.longParam("id")
        Response.json(data.branch(id) ?: throw ApiException(404, "Branch $id not found"))
    }
}
