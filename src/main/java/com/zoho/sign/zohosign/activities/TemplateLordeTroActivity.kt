package com.zoho.sign.zohosign.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.gson.reflect.TypeToken
import gc.SignSDKUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import wd.correctOrientation
import wd.mirrorBitmap

/**
 * Callback function to update field value
 */
class FieldValueUpdateCallback(
    private val pattern: String,
    private val activity: TemplateLordeTroActivity,
    private val position: Int
) : (Long) -> Unit {
    /**
     * Formats the picked time with pattern and writes it to both the ViewModel value and the field
     * at position, so the two copies stay equal.
     */
    override fun invoke(timeInMillis: Long) {
        val dateStr = SignSDKUtils.formatDate(pattern, timeInMillis)
        val viewModel = activity.templateLordeTroViewModel
        
        // Update ViewModel field value
        viewModel.updateFieldValue(position, dateStr)
        
        // Also update RecipientField value
        viewModel.fields[position].setFieldValue(dateStr)
        
        val ownerAdapter = activity.ownerFieldsAdapter
        ownerAdapter.submitList(viewModel.fields)
        // Forces the row at position to rebind even if submitList sees no change in the list.
        ownerAdapter.notifyItemChanged(position)
    }
}

class JsonObjectTypeToken : TypeToken<JSONObject>()

/**
 * Processes the captured image file, then shows it (mirrored if requested) in the owner fields on the main thread
 */
suspend fun loadCapturedImage(activity: TemplateLordeTroActivity, mirror: Boolean) {
    /**
     * The file is processed before it is decoded, so the decode below reads the processed file.
     */
    activity.fileHelper.processImageFile(activity.file)
    withContext(Dispatchers.Main) {
        val decodedBitmap = BitmapFactory.decodeFile(activity.file.absolutePath)
        // decodeFile returns null when the file cannot be decoded; the null then skips mirroring
        // and is passed on as the image.
        var bitmap: Bitmap? = correctOrientation(decodedBitmap, activity.file.absolutePath)
        if (mirror) {
            bitmap = bitmap?.let { mirrorBitmap(it) }
        }
        activity.signViewModel.imageData.updateImage(bitmap)
        activity.updateOwnerFieldValues(image = bitmap)
        // Only the image field's row is redrawn.
        activity.ownerFieldsAdapter.notifyItemChanged(activity.templateLordeTroViewModel.imageFieldPosition)
    }
}
