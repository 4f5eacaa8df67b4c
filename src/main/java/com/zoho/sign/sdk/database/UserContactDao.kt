/*
 * Declares the contact storage contract, which offers one no-argument delete operation.
 */
package com.zoho.sign.sdk.database

public interface UserContactDao {
  public fun delete()
}
