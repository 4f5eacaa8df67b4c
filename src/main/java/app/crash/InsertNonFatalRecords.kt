/*
 * Stores a whole list of non-fatal stats in one insertAll call.
 */
package app.crash

import com.zoho.zennonix.core.ZennonixDB

internal suspend fun insertNonFatalRecords(db : ZennonixDB, list : List<NonFatalStats>){
    val userDao = db.getUserDao()
    userDao.insertAll(list)
}
