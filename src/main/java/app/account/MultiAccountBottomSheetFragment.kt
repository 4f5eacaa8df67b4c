/*
 * Shows a bottom sheet that lists the signed-in accounts, sorted by email, inside a Compose view
 * hosted by a view-binding layout. Tapping a row switches to that account, swiping a row reveals a
 * logout button, and tapping the add-account container asks to add an account. Each of these
 * actions reports to the AccountListener given through setListener and then dismisses the sheet.
 * Only one row stays swiped open at a time: the list composable holds the open row's index, and
 * each row animates open or closed whenever its isSelected flag changes.
 */
package app.account

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.theme.CustomStyleTheme as AppTheme
import app.theme.BottomSheetTheme
import coil.compose.AsyncImage
import com.zoho.accounts.zohoaccounts.AppConfig as UserInfo
import com.zoho.sign.sdk.extension.getThemeColor
import com.zoho.sign.sdk.extension.isDarkMode
import com.zoho.sign.sdk.extension.isNetworkAvailable
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.showNetworkError
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.sdk.extension.hideKeyboard
import app.ui.binding.ComposeHostBinding
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import photo.PhotoError
import photo.PhotoLoader
import app.sign.ui2.ErrorBottomSheetFragment

/**
 * showIfNotShown in the companion adds this sheet under a fixed tag and skips the add when a
 * fragment with that tag already exists.
 */
class MultiAccountBottomSheetFragment : ErrorBottomSheetFragment() {

    /**
     * Assigned in onCreateView and read only through currentBinding.
     */
    private var binding: ComposeHostBinding? = null
    /**
     * Receives switch, add and sign-out events. While it is null the ?. calls skip it, but every
     * action still dismisses the sheet.
     */
    private var listener: AccountListener? = null

    /**
     * Throws a NullPointerException if read before onCreateView assigns binding.
     */
    private val currentBinding: ComposeHostBinding
        get() = (this.binding)!!

    fun setListener(listener: AccountListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned root is attached by the fragment framework,
        // not by the inflater.
        binding = ComposeHostBinding.inflate(inflater, container, false)
        return currentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView so the binding's views already exist when the
        // click listener and visibility are set.
        initContent()
    }

    private fun initContent() {
        currentBinding.composeView.setContent {
            // The dark-theme flag is read from the fragment's context whenever this content
            // recomposes.
            BottomSheetTheme(isDarkTheme = this@MultiAccountBottomSheetFragment.requireContext().isDarkMode()) {
                MultiAccountBottomSheetContent()
            }
        }
        // The add-account click and its visibility belong to contentLayout, a view outside the
        // Compose content.
        setupAddAccountClick()
        updateAddAccountVisibility()
    }

    /**
     * The keyboard is hidden first. Without a network the error is shown and the sheet stays open
     * so the user can retry; otherwise the listener is told before the sheet is dismissed.
     */
    private fun switchAccount(userData: UserInfo) {
        requireActivity().hideKeyboard()
        if (!isNetworkAvailable()) {
            val context: Context = requireContext()
            context.showNetworkError()
            return
        }
        listener?.onSwitchAccount(userData)
        dismiss()
    }

    private fun setupAddAccountClick() {
        // contentLayout is the add-another-account container, so a tap here requests a new sign-in
        // and closes the sheet.
        currentBinding.contentLayout.setOnClickListener {
            listener?.onAddAccount()
            dismiss()
        }
    }

    // Adding another account is offered only while fewer than five accounts are signed in.
    private fun updateAddAccountVisibility() {
        val addAnotherAccountContainer = currentBinding.contentLayout
        // The count is checked once, when the view is created. A null list goes through orDefault
        // before the comparison. With 4 users, 4 < 5 keeps the container visible; with 5 it is
        // hidden.
        val users = ZSApplication.getInstance().accountsHelper.getUsers()
        addAnotherAccountContainer.isVisible = (users?.size).orDefault() < 5
    }

