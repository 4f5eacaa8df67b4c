package app.sign.ui2

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import app.templates.TemplateListFragment
import com.zoho.sign.zohosign.docs.received.details.ReceivedDocumentDetailsFragment
import com.zoho.sign.zohosign.docs.received.fragment.ReceivedDocumentsFragment
import com.zoho.sign.zohosign.docs.sent.fragment.SentDocumentSearchFragment
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.signforms.fragment.SignFormsFragment2
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.BackPressHandler
import com.zoho.sign.zohosign.util.FragmentAnimHelper
import com.zoho.sign.zohosign.util.FragmentRequest
import com.zoho.sign.zohosign.util.runWhenLaidOut

abstract class TwoPaneFragment : Fragment() {


    abstract val leftPaneId: Int

    abstract val rightPaneId: Int

    private var paneHost: PagingCallbacks? = null

    private val paneHelper = BackPressHandler()

    /**
     * A simple utility function  to add a fragment to the left  pane  of an expandable view.
     *
     * @param info Holds the target fragment and its animation configuration.
     * @param container The view representing the left pane layout.
     * @param id The container ID to be used in the FragmentTransaction.
     * @param addToBackStack Whether to save this transaction to the back stack.
     */
    fun addLeftPane(info: FragmentRequest, container: View?, id: Int, addToBackStack: Boolean = false) {
        // Committing after state is saved throws, so the call is dropped instead; a null container
        // has nothing to wait on.
        if (childFragmentManager.isStateSaved || childFragmentManager.isDestroyed || container == null) return
        // The transaction is built and committed only once the container has been laid out, not at
        // call time.
        container.runWhenLaidOut {
            val transaction = childFragmentManager.beginTransaction().setReorderingAllowed(true)
            FragmentAnimHelper.applyFragmentAnimation(transaction, info.fragment, info.animation)
            if (addToBackStack) transaction.addToBackStack(info.tag)
            // A fragment already present under this tag is replaced rather than stacked as a
            // second copy.
            if (childFragmentManager.findFragmentByTag(info.tag) != null) transaction.replace(id, info.fragment, info.tag) else transaction.add(id, info.fragment, info.tag)
            transaction.commit()
        }
    }

    /**
     * Adds or replaces a fragment in the right pane of the two-pane layout.
     *
     * @param info Holds the target fragment and its animation configuration.
     * @param container The view representing the right pane layout.
     * @param id The container ID to be used in the FragmentTransaction.
     * @param addToBackStack Whether to save this transaction to the back stack.
     * @param shouldReplace If true, replaces the current fragment; if false, adds it on top.
     */
    fun addRightPane(info: FragmentRequest, container: View?, id: Int, addToBackStack: Boolean = false, shouldReplace: Boolean = childFragmentManager.findFragmentByTag(info.tag) != null) {
        // shouldReplace is evaluated at call time, before the deferred transaction runs.
        if (childFragmentManager.isStateSaved || childFragmentManager.isDestroyed || container == null) return
        container.runWhenLaidOut {
            val transaction = childFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            if (addToBackStack) transaction.addToBackStack(info.tag)
            if (!shouldReplace) transaction.add(id, info.fragment, info.tag) else {
                // Before replacing, back stack entries are popped according to the rules in
                // popBackImmediate.
                popBackImmediate(info.tag)
                transaction.replace(id, info.fragment, info.tag)
            }
            transaction.commit()
        }
    }

    private fun ensureLeftPaneFragment() {
        val leftFragment = childFragmentManager.findFragmentById(leftPaneId)
        if (leftFragment == null) {
            refreshHostState()
        }
    }

    /**
     * Name of the newest back stack entry, or null when the back stack is empty.
     */
    private val topBackStackName: String?
        get() {
            return if (childFragmentManager.backStackEntryCount > 0) {
                val entry = childFragmentManager.getBackStackEntryAt(childFragmentManager.backStackEntryCount - 1)
                entry.name
            } else null
        }

    private fun isListFragmentShown(): Boolean {
        val currentFragment = childFragmentManager.findFragmentById(rightPaneId)
        return (currentFragment is SentDocumentSearchFragment || currentFragment is ReceivedDocumentsFragment || currentFragment is TemplateListFragment || currentFragment is SignFormsFragment2)
    }

    /**
     * Pops the top back stack entry, or removes the left pane fragment when the back stack is empty.
     */
    fun popLeftPane() {
        if (childFragmentManager.backStackEntryCount > 0) {
            // Pop the top entry from the back stack
            val transact = childFragmentManager.beginTransaction()
            childFragmentManager.popBackStackImmediate()
            transact.commitAllowingStateLoss()
            // If the pop left the left pane empty, the host state is refreshed.
            ensureLeftPaneFragment()
        } else {
            val pagedListFragment = childFragmentManager.findFragmentById(leftPaneId)
            if (pagedListFragment != null) {
                val transaction = childFragmentManager.beginTransaction()
                transaction.remove(pagedListFragment)
                transaction.commitAllowingStateLoss()
                refreshHostState()
            }
        }
    }

