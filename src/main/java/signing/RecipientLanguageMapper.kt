/*
 * Maps each language in a RecipientLanguagePicker to an entry with a flag emoji derived from its
 * language code, keeping the list order.
 */
package signing

import com.zoho.sign.sdk.creator.model.RecipientLanguagePicker
import com.zoho.sign.sdk.creator.model.RecipientLanguageWithEmoji
import com.zoho.sign.sdk.extension.toFlagEmoji

fun RecipientLanguagePicker.toEmojiList(): List<RecipientLanguageWithEmoji> {
    return languageList.map {
        RecipientLanguageWithEmoji(
            languageName = it.languageName,
            languageCode = it.languageCode,
            flag = it.languageCode.toFlagEmoji()
        )
    }
}
