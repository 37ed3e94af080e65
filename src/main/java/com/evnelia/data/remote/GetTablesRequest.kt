/*
 * Fetches a branch's tables by sending branchId and active=1 as query parameters to
 * ApiService.getTables through the given data source.
 */
package com.evnelia.data.remote

import com.evnelia.models.TableName

import java.util.ArrayList

import retrofit2.Response

suspend fun getTablesRequest(
    source: RemoteDataSource,
    branchId: Int
): Response<ArrayList<TableName>> {
    val params: MutableMap<String, String> = HashMap()
    params["branchId"] = branchId.toString()
    params["active"] = "1"
    return source.apiService.getTables(params)
}
