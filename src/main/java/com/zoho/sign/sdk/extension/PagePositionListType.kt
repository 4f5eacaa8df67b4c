/*
 * Gives Gson a generic type token for deserializing lists of PagePositionModel.
 */
package com.zoho.sign.sdk.extension

import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.editor.model.PagePositionModel

class PagePositionListType : TypeToken<ArrayList<PagePositionModel>>() {
}
