/*
 * Builds the Oblavo signing screen with Jetpack Compose. OblavoSignScreen lays out a full-size
 * column whose scrolling part holds a header row, an instruction, one OtpLayout cell per character
 * of sessionId, a scan title and description, and a 200-size box. That box holds the optional sign
 * image, an overlay drawable and, while loading, a message with a confirm button, followed by the
 * retry timer and action; a footer row with a store link sits below the scroll. The Boolean
 * retryState links the buttons: confirm sets it true, and retry sets it false before calling the
 * close and visibleOtpsChanged handlers. Each I() is matched by a later v(), so nesting must stay
 * balanced when content is moved.
 */
package oblavo.ui

import a3.u3_2
import android.net.Uri
import androidx.compose.ui.platform.LocalUriHandler
import c0.c2_2
import c0.h1_2
import c0.o_2
import c0.p_2
import c0.s_2
import c0.t1_2
import c0.t_2
import c0.w1_2
import c0.x1_2
import c0.z1_2
import c1.d0_2
import c1.f5_2
import c1.i2_2
import c1.q3_2
import c1.r_2
import c1.x5_2
import e3.a0_2
import m3.i_2
import m3.x_2
import n1.d_2
import r1.e_2
import r1.k_2
import resources.Drawables
import resources.Strings
import theme.SdkTheme
import v2.c_2
import w.d1_2
import w.f0_2
import w.j_2
import w.o2_2
import y1.i0_2
import z0.b5_2

/**
 * Shows one character of the code in a fixed-size cell.
 */
fun OtpLayout(digit: Char, parentComposer: r_2, changed: Int) {
    // dirty starts as the caller's changed flags; bits 1-2 form the slot for digit, and bit 0 is
    // the flag that the restart lambda at the end forces on.
    var dirty = changed
    val composer = parentComposer.i(21387426)
    // The slot is only filled here when the caller left it empty: e(digit) chooses 4 (bit 2) or 2
    // (bit 1), and the result is OR-ed with changed.
    if ((changed and 6) == 0) {
        dirty = (if (composer.e(digit)) 4 else 2) or changed
    }
    // The body is passed over through L() only when the slot's low two bits read exactly 2 and j()
    // returns true; a 4 from above, or bit 0 set by a restart, yields 3 or 6 and forces the full
    // body.
    if ((dirty and 3) == 2 && composer.j()) {
        composer.L()
    } else {
        // d0_2.q here and d0_2.p at the end of the branch are both guarded by the same d0_2.m()
        // check, so they stay paired.
        if (d0_2.m()) {
            d0_2.q(21387426, dirty, -1, "com.example.sdk.compose.oblavo.OtpLayout (SdkOblaVoScreen.kt:294)")
        }
        val modifierCompanion = r1.m_2.a_5
        val sizedModifier = z1_2.r(modifierCompanion, i_2.m(60.5f))
        val appTheme = SdkTheme.INSTANCE
        // The cell fills its sized modifier with the theme's cellBackground colour; the trailing
        // null, 2, null arguments leave the remaining parameter at its default.
        val cellModifier = j_2.b(sizedModifier, appTheme.colors(composer, 6).cellBackground(), null, 2, null)
        val cellPolicy = c0.i_2.i(e_2.a.d(), false)
        val cellKeyHash = c1.m_2.a(composer, 0)
        val cellLocals = composer.q()
        val cellModifierMaterialized = k_2.e(composer, cellModifier)
        val nodeCompanion = q2.g_2.i_4
        val cellFactory = nodeCompanion.b()
        // The node sequence runs k() check, I(), then K(factory) when f() is true or r()
        // otherwise, then the updater writes policy, locals, key hash and modifier; v() near the
        // end closes it, so these steps must keep this order.
        if (composer.k() == null) {
            c1.m_2.d()
        }
        composer.I()
        if (composer.f()) {
            composer.K(cellFactory)
        } else {
            composer.r()
        }
        val cellUpdater = x5_2.b(composer)
        x5_2.f(cellUpdater, cellPolicy, nodeCompanion.d())
        x5_2.f(cellUpdater, cellLocals, nodeCompanion.f())
        val cellSetHash = nodeCompanion.c()
        // The key hash is written through t and m only when the updater's f() is true or its
        // stored C() differs from cellKeyHash; otherwise the write is skipped.
        if (cellUpdater.f() || cellUpdater.C() != cellKeyHash) {
            cellUpdater.t(cellKeyHash)
            cellUpdater.m(cellKeyHash, cellSetHash)
        }
        x5_2.f(cellUpdater, cellModifierMaterialized, nodeCompanion.e())
        val boxScope = o_2.a
        val verticalPadding = 8f
        // The digit text gets 8 of padding above and below, and none on the sides.
        val textModifier = h1_2.q(modifierCompanion, 0f, i_2.m(verticalPadding), 0f, i_2.m(verticalPadding), 5, null)
        // The heading style is copied with a white colour, size 52 and the d() font weight; all
        // other fields keep the heading's values.
        val digitStyle = u3_2.c(
            appTheme.typography(composer, 6).heading(), i0_2.b.f(), x_2.f(52), a0_2.m.d(), null, null, null, null,
            0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777208, null
        )
        // Each cell shows exactly one character; the colour argument 0L leaves colour to
        // digitStyle.
        b5_2.g(
            digit.toString(), textModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            digitStyle, composer, 48, 0, 131068
        )
        composer.v()
        if (d0_2.m()) {
            d0_2.p()
        }
    }
    // When l() returns a scope, its lambda calls OtpLayout again with the same digit and changed
    // OR 1, which sets bit 0 so that run cannot take the L() branch.
    val scope = composer.l()
    if (scope != null) {
        scope.a { nextComposer, _ -> OtpLayout(digit, nextComposer, q3_2.a(changed or 1)) }
    }
}

