/*
 * Pairs a server message with an untyped payload for the repository's throwing methods.
 */
package app.repository

data class ZSResponseWrapper(val message:String,val data:Any?)
