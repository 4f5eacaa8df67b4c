/*
 * Every entry point funnels into one private show(). It packs the arguments into a Bundle, with
 * the recipient as JSON, and adds this fragment under a fixed tag, doing nothing if that tag is
 * already present. onCreate wires the child manager before the form can be created or restored.
 * Then, on first creation only, it reads the Bundle back to open either the showLordeTro form or
 * the recipient dialog. A saved recipient comes back through onRecipientSaved and is passed on
 * with the stored position.
 */
package app.recipient

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.network.gson

/**
 * Entry for editing a recipient at a known position. The form itself is AddRecipientFragment,
 * shown on this fragment's child manager; this fragment has no view of its own. It is added to
 * the caller's manager, so the caller's attach listener hands it the [RecipientUpdateListener],
 * and the saved recipient is relayed there with its position. It removes itself once the form
 * is closed.
 */
class RecipientFragment : Fragment(), AddRecipientFragment.OnRecipientSavedListener {

    /**
     * Receives the saved recipient together with the position the form was opened for.
     */
    interface RecipientUpdateListener {
        fun onRecipientUpdated(position: Int, recipientDetails: RecipientDetails)
    }

    interface OnRecipientSavedListener {
        fun onRecipientSaved(recipientDetails: RecipientDetails)
    }

    /**
     * Stays null until setRecipientUpdateListener is called. A save that arrives before then
     * reaches no one.
     */
    private var recipientUpdateListener: RecipientUpdateListener? = null

    companion object {
        private const val TAG = "recipientFragment"

        /**
         * isInProgress is passed as the edit flag, and this entry never takes the showLordeTro
         * path.
         */
        fun showForRequest(
            fragmentManager: FragmentManager,
            isFromTemplate: Boolean,
            recipientDetails: RecipientDetails,
            isInProgress: Boolean,
            modifyPosition: Int,
            isSendInOrder: Boolean,
            isManageRecipients: Boolean
        ) = show(fragmentManager, recipientDetails, modifyPosition, isSendInOrder, isFromTemplate, isInProgress, false)

        /**
         * Opens the showLordeTro form when isLordeTro is true. Otherwise it opens the dialog with
         * the template and edit flags off.
         */
        fun showEditRecipient(
            recipientDetails: RecipientDetails,
            position: Int,
            isSequential: Boolean,
            fragmentManager: FragmentManager,
            isLordeTro: Boolean
        ) = show(fragmentManager, recipientDetails, position, isSequential, false, false, isLordeTro)

        fun showRecipient(
            recipientDetails: RecipientDetails,
            position: Int,
            isSequential: Boolean,
            fragmentManager: FragmentManager
        ) = show(fragmentManager, recipientDetails, position, isSequential, false, false, false)

        private fun show(
            fragmentManager: FragmentManager,
            recipientDetails: RecipientDetails,
            position: Int,
            isSendInOrder: Boolean,
            isFromTemplate: Boolean,
            isEdit: Boolean,
            isLordeTro: Boolean
        ) {
            // Only one instance may exist at a time: a second request while one is shown is
            // dropped, position included.
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            val fragment = RecipientFragment().apply {
                arguments = Bundle().apply {
                    // The recipient is kept as JSON in the arguments, and onCreate parses it back
                    // with the same gson.
                    putString("recipient_details", gson.toJson(recipientDetails))
                    putInt("position", position)
                    putBoolean("signing_order", isSendInOrder)
                    putBoolean("is_from_template", isFromTemplate)
                    putBoolean("is_edit", isEdit)
                    putBoolean("is_lorde_tro", isLordeTro)
                }
            }
            fragmentManager.beginTransaction().add(fragment, TAG).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate so a form restored with this fragment gets its listener.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            (fragment as? AddRecipientFragment)?.setListener(this)
        }
        // The form closing by removal, while this fragment is not itself being removed, triggers
        // self-removal. A form destroyed by re-creation is not removing, so this fragment stays.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is AddRecipientFragment && f.isRemoving && !isRemoving) {
                    // commitAllowingStateLoss avoids the exception a plain commit throws once
                    // state has been saved.
                    parentFragmentManager.beginTransaction().remove(this@RecipientFragment).commitAllowingStateLoss()
                }
            }
        }, false)
        super.onCreate(savedInstanceState)
        // On re-creation the child manager restores the form itself, so opening it again here
        // would stack a second one.
        if (savedInstanceState != null) return
        val args = requireArguments()
        val recipientDetails = gson.fromJson(args.getString("recipient_details"), RecipientDetails::class.java)
        if (args.getBoolean("is_lorde_tro")) {
            AddRecipientFragment.showLordeTro(recipientDetails, args.getBoolean("signing_order"), childFragmentManager)
        } else {
            AddRecipientFragment.showRecipientDialog(
                childFragmentManager,
                args.getBoolean("is_from_template"),
                recipientDetails,
                args.getBoolean("is_edit"),
                false,
                args.getBoolean("signing_order")
            )
        }
    }

    override fun onRecipientSaved(recipientDetails: RecipientDetails) {
        // The position is read from the arguments, which survive re-creation along with the
        // fragment.
        recipientUpdateListener?.onRecipientUpdated(requireArguments().getInt("position"), recipientDetails)
    }

    fun setRecipientUpdateListener(listener: RecipientUpdateListener) {
        recipientUpdateListener = listener
    }
}
