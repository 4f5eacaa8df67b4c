package network2

import com.android.volley.NetworkResponse

/** Receives the raw reply of a queued form request. */
fun interface SuccessListener {
    fun onResponse(response: NetworkResponse)
}
