// Stand-in for the company's REST server: the records loaded from a data file (each top-level array
// is a collection: companies, branches, customers, applicationVersions, menus, ...), held in memory
// per server instance so later writes stay there.
package restserver

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class DataStore(private val collections: MutableMap<String, MutableList<Record>>) {
    /** The records under a top-level key of the data file; an absent key starts as an empty list. */
    fun collection(key: String): MutableList<Record> =
        synchronized(collections) { collections.getOrPut(key) { CopyOnWriteArrayList() } }

    val companies get() = collection("companies")
    val branches get() = collection("branches")
    val customers get() = collection("customers")
    val applicationVersions get() = collection("applicationVersions")
    val menus get() = collection("menus")

    fun company(id: Long): Record? = companies.firstOrNull { asLong(it["id"]) == id }
    fun branch(id: Long): Record? = branches.firstOrNull { asLong(it["id"]) == id }
    fun customer(id: Long): Record? = customers.firstOrNull { asLong(it["id"]) == id }
    fun menu(id: Long): Record? = menus.firstOrNull { asLong(it["id"]) == id }

    /** Card payments (Checkout.com) are declined until a test calls [approveCardPayments]. */
    var cardPaymentsApproved = false
        private set

    /** Test-only: card payments (Checkout.com) are approved from now on. */
    fun approveCardPayments() {
        cardPaymentsApproved = true
    }

    companion object {
        fun load(file: File): DataStore {
            val root = try {
                Json.parse(file.readText(Charsets.UTF_8))
            } catch (e: Exception) {
                throw IllegalArgumentException("Cannot read data file $file: ${e.message}", e)
            }
            require(root is Map<*, *>) { "Data file $file must hold a JSON object" }
            val collections = LinkedHashMap<String, MutableList<Record>>()
            for ((key, list) in root) {
                if (list !is List<*>) continue
                require(list.all { it is Map<*, *> }) { "\"$key\" in $file must be an array of objects" }
                @Suppress("UNCHECKED_CAST")
                collections[key as String] = CopyOnWriteArrayList(list as List<Record>)
            }
            // The company's server always sends a branch's notification flags: false where the data
            // leaves one out.
            for (branch in collections["branches"].orEmpty()) {
                for (flag in listOf("clientSendFax", "clientSendSms", "clientPhoneNotify")) branch.putIfAbsent(flag, false)
            }
            return DataStore(collections)
        }
    }
}

/** A copy of a customer record without its password, as the server hands customers out. */
fun publicCustomer(customer: Record): Record = LinkedHashMap(customer).apply { remove("password") }
