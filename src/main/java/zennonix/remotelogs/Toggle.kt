/*
 * Declares an on/off flag that can be refreshed through a suspending sync call.
 */
package zennonix.remotelogs

interface Toggle {

    suspend fun sync()

    var isEnabled : Boolean

}
