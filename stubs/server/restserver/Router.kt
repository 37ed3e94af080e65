// Stand-in for the company's REST server: a small router mapping method + path pattern to a handler.
// Patterns are slash-separated; a segment written {name} captures that path segment. When several
// patterns fit a path, the one with the most literal segments wins (so /branches/count beats
// /branches/{id}).
package restserver

typealias Handler = (Request) -> Response

class Router {
    class Route(val method: String, val pattern: String, val public: Boolean, val handler: Handler) {
        val segments: List<String> = splitPath(pattern)
        val literalCount = segments.count { !it.startsWith("{") }

        fun match(pathSegments: List<String>): Map<String, String>? {
            if (pathSegments.size != segments.size) return null
            val vars = LinkedHashMap<String, String>()
            for (i in segments.indices) {
                val s = segments[i]
                if (s.startsWith("{") && s.endsWith("}")) vars[s.substring(1, s.length - 1)] = pathSegments[i]
                else if (s != pathSegments[i]) return null
            }
            return vars
        }
    }

    sealed class Match {
        class Found(val route: Route, val pathParams: Map<String, String>) : Match()
        class MethodNotAllowed(val allowed: Set<String>) : Match()
        object NotFound : Match()
    }

    private val routes = mutableListOf<Route>()

    /**
     * Registers a handler. Routes under /api/ need a bearer token this server issued unless
     * [public] is true.
     */
    fun add(method: String, pattern: String, public: Boolean = false, handler: Handler) {
        routes += Route(method.uppercase(), pattern, public, handler)
    }

    fun get(pattern: String, public: Boolean = false, handler: Handler) = add("GET", pattern, public, handler)
    fun post(pattern: String, public: Boolean = false, handler: Handler) = add("POST", pattern, public, handler)
    fun put(pattern: String, public: Boolean = false, handler: Handler) = add("PUT", pattern, public, handler)
    fun patch(pattern: String, public: Boolean = false, handler: Handler) = add("PATCH", pattern, public, handler)
    fun delete(pattern: String, public: Boolean = false, handler: Handler) = add("DELETE", pattern, public, handler)

    fun match(method: String, path: String): Match {
        val segs = splitPath(path)
        val byPath = routes.mapNotNull { r -> r.match(segs)?.let { r to it } }
        if (byPath.isEmpty()) return Match.NotFound
        val forMethod = byPath.filter { it.first.method == method.uppercase() }
        if (forMethod.isEmpty()) return Match.MethodNotAllowed(byPath.map { it.first.method }.toSortedSet())
        val best = forMethod.maxByOrNull { it.first.literalCount }!!
        return Match.Found(best.first, best.second)
    }

    companion object {
        fun splitPath(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }
    }
}
