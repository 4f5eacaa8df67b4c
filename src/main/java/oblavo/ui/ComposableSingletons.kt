/*
 * Keeps three function objects built once at initialization, each wrapped by z_2.b under a fixed
 * integer key and cast back to its function type. Two pass IntResourceIds labels through g_2.a to
 * b5_2.g and are exposed by getters; the third calls OblavoSignScreen. Each invoke either calls
 * L() on its r_2 argument and does nothing else, or does its calls between a d0_2.q and d0_2.p
 * pair when d0_2.m() is true.
 */
package oblavo.ui

import a3.u3_2
import app.resources.IntResourceIds
import c0.c2_2
import c0.w1_2
import c0.z1_2
import c1.d0_2
import c1.r_2
import d2.d_2
import k1.z_2
import m3.i_2
import m3.x_2
import r1.m_2
import ui.theme.ZSSdkTheme
import v0.b_2
import v2.g_2
import x0.a_2
import z0.b5_2
import z0.l0_2

internal object ComposableSingletons {

    /**
     * The key -146979971 matches the one DialogLambda passes to d0_2.q; the other two lambdas pair
     * their keys the same way.
     */
    private val dialogLambda : Function2<r_2, Int, Unit> = z_2.b(
        -146979971,
        false,
        DialogLambda
    ) as Function2<r_2, Int, Unit>

    private val buttonLambda: Function3<w1_2, r_2, Int, Unit> =
        z_2.b(-1609487141, false, ButtonLambda) as Function3<w1_2, r_2, Int, Unit>

    /**
     * Returns the same instance on every call, since the field is set once at initialization.
     */
    fun getButtonLambda(): Function3<w1_2, r_2, Int, Unit> = buttonLambda

    private val textButtonLambda: Function3<w1_2, r_2, Int, Unit> = z_2.b(
        1569521544,
        false, TextButtonLambda) as Function3<w1_2, r_2, Int, Unit>
    fun getTextButtonLambda(): Function3<w1_2, r_2, Int, Unit> = textButtonLambda

    private object TextButtonLambda: Function3<w1_2, r_2, Int, Unit> {

        override fun invoke(
            p1: w1_2,
            p2: r_2,
            p3: Int
        ) {
            // Skips the work when the masked flags equal 0x10 and p2.j() is true: p3 = 0x10 skips,
            // while p3 = 0x11 masks to 0x11 and runs.
            if ((p3 and 0x11) == 0x10 && p2.j()) {
                p2.L()
            }
            else {
                // d0_2.q here and d0_2.p below are both guarded by d0_2.m(), so they stay paired;
                // the first argument repeats this lambda's key.
                if (d0_2.m()) {
                    d0_2.q(
                        1569521544,
                        p3,
                        -1,
                        "com.zoho.sign.sdk.compose.oblavo.ComposableSingletons\$ZSSDKOblaVoScreenKt.lambda-1.<anonymous> (ZSSDKOblaVoScreen.kt:99)"
                    )
                }
                val mStringResource = g_2.a(IntResourceIds.textButtonLabel, p2, 0)
                val baseTheme = ZSSdkTheme
                // The label is the only text passed; its style comes from u3_2.c, built from the
                // theme's typography and colour scheme.
                b5_2.g(
                    mStringResource, null, 0L, null,
                    0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0,
                    0, null, u3_2.c(
                        baseTheme.getTypography(p2, 6)
                            .a(), baseTheme.getColorScheme(p2, 6).E(),
                        0L,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16777214,
                        null
                    ), p2, 0, 0, 131070
                )
                if (d0_2.m()) {
                    d0_2.p()
                }
            }
        }

    }

    private object ButtonLambda: Function3<w1_2, r_2, Int, Unit>{
        override fun invoke(
            p1: w1_2,
            p2: r_2,
            p3: Int
        ) {
            if ((p3 and 0x11) == 0x10 && p2.j()) {
                p2.L()
            }
            else {
                if (d0_2.m()) {
                    d0_2.q(-1609487141, p3, -1,
                        "com.zoho.sign.sdk.compose.oblavo.ComposableSingletons\$ZSSDKOblaVoScreenKt.lambda-2.<anonymous> (ZSSDKOblaVoScreen.kt:217)"
                    )
                }
                val icon: d_2 = a_2.a(b_2.a.a())
                val mStringResource = g_2.a(IntResourceIds.buttonLabel, p2, 0)
                // Both sizes come from i_2.m: 16 for the modifier passed to l0_2.e with the icon,
                // 8 for the one passed to c2_2.a.
                val modifier = z1_2.m(m_2.a_5, i_2.m(16))
                l0_2.e(
                    icon, mStringResource,
                    modifier, 0L, p2, 384, 8
                )
                c2_2.a(z1_2.r(m_2.a_5, i_2.m(8)), p2, 6)
                // The same buttonLabel string is fetched again here, after being passed to l0_2.e
                // above, with x_2.f(12) as a further argument.
                b5_2.g(g_2.a(IntResourceIds.buttonLabel, p2, 0), null,
                    0L, null, x_2.f(12), null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, p2,
                    0x6000, 0, 262126)
                if (d0_2.m()) {
                    d0_2.p()
                }
            }
        }
    }

    private object DialogLambda: Function2<r_2, Int, Unit>{
        override fun invoke(p1: r_2, p2: Int) {
            // Here the mask is 0x3: p2 = 0x2 skips when p1.j() is true, while p2 = 0x3 runs.
            if ((p2 and 0x3) == 0x2 && p1.j()) {
                p1.L()
            }
            else {
                if (d0_2.m()) {
                    d0_2.q(-146979971, p2, -1,
                        "com.zoho.sign.sdk.compose.oblavo.ComposableSingletons\$ZSSDKOblaVoScreenKt.lambda-3.<anonymous> (ZSSDKOblaVoScreen.kt:321)"
                    )
                }
                // Passes the fixed value "1234", with every other optional argument given as null,
                // 0 or false.
                OblavoSignScreen("1234", null, null, 0, false, null, null, null, null, p1, 6, 510
                )
                if (d0_2.m()) {
                    d0_2.p()
                }
            }
        }

    }

}
