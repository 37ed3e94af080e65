// Stand-in for the company's REST server: the records loaded from a data file (companies, branches,
// customers, applicationVersions, menus), held in memory per server instance so later writes stay
// there.
package restserver

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class DataStore(
    val companies: MutableList<Record>,
    val branches: MutableList<Record>,
    val customers: MutableList<Record>,
    val applicationVersions: MutableList<Record>,
    val menus: MutableList<Record> = CopyOnWriteArrayList(),
) {
    fun company(id: Long): Record? = companies.firstOrNull { asLong(it["id"]) == id }
    fun branch(id: Long): Record? = branches.firstOrNull { asLong(it["id"]) == id }
    fun customer(id: Long): Record? = customers.firstOrNull { asLong(it["id"]) == id }
    fun menu(id: Long): Record? = menus.firstOrNull { asLong(it["id"]) == id }

    companion object {
        fun load(file: File): DataStore {
            val root = try {
                Json.parse(file.readText(Charsets.UTF_8))
            } catch (e: Exception) {
                throw IllegalArgumentException("Cannot read data file $file: ${e.message}", e)
            }
            require(root is Map<*, *>) { "Data file $file must hold a JSON object" }
            return DataStore(
                records(root, "companies", file),
                records(root, "branches", file),
                records(root, "customers", file),
                records(root, "applicationVersions", file),
                records(root, "menus", file),
            )
        }

        @Suppress("UNCHECKED_CAST")
        private fun records(root: Map<*, *>, key: String, file: File): MutableList<Record> {
            val list = root[key] ?: return CopyOnWriteArrayList()
            require(list is List<*> && list.all { it is Map<*, *> }) { "\"$key\" in $file must be an array of objects" }
            return CopyOnWriteArrayList(list as List<Record>)
        }
    }
}

/** A copy of a customer record without its password, as the server hands customers out. */
fun publicCustomer(customer: Record): Record = LinkedHashMap(customer).apply { remove("password") }
