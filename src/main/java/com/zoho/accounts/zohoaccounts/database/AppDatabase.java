/*
 * Declares the abstract database with four store accessors: UserStore, TokenStore, CacheStore and
 * TokenRefreshCallback. AppDatabase_Impl implements each one as a lazily built, cached instance.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.room.RoomDatabase;

import app.auth.store.CacheStore;
import app.auth.store.TokenRefreshCallback;
import app.auth.store.TokenStore;
import app.auth.store.UserStore;

public abstract class AppDatabase extends RoomDatabase {
    public abstract UserStore userStore();
    public abstract TokenStore tokenStore();
    public abstract CacheStore cacheStore();
    public abstract TokenRefreshCallback tokenRefreshCallback();
}
