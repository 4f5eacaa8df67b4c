/*
 * Signs users out and finds the platform account that belongs to a user. The find methods try the
 * updated account type, keyed by zuid, and fall back to the older type, keyed by email; both go
 * through findAccount.
 */
package com.zoho.accounts.zohoaccounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * Helper methods to handle account operations
 *
 */
public class AccountHelper {

    private static void logoutAccount(Context context, AppUserWithTokens appUserWithTokens) {

        // Both logout helpers run the same three steps in this order: delete the database row by
        // the zuid from the user data, clear the tokens, then remove the system account.
        TokenDatabase.getInstance(context).deleteUser(appUserWithTokens.getUserData().zuid);
        appUserWithTokens.clearTokens(context);
        AuthUtils.removeUserAccount(appUserWithTokens, context);

    }

    private static void logoutAccountLegacy(Context context, AppUserWithTokens appUserWithTokens) {
        TokenDatabase.getInstance(context).deleteUser(appUserWithTokens.getUserData().zuid);
        appUserWithTokens.clearTokens(context);
        AuthUtils.removeUserAccount(appUserWithTokens, context);
    }

    static void logout(Context context, AppUserWithTokens appUserWithTokens){
            if(appUserWithTokens.getUserData().isLegacyAccount()){
                logoutAccountLegacy(context,appUserWithTokens);
            }else{
                logoutAccount(context,appUserWithTokens);
            }
    }

    static Account findOneAuthAccount(Context context, AppConfig appConfig) {
        // An account that exists under both types is found here, by zuid. The email lookup under
        // getAppPackage(false) runs only when this returns null.
        Account account = findAccount(context, SdkConfig.getInstance().getAppPackage(true), appConfig.getZuid());
        if (account == null) {
            account = findAccount(context, SdkConfig.getInstance().getAppPackage(false), appConfig.getEmail());
        }
        return account;
    }

    static Account findAccountByInfo(Context context, AccountInfo accountInfo) {
        Account account = findAccount(context, SdkConfig.getInstance().getAppPackage(true), accountInfo.getZuid());
        if (account == null) {
            account = findAccount(context, SdkConfig.getInstance().getAppPackage(false), accountInfo.email);
        }
        return account;
    }

    /**
     * Returns the first account of the given type whose name equals the key, ignoring case.
     * Returns null when nothing matches or the key is null. The parameter also receives emails
     * from the fallback lookups. Any exception is reported with the context and becomes null.
     */
    private static Account findAccount(Context context, String packageName, String zuid) {
        try {
            AccountManager accountManager = AccountManager.get(context);
            Account[] accountList = accountManager.getAccountsByType(packageName);
            Account account = null;
            for (Account element : accountList) {
                account = element;
                if (account.name.equalsIgnoreCase(zuid)) {
                    return account;
                }
            }
            return null;
        } catch (Exception e) {
            ErrorHandler.handleCrashWithContext(e, context);
            return null;
        }
    }

    static Long adjustExpiry(Long expiry, Boolean appliesInversion) {
        // When appliesInversion is true, this subtracts 7*60*1000 = 420000 from expiry, so 1000000
        // becomes 580000. Both arguments are unboxed, so neither may be null.
        return appliesInversion ? expiry - (7 * 60 * 1000) : expiry;
    }
}
