/*
 * Caches three composable lambdas for the chat item screen. The first takes an extra s_2 scope and
 * builds a column node by hand, setting its measure policy, composition locals, key hash and
 * modifier before emitting a 50dp progress indicator. The other two each draw one drawable icon
 * with its own content description, tinted by the color scheme's w() color. Each lambda has its
 * own integer key, which is passed both to z_2.b and to d0_2.q.
 */
package zia

import c0.d_2
import c0.h1_2
import c0.p_2
import c0.s_2
import c0.t_2
import c0.z1_2
import c1.d0_2
import c1.r_2
import c1.x5_2
import k1.z_2
import m3.i_2
import q2.g_2
import r1.e_2
import r1.k_2
import r1.m_2
import app.resources.DrawableRes
import app.resources.IntResourceIds
import ui.theme.ZSSdkTheme
import v2.c_2
import z0.i3_2
import z0.l0_2

internal object ChatItemLambdas {

    val cardItemLambda: (s_2, r_2, Int) -> Unit =
        z_2.b(
            1123935922,
            false,
        ) { cardScope: s_2, composer: r_2, changed: Int ->
            if ((changed and 0x11) == 16 && composer.j()) {
                // This three-parameter lambda masks changed with 0x11 and expects 16, whereas the
                // two-parameter lambdas below mask with 3 and expect 2.
                composer.L()
                return@b
            }
            if (d0_2.m()) {
                d0_2.q(
                    1123935922,
                    changed,
                    -1,
                    "com.zoho.sign.sdk.compose.zia.ComposableSingletons\$ZSSDKZiaChatItemScreenKt.lambda-1.<anonymous> (ZSSDKZiaChatItemScreen.kt:169)",
                )
            }
            // Inline column node holding a 50dp progress indicator.
            val modifierCompanion = m_2.a_5
            // The column's modifier is h1_2.m applied to the base m_2.a_5 with i_2.m(4); the 50dp
            // size is added later to the indicator's own modifier.
            val modifier = h1_2.m(modifierCompanion, i_2.m(4))
            val columnMeasurePolicy = p_2.a(d_2.a.f(), e_2.a.j(), composer, 0)
            val compositeKeyHash = c1.m_2.a(composer, 0)
            val compositionLocalMap = composer.q()
            val materializedModifier = k_2.e(composer, modifier)
            val factory = g_2.i_4
            val constructor = factory.b()
            // When composer.k() returns null, c1.m_2.d() is called before the node is started.
            if (composer.k() == null) {
                c1.m_2.d()
            }
            composer.I()
            // composer.f() decides whether the node is created through K(constructor), using the
            // factory's constructor, or whether r() is called instead.
            if (composer.f()) {
                composer.K(constructor)
            } else {
                composer.r()
            }
            val updater = x5_2.b(composer)
            x5_2.f(updater, columnMeasurePolicy, factory.d())
            x5_2.f(updater, compositionLocalMap, factory.f())
            val setCompositeKeyHash = factory.c()
            // The key hash is written only when updater.f() is true or updater.C() differs from
            // compositeKeyHash, so an unchanged hash is not set a second time.
            if (updater.f() || updater.C() != compositeKeyHash) {
                updater.t(compositeKeyHash)
                updater.m(compositeKeyHash, setCompositeKeyHash)
            }
            x5_2.f(updater, materializedModifier, factory.e())
            val columnScope = t_2.a
            val modifier2 = z1_2.r(modifierCompanion, i_2.m(50))
            val customColors = ZSSdkTheme.getCustomColors(composer, 6)
            // Both color arguments receive progressIndicatorColor; the first comes from
            // customColors read once above, the second from a fresh getCustomColors call.
            i3_2.g(
                modifier2,
                customColors.progressIndicatorColor,
                ZSSdkTheme.getCustomColors(composer, 6).progressIndicatorColor,
                0,
                0.0f,
                composer,
                6,
                24,
            )
            // composer.v() pairs with the composer.I() call made before the node setup, so the
            // indicator is emitted between the two.
            composer.v()
            if (d0_2.m()) {
                d0_2.p()
            }
        } as (s_2, r_2, Int) -> Unit

    /**
     * Draws chatItemIcon with chatItemIconDescription, tinted by
     * ZSSdkTheme.getColorScheme(...).w().
     */
    val chatItemLambda2: (r_2, Int) -> Unit =
        z_2.b(
            2001879079,
            false,
        ) { composer: r_2, changed: Int ->
            if ((changed and 3) == 2 && composer.j()) {
                composer.L()
                return@b
            }
            if (d0_2.m()) {
                d0_2.q(
                    2001879079,
                    changed,
                    -1,
                    "com.zoho.sign.sdk.compose.zia.ComposableSingletons\$ZSSDKZiaChatItemScreenKt.lambda-2.<anonymous> (ZSSDKZiaChatItemScreen.kt:292)",
                )
            }
            l0_2.d(
                c_2.c((DrawableRes.chatItemIcon), composer, 0),
                v2.g_2.a((IntResourceIds.chatItemIconDescription), composer, 0),
                null,
                ZSSdkTheme.getColorScheme(composer, 6).w(),
                composer,
                0,
                4,
            )
            if (d0_2.m()) {
                d0_2.p()
            }
        } as (r_2, Int) -> Unit

    /**
     * Same layout as chatItemLambda2, but with the alternate icon and description, and its own key
     * 790677918.
     */
    val chatItemLambda3: (r_2, Int) -> Unit =
        z_2.b(
            790677918,
            false,
        ) { composer: r_2, changed: Int ->
            if ((changed and 3) == 2 && composer.j()) {
                composer.L()
                return@b
            }
            if (d0_2.m()) {
                d0_2.q(
                    790677918,
                    changed,
                    -1,
                    "com.zoho.sign.sdk.compose.zia.ComposableSingletons\$ZSSDKZiaChatItemScreenKt.lambda-3.<anonymous> (ZSSDKZiaChatItemScreen.kt:302)",
                )
            }
            l0_2.d(
                c_2.c((DrawableRes.chatItemAlternateIcon), composer, 0),
                v2.g_2.a((IntResourceIds.chatItemAlternateIconDescription), composer, 0),
                null,
                ZSSdkTheme.getColorScheme(composer, 6).w(),
                composer,
                0,
                4,
            )
            if (d0_2.m()) {
                d0_2.p()
            }
        } as (r_2, Int) -> Unit
}