    /**
     * Public method to pop the right pane fragment.
     */
    fun returnToLeftPane() {
        popToLeftPane()
    }

    private fun popToLeftPane() {
        if (childFragmentManager.backStackEntryCount>0)
        {
            val rightpane = childFragmentManager.findFragmentById(rightPaneId)
            // POP_BACK_STACK_INCLUSIVE removes every entry up to and including the one named by
            // the right pane fragment's tag. Entries added by addRightPane are named with the same
            // tag as their fragment.
            if (rightpane!=null) childFragmentManager.popBackStack(rightpane.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            val rightfragment = childFragmentManager.findFragmentById(rightPaneId)
            if (rightfragment != null) {
                val transaction = childFragmentManager.beginTransaction()
                transaction.remove(rightfragment)
                transaction.commitAllowingStateLoss()
            }
        }

    }

    fun goBack() {
        if (childFragmentManager.backStackEntryCount > 0) {
            popBackImmediate()
            ensureLeftPaneFragment()
        } else {
            val pagedListFragment = childFragmentManager.findFragmentById(leftPaneId)
            if (pagedListFragment != null) {
                val transaction = childFragmentManager.beginTransaction()
                transaction.remove(pagedListFragment)
                transaction.commitAllowingStateLoss()
                refreshHostState()
            }
        }

    }

    private fun popBackImmediate(tag: String? = null) {
        // Each call pops one entry and recurses without a tag, so the later calls fall into the
        // other branches. With three entries and no BaseSearchFragment as the newest fragment, the
        // result is 3 → 2 → 1 → 0. With one of these two names on top and only one entry left,
        // nothing is popped.
        if ((topBackStackName == "sending_options_fragment" || topBackStackName == "recipient_experience_fragment") && tag != null) {
            if (childFragmentManager.backStackEntryCount > 1) {
                val transaction = childFragmentManager.beginTransaction()
                childFragmentManager.popBackStackImmediate()
                transaction.commitAllowingStateLoss()
                popBackImmediate()
            }
        } else if (childFragmentManager.backStackEntryCount > 1 && childFragmentManager.fragments.lastOrNull() !is BaseSearchFragment<*>) {
            val transaction = childFragmentManager.beginTransaction()
            childFragmentManager.popBackStackImmediate()
            transaction.commitAllowingStateLoss()
            popBackImmediate()
        } else {
            val transaction = childFragmentManager.beginTransaction()
            childFragmentManager.popBackStackImmediate()
            transaction.commitAllowingStateLoss()
        }
    }

    private fun registerBackStackListener() {
        // Host navigation updates only when a fragment other than the details screen attaches, a
        // left pane exists, and the device is not a tablet in landscape.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            //Don't do anything for going to Details Fragment
            if (fragment !is ReceivedDocumentDetailsFragment
                && hasLeftPane() && !AppUtils.getInstance().isTabletLandscape()
            ) {
                updateHostNavigation()
            }
        }
    }

    private fun collapsePanes() {
        paneHost?.onLoadMore()
    }

    fun updateHostNavigation() {
        paneHost?.onRetry()
    }

    fun hasLeftPane() = childFragmentManager.findFragmentById(leftPaneId) != null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeActivity) {
            // paneHost stays null for any other host, which turns collapsePanes and
            // updateHostNavigation into no-ops.
            paneHost = context as PagingCallbacks
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate so the listener also sees child fragments reattached
        // during state restore.
        registerBackStackListener()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        registerBackHandler(activity, lifecycle) {
            onPaneBackPressed()
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation on anything but a landscape tablet, a restored left pane needs the host
        // navigation brought back in line.
        if (savedInstanceState != null && !AppUtils.getInstance().isTabletLandscape()) {
            if (hasLeftPane()) {
                updateHostNavigation()
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    open fun registerBackHandler(
        fragmentActivity: ComponentActivity?,
        lifecycle: Lifecycle,
        onBackPressed: () -> Unit
    ) = paneHelper.attach(fragmentActivity, lifecycle, onBackPressed)


    open fun refreshHostState() {
        // Panes collapse only outside tablet landscape and when the right pane is not showing one
        // of the list fragments.
        if (!AppUtils.getInstance().isTabletLandscape() && !isListFragmentShown()) collapsePanes()
    }

    /**
     * Custom implementation of back press  for child fragments
     */
    open fun onPaneBackPressed(){
        // The default only disables the back callback; subclasses override this to handle back
        // presses themselves.
        paneHelper.disableCallback()
    }
}
