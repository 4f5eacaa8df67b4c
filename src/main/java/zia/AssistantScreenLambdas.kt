/*
 * Caches one composable lambda that draws the assistant screen's label as text, styled with a
 * typography entry from the SDK theme.
 */
package zia

import c1.d0_2
import c1.r_2
import k1.z_2
import l3.v_2
import app.resources.IntResourceIds
import ui.theme.ZSSdkTheme
import v2.g_2
import z0.b5_2

internal object AssistantScreenLambdas {

    val assistantScreenLambda: (r_2, Int) -> Unit =
        z_2.b(
            704365778,
            false,
        ) { composer: r_2, changed: Int ->
            if ((changed and 3) == 2 && composer.j()) {
                // When the low two bits of changed equal 2 and composer.j() returns true, the
                // lambda calls L() and returns before any text is emitted.
                composer.L()
                return@b
            }
            // The d0_2.q and d0_2.p calls wrap the body only when d0_2.m() is true, and q receives
            // the same key 704365778 that was given to z_2.b.
            if (d0_2.m()) {
                d0_2.q(
                    704365778,
                    changed,
                    -1,
                    "com.zoho.sign.sdk.compose.zia.ComposableSingletons\$ZSSDKZiaAssistantScreenKt.lambda-1.<anonymous> (ZSSDKZiaAssistantScreen.kt:305)",
                )
            }
            // The resolved label string is the first argument and the theme typography's c() style
            // the last styling one; most other arguments stay null or 0.
            b5_2.g(
                g_2.a((IntResourceIds.assistantScreenLabel), composer, 0),
                null,
                0L,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                v_2.a.b(),
                false,
                1,
                0,
                null,
                ZSSdkTheme.getTypography(composer, 6).c(),
                composer,
                0,
                24960,
                110590,
            )
            if (d0_2.m()) {
                d0_2.p()
            }
        } as (r_2, Int) -> Unit
}
