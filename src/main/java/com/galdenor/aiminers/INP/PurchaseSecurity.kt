package com.galdenor.aiminers.INP

import android.text.TextUtils
import android.util.Base64

import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

import kotlin.jvm.JvmStatic

/**
 * Security-related methods for verifying purchase signatures on the device.
 */
object PurchaseSecurity {
    private const val TAG = "IABUtil/Security"
    private const val KEY_FACTORY_ALGORITHM = "RSA"
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

    /**
     * Verifies that the data was signed with the given signature.
     * IF there is no signature, verification will fail.
     *
     * @param base64PublicKey the base64-encoded public key to use for verifying.
     * @param signedData the signed JSON string (signed, not encrypted)
     * @param signature the signature for the data, signed with the private key
     */
    @JvmStatic
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun verifyPurchase(
        base64PublicKey: String?,
        signedData: String,
        signature: String?
    ): Boolean {
        // A null or empty key, data or signature returns false before any crypto is done.
        return if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(
                signature
            )
        ) {
            false
        } else verify(generatePublicKey(base64PublicKey), signedData, signature)
    }

    /**
     * Generates a PublicKey instance from a string containing the
     * Base64-encoded public key.
     *
     * @param encodedPublicKey Base64-encoded public key
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun generatePublicKey(encodedPublicKey: String?): PublicKey {
        // Malformed Base64 in the key throws IllegalArgumentException, which is not caught here
        // and reaches the caller. A bad key spec is rethrown as IOException.
        try {
            val decodedKey: ByteArray = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            val keyFactory: KeyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
            return keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: InvalidKeySpecException) {
            throw IOException("Invalid key specification: $e")
        }
    }

    /**
     * Verifies that the signature matches the computed
     * signature on the data. Returns true if the data is correctly signed.
     *
     * @param publicKey public key used for verifying
     * @param signedData signed data
     * @param signature signature of the data
     * @return true if the data and signature match
     */
    private fun verify(publicKey: PublicKey?, signedData: String?, signature: String?): Boolean {
        try {
            // A malformed Base64 signature ends up in the outer catch and gives false.
            val signatureBytes: ByteArray =
                Base64.decode(signature, Base64.DEFAULT)
            try {
                val signatureAlgorithm: Signature = Signature.getInstance(SIGNATURE_ALGORITHM)
                signatureAlgorithm.initVerify(publicKey)
                // The data is verified as UTF-8 bytes, so it must be the exact string that was
                // signed.
                signatureAlgorithm.update(signedData!!.toByteArray(Charsets.UTF_8))
                return signatureAlgorithm.verify(signatureBytes)
            } catch (e: NoSuchAlgorithmException) {
                // A missing algorithm is a platform problem, so it is rethrown rather than
                // reported as a failed verification.
                throw RuntimeException(e)
            } catch (e: InvalidKeyException) {
            } catch (e: SignatureException) {
            }
        } catch (e: IllegalArgumentException) {
        }
        // A key or signature error also reaches this line, so it is treated as unverified.
        return false
    }
}
