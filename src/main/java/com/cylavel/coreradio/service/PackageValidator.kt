/*
 * The constructor reads the XML once into a map from package name to a set of base64 certificates.
 * isKnownCaller encodes the caller's own signing certificate the same way and accepts it only if
 * it is in the set stored for that package name.
 */
package com.cylavel.coreradio.service

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.XmlResourceParser
import android.os.Process
import android.util.Base64
import androidx.annotation.XmlRes
import org.xmlpull.v1.XmlPullParser

/**
 * Tells which media browser callers are known: this app, the system, and the packages listed in
 * the XML as <signing_certificate package="...">base64 certificate</signing_certificate>.
 */
class PackageValidator(context: Context, @XmlRes xmlResId: Int) {

    private val packageManager = context.packageManager
    private val certificates: Map<String, Set<String>> = readCertificates(context.resources.getXml(xmlResId))

    fun isKnownCaller(callingPackage: String, callingUid: Int): Boolean {
        // This app's own uid and the system uid pass with no certificate check.
        if (callingUid == Process.myUid() || callingUid == Process.SYSTEM_UID) {
            return true
        }
        val certificate = getCertificate(callingPackage) ?: return false
        return certificates[callingPackage]?.contains(certificate) == true
    }

    @Suppress("DEPRECATION")
    private fun getCertificate(packageName: String): String? = try {
        // Yields null for a package that is not installed or that has zero or several signatures,
        // so such callers are refused.
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            ?.singleOrNull()?.let { Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP) }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    private fun readCertificates(parser: XmlResourceParser): Map<String, Set<String>> {
        val certificates = HashMap<String, MutableSet<String>>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "signing_certificate") {
                val packageName = parser.getAttributeValue(null, "package")
                // Whitespace inside the element text is removed so that a certificate split over
                // several lines matches the NO_WRAP encoding. Repeated entries for one package add
                // to its set.
                val certificate = parser.nextText().replace(whitespaceRegex, "")
                certificates.getOrPut(packageName) { HashSet() }.add(certificate)
            }
        }
        parser.close()
        return certificates
    }
}

val whitespaceRegex = Regex("\\s|\\n")
