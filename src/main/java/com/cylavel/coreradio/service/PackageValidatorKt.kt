@file:JvmName("PackageValidatorKt")

package com.cylavel.coreradio.service

/**
 * Matches one whitespace character, line breaks included.
 */
val whitespaceRegex = Regex("\\s|\\n")