/**
 * Oblavo signing screen: header with close action, the code cells, the QR image with an
 * optional overlay, the retry countdown and a link to the Oblavo app in the store.
 */
@Suppress("UNCHECKED_CAST")
fun OblavoSignScreen(
    sessionId: String?,
    requestId: String?,
    signImage: Uri?,
    initialVisibleOtps: Int,
    isLoading: Boolean,
    onConfirm: (() -> Unit)?,
    onVisibleOtpsChanged: ((String?) -> Unit)?,
    onCloseRequested: (() -> Unit)?,
    onDismissRequested: (() -> Unit)?,
    parentComposer: r_2,
    changed: Int,
    defaults: Int
) {
    // Each parameter owns a slot in dirty, in order: sessionId 0x6, requestId 0x30, signImage
    // 0x180, visibleOtps 0xc00, isLoading 0x6000, onConfirm 0x30000, onVisibleOtpsChanged
    // 0x180000, onCloseRequested 0xc00000, onDismissRequested 0x6000000. The upper value of a slot
    // marks a changed value, for example 32 for requestId.
    var dirty = changed
    val composer = parentComposer.i(1363824187)
    // Bits of defaults mark parameters the caller omitted, from bit 0 for sessionId up to bit 8
    // (0x100) for onDismissRequested; an omitted parameter gets its whole slot set and its value
    // replaced in the body.
    val defaultSessionId = defaults and 1
    var currentSessionId: String?
    if (defaultSessionId != 0) {
        dirty = changed or 6
        currentSessionId = sessionId
    } else if ((changed and 6) == 0) {
        currentSessionId = sessionId
        // U is used for the String ids and E for the Uri and the lambdas; either way the slot gets
        // 4 or 2 for sessionId, and shifted equivalents for the others.
        dirty = (if (composer.U(sessionId)) 4 else 2) or changed
    } else {
        currentSessionId = sessionId
    }
    val defaultRequestId = defaults and 2
    var currentRequestId: String?
    if (defaultRequestId != 0) {
        dirty = dirty or 0x30
        currentRequestId = requestId
    } else if ((changed and 0x30) == 0) {
        currentRequestId = requestId
        dirty = dirty or (if (composer.U(requestId)) 32 else 16)
    } else {
        currentRequestId = requestId
    }
    val defaultSignImage = defaults and 4
    var currentSignImage: Uri?
    if (defaultSignImage != 0) {
        dirty = dirty or 0x180
        currentSignImage = signImage
    } else if ((changed and 0x180) == 0) {
        currentSignImage = signImage
        dirty = dirty or (if (composer.E(signImage)) 256 else 128)
    } else {
        currentSignImage = signImage
    }
    val defaultVisibleOtps = defaults and 8
    if (defaultVisibleOtps != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        // The Int and Boolean parameters are checked through c and a, but they fill their slots
        // with the same upper and lower values as the others.
        dirty = dirty or (if (composer.c(initialVisibleOtps)) 2048 else 1024)
    }
    val defaultLoading = defaults and 0x10
    if (defaultLoading != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.a(isLoading)) 16384 else 8192)
    }
    val defaultConfirm = defaults and 0x20
    var confirmHandler: (() -> Unit)?
    if (defaultConfirm != 0) {
        dirty = dirty or 0x30000
        confirmHandler = onConfirm
    } else {
        confirmHandler = onConfirm
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.E(onConfirm)) 131072 else 65536)
        }
    }
    val defaultVisibleOtpsChanged = defaults and 0x40
    var visibleOtpsChangedHandler: ((String?) -> Unit)?
    if (defaultVisibleOtpsChanged != 0) {
        dirty = dirty or 0x180000
        visibleOtpsChangedHandler = onVisibleOtpsChanged
    } else {
        visibleOtpsChangedHandler = onVisibleOtpsChanged
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.E(onVisibleOtpsChanged)) 1048576 else 524288)
        }
    }
    val defaultCloseRequested = defaults and 0x80
    if (defaultCloseRequested != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.E(onCloseRequested)) 8388608 else 4194304)
    }
    val defaultDismissRequested = defaults and 0x100
    if (defaultDismissRequested != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.E(onDismissRequested)) 67108864 else 33554432)
    }
    // visibleOtps and loading are mutable copies so that default values can replace them, and so
    // the restart lambda re-passes the values actually used.
    var visibleOtps = initialVisibleOtps
    var loading = isLoading
    val restartCloseHandler: (() -> Unit)?
    val restartDismissHandler: (() -> Unit)?
    if ((dirty and 0x2492493) == 38347922 && composer.j()) {
        composer.L()
        restartCloseHandler = onCloseRequested
        restartDismissHandler = onDismissRequested
    } else {
        // Omitted ids become empty strings, the image null, visibleOtps 10 and loading false; this
        // happens only in the full run, so the L() branch keeps the raw arguments for the restart.
        if (defaultSessionId != 0) {
            currentSessionId = ""
        }
        if (defaultRequestId != 0) {
            currentRequestId = ""
        }
        currentSignImage = if (defaultSignImage != 0) null else currentSignImage
        visibleOtps = if (defaultVisibleOtps != 0) 10 else visibleOtps
        if (defaultLoading != 0) {
            loading = false
        }
        if (defaultConfirm != 0) {
            // Each omitted handler becomes an empty lambda that is built only when C() returns the
            // r_2.a.a() value and is then stored through t(); the V/P pair brackets that lookup.
            composer.V(-839604678)
            var cached = composer.C()
            if (cached === r_2.a.a()) {
                cached = {}
                composer.t(cached)
            }
            confirmHandler = cached as (() -> Unit)
            composer.P()
        }
        if (defaultVisibleOtpsChanged != 0) {
            composer.V(-839603206)
            var cached = composer.C()
            if (cached === r_2.a.a()) {
                cached = { _: String? -> }
                composer.t(cached)
            }
            visibleOtpsChangedHandler = cached as ((String?) -> Unit)
            composer.P()
        }
        val closeHandler: (() -> Unit)?
        if (defaultCloseRequested != 0) {
            composer.V(-839601926)
            var cached = composer.C()
            if (cached === r_2.a.a()) {
                cached = {}
                composer.t(cached)
            }
            closeHandler = cached as (() -> Unit)
            composer.P()
        } else {
            closeHandler = onCloseRequested
        }
        val dismissHandler: (() -> Unit)?
        if (defaultDismissRequested != 0) {
            composer.V(-839600966)
            var cached = composer.C()
            if (cached === r_2.a.a()) {
                cached = {}
                composer.t(cached)
            }
            dismissHandler = cached as (() -> Unit)
            composer.P()
        } else {
            dismissHandler = onDismissRequested
        }
        if (d0_2.m()) {
            d0_2.q(
                1363824187, dirty, -1,
                "com.example.sdk.compose.oblavo.SdkOblavoSignScreen (SdkOblaVoScreen.kt:64)"
            )
        }
        // The URI handler is read once here and later captured by the store-link click.
        val uriHandler = composer.F(LocalUriHandler)
        val noInputs = arrayOf<Any>()
        composer.V(-839593840)
        var stateCached = composer.C()
        val composerCompanion = r_2.a
        if (stateCached === composerCompanion.a()) {
            // The state factory is stored through the same C()/t() pattern, so the lambda passed
            // to d_2.d is created once; it calls f5_2.h with true.
            stateCached = { f5_2.h(true, null, 2, null) }
            composer.t(stateCached)
        }
        val stateFactory = stateCached as (() -> Any?)
        composer.P()
        // Whether the retry countdown and its action are shown
        val retryState = d_2.d(noInputs, stateFactory, composer, 48) as i2_2<Boolean>
        // scrollState is created here and passed only to the scroll modifier of the inner column.
        val scrollState = o2_2.b(0, composer, 0, 1)
        val modifierCompanion = r1.m_2.a_5
        val fillModifier = z1_2.e(modifierCompanion, 0f, 1, null)
        val sectionSpacing = 24f
        // The whole screen fills its parent with 24 of padding on every side.
        val screenModifier = h1_2.m(fillModifier, i_2.m(sectionSpacing))
        val arrangement = c0.d_2.a
        val topArrangement = arrangement.f()
        val alignment = e_2.a
        val screenPolicy = p_2.a(topArrangement, alignment.j(), composer, 0)
        val screenKeyHash = c1.m_2.a(composer, 0)
        val screenLocals = composer.q()
        val screenModifierMaterialized = k_2.e(composer, screenModifier)
        val nodeCompanion = q2.g_2.i_4
        val screenFactory = nodeCompanion.b()
        if (composer.k() == null) {
            c1.m_2.d()
        }
        composer.I()
        if (composer.f()) {
            composer.K(screenFactory)
        } else {
            composer.r()
        }
        val screenUpdater = x5_2.b(composer)
        x5_2.f(screenUpdater, screenPolicy, nodeCompanion.d())
        x5_2.f(screenUpdater, screenLocals, nodeCompanion.f())
        val screenSetHash = nodeCompanion.c()
        if (screenUpdater.f() || screenUpdater.C() != screenKeyHash) {
            screenUpdater.t(screenKeyHash)
            screenUpdater.m(screenKeyHash, screenSetHash)
        }
        x5_2.f(screenUpdater, screenModifierMaterialized, nodeCompanion.e())
        val columnScope = t_2.a
        // The inner column takes weight 1.0 of the outer column and scrolls vertically, so the
        // footer row added later stays outside the scroll area.
        val scrollModifier = o2_2.g(
            s_2.b(columnScope, modifierCompanion, 1.0f, false, 2, null), scrollState, false, null, false, 14, null
        )
        val scrollPolicy = p_2.a(arrangement.f(), alignment.j(), composer, 0)
        val scrollKeyHash = c1.m_2.a(composer, 0)
        val scrollLocals = composer.q()
        val scrollModifierMaterialized = k_2.e(composer, scrollModifier)
        val scrollFactory = nodeCompanion.b()
        if (composer.k() == null) {
            c1.m_2.d()
        }
        composer.I()
        if (composer.f()) {
            composer.K(scrollFactory)
        } else {
            composer.r()
        }
        val scrollUpdater = x5_2.b(composer)
        x5_2.f(scrollUpdater, scrollPolicy, nodeCompanion.d())
        x5_2.f(scrollUpdater, scrollLocals, nodeCompanion.f())
        val scrollSetHash = nodeCompanion.c()
        if (scrollUpdater.f() || scrollUpdater.C() != scrollKeyHash) {
            scrollUpdater.t(scrollKeyHash)
            scrollUpdater.m(scrollKeyHash, scrollSetHash)
        }
        x5_2.f(scrollUpdater, scrollModifierMaterialized, nodeCompanion.e())
        val headerModifier = z1_2.g(modifierCompanion, 0f, 1, null)
        val centerVertically = alignment.h()
        val itemSpacing = 16f
        // The header row spans the full width, keeps 16 between items and centres them vertically.
        val headerPolicy = t1_2.b(arrangement.m(i_2.m(itemSpacing)), centerVertically, composer, 54)
        val headerKeyHash = c1.m_2.a(composer, 0)
        val headerLocals = composer.q()
        val headerModifierMaterialized = k_2.e(composer, headerModifier)
        val headerFactory = nodeCompanion.b()
        if (composer.k() == null) {
            c1.m_2.d()
        }
        composer.I()
        if (composer.f()) {
            composer.K(headerFactory)
        } else {
            composer.r()
        }
        val headerUpdater = x5_2.b(composer)
        x5_2.f(headerUpdater, headerPolicy, nodeCompanion.d())
        x5_2.f(headerUpdater, headerLocals, nodeCompanion.f())
        val headerSetHash = nodeCompanion.c()
        if (headerUpdater.f() || headerUpdater.C() != headerKeyHash) {
            headerUpdater.t(headerKeyHash)
            headerUpdater.m(headerKeyHash, headerSetHash)
        }
        x5_2.f(headerUpdater, headerModifierMaterialized, nodeCompanion.e())
        val rowScope = x1_2.a
        val title = v2.g_2.a(Strings.oblavoSignTitle, composer, 0)
        val appTheme = SdkTheme.INSTANCE
        val titleStyle = u3_2.c(
            appTheme.typography(composer, 6).heading(), 0L, x_2.f(20), null, null, null, null, null, 0L, null, null,
            null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null
        )
        val titleColor = appTheme.textColors(composer, 6).primary()
        val textAlignCompanion = l3.j_2.b
        val titleAlign = textAlignCompanion.f()
        // Weight 1.0 lets the title take the width the icon button leaves.
        val titleModifier = w1_2.c(rowScope, modifierCompanion, 1.0f, false, 2, null)
        val boxedTitleAlign = l3.j_2.h(titleAlign)
        // headerClose, headerDismiss and stateForClicks are read-only aliases that the click
        // lambdas below capture.
        val headerClose = closeHandler
        val headerDismiss = dismissHandler
        val stateForClicks = retryState
        b5_2.g(
            title, titleModifier, titleColor, null, 0L, null, null, null, 0L, null, boxedTitleAlign, 0L, 0, false, 0,
            0, null, titleStyle, composer, 0, 0, 130040
        )
        composer.V(1191210658)
        // The dismiss slot reading 4 (67108864) means a new dismiss handler, which forces the
        // click lambda to be rebuilt. The lambda applies !! to headerDismiss, so an explicit null
        // handler throws on click; the default is the empty lambda.
        val dismissChanged = (dirty and 0xe000000) == 67108864
        var dismissCached = composer.C()
        if (dismissChanged || dismissCached === composerCompanion.a()) {
            dismissCached = { headerDismiss!!.invoke() }
            composer.t(dismissCached)
        }
        val onIconClick = dismissCached as (() -> Unit)
        composer.P()
        z0.m_2.g(
            onIconClick, null, false, null, null, null, null, null, null,
            OblavoScreenComposables.INSTANCE.iconButtonContent(), composer, 805306368, 510
        )
        composer.v()
        val centerHorizontally = alignment.f()
        val contentPolicy = p_2.a(arrangement.f(), centerHorizontally, composer, 48)
        val contentKeyHash = c1.m_2.a(composer, 0)
        val contentLocals = composer.q()
        val contentModifierMaterialized = k_2.e(composer, modifierCompanion)
        // restartDismissHandler is only set in this branch of the function and must be assigned
        // before the restart lambda at the end reads it.
        restartDismissHandler = headerDismiss
        val contentFactory = nodeCompanion.b()
        if (composer.k() == null) {
            c1.m_2.d()
        }
        composer.I()
        if (composer.f()) {
            composer.K(contentFactory)
        } else {
            composer.r()
        }
        val contentUpdater = x5_2.b(composer)
        x5_2.f(contentUpdater, contentPolicy, nodeCompanion.d())
        x5_2.f(contentUpdater, contentLocals, nodeCompanion.f())
        val contentSetHash = nodeCompanion.c()
        if (contentUpdater.f() || contentUpdater.C() != contentKeyHash) {
            contentUpdater.t(contentKeyHash)
            contentUpdater.m(contentKeyHash, contentSetHash)
        }
        x5_2.f(contentUpdater, contentModifierMaterialized, nodeCompanion.e())
        // Spacing of 24 above the instruction, then 16 below it before the code row.
        c2_2.a(z1_2.h(modifierCompanion, i_2.m(sectionSpacing)), composer, 6)
        val instruction = v2.g_2.a(Strings.oblavoCodeInstruction, composer, 0)
        val instructionStyle = u3_2.c(
            appTheme.typography(composer, 6).body(), 0L, 0L, a0_2.m.d(), null, null, null, null, 0L, null, null,
            null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null
        )
        b5_2.g(
            instruction, null, appTheme.textColors(composer, 6).primary(), null, 0L, null, null, null, 0L, null,
            l3.j_2.h(textAlignCompanion.a()), 0L, 0, false, 0, 0, null, instructionStyle, composer, 0, 0, 130042
        )
        c2_2.a(z1_2.h(modifierCompanion, i_2.m(itemSpacing)), composer, 6)
        val smallSpacing = 8f
        val codeArrangement = arrangement.m(i_2.m(smallSpacing))
        // The code row is centred horizontally within the column, with 8 between cells.
        val codeModifier = columnScope.c(modifierCompanion, alignment.f())
        val codePolicy = t1_2.b(codeArrangement, alignment.k(), composer, 6)
        val codeKeyHash = c1.m_2.a(composer, 0)
        val codeLocals = composer.q()
        val codeModifierMaterialized = k_2.e(composer, codeModifier)
        val codeFactory = nodeCompanion.b()
        if (composer.k() == null) {
            c1.m_2.d()
        }
        composer.I()
        if (composer.f()) {
            composer.K(codeFactory)
        } else {
            composer.r()
        }
        val codeUpdater = x5_2.b(composer)
        x5_2.f(codeUpdater, codePolicy, nodeCompanion.d())
        x5_2.f(codeUpdater, codeLocals, nodeCompanion.f())
        val codeSetHash = nodeCompanion.c()
        if (codeUpdater.f() || codeUpdater.C() != codeKeyHash) {
            codeUpdater.t(codeKeyHash)
            codeUpdater.m(codeKeyHash, codeSetHash)
        }
        x5_2.f(codeUpdater, codeModifierMaterialized, nodeCompanion.e())
        composer.V(1996402781)
        // One OtpLayout is emitted per character, so "4821" yields four cells and the default ""
        // yields none. The !! throws if a null sessionId was passed explicitly.
        val code = currentSessionId!!
        for (index in 0 until code.length) {
            OtpLayout(code[index], composer, 0)
        }
        composer.P()
        composer.v()
        val companion = r1.m_2.a_5
        c2_2.a(z1_2.h(companion, i_2.m(itemSpacing)), composer, 6)
        val scanTitle = v2.g_2.a(Strings.oblavoScanTitle, composer, 0)
        val screenTheme = SdkTheme.INSTANCE
        val subheadingStyle = screenTheme.typography(composer, 6).subheading()
        val fontWeightCompanion = a0_2.m
        val scanTitleStyle = u3_2.c(
            subheadingStyle, 0L, 0L, fontWeightCompanion.d(), null, null, null, null, 0L, null, null, null, 0L, null,
            null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null
        )
        val scanTitleModifier = z1_2.g(companion, 0f, 1, null)
        val scanTitleColor = screenTheme.textColors(composer, 6).primary()
        val alignCompanion = l3.j_2.b
        b5_2.g(
            scanTitle, scanTitleModifier, scanTitleColor, null, 0L, null, null, null, 0L, null,
            l3.j_2.h(alignCompanion.a()), 0L, 0, false, 0, 0, null, scanTitleStyle, composer, 48, 0, 130040
        )
        val scanDescription = v2.g_2.a(Strings.oblavoScanDescription, composer, 0)
        val scanDescriptionStyle = screenTheme.typography(composer, 6).body()
        b5_2.g(
            scanDescription, z1_2.g(companion, 0f, 1, null), screenTheme.textColors(composer, 6).primary(), null, 0L,
            null, null, null, 0L, null, l3.j_2.h(alignCompanion.a()), 0L, 0, false, 0, 0, null,
            scanDescriptionStyle, composer, 48, 0, 130040
        )
        c2_2.a(z1_2.h(companion, i_2.m(itemSpacing)), composer, 6)
        // The QR box is 200 in size and stacks its children in the d() alignment, so the image and
        // overlay lie on top of each other.
        val qrModifier = z1_2.m(companion, i_2.m(200f))
        val qrAlignment = e_2.a
        val qrPolicy = c0.i_2.i(qrAlignment.d(), false)
        val qrKeyHash = c1.m_2.a(composer, 0)
        val qrLocals = composer.q()
        val qrModifierMaterialized = k_2.e(composer, qrModifier)
        val qrNodeCompanion = q2.g_2.i_4
        val qrFactory = qrNodeCompanion.b()
        if (composer.k() == null) {
            c1.m_2.d()
        }
        composer.I()
        if (composer.f()) {
            composer.K(qrFactory)
        } else {
            composer.r()
        }
        val qrUpdater = x5_2.b(composer)
        x5_2.f(qrUpdater, qrPolicy, qrNodeCompanion.d())
        x5_2.f(qrUpdater, qrLocals, qrNodeCompanion.f())
        val qrSetHash = qrNodeCompanion.c()
        if (qrUpdater.f() || qrUpdater.C() != qrKeyHash) {
            qrUpdater.t(qrKeyHash)
            qrUpdater.m(qrKeyHash, qrSetHash)
        }
        x5_2.f(qrUpdater, qrModifierMaterialized, qrNodeCompanion.e())
        val boxScope = o_2.a
        composer.V(1996441040)
        // Without an image only the overlay drawable is drawn. When loading, the image is dimmed
        // to alpha 0.1 instead of 1.0, and it is inset by 32 and filled to size. The value (dirty
        // shr 6) and 0xe moves the signImage slot (0x180) down to 0x6 for the callee.
        if (currentSignImage != null) {
            b8.u_2.b(
                currentSignImage, v2.g_2.a(Strings.oblavoQrDescription, composer, 0),
                v1.a_2.a(
                    z1_2.e(h1_2.m(companion, i_2.m(32f)), 0f, 1, null),
                    if (loading) 0.1f else 1.0f
                ),
                null, null, null, null, 0f, null, 0, false, null, composer, (dirty shr 6) and 0xe, 0, 4088
            )
        }
        composer.P()
        // The overlay drawable follows the same dimming rule as the image, but without padding.
        val overlayImageModifier = v1.a_2.a(z1_2.e(companion, 0f, 1, null), if (loading) 0.1f else 1.0f)
        d1_2.c(
            c_2.c(Drawables.oblavoQrOverlay, composer, 0), v2.g_2.a(Strings.oblavoQrDescription, composer, 0),
            overlayImageModifier, null, null, 0f, null, composer, 0, 120
        )
        composer.V(1996469828)
        // The loading block is a column inside the QR box with a message above a confirm button,
        // separated by 8.
        if (loading) {
            val overlayHorizontal = qrAlignment.f()
            val overlayPolicy = p_2.a(c0.d_2.a.d(), overlayHorizontal, composer, 54)
            val overlayKeyHash = c1.m_2.a(composer, 0)
            val overlayLocals = composer.q()
            val overlayModifierMaterialized = k_2.e(composer, companion)
            val overlayFactory = qrNodeCompanion.b()
            if (composer.k() == null) {
                c1.m_2.d()
            }
            composer.I()
            if (composer.f()) {
                composer.K(overlayFactory)
            } else {
                composer.r()
            }
            val overlayUpdater = x5_2.b(composer)
            x5_2.f(overlayUpdater, overlayPolicy, qrNodeCompanion.d())
            x5_2.f(overlayUpdater, overlayLocals, qrNodeCompanion.f())
            val overlaySetHash = qrNodeCompanion.c()
            if (overlayUpdater.f() || overlayUpdater.C() != overlayKeyHash) {
                overlayUpdater.t(overlayKeyHash)
                overlayUpdater.m(overlayKeyHash, overlaySetHash)
            }
            x5_2.f(overlayUpdater, overlayModifierMaterialized, qrNodeCompanion.e())
            val overlayScope = t_2.a
            val overlayMessage = v2.g_2.a(Strings.oblavoOverlayMessage, composer, 0)
            val overlayWeight = fontWeightCompanion.a()
            b5_2.g(
                overlayMessage, null, screenTheme.textColors(composer, 6).primary(), null, x_2.f(14), null,
                overlayWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058
            )
            c2_2.a(z1_2.h(companion, i_2.m(smallSpacing)), composer, 6)
            composer.V(-389093508)
            // The confirm lambda is rebuilt when U reports stateForClicks as changed, or when the
            // onConfirm slot shows 4 (131072).
            val confirmChanged = composer.U(stateForClicks) or ((dirty and 0x70000) == 131072)
            var confirmCached = composer.C()
            if (confirmChanged || confirmCached === r_2.a.a()) {
                val confirm = confirmHandler
                // The state is set to true before the confirm handler runs, so the retry countdown
                // can appear; the !! throws if onConfirm was passed explicitly as null.
                confirmCached = {
                    setRetryVisible(stateForClicks, true)
                    confirm!!.invoke()
                }
                composer.t(confirmCached)
            }
            val onConfirmClick = confirmCached as (() -> Unit)
            composer.P()
            z0.m_2.d(
                onConfirmClick, null, false, h0.g_2.c(i_2.m(smallSpacing)),
                z0.h_2.a.b(
                    screenTheme.colors(composer, 6).buttonBackground(), i0_2.b.f(), 0L, 0L, composer,
                    (z0.h_2.r shl 12) or 0x30, 12
                ),
                null, null, null, null, OblavoScreenComposables.INSTANCE.buttonContent(), composer, 805306368, 486
            )
            composer.v()
        }
        composer.P()
        // These two closings end the loading column's enclosing QR box group and the box itself;
        // the loading column was already closed inside the if.
        composer.v()
        c2_2.a(z1_2.h(companion, i_2.m(itemSpacing)), composer, 6)
        composer.V(1191376823)
        // The retry block needs both a positive visibleOtps and a true state. With the default 10
        // and the initial state it shows, a 0 hides it entirely, and a completed retry click hides
        // it until confirm is pressed again.
        if (visibleOtps > 0 && isRetryVisible(stateForClicks)) {
            // visibleOtps is the only format argument of the timer string.
            val timerText = v2.g_2.b(Strings.oblavoRetryTimer, arrayOf<Any>(visibleOtps), composer, 0)
            val timerStyle = screenTheme.typography(composer, 6).body()
            b5_2.g(
                timerText, null, screenTheme.textColors(composer, 6).primary(), null, 0L, null, null, null, 0L, null,
                l3.j_2.h(alignCompanion.a()), 0L, 0, false, 0, 0, null, timerStyle, composer, 0, 0, 130042
            )
            val retryText = v2.g_2.a(Strings.oblavoRetryAction, composer, 0)
            val retryStyle = screenTheme.typography(composer, 6).body()
            val retryColor = screenTheme.colors(composer, 6).link()
            val retryAlign = alignCompanion.a()
            composer.V(1191400382)
            // Rebuilding also follows changes to the close slot (8388608), the
            // onVisibleOtpsChanged slot (1048576) and the requestId slot (32), because the lambda
            // captures all three values.
            val retryChanged = composer.U(stateForClicks) or ((dirty and 0x1c00000) == 8388608) or
                ((dirty and 0x380000) == 1048576) or ((dirty and 0x70) == 32)
            var retryCached = composer.C()
            if (retryChanged || retryCached === r_2.a.a()) {
                val changeHandler = visibleOtpsChangedHandler
                val retryRequestId = currentRequestId
                // Order on click: hide the retry block, call the close handler, then pass the
                // captured requestId to the change handler; either !! throws if that handler was
                // passed as null.
                retryCached = {
                    setRetryVisible(stateForClicks, false)
                    headerClose!!.invoke()
                    changeHandler!!.invoke(retryRequestId)
                }
                composer.t(retryCached)
            }
            val onRetryClick = retryCached as (() -> Unit)
            composer.P()
            // The retry text is made clickable with onRetryClick and drawn in the theme's link
            // colour.
            b5_2.g(
                retryText, f0_2.n(companion, false, null, null, onRetryClick, 7, null), retryColor, null, 0L, null,
                null, null, 0L, null, l3.j_2.h(retryAlign), 0L, 0, false, 0, 0, null, retryStyle, composer, 0, 0,
                130040
            )
        }
        composer.P()
        // A final 24 spacer, then the two v() calls close the content column and the scrolling
        // column, leaving the outer column open for the footer.
        c2_2.a(z1_2.h(companion, i_2.m(sectionSpacing)), composer, 6)
        composer.v()
        composer.v()
        val footerModifier = z1_2.g(companion, 0f, 1, null)
        // The footer row spans the full width and keeps 4 between the prompt and the link, which
        // are centred horizontally.
        val footerPolicy = t1_2.b(c0.d_2.a.n(i_2.m(4f), qrAlignment.f()), qrAlignment.k(), composer, 6)
        val footerKeyHash = c1.m_2.a(composer, 0)
        val footerLocals = composer.q()
        val footerModifierMaterialized = k_2.e(composer, footerModifier)
        val footerFactory = qrNodeCompanion.b()
        if (composer.k() == null) {
            c1.m_2.d()
        }
        composer.I()
        if (composer.f()) {
            composer.K(footerFactory)
        } else {
            composer.r()
        }
        val footerUpdater = x5_2.b(composer)
        x5_2.f(footerUpdater, footerPolicy, qrNodeCompanion.d())
        x5_2.f(footerUpdater, footerLocals, qrNodeCompanion.f())
        val footerSetHash = qrNodeCompanion.c()
        if (footerUpdater.f() || footerUpdater.C() != footerKeyHash) {
            footerUpdater.t(footerKeyHash)
            footerUpdater.m(footerKeyHash, footerSetHash)
        }
        x5_2.f(footerUpdater, footerModifierMaterialized, qrNodeCompanion.e())
        val footerScope = x1_2.a
        val appPrompt = v2.g_2.a(Strings.oblavoAppPrompt, composer, 0)
        val appPromptStyle = screenTheme.typography(composer, 6).body()
        b5_2.g(
            appPrompt, null, screenTheme.textColors(composer, 6).primary(), null, 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, appPromptStyle, composer, 0, 0, 131066
        )
        val getAppText = v2.g_2.a(Strings.oblavoGetApp, composer, 0)
        val getAppStyle = screenTheme.typography(composer, 6).body()
        val getAppColor = screenTheme.colors(composer, 6).link()
        composer.V(1774298302)
        val linkHandler = uriHandler
        // The store lambda is rebuilt when either the URI handler or the fixed address is reported
        // as changed; in practice only the handler can change.
        val openStoreChanged = composer.E(linkHandler) or
            composer.U("https://play.google.com/store/apps/details?id=sg.ndi.sp")
        var storeCached = composer.C()
        if (openStoreChanged || storeCached === r_2.a.a()) {
            // The click passes the fixed store address to the URI handler from LocalUriHandler.
            storeCached = { linkHandler.openUri("https://play.google.com/store/apps/details?id=sg.ndi.sp") }
            composer.t(storeCached)
        }
        val onStoreClick = storeCached as (() -> Unit)
        composer.P()
        b5_2.g(
            getAppText, f0_2.n(companion, false, null, null, onStoreClick, 7, null), getAppColor, null, 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, getAppStyle, composer, 0, 0, 131064
        )
        // These close the footer row and then the outer screen column opened at the start of the
        // body.
        composer.v()
        composer.v()
        if (d0_2.m()) {
            d0_2.p()
        }
        // restartCloseHandler takes the resolved close handler, which may be the default empty
        // lambda, for the restart below.
        restartCloseHandler = headerClose
    }
    val scope = composer.l()
    if (scope != null) {
        // The restart lambda re-passes the resolved values together with the original defaults
        // bits and changed OR 1, so omitted parameters are marked default again and the next call
        // runs the full body.
        val restartSessionId = currentSessionId
        val restartRequestId = currentRequestId
        val restartSignImage = currentSignImage
        val restartVisibleOtps = visibleOtps
        val restartLoading = loading
        val restartConfirmHandler = confirmHandler
        val restartVisibleOtpsChangedHandler = visibleOtpsChangedHandler
        scope.a { nextComposer, _ ->
            OblavoSignScreen(
                restartSessionId, restartRequestId, restartSignImage, restartVisibleOtps, restartLoading,
                restartConfirmHandler, restartVisibleOtpsChangedHandler, restartCloseHandler, restartDismissHandler,
                nextComposer, q3_2.a(changed or 1), defaults
            )
        }
    }
}

/**
 * Reads the flag that both the retry block condition and its click handlers depend on.
 */
private fun isRetryVisible(state: i2_2<Boolean>): Boolean {
    return state.value
}

/**
 * Writes the flag; confirm sets it to true and the retry click sets it to false.
 */
private fun setRetryVisible(state: i2_2<Boolean>, visible: Boolean) {
    state.value = visible
}
