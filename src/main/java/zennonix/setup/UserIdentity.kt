package zennonix.setup

import ae.ZennonixServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Singleton responsible for identifying users across the SDK.
 */
object UserIdentity {

    class Holder

    /**
     * Identifies the user with the provided user ID and organization ID.
     *
     * This method delegates the registration logic to [ZennonixServices.userRepository],
     * ensuring it runs on a background thread ([Dispatchers.IO]).
     *
     * @param userId The unique identifier for the user.
     * @param orgId The organization ID.
     */
    fun identifyUser(userId: String, orgId: String) {
        // Returns before registration runs. Failures are not reported to the caller, and each call
        // launches its own registration.
        CoroutineScope(Dispatchers.IO).launch {
            ZennonixServices.userRepository.addUser(userId, orgId)
        }
    }

}
