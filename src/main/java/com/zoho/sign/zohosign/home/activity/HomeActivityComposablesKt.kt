/*
 * Shows a bottom sheet holding two round actions above a full-screen dimmer, sliding it in when
 * isVisible becomes true and out when it becomes false. A single drag offset and the measured
 * sheet height drive two things together: the dimmer's alpha in Compose, and the alpha of a plain
 * View added to the activity's decor view over the status bar. That status bar View is found by
 * its tag. It is added only while the sheet is visible and no tagged View exists yet, and it is
 * removed when the sheet hides or leaves composition. Tapping an action passes a resource id to
 * onClick, while a scrim tap or a long drag calls onDismiss.
 */
package com.zoho.sign.zohosign.home.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.R
import kotlinx.coroutines.launch
import shared.R as SharedR

/**
 * The sheet hides only when the caller passes isVisible as false, because onDismiss changes
 * nothing inside this function by itself.
 */
@Composable
fun MoreBottomSheet(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onClick: (Int) -> Unit,
) {
    // Dimmer strength runs from 0 when hidden to 0.32 when shown, and is multiplied into the alpha
    // of both scrims.
    val offsetAnimation = remember { Animatable(0f) }
    val context = LocalView.current.context
    // Null when the view's context is not an Activity, in which case no status bar View is added,
    // tinted or removed.
    val utility = context as? Activity
    val scope = rememberCoroutineScope()
    // Downward drag distance of the sheet in pixels, which the drag handler keeps at 0 or more.
    var sheetOffset by remember { mutableFloatStateOf(0f) }
    // Measured sheet height in pixels, which stays 0 until the first layout, so every ratio below
    // guards against dividing by it.
    var sheetHeight by remember { mutableFloatStateOf(0f) }

    // remove the status bar scrim when the sheet leaves the composition
    DisposableEffect(Unit) {
        // Runs on leaving composition, so the tagged View does not outlive the sheet if the hide
        // effect never reached its removal step.
        onDispose {
            val decorView = utility?.window?.decorView as? ViewGroup
            decorView?.findViewWithTag<View>("status_bar_scrim")?.let { decorView.removeView(it) }
        }
    }
    // reset the drag offset whenever the sheet is shown
    LaunchedEffect(isVisible) {
        if (isVisible) {
            // A drag dismissal leaves sheetOffset where the finger stopped, so without this reset
            // the sheet would slide back in already pulled down.
            sheetOffset = 0f
        }
    }

    // add the status bar scrim and fade the scrim in or out with the sheet
    LaunchedEffect(isVisible) {
        // Keyed on isVisible, so each change cancels the running animation and starts the new one
        // from the current value.
        val decorView = utility?.window?.decorView as? ViewGroup
        if (isVisible) {
            // The tag check stops repeated shows from stacking a second status bar View.
            if (utility != null && decorView != null &&
                decorView.findViewWithTag<View>("status_bar_scrim") == null
            ) {
                // Top inset of the status bar in pixels, or 0 when the root insets are not yet
                // available, in which case no View is added.
                val statusBarHeight = ViewCompat.getRootWindowInsets(decorView)
                    ?.getInsets(WindowInsetsCompat.Type.statusBars())
                    ?.top ?: 0
                if (statusBarHeight > 0) {
                    val scrimView = View(utility)
                    scrimView.tag = "status_bar_scrim"
                    // Starts transparent, and the snapshotFlow collector below gives it its real
                    // colour.
                    scrimView.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                    scrimView.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        statusBarHeight
                    )
                    decorView.addView(scrimView)
                }
            }
            // Suspends for 300 ms, and at 0.32 the status bar View's alpha peaks at (0.32 *
            // 255).toInt() = 81 out of 255.
            offsetAnimation.animateTo(0.32f, tween(300))
        } else {
            offsetAnimation.animateTo(0f, tween(250))
            // Runs only after the 250 ms fade finishes, so the View fades out with the dimmer
            // before it is detached.
            decorView?.findViewWithTag<View>("status_bar_scrim")?.let { decorView.removeView(it) }
        }
    }

    // keep the status bar scrim's alpha in step with the sheet scrim
    if (utility != null) {
        // Started once, after which snapshotFlow emits whenever sheetOffset, sheetHeight or
        // offsetAnimation.value changes.
        LaunchedEffect(Unit) {
            val decorView = utility.window?.decorView as? ViewGroup ?: return@LaunchedEffect
            snapshotFlow {
                // For example, height 400 and offset 100 give 0.25, and with the animation at 0.32
                // the result is 0.24, which becomes an alpha of 61.
                val dragFraction = if (sheetHeight > 0f) {
                    (sheetOffset / sheetHeight).coerceIn(0f, 1f)
                } else 0f
                offsetAnimation.value * (1f - dragFraction)
            }.collect { animatedOffset ->
                val scrimView = decorView.findViewWithTag<View>("status_bar_scrim")
                scrimView?.setBackgroundColor(
                    android.graphics.Color.argb(
                        (animatedOffset * 255).toInt().coerceIn(0, 255), 0, 0, 0
                    )
                )
            }
        }
    }

    // Same formula as the collector above, so the Compose dimmer and the status bar View show the
    // same alpha.
    val percent = if (sheetHeight > 0f) {
        (sheetOffset / sheetHeight).coerceIn(0f, 1f)
    } else 0f
    // Stays at 0 while hidden, which also turns off the dismiss click below.
    val sheetAlpha = (1f - percent) * offsetAnimation.value

    // full-screen dimmer above root content
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Full-screen scrim that fades out as the sheet is dragged down; tapping it dismisses the sheet
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = sheetAlpha))
            .then(
                if (sheetAlpha > 0f) Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onDismiss() }
                ) else Modifier
            ))

        // Both slides move the sheet by its full height, using the same durations as the dimmer
        // animation.
        AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier
                .align(Alignment.BottomCenter),
            enter = slideInVertically(
                animationSpec = tween(300),
                initialOffsetY = { it }),
            exit = slideOutVertically(
                animationSpec = tween(250),
                targetOffsetY = { it }),
        )
        {
            // The sheet dismisses when released past 30% of its height; with a height of 400 px
            // the drag must exceed 120 px.
            val dismissThreshold = 0.3f
            Surface(
                modifier = Modifier
                    .offset { IntOffset(0, sheetOffset.toInt()) }
                    .onSizeChanged { sheetHeight = it.height.toFloat() }
                    .pointerInput(Unit) {
                        // A release that falls short of the threshold, or a cancelled drag,
                        // springs the sheet back to 0 over 200 ms.
                        detectVerticalDragGestures(
                            onDragEnd = {
                                val shouldDismiss =
                                    sheetHeight > 0f && sheetOffset > sheetHeight * dismissThreshold
                                if (shouldDismiss) {
                                    onDismiss()
                                } else {
                                    scope.launch {
                                        // A fresh Animatable starts from the current offset and
                                        // writes each frame back to sheetOffset, so the offset
                                        // modifier and both scrims follow it.
                                        Animatable(sheetOffset).animateTo(
                                            0f,
                                            tween(200)
                                        ) {
                                            sheetOffset = value
                                        }
                                    }
                                }
                            },
                            onDragCancel = {
                                scope.launch {
                                    Animatable(sheetOffset).animateTo(
                                        0f,
                                        tween(200)
                                    ) {
                                        sheetOffset = value
                                    }
                                }
                            },
                            onVerticalDrag = { change, dragAmount ->
                                change.consume()
                                sheetOffset = (sheetOffset + dragAmount).coerceAtLeast(0f)
                            })
                    },
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                color = MaterialTheme.colorScheme.surface,
                tonalElevation = 1.dp,
                shadowElevation = 8.dp,
            ) {
                // Content
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp)
                        .height(120.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both items pass their own resource id straight through to the caller.
                    SignFormsItem(onClick = { onClick(it) })
                    Spacer(modifier = Modifier.width(36.dp))
                    SettingsItem(onClick = { onClick(it) })
                }
            }
        }
    }
}