    @Composable
    fun MultiAccountBottomSheetContent() {
        // -1 means no row is swiped open. The value is an index into the sorted list and survives
        // configuration changes through rememberSaveable.
        var expandedIndex by rememberSaveable { mutableIntStateOf(-1) }
        // The list is read again from the accounts helper on each recomposition. It is sorted with
        // compareBy on email, so row order does not depend on the order in which accounts were
        // added.
        val users = ZSApplication.getInstance().accountsHelper.getUsers()
            ?.sortedWith(
                compareBy { it?.email }
            )
        // A null user list renders nothing.
        if (users != null) {
            LazyColumn {
                // Opening a row sets expandedIndex to its index. This turns isSelected off for the
                // previously open row, which then animates closed. onCollapsed clears the index
                // only if this row is still the open one, so a late close cannot undo another
                // row's opening.
                itemsIndexed(users) { index, user ->
                    MultiAccountListItem(
                        userData = user!!,
                        isSelected = expandedIndex == index,
                        onClick = { selectedUserData -> switchAccount(selectedUserData) },
                        onSwipeExpand = { expandedIndex = index },
                        onCollapsed = { if (expandedIndex == index) expandedIndex = -1 },
                        onLogoutClicked = { logoutUser ->
                            listener?.onSignOutAccount(logoutUser)
                            dismiss()
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }

    @Composable
    fun MultiAccountListItem(
        userData: UserInfo,
        isSelected: Boolean,
        onClick: (UserInfo) -> Unit,
        onSwipeExpand: () -> Unit,
        onCollapsed: () -> Unit,
        onLogoutClicked: (UserInfo) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The logout button is passed as the actions slot, so it sits behind the row and shows
        // only when the row is swiped aside.
        SwipeAbleItemWithActions(
            isSelected = isSelected,
            actions = {
                Button(
                    onClick = { onLogoutClicked(userData) },
                    modifier = Modifier.fillMaxHeight(),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(
                            ContextCompat.getColor(LocalContext.current, app.resources2.R.color.logout_button_background)
                        )
                    )
                ) {
                    // The icon tint comes from a theme attribute, so it follows the active theme
                    // instead of a fixed color.
                    Icon(
                        painter = painterResource(app.resources2.R.drawable.ic_logout),
                        contentDescription = getString(app.resources2.R.string.logout),
                        tint = Color(requireContext().getThemeColor(app.res.R.attr.logoutIconTint))
                    )
                }
            },
            modifier = modifier,
            onSwipeExpand = { onSwipeExpand() },
            onCollapsed = { onCollapsed() },
        ) {
            // clickable comes before padding in the chain, so the whole padded area responds to a
            // tap, not just the inner content.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick(userData) }
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                shape = MaterialTheme.shapes.medium,
                color = Color(requireContext().getColor(app.resources.R.color.account_item_background))
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AsyncUserImage(userData)
                    Spacer(modifier = Modifier.width(16.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        // trim drops the joining space when one name part is empty, e.g. first
                        // name "Ann" with an empty last name gives "Ann".
                        Text(
                            text = "${userData.firstName} ${userData.lastName}".trim(),
                            maxLines = 3,
                            style = AppTheme.typography.maiText
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = userData.email,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            style = AppTheme.typography.subText.copy(
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        )
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    // Marks the account that is currently signed in.
                    if (userData.userId == ZSApplication.getInstance().accountsHelper.getCurrentUser()?.userId) {
                        Image(
                            painter = painterResource(app.resources.R.drawable.ic_current_account),
                            contentDescription = getString(app.resources.R.string.current_account),
                            modifier = Modifier
                                .size(24.dp)
                                .fillMaxHeight(),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }
    }

    /**
     * Keeps offsetX in raw pointer direction: from -width to 0 in LTR, from 0 to width in RTL.
     * Compose's offset mirrors x in RTL, so the value is negated there, and in both directions the
     * surface follows the finger toward the actions on the trailing edge.
     */
    @Composable
    fun SwipeAbleItemWithActions(
        isSelected: Boolean,
        actions: @Composable RowScope.() -> Unit,
        modifier: Modifier = Modifier,
        onSwipeExpand: () -> Unit = {},
        onCollapsed: () -> Unit = {},
        content: @Composable () -> Unit
    ) {
        // Stays 0 until the actions row is first measured, so the open position is 0 before
        // layout.
        var contextMenuWidth by remember { mutableFloatStateOf(0f) }
        val offsetX = remember { Animatable(0f) }
        val scope = rememberCoroutineScope()
        val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

        // Keyed on the width as well, so a row that is already selected moves to the fully open
        // position once the width is known. A new key cancels the animation in progress before
        // starting the next one.
        LaunchedEffect(isSelected, contextMenuWidth) {
            if (isSelected) {
                offsetX.animateTo(if (isRtl) contextMenuWidth else -contextMenuWidth)
            } else {
                offsetX.animateTo(0f, animationSpec = tween(durationMillis = 200))
            }
        }

        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {
            // The actions row is declared before the Surface, so it is drawn underneath and stays
            // hidden until the Surface slides away.
            Row(
                modifier = Modifier
                    .onSizeChanged { contextMenuWidth = it.width.toFloat() }
                    .align(Alignment.CenterEnd)
            ) {
                actions()
            }
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .offset {
                        IntOffset(
                            if (isRtl) -offsetX.value.roundToInt() else offsetX.value.roundToInt(),
                            0
                        )
                    }
                    .pointerInput(contextMenuWidth) {
                        detectHorizontalDragGestures(
                            onDragEnd = {
                                val currentOffset = offsetX.value
                                val menuWidth = contextMenuWidth
                                // Reveal the actions once the item was dragged past half of their width.
                                if (if (isRtl) currentOffset >= menuWidth / 2f else currentOffset <= -menuWidth / 2f) {
                                    scope.launch {
                                        offsetX.animateTo(if (isRtl) contextMenuWidth else -contextMenuWidth)
                                        // Reported only after the animation ends. The parent then
                                        // marks this row selected, and the LaunchedEffect targets
                                        // the same offset, so the row does not move again.
                                        onSwipeExpand()
                                    }
                                } else {
                                    scope.launch {
                                        offsetX.animateTo(0f, animationSpec = tween(durationMillis = 200))
                                        // Reported after the row has closed, letting the parent
                                        // clear expandedIndex if this row was the open one.
                                        onCollapsed()
                                    }
                                }
                            },
                            onHorizontalDrag = { change, dragAmount ->
                                change.consume()
                                scope.launch {
                                    // Clamping keeps the surface from passing either end. In LTR
                                    // with width 200, an offset of -150 plus a drag of -80 gives
                                    // -230, which is clamped to -200.
                                    val newOffset = (offsetX.value + dragAmount).coerceIn(
                                        if (isRtl) 0f else -contextMenuWidth,
                                        if (isRtl) contextMenuWidth else 0f
                                    )
                                    // snapTo moves without animating and stops any animation
                                    // already running, so the row tracks the finger directly.
                                    offsetX.snapTo(newOffset)
                                }
                            }
                        )
                    },
                color = Color(requireContext().getColor(app.resources.R.color.account_item_background))
            ) {
                Box(modifier = Modifier.fillMaxSize()) {
                    content()
                }
            }
        }
    }

    @Composable
    fun AsyncUserImage(
        userData: UserInfo
    ) {
        // While this is null, AsyncImage shows user_placeholder, which is set as both the
        // placeholder and the error image.
        val bitmapState = remember { mutableStateOf<Bitmap?>(null) }

        // Keyed on userData, so a row showing a different account starts a new photo load.
        LaunchedEffect(userData) {
            userData.loadProfilePhoto(context, object : PhotoLoader.PhotoFetchCallback {
                override fun onSuccess(bitmap: Bitmap?, isProfileChanged: Boolean) {
                    bitmapState.value = bitmap
                }

                // On a failed load the state returns to null, and the placeholder image is shown.
                override fun onError(error: PhotoError) {
                    bitmapState.value = null
                }
            })
        }

        // The border is drawn inside the circular clip, and the 1 dp padding keeps the photo
        // inside that border.
        Box(
            modifier = Modifier
                .size(dimensionResource(app.resources2.R.dimen.profile_image_size))
                .clip(CircleShape)
                .border(1.dp, Color(requireContext().getColor(app.resources.R.color.profile_image_border)), CircleShape)
                .padding(1.dp)
        ) {
            // The trimmed full name is formatted into the profile-picture string, which screen
            // readers announce for the image.
            val userName = getString(
                app.resources.R.string.profile_picture_description,
                "${userData.firstName} ${userData.lastName}".trim()
            )
            AsyncImage(
                model = bitmapState.value,
                contentDescription = userName,
                modifier = Modifier
                    .size(dimensionResource(app.resources2.R.dimen.profile_image_size))
                    .clip(CircleShape),
                placeholder = painterResource(com.zoho.accounts.zohoaccounts.R.drawable.user_placeholder),
                error = painterResource(com.zoho.accounts.zohoaccounts.R.drawable.user_placeholder)
            )
        }
    }

    companion object {
        fun showIfNotShown(fragmentManager: FragmentManager) {
            // Returns early when a sheet with this tag is already in the manager, so repeated
            // calls do not stack sheets.
            if (fragmentManager.findFragmentByTag("multi_account_bottom_sheet_dialog") != null) {
                return
            }
            val bottomSheetDialogFragment: MultiAccountBottomSheetFragment =
                MultiAccountBottomSheetFragment()
            // Uses the same tag that the check above searches for.
            bottomSheetDialogFragment.show(fragmentManager, "multi_account_bottom_sheet_dialog")
        }
    }

}
