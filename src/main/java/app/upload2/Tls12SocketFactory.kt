/*
 * SSLSocketFactory that builds sockets from a default TLS context and restricts each SSLSocket it
 * creates to TLSv1.2. Every createSocket overload delegates and then passes the result through
 * enableTls12, while cipher suite queries go straight to the delegate. The companion's
 * enableTls12(builder) installs a new factory, paired with a lazily created platform X509 trust
 * manager, on an OkHttpClient.Builder. A lazily built client is set up the same way, and failures
 * while building it are reported through the SDK client callback and yield null.
 */
package app.upload2

import com.zoho.sign.sdk.util.SignSdkUtil
import java.net.InetAddress
import java.net.Socket
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

class Tls12SocketFactory : SSLSocketFactory() {
    private val delegate: SSLSocketFactory

    init {
        val context = SSLContext.getInstance("TLS")
        // The nulls select the installed key managers, trust managers and SecureRandom.
        context.init(null, null, null) // Use default behaviour
        delegate = context.socketFactory
    }

    private fun enableTls12(socket: Socket?): Socket? {
        // Non-SSL sockets pass through unchanged.
        if (socket is SSLSocket) {
            // Sets the enabled list to TLSv1.2 alone, so no other protocol version is negotiated
            // on these sockets.
            socket.enabledProtocols = arrayOf("TLSv1.2")
        }
        return socket
    }

    /**
     * Layers TLS over an already connected socket, as used when tunnelling through a proxy.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket? {
        return enableTls12(delegate.createSocket(s, host, port, autoClose))
    }

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(host: String, port: Int): Socket? =
        enableTls12(delegate.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket? =
        enableTls12(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int): Socket? =
        enableTls12(delegate.createSocket(host, port))

    override fun createSocket(
        address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int
    ): Socket? = enableTls12(delegate.createSocket(address, port, localAddress, localPort))

    companion object {
        private val utils = SignSdkUtil.getInstance()

        private val okHttpClient: OkHttpClient? by lazy { createOkHttpClient() }

        // Lazy, so the platform trust store is loaded once and shared by every factory installed
        // through the companion.
        private val trustManager: X509TrustManager by lazy { createTrustManager() }

        /**
         * Creates an OkHttpClient with TLS 1.2 and proper certificate handling
         */
        private fun createOkHttpClient(): OkHttpClient? {
            return try {
                val builder = OkHttpClient.Builder()

                // Constructing the factory can throw the two exceptions caught below, from
                // SSLContext.getInstance and init.
                builder.sslSocketFactory(Tls12SocketFactory(), trustManager)
                builder.build()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
                // Only KeyManagementException and NoSuchAlgorithmException become null; other
                // exceptions propagate to whoever first reads the lazy value.
                utils.clientCallback.reportException(e,"Error while creating TLS 1.2 compatible OkHttpClient")
                null
            } catch (e: NoSuchAlgorithmException) {
                utils.clientCallback.reportException(e,"Error while creating TLS 1.2 compatible OkHttpClient")
                null
            }
        }

        /**
         * Creates a trust manager that trusts system certificates
         */
        private fun createTrustManager(): X509TrustManager {
            val trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm()
            )
            // A null KeyStore makes the factory use the system default trust store.
            trustManagerFactory.init(null as KeyStore?)

            // first throws NoSuchElementException if the platform supplies no X509TrustManager.
            return trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
        }

        /** Makes the client's TLS connections use TLS 1.2 with the platform's trusted certificates. */
        fun enableTls12(builder: OkHttpClient.Builder) {
            // Each call makes a new factory, but all share the one trust manager, which OkHttp
            // also uses to check certificates.
            builder.sslSocketFactory(Tls12SocketFactory(), trustManager)
        }
    }
}
