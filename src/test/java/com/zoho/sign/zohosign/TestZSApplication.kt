package com.zoho.sign.zohosign

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import stubs.StubServer

/**
 * Robolectric starts this instead of ZSApplication (the "Test" prefix). The host has no
 * AndroidKeyStore, which the app's encrypted preferences need before onCreate goes on, so an
 * in-memory one is registered first: AES keys made from a KeyGenParameterSpec, kept by alias.
 */
class TestZSApplication : ZSApplication() {
    override fun onCreate() {
        if (Security.getProvider(PROVIDER) == null) Security.addProvider(MemoryKeyStoreProvider())
        server
        super.onCreate()
    }

    private class MemoryKeyStoreProvider : Provider(PROVIDER, "1.0", "in-memory AndroidKeyStore") {
        init {
            put("KeyStore.$PROVIDER", MemoryKeyStore::class.java.name)
            put("KeyGenerator.AES", MemoryAesKeyGenerator::class.java.name)
        }
    }

    class MemoryKeyStore : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = keys[alias]?.let { Date() }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class MemoryAesKeyGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit

        override fun engineGenerateKey(): SecretKey {
            val aes = KeyGenerator.getInstance("AES", "SunJCE")
            aes.init(spec?.keySize?.takeIf { it > 0 } ?: 256)
            return aes.generateKey().also { key -> spec?.let { keys[it.keystoreAlias] = key } }
        }
    }

    companion object {
        private const val PROVIDER = "AndroidKeyStore"
        private val keys = HashMap<String, Key>()

        /**
         * The stand-in server on this machine. ZSApplication starts the analytics library, whose
         * uploader is made once per process, so its settings point here before the first start.
         */
        val server by lazy {
            StubServer().start().also {
                System.setProperty("zennonix.server.url", it.baseUrl)
                // The signing secret of the library's signed requests (at least 256 bits).
                System.setProperty("zennonix.secret.key", "analytics-test-signing-secret-0123456789")
            }
        }
    }
}
