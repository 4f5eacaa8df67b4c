/*
 * Declares an empty generic sealed base type; Kotlin confines its subclasses to this package and
 * module.
 */
package com.zoho.sign.zohosign.network

sealed class ZSResponse<T>
