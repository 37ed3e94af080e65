// Stand-in for the company's REST server: the HTTP server itself (JDK com.sun.net.httpserver on
// 127.0.0.1). It loads one data file, issues and checks tokens, routes requests and answers errors
// with the server's error JSON. Run alone with: main(<data file>, <port>).
package restserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class RestServer(dataFile: File, private val port: Int) {
    private val data: DataStore = DataStore.load(dataFile)
    private val tokens = Tokens()
    private val router = Router().apply {
        customerRoutes(data, tokens)
        companyRoutes(data)
        branchRoutes(data)
        menuRoutes(data)
        orderRoutes(data)
    }

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** "http://127.0.0.1:<port>/"; with port 0 the port chosen at start() once it runs. */
    val baseUrl: String
        get() = "http://127.0.0.1:${server?.address?.port ?: port}/"

    @Synchronized
    fun start(): RestServer {
        check(server == null) { "RestServer already started on $baseUrl" }
        // The JDK binds through a ServerSocketChannel, which sets SO_REUSEADDR on Unix-like
        // systems, so a stopped server's port can be bound again straight away.
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        val threads = AtomicInteger()
        val pool = Executors.newCachedThreadPool { r ->
            Thread(r, "restserver-${threads.incrementAndGet()}").apply { isDaemon = true }
        }
        http.executor = pool
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        executor = pool
        return this
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        executor?.let {
            it.shutdownNow()
            it.awaitTermination(2, TimeUnit.SECONDS)
        }
        executor = null
    }

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        // A request target such as "//api/v2/x" parses as authority "api" + path "/v2/x"; put it back.
        val rawPath = if (uri.scheme == null && uri.rawAuthority != null) "//${uri.rawAuthority}${uri.rawPath ?: ""}"
        else uri.rawPath ?: "/"
        var path = rawPath
        val response = try {
            path = normalizePath(rawPath)
            dispatch(exchange, path)
        } catch (e: ApiException) {
            Response.error(e.status, e.message ?: reason(e.status), path)
        } catch (e: Exception) {
            Response.error(500, e.toString(), path)
        }
        try {
            send(exchange, response)
        } finally {
            exchange.close()
        }
        val query = exchange.requestURI.rawQuery?.let { "?$it" } ?: ""
        println("restserver: ${exchange.requestMethod} $path$query -> ${response.status}")
    }

    private fun dispatch(exchange: HttpExchange, path: String): Response {
        val method = exchange.requestMethod.uppercase()
        val match = router.match(method, path)
        val found = when (match) {
            is Router.Match.NotFound -> throw ApiException(404, "No endpoint $method $path")
            is Router.Match.MethodNotAllowed ->
                throw ApiException(405, "Method $method not supported for $path (allowed: ${match.allowed.joinToString()})")
            is Router.Match.Found -> match
        }
        val bearer = Tokens.bearer(exchange.requestHeaders.getFirst("Authorization"))
        val token = bearer?.takeIf { tokens.isValid(it) }
        if (!found.route.public && (path.startsWith("/api/v1/") || path.startsWith("/api/v2/")) && token == null) {
            throw ApiException(
                401,
                if (bearer == null) "Full authentication is required to access this resource" else "Invalid or unknown token",
            )
        }
        val request = Request(
            method = method,
            path = path,
            pathParams = found.pathParams,
            query = parseQuery(exchange.requestURI.rawQuery),
            headers = exchange.requestHeaders,
            body = exchange.requestBody.readBytes().toString(Charsets.UTF_8),
            token = token,
        )
        return found.route.handler(request)
    }

    private fun send(exchange: HttpExchange, response: Response) {
        response.headers.forEach { (k, v) -> exchange.responseHeaders.set(k, v) }
        val bytes = response.body?.toByteArray(Charsets.UTF_8)
        if (bytes == null || response.status == 204) {
            exchange.sendResponseHeaders(response.status, -1)
            return
        }
        exchange.responseHeaders.set("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Decoded path with repeated slashes collapsed and no trailing slash ("/api/v2/x"). */
        fun normalizePath(rawPath: String): String {
            val segments = rawPath.split('/').filter { it.isNotEmpty() }.map { decode(it.replace("+", "%2B")) }
            return "/" + segments.joinToString("/")
        }

        private fun decode(text: String): String = try {
            URLDecoder.decode(text, Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            throw ApiException(400, "Malformed URL encoding in '$text'")
        }

        /** URL-decoded query parameters; for a repeated name the first value wins. */
        fun parseQuery(rawQuery: String?): Map<String, String> {
            val params = LinkedHashMap<String, String>()
            if (rawQuery.isNullOrEmpty()) return params
            for (part in rawQuery.split('&')) {
                if (part.isEmpty()) continue
                val eq = part.indexOf('=')
                val name = decode(if (eq < 0) part else part.substring(0, eq))
                val value = if (eq < 0) "" else decode(part.substring(eq + 1))
                params.putIfAbsent(name, value)
            }
            return params
        }
    }
}

fun main(args: Array<String>) {
    if (args.size != 2 || args[1].toIntOrNull() == null) {
        System.err.println("usage: restserver.RestServerKt <data file> <port>")
        kotlin.system.exitProcess(2)
    }
    val server = RestServer(File(args[0]), args[1].toInt()).start()
    println("restserver: serving ${args[0]} at ${server.baseUrl}")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}
