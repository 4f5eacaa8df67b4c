/*
 * Keeps one Gson instance for the whole process and gives Java callers a getter for it.
 */
package com.zoho.sign.sdk.network

import com.google.gson.Gson

val gson: Gson = Gson()

/**
 * Renamed for the JVM because the gson property already compiles to getGson().
 */
@JvmName("gsonInstance")
fun getGson(): Gson = gson
