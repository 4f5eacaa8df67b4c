package app.secure

import android.content.Context
import androidx.room.Room
import com.zoho.zennonix.core.ZennonixDB

/**
 * Opens the library's Room database on first use and hands the same instance to every caller.
 */
internal class ZennonixDatabase(private val context: Context) {

    @Volatile
    private var database: ZennonixDB? = null

    fun getDatabase(): ZennonixDB = database ?: synchronized(this) {
        database ?: Room.databaseBuilder(context.applicationContext, ZennonixDB::class.java, "zennonix.db")
            .build()
            .also { database = it }
    }
}
