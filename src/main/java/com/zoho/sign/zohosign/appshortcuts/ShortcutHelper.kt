/*
 * Builds and publishes the app's dynamic launcher shortcuts. Each shortcut is an explicit intent
 * to AppShortcutsActivity carrying an AppShortcutsRedirectActivity ordinal under the extra that
 * activity reads, with an icon chosen per constant. publishShortcuts replaces the whole dynamic
 * set according to the current user's permissions, and clearShortcuts removes it.
 */
package com.zoho.sign.zohosign.appshortcuts

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import app.resources2.DrawableIds
import app.resources2.ResIdsPrimary
import resources.ShortcutIcons
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.network.domainmodel.isDocumentSendAllowed
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.appshortcuts.AppShortcutsActivity.AppShortcutsRedirectActivity
import com.zoho.sign.zohosign.util.AppUtils

object ShortcutHelper {

    private val appContext = ZSApplication.getInstance()

    /**
     * publishShortcuts uses neither HOME_ACTIVITY nor LOGIN_ACTIVITY; those fall to
     * DrawableIds.defaultIcon.
     */
    private fun iconFor(redirectActivity: AppShortcutsRedirectActivity) =
        when (redirectActivity) {
            AppShortcutsRedirectActivity.OTHERS_SIGN -> ShortcutIcons.iconOthersSign
            AppShortcutsRedirectActivity.SELF_SIGN -> ShortcutIcons.iconSelfSign
            AppShortcutsRedirectActivity.CREATE_TEMPLATE -> ShortcutIcons.iconCreateTemplate
            AppShortcutsRedirectActivity.NEED_YOUR_SIGNATURE -> ShortcutIcons.iconNeedYourSignature
            AppShortcutsRedirectActivity.OUT_FOR_SIGNATURE -> ShortcutIcons.iconOutForSignature
            else -> DrawableIds.defaultIcon
        }

    /**
     * The action is set because ShortcutInfo.Builder rejects shortcut intents with no action; the
     * extra carries only the ordinal, tying the shortcut to enum order.
     */
    private fun intentFor(redirectActivity: AppShortcutsRedirectActivity): Intent {
        return Intent(appContext, AppShortcutsActivity::class.java).apply {
            putExtra("redirectShortcutsActivityExtra", redirectActivity.ordinal)
            action = "android.intent.action.VIEW"
        }
    }

    fun createShortcut(
        redirectActivity: AppShortcutsRedirectActivity,
        label: String
    ): ShortcutInfo {
        // The label doubles as the shortcut id, so two shortcuts with the same label share an id,
        // and a changed label, such as after a locale switch, yields a new id.
        return ShortcutInfo.Builder(appContext, label)
            .setShortLabel(label)
            .setIcon(Icon.createWithResource(appContext, iconFor(redirectActivity)))
            .setIntent(intentFor(redirectActivity))
            .build()
    }

    fun publishShortcuts(
        isLoggedIn: Boolean,
        activity: Activity,
        templateEnabled: Boolean?
    ) {
        // Signed-out calls leave existing shortcuts untouched; removing them is done through
        // clearShortcuts.
        if (!isLoggedIn) return

        val shortcutManager = activity.getSystemService(ShortcutManager::class.java)
        // The set is rebuilt from scratch on each call, and a null manager skips both the removal
        // and the final setDynamicShortcuts.
        shortcutManager?.removeAllDynamicShortcuts()

        // The order of adds is the list order, which holds three to five shortcuts.
        val shortcuts = mutableListOf<ShortcutInfo>()

        if (AppUtils.getInstance().getCurrentUser()?.isDocumentSendAllowed("").orDefaultBoolean()) {
            shortcuts.add(
                createShortcut(
                    AppShortcutsRedirectActivity.OTHERS_SIGN,
                    activity.getString(ResIdsPrimary.shortcutOthersSign)
                )
            )
        }

        shortcuts.add(
            createShortcut(
                AppShortcutsRedirectActivity.SELF_SIGN,
                activity.getString(ResIdsPrimary.shortcutSelfSign)
            )
        )

        // The template shortcut needs create permission plus either the user's templates feature
        // or templateEnabled; AppShortcutsActivity checks only the user feature, so a shortcut
        // shown through templateEnabled alone opens HomeActivity.
        if (
            AppUtils.getInstance().getCurrentUser()?.profile?.permissions?.templatesPermission?.create
                .orDefaultBoolean() &&
            (AppUtils.getInstance().getCurrentUser()?.features?.templates.orDefaultBoolean(false) || templateEnabled.orDefaultBoolean(false))
        ) {
            shortcuts.add(
                createShortcut(
                    AppShortcutsRedirectActivity.CREATE_TEMPLATE,
                    activity.getString(ResIdsPrimary.shortcutCreateTemplate)
                )
            )
        }

        shortcuts.add(
            createShortcut(
                AppShortcutsRedirectActivity.NEED_YOUR_SIGNATURE,
                activity.getString(ResIdsPrimary.needYourSignature)
            )
        )
        shortcuts.add(
            createShortcut(
                AppShortcutsRedirectActivity.OUT_FOR_SIGNATURE,
                activity.getString(ResIdsPrimary.outForSignature)
            )
        )

        shortcutManager?.setDynamicShortcuts(shortcuts)
    }

    fun clearShortcuts(shortcutManager: ShortcutManager) {
        shortcutManager.removeAllDynamicShortcuts()
    }
}
