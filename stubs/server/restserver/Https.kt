// Stand-in for the outside HTTPS hosts the app names by absolute URL (maps.googleapis.com,
// onesignal.com): the run maps those names to 127.0.0.1 (-Djdk.net.hosts.file=stubs/server/hosts)
// and trusts the stand-in's test certificate (-Djavax.net.ssl.trustStore=stubs/server/tls/truststore.p12,
// both set by the pom); this listener answers on 127.0.0.1:443, the port those https URLs imply,
// with the server's own routes. The key pair is stubs/server/tls/server.p12 (password "changeit").
package restserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.Executor
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

internal const val HTTPS_PORT = 443

/**
 * Starts the HTTPS listener, or gives null (with a message) when the port can't be had (e.g. not
 * allowed to bind it), so a run that needs no outside host still goes on.
 */
internal fun startHttps(executor: Executor, handler: (HttpExchange) -> Unit): HttpsServer? {
    val password = "changeit".toCharArray()
    val keys = KeyStore.getInstance("PKCS12").apply {
        File("stubs/server/tls/server.p12").inputStream().use { load(it, password) }
    }
    val context = SSLContext.getInstance("TLS").apply {
        init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }.keyManagers, null, null)
    }
    // Like the HTTP port, another checkout's test run may hold it for a few seconds.
    val end = System.currentTimeMillis() + 180_000
    while (true) {
        try {
            return HttpsServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), HTTPS_PORT), 0).apply {
                httpsConfigurator = HttpsConfigurator(context)
                this.executor = executor
                createContext("/") { handler(it) }
                start()
            }
        } catch (e: IOException) {
            if (e.message?.contains("in use") != true || System.currentTimeMillis() > end) {
                println("restserver: no HTTPS listener on port $HTTPS_PORT ($e)")
                return null
            }
            Thread.sleep(250)
        }
    }
}
