/*
 * Wraps a context so its resources resolve against the locales in ModuleBase.locale, which also
 * become the process-wide default; when unset, the given context is wrapped unchanged.
 */
package com.zoho.zennonix.core

import android.content.Context
import android.content.ContextWrapper
import android.os.LocaleList

internal class LocaleContextWrapper(base: Context): ContextWrapper(base) {

    companion object {

        fun wrap(context: Context): ContextWrapper {
            var tempContext = context
            ModuleBase.locale?.let {
                val configuration = context.resources.configuration
                // The array is spread in order, so its first locale has the highest priority when
                // resources are resolved.
                val localeList = LocaleList(*it)
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
                tempContext = context.createConfigurationContext(configuration)
            }
            return LocaleContextWrapper(tempContext)
        }
    }
}
