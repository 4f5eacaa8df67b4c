/*
 * Aliases thirteen string resource ids from R under camel-case names; each constant holds the same
 * int as its R entry, so it resolves through Context.getString or setText exactly as the R
 * constant would.
 */
package app.resources2;

public final class AppResIdsCore {
    /**
     * The Title and Message ids of each pair are separate strings; mixing them up still compiles,
     * since both are plain ints, so check the pair where a dialog reads them.
     */
    public static final int deletePermanentlyMessage = com.zoho.sign.zohosign.R.string.delete_permanently_message;
    public static final int deletePermanentlyTitle = com.zoho.sign.zohosign.R.string.delete_permanently_title;
    public static final int deleteTemplateMessage = com.zoho.sign.zohosign.R.string.delete_template_message;
    public static final int deleteTemplateTitle = com.zoho.sign.zohosign.R.string.delete_template_title;
    public static final int deletingTemplate = com.zoho.sign.zohosign.R.string.deleting_template;
    public static final int noTemplatesFound = com.zoho.sign.zohosign.R.string.no_templates_found;
    public static final int ownerFilterLabel = com.zoho.sign.zohosign.R.string.owner_filter_label;
    public static final int restoreTemplateMessage = com.zoho.sign.zohosign.R.string.restore_template_message;
    public static final int restoreTemplateTitle = com.zoho.sign.zohosign.R.string.restore_template_title;
    public static final int restoringTemplate = com.zoho.sign.zohosign.R.string.restoring_template;
    public static final int searchTemplatesHint = com.zoho.sign.zohosign.R.string.search_templates_hint;
    public static final int statusDeleted = com.zoho.sign.zohosign.R.string.status_deleted;
    public static final int templatesLoadError = com.zoho.sign.zohosign.R.string.templates_load_error;
}
