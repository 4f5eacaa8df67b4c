package com.zoho.sign.zohosign.util

import androidx.core.content.FileProvider

/**
 * An empty FileProvider subclass; all behaviour comes from FileProvider itself.
 */
class ZSFileProvider : FileProvider() {
}
