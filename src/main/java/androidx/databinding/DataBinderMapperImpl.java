/*
 * Resolves data-binding layouts to binding objects. A static block maps each layout resource id to
 * a position in LAYOUT_NAMES, getDataBinder checks the root view's tag against the name at that
 * position and builds the binding class for it, and getLayoutId runs the other way, from tag to
 * resource id. Both methods fall back to the mapper added in the constructor when this table has
 * no entry. The name array, the static map and the switch share one numbering from 1 to 55, so a
 * layout added or removed must change all three at the same position.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.zoho.sign.zohosign.R;

/**
 * The app-level mapper that DataBindingUtil loads by this name. It maps each data-binding layout
 * of the build to its binding class; the root view's tag "layout/<name>_0" must match. Layouts it
 * does not know are left to the mappers added in the constructor.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Keyed by layout resource id, valued by position in LAYOUT_NAMES; SparseIntArray.get gives 0
   * for a key with no entry, which is why position 0 is kept free. The capacity of 54 only sizes
   * the first allocation; the array grows to hold the 55 entries put below.
   */
  private static final SparseIntArray LAYOUT_INDEX = new SparseIntArray(54);

  /**
   * Position i holds the layout file name for map value i; the null in slot 0 pads the array so
   * that real names start at 1, and the loop in getLayoutId starts at 1 to step over it.
   */
  private static final String[] LAYOUT_NAMES = {
    null,
    "activity_app_lock_entry",
    "activity_sign_sdk_pdf_viewer",
    "activity_zs_sdk_attachment",
    "bottom_sheet_print_document",
    "bottom_sheet_zennonix_settings",
    "creator_additional_details_item",
    "fragment_account_settings",
    "fragment_general_settings",
    "fragment_security_and_privacy",
    "fragment_sign_sdk_no_entry_page",
    "fragment_zs_sdk_signing",
    "item_document_field_check_box",
    "item_document_field_edit_text",
    "item_sign_sdk_contact",
    "layout_sign_sdk_checkbox_group_list_item",
    "layout_sign_sdk_header",
    "layout_sign_sdk_radio_button_list_item",
    "layout_zs_sdk_progress_dialog",
    "sign_sdk_document_forward_alert_layout",
    "sign_sdk_fields_count_list_item_layout",
    "bottom_sheet_instruction_item",
    "layout_zs_sdk_list_item_drop_down_selection",
    "fragment_zs_sdk_otp_fragment",
    "sign_sdk_edit_text_alert_dialog_layout",
    "activity_sign_form_deep_linking",
    "fragment_sending_options",
    "fragment_policy",
    "fragment_pin_authentication",
    "layout_sign_sdk_drop_down_list_item",
    "layout_home_navigation",
    "zs_sdk_editor_popup_dialog_layout",
    "layout_zs_sdk_color_circle",
    "item_sign_sdk_drawing_pad",
    "fragment_zs_sdk_drawing_pad",
    "fragment_zs_sdk_font_picker",
    "fragment_recipient_experience",
    "fragment_profile",
    "layout_profile_credential",
    "bottom_sheet_drop_down",
    "bottom_sheet_in_person_host_instructions",
    "bottom_sheet_sign_form_authentication",
    "bottom_sheet_recipient_action_type",
    "bottom_sheet_date_picker",
    "fragment_feedback",
    "fragment_settings_list",
    "layout_settings_item",
    "fragment_template_quick_send",
    "bottom_sheet_credential_update_chooser",
    "layout_image_with_label_for_profile_wizard",
    "layout_edit_fields_validation_item",
    "bottom_sheet_recipient_validation",
    "layout_zs_sdk_authentication_list_item_selection",
    "list_item_sign_user",
    "activity_fields_edit",
    "activity_creator",
  };

  static {
    // index 0 stands for "not a layout of this mapper"
    LAYOUT_INDEX.put(R.layout.activity_app_lock_entry, 1);
    // Each put pairs a resource id with the array position of the same file name;
    // activity_sign_sdk_pdf_viewer sits at LAYOUT_NAMES[2], so it maps to 2.
    LAYOUT_INDEX.put(R.layout.activity_sign_sdk_pdf_viewer, 2);
    LAYOUT_INDEX.put(R.layout.activity_zs_sdk_attachment, 3);
    LAYOUT_INDEX.put(R.layout.bottom_sheet_print_document, 4);
    LAYOUT_INDEX.put(R.layout.bottom_sheet_zennonix_settings, 5);
    LAYOUT_INDEX.put(R.layout.creator_additional_details_item, 6);
    LAYOUT_INDEX.put(R.layout.fragment_account_settings, 7);
    LAYOUT_INDEX.put(R.layout.fragment_general_settings, 8);
    LAYOUT_INDEX.put(R.layout.fragment_security_and_privacy, 9);
    LAYOUT_INDEX.put(R.layout.fragment_sign_sdk_no_entry_page, 10);
    LAYOUT_INDEX.put(R.layout.fragment_zs_sdk_signing, 11);
    LAYOUT_INDEX.put(R.layout.item_document_field_check_box, 12);
    LAYOUT_INDEX.put(R.layout.item_document_field_edit_text, 13);
    LAYOUT_INDEX.put(R.layout.item_sign_sdk_contact, 14);
    LAYOUT_INDEX.put(R.layout.layout_sign_sdk_checkbox_group_list_item, 15);
    LAYOUT_INDEX.put(R.layout.layout_sign_sdk_header, 16);
    LAYOUT_INDEX.put(R.layout.layout_sign_sdk_radio_button_list_item, 17);
    LAYOUT_INDEX.put(R.layout.layout_zs_sdk_progress_dialog, 18);
    LAYOUT_INDEX.put(R.layout.sign_sdk_document_forward_alert_layout, 19);
    LAYOUT_INDEX.put(R.layout.sign_sdk_fields_count_list_item_layout, 20);
    LAYOUT_INDEX.put(R.layout.bottom_sheet_instruction_item, 21);
    LAYOUT_INDEX.put(R.layout.layout_zs_sdk_list_item_drop_down_selection, 22);
    LAYOUT_INDEX.put(R.layout.fragment_zs_sdk_otp_fragment, 23);
    LAYOUT_INDEX.put(R.layout.sign_sdk_edit_text_alert_dialog_layout, 24);
    LAYOUT_INDEX.put(R.layout.activity_sign_form_deep_linking, 25);
    LAYOUT_INDEX.put(R.layout.fragment_sending_options, 26);
    LAYOUT_INDEX.put(R.layout.fragment_policy, 27);
    LAYOUT_INDEX.put(R.layout.fragment_pin_authentication, 28);
    LAYOUT_INDEX.put(R.layout.layout_sign_sdk_drop_down_list_item, 29);
    LAYOUT_INDEX.put(R.layout.layout_home_navigation, 30);
    LAYOUT_INDEX.put(R.layout.zs_sdk_editor_popup_dialog_layout, 31);
    LAYOUT_INDEX.put(R.layout.layout_zs_sdk_color_circle, 32);
    LAYOUT_INDEX.put(R.layout.item_sign_sdk_drawing_pad, 33);
    LAYOUT_INDEX.put(R.layout.fragment_zs_sdk_drawing_pad, 34);
    LAYOUT_INDEX.put(R.layout.fragment_zs_sdk_font_picker, 35);
    LAYOUT_INDEX.put(R.layout.fragment_recipient_experience, 36);
    LAYOUT_INDEX.put(R.layout.fragment_profile, 37);
    LAYOUT_INDEX.put(R.layout.layout_profile_credential, 38);
    LAYOUT_INDEX.put(R.layout.bottom_sheet_drop_down, 39);
    LAYOUT_INDEX.put(R.layout.bottom_sheet_in_person_host_instructions, 40);
    LAYOUT_INDEX.put(R.layout.bottom_sheet_sign_form_authentication, 41);
    LAYOUT_INDEX.put(R.layout.bottom_sheet_recipient_action_type, 42);
    LAYOUT_INDEX.put(R.layout.bottom_sheet_date_picker, 43);
    LAYOUT_INDEX.put(R.layout.fragment_feedback, 44);
    LAYOUT_INDEX.put(R.layout.fragment_settings_list, 45);
    LAYOUT_INDEX.put(R.layout.layout_settings_item, 46);
    LAYOUT_INDEX.put(R.layout.fragment_template_quick_send, 47);
    LAYOUT_INDEX.put(R.layout.bottom_sheet_credential_update_chooser, 48);
    LAYOUT_INDEX.put(R.layout.layout_image_with_label_for_profile_wizard, 49);
    LAYOUT_INDEX.put(R.layout.layout_edit_fields_validation_item, 50);
    LAYOUT_INDEX.put(R.layout.bottom_sheet_recipient_validation, 51);
    LAYOUT_INDEX.put(R.layout.layout_zs_sdk_authentication_list_item_selection, 52);
    LAYOUT_INDEX.put(R.layout.list_item_sign_user, 53);
    LAYOUT_INDEX.put(R.layout.activity_fields_edit, 54);
    // The last value, 55, is LAYOUT_NAMES.length - 1, so every non-null name has exactly one entry
    // and layoutIdAt can find each position.
    LAYOUT_INDEX.put(R.layout.activity_creator, 55);
  }

  /**
   * The mapper added here answers every layout id and tag absent from the tables above, through
   * the super calls in both lookups.
   */
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a view inflated from fragment_zs_sdk_otp_fragment gives index 23, so its root must
    // carry the tag "layout/fragment_zs_sdk_otp_fragment_0" and the result is an
    // ItemDetailBinding2.
    int index = LAYOUT_INDEX.get(layoutId);
    // Any layout not put in the static block reads as 0 here and is handed to the merged mappers
    // untouched.
    if (index == 0) {
      return super.getDataBinder(component, view, layoutId);
    }
    final Object tag = view.getTag();
    // A root without a tag cannot be checked against the expected name, so it fails with an
    // exception instead of falling back.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The tag must equal layout/<name>_0 exactly; a root from another layout or with another
    // suffix throws IllegalArgumentException naming the expected layout and the tag received.
    if (!("layout/" + LAYOUT_NAMES[index] + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + LAYOUT_NAMES[index] + " is invalid. Received: " + tag);
    }
    // The case number must equal the layout's position in LAYOUT_NAMES, since the tag was checked
    // against the name at that position; a mismatch would build the wrong class for a valid tag.
    switch (index) {
      case 1: return new app.ui.binding.FormBindingImpl(component, view);
      case 2: return new ui.binding.ViewPagerBinding(component, view);
      case 3: return new ui.binding.SettingsScreenBinding(component, view);
      case 4: return new ui.binding.ToggleItemBindingImpl(component, view);
      case 5: return new app.ui.binding.SwitchSettingsBinding(component, view);
      case 6: return new ui.binding.SwitchFieldBinding(component, view);
      case 7: return new app.ui.binding.ToolbarBinding(component, view);
      case 8: return new app.ui.binding.SettingsBindingImpl(component, view);
      case 9: return new app.ui.binding.SettingsBinding2(component, view);
      case 10: return new ui.binding.ButtonTextRowBinding(component, view);
      case 11: return new ui.binding.SummaryCardBinding(component, view);
      case 12: return new app.ui.binding.CheckableItemBinding(component, view);
      case 13: return new app.ui.binding.ContentFrameBinding(component, view);
      case 14: return new ui.binding.SummaryItemBindingImpl(component, view);
      case 15: return new ui.binding.CheckableItemBinding(component, view);
      case 16: return new ui.binding.TextCardBinding(component, view);
      case 17: return new ui.binding.AvatarFormBinding(component, view);
      case 18: return new ui.binding.ProgressIndicatorBinding(component, view);
      case 19: return new ui.binding.DropdownFormFieldsBinding(component, view);
      case 20: return new ui.binding.GuidelineTextBinding(component, view);
      case 21: return new app.ui.binding.TextItemBinding(component, view);
      case 22: return new ui.binding.ItemDetailBinding(component, view);
      case 23: return new ui.binding.ItemDetailBinding2(component, view);
      case 24: return new ui.binding.DialogButtonsBinding(component, view);
      case 25: return new app.ui.binding.FormBindingImpl2(component, view);
      case 26: return new app.ui.binding.FormBindingImpl3(component, view);
      case 27: return new app.ui.binding.WebViewToolbarTitleBinding(component, view);
      case 28: return new app.ui.binding.AccountFormBinding(component, view);
      case 29: return new ui.binding.TextFieldBinding(component, view);
      case 30: return new app.ui.binding.StatusCardBinding(component, view);
      case 31: return new ui.binding.ClickableItemBinding(component, view);
      // Classes come from several packages; the switch alone fixes which class belongs to each
      // position.
      case 32: return new binding.ColorCircleBinding(component, view);
      case 33: return new ui.binding.ColorPickerBinding(component, view);
      case 34: return new ui.binding.SignSdkDrawingBinding(component, view);
      case 35: return new ui.binding.ColorSettingsBindingImpl(component, view);
      case 36: return new app.ui.binding.FormSettingsBinding(component, view);
      case 37: return new app.ui.binding.ProfileCredentialBinding(component, view);
      case 38: return new app.ui.binding.ShapeImageBinding(component, view);
      case 39: return new app.ui.binding.FragmentListBinding(component, view);
      case 40: return new app.ui.binding.BottomSheetInstructionsBinding(component, view);
      case 41: return new app.ui.binding.DropDownSelectionBinding(component, view);
      case 42: return new ui.binding.DropDownSelectionBinding3(component, view);
      case 43: return new ui.binding.DropDownSelectionBindingImpl(component, view);
      case 44: return new app.ui.binding.ScreenDetailBinding(component, view);
      case 45: return new app.ui.binding.SettingsPanelBinding(component, view);
      case 46: return new app.ui.binding.DetailsItemLayoutBinding(component, view);
      case 47: return new app.ui.binding.SettingsScreenBinding(component, view);
      case 48: return new ui.binding.ProfileWizardBindingImpl(component, view);
      case 49: return new ui.binding.UserCardBindingImpl(component, view);
      case 50: return new ui.binding.AvatarBinding(component, view);
      case 51: return new ui.binding.AuthenticationSelectionBinding(component, view);
      case 52: return new ui.binding.ItemDetailBinding4(component, view);
      case 53: return new ui.binding.ProfileHeaderBinding3(component, view);
      case 54: return new ui.binding.EditFieldsBinding(component, view);
      case 55: return new ui.binding.CreatorSettingsBinding(component, view);
    }
    // Reached only for an index without a case; every value put in the static block, 1 to 55, has
    // one.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once and is not passed on to the merged mappers.
    if (tag == null) {
      return 0;
    }
    // Linear search over the names from position 1; the first name whose tag form equals the
    // argument wins, and its position is turned back into a resource id.
    for (int i = 1; i < LAYOUT_NAMES.length; i++) {
      if (("layout/" + LAYOUT_NAMES[i] + "_0").equals(tag)) {
        return layoutIdAt(i);
      }
    }
    // A tag of none of these layouts, or one with another suffix than _0, is left to the merged
    // mappers.
    return super.getLayoutId(tag);
  }

  /**
   * Reverse lookup: indexOfValue scans the map for the position and keyAt reads the resource id
   * stored in that slot. It relies on each position appearing once as a value; a position with no
   * entry would give -1 and keyAt would get an invalid index.
   */
  private static int layoutIdAt(int index) {
    return LAYOUT_INDEX.keyAt(LAYOUT_INDEX.indexOfValue(index));
  }
}
