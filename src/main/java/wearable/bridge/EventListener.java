/*
 * Single-method callback that receives each ResponseMessage through onResponse.
 */
package wearable.bridge;

interface EventListener {
    void onResponse(ResponseMessage response);
}