@Composable
fun SignFormsItem(onClick: (Int) -> Unit) {
    // clearAndSetSemantics replaces the child semantics, so screen readers announce this one label
    // instead of the icon and the text separately.
    val label = stringResource(R.string.sign_forms)
    Column(
        modifier = Modifier
            .clearAndSetSemantics { contentDescription = label },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the 56 dp circle is clickable, and clip keeps the ripple inside the circle rather
        // than the label below it.
        Box(
            modifier = Modifier
                .size(56.dp)
                .background(MaterialTheme.colorScheme.secondaryContainer, CircleShape)
                .clip(CircleShape)
                .clickable { onClick(R.id.more_sign_forms) },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_sign_form),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.colorScheme.onSecondaryContainer
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // density * 14 pixels converted with toSp renders as 14 dp whatever the font scale; for
        // example, density 2 and font scale 1.5 give 28 px, which is 9.33 sp and draws at 28 px.
        Text(
            text = stringResource(R.string.sign_forms),
            fontSize = LocalDensity.current.run { (density * 14f).toSp() },
            color = MaterialTheme.colorScheme.onSecondaryContainer,
        )
    }
}

@Composable
fun SettingsItem(onClick: (Int) -> Unit) {
    val label = stringResource(R.string.settings)
    Column(
        modifier = Modifier
            .clearAndSetSemantics {
                contentDescription = label
            }, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(56.dp)
                .background(MaterialTheme.colorScheme.secondaryContainer, CircleShape)
                .clip(CircleShape)
                .clickable { onClick(R.id.more_settings) },
            contentAlignment = Alignment.Center
        ) {
            // The icon comes from the shared resources, unlike the sign forms icon.
            Icon(
                painter = painterResource(id = SharedR.drawable.ic_settings),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.colorScheme.onSecondaryContainer
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Sized the same way as in SignFormsItem, so neither label follows the system font scale.
        Text(
            text = stringResource(R.string.settings),
            fontSize = LocalDensity.current.run { (density * 14f).toSp() },
            color = MaterialTheme.colorScheme.onSecondaryContainer,
        )
    }
}
