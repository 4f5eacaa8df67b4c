package com.zoho.sign.sdk.network.datatransferobject.postparam

import com.zoho.sign.sdk.network.getGson

/**
 * Post param provider for add folder API.
 */
internal object AddFolderPostParamProvider {

    /**
     * This method is used for getting post parameter of add folder
     */
    fun getPostParams(folderName: String): String {

        // The folder goes under the "folders" key as one object, e.g.
        // {"folders":{"folder_name":"X"}}.
        val addFolderRequestBody = AddFolderRequestBody(
            AddFolder(folderName = folderName)
        )
        return getGson().toJson(addFolderRequestBody)
    }
}
