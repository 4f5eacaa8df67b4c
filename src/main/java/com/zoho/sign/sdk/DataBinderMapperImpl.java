/*
 * Routes AndroidX data binding requests for this module's layouts to the generated binding classes
 * that wrap them. getDataBinder turns a layout resource id into a small local index through
 * INTERNAL_LAYOUT_ID_LOOKUP and switches on that index. It then matches the root view's tag to
 * choose among configuration variants, so activity_creator and activity_zs_sdk_attachment each
 * yield a different binding class for their default, sw600dp and sw600dp-land layouts. getLayoutId
 * works the other way, from a root tag to a resource id, through TAG_LAYOUT_ID_LOOKUP. Both tables
 * are static, filled once in static blocks when the class loads and only read afterwards, so their
 * resource ids, local indices, switch cases and tags must agree with one another.
 */
package com.zoho.sign.sdk;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resources.LayoutIds;
import ui.binding.AuthenticationSelectionBinding;
import ui.binding.AvatarBinding;
import ui.binding.AvatarFormBinding;
import ui.binding.ButtonTextRowBinding;
import ui.binding.CheckableItemBinding;
import ui.binding.ClickableItemBinding;
import binding.ColorCircleBinding;
import ui.binding.ColorPickerBinding;
import ui.binding.ColorSettingsBindingImpl;
import ui.binding.CreatorDetailsBinding2;
import ui.binding.CreatorDetailsBinding3;
import ui.binding.CreatorSettingsBinding;
import ui.binding.DetailScreenBinding;
import ui.binding.DetailScreenBinding2;
import ui.binding.DialogButtonsBinding;
import ui.binding.DropDownSelectionBinding;
import ui.binding.DropDownSelectionBindingImpl;
import ui.binding.DropDownSelectionBinding3;
import ui.binding.DropdownFormFieldsBinding;
import ui.binding.EditFieldsBinding;
import binding.EditorFieldWidgetBinding;
import ui.binding.GuidelineTextBinding;
import ui.binding.ItemDetailBinding;
import ui.binding.ItemDetailBinding2;
import ui.binding.ItemDetailBinding4;
import ui.binding.MenuItemBinding;
import ui.binding.ProfileHeaderBinding3;
import ui.binding.ProfileWizardBindingImpl;
import ui.binding.ProgressIndicatorBinding;
import ui.binding.SettingsScreenBinding;
import ui.binding.SignSdkDrawingBinding;
import ui.binding.SummaryCardBinding;
import ui.binding.SummaryItemBindingImpl;
import ui.binding.SwitchFieldBinding;
import ui.binding.TextCardBinding;
import ui.binding.TextFieldBinding;
import ui.binding.ToggleItemBindingImpl;
import ui.binding.UserCardBindingImpl;
import ui.binding.ViewPagerBinding;

/**
 * Apart from the two static tables, the overrides keep no state, so the framework can call them in
 * any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not a layout of this mapper". Each constant must be unique and
   * above 0. Adding a layout needs a constant, a put in the static block, a matching switch
   * case and a put of each of its tags in TAG_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_ACTIVITYCREATOR = 1;

  private static final int LAYOUT_ACTIVITYSIGNSDKPDFVIEWER = 2;

  private static final int LAYOUT_ACTIVITYZSSDKATTACHMENT = 3;

  private static final int LAYOUT_ACTIVITYZSSDKFIELDSEDIT = 4;

  private static final int LAYOUT_BOTTOMSHEETCREDENTIALUPDATECHOOSER = 5;

  private static final int LAYOUT_BOTTOMSHEETDATEPICKER = 6;

  private static final int LAYOUT_BOTTOMSHEETPRINTDOCUMENT = 7;

  private static final int LAYOUT_BOTTOMSHEETRECIPIENTACTIONTYPE = 8;

  private static final int LAYOUT_BOTTOMSHEETRECIPIENTDELIVERYLINKVIA = 9;

  private static final int LAYOUT_BOTTOMSHEETRECIPIENTVALIDATION = 10;

  private static final int LAYOUT_CREATORADDITIONALDETAILSITEM = 11;

  private static final int LAYOUT_DUMMYITEMSIGNSDKCONTACT = 12;

  private static final int LAYOUT_FRAGMENTSIGNSDKNOENTRYPAGE = 13;

  private static final int LAYOUT_FRAGMENTZSSDKDRAWINGPAD = 14;

  private static final int LAYOUT_FRAGMENTZSSDKFONTPICKER = 15;

  private static final int LAYOUT_FRAGMENTZSSDKOTPFRAGMENT = 16;

  private static final int LAYOUT_FRAGMENTZSSDKSIGNING = 17;

  private static final int LAYOUT_ITEMSIGNSDKCONTACT = 18;

  private static final int LAYOUT_ITEMSIGNSDKDRAWINGPAD = 19;

  private static final int LAYOUT_LAYOUTEDITFIELDSVALIDATIONITEM = 20;

  private static final int LAYOUT_LAYOUTIMAGEWITHLABELFORPROFILEWIZARD = 21;

  private static final int LAYOUT_LAYOUTSIGNSDKCHECKBOXGROUPLISTITEM = 22;

  private static final int LAYOUT_LAYOUTSIGNSDKDROPDOWNLISTITEM = 23;

  private static final int LAYOUT_LAYOUTSIGNSDKHEADER = 24;

  private static final int LAYOUT_LAYOUTSIGNSDKRADIOBUTTONLISTITEM = 25;

  private static final int LAYOUT_LAYOUTZSSDKAUTHENTICATIONLISTITEMSELECTION = 26;

  private static final int LAYOUT_LAYOUTZSSDKCOLORCIRCLE = 27;

  private static final int LAYOUT_LAYOUTZSSDKLISTITEMDROPDOWNSELECTION = 28;

  private static final int LAYOUT_LAYOUTZSSDKPROGRESSDIALOG = 29;

  private static final int LAYOUT_LISTITEMSIGNUSER = 30;

  private static final int LAYOUT_SIGNSDKDOCUMENTFORWARDALERTLAYOUT = 31;

  private static final int LAYOUT_SIGNSDKEDITTEXTALERTDIALOGLAYOUT = 32;

  private static final int LAYOUT_SIGNSDKEDITORFILEDWIDGETLAYOUT = 33;

  private static final int LAYOUT_SIGNSDKFIELDSCOUNTLISTITEMLAYOUT = 34;

  /**
   * This is the last index: the 35 layouts fill 1 through 35 with no gaps, and 35 is also the
   * capacity given to INTERNAL_LAYOUT_ID_LOOKUP, so the static block's puts fit without the array
   * growing.
   */
  private static final int LAYOUT_ZSSDKEDITORPOPUPDIALOGLAYOUT = 35;

  // Maps resource layout ids to the local layout indices used below
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Keys are resource ids from LayoutIds and values are the local indices. SparseIntArray keeps
    // its keys sorted and finds them by binary search, so the order of these puts does not affect
    // lookups. Putting the same resource id twice would keep only the later index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activityCreator, LAYOUT_ACTIVITYCREATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activitySignSdkPdfViewer, LAYOUT_ACTIVITYSIGNSDKPDFVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activityZsSdkAttachment, LAYOUT_ACTIVITYZSSDKATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activityZsSdkFieldsEdit, LAYOUT_ACTIVITYZSSDKFIELDSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.bottomSheetCredentialUpdateChooser, LAYOUT_BOTTOMSHEETCREDENTIALUPDATECHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.bottomSheetDatePicker, LAYOUT_BOTTOMSHEETDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.bottomSheetPrintDocument, LAYOUT_BOTTOMSHEETPRINTDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.bottomSheetRecipientActionType, LAYOUT_BOTTOMSHEETRECIPIENTACTIONTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.bottomSheetRecipientDeliveryLinkVia, LAYOUT_BOTTOMSHEETRECIPIENTDELIVERYLINKVIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.bottomSheetRecipientValidation, LAYOUT_BOTTOMSHEETRECIPIENTVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.creatorAdditionalDetailsItem, LAYOUT_CREATORADDITIONALDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dummyItemSignSdkContact, LAYOUT_DUMMYITEMSIGNSDKCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentSignSdkNoEntryPage, LAYOUT_FRAGMENTSIGNSDKNOENTRYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentZsSdkDrawingPad, LAYOUT_FRAGMENTZSSDKDRAWINGPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentZsSdkFontPicker, LAYOUT_FRAGMENTZSSDKFONTPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentZsSdkOtpFragment, LAYOUT_FRAGMENTZSSDKOTPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentZsSdkSigning, LAYOUT_FRAGMENTZSSDKSIGNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.itemSignSdkContact, LAYOUT_ITEMSIGNSDKCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.itemSignSdkDrawingPad, LAYOUT_ITEMSIGNSDKDRAWINGPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutEditFieldsValidationItem, LAYOUT_LAYOUTEDITFIELDSVALIDATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutImageWithLabelForProfileWizard, LAYOUT_LAYOUTIMAGEWITHLABELFORPROFILEWIZARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutSignSdkCheckboxGroupListItem, LAYOUT_LAYOUTSIGNSDKCHECKBOXGROUPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutSignSdkDropDownListItem, LAYOUT_LAYOUTSIGNSDKDROPDOWNLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutSignSdkHeader, LAYOUT_LAYOUTSIGNSDKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutSignSdkRadioButtonListItem, LAYOUT_LAYOUTSIGNSDKRADIOBUTTONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutZsSdkAuthenticationListItemSelection, LAYOUT_LAYOUTZSSDKAUTHENTICATIONLISTITEMSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutZsSdkColorCircle, LAYOUT_LAYOUTZSSDKCOLORCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutZsSdkListItemDropDownSelection, LAYOUT_LAYOUTZSSDKLISTITEMDROPDOWNSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layoutZsSdkProgressDialog, LAYOUT_LAYOUTZSSDKPROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.listItemSignUser, LAYOUT_LISTITEMSIGNUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.signSdkDocumentForwardAlertLayout, LAYOUT_SIGNSDKDOCUMENTFORWARDALERTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.signSdkEditTextAlertDialogLayout, LAYOUT_SIGNSDKEDITTEXTALERTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.signSdkEditorFiledWidgetLayout, LAYOUT_SIGNSDKEDITORFILEDWIDGETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.signSdkFieldsCountListItemLayout, LAYOUT_SIGNSDKFIELDSCOUNTLISTITEMLAYOUT);
    // The block makes one put per local index, so each of the 35 switch cases in getDataBinder can
    // be reached from a resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.zsSdkEditorPopupDialogLayout, LAYOUT_ZSSDKEDITORPOPUPDIALOGLAYOUT);
  }

  // Maps each root view tag that getDataBinder accepts to its layout resource id, for getLayoutId.
  private static final HashMap<String, Integer> TAG_LAYOUT_ID_LOOKUP = new HashMap<String, Integer>(39);

  static {
    // The 39 puts fit the initial capacity of 39, which HashMap rounds up to 64 with a resize
    // threshold of 48, so no rehash occurs here. Each tag is a qualifier directory plus the layout
    // name and _0. activity_creator gets three tags, one per directory. All three map to the same
    // resource id because the variants share it, and getDataBinder tells them apart only by the
    // tag.
    TAG_LAYOUT_ID_LOOKUP.put("layout-sw600dp/activity_creator_0", LayoutIds.activityCreator);
    TAG_LAYOUT_ID_LOOKUP.put("layout-sw600dp-land/activity_creator_0", LayoutIds.activityCreator);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_creator_0", LayoutIds.activityCreator);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_sign_sdk_pdf_viewer_0", LayoutIds.activitySignSdkPdfViewer);
    // activity_zs_sdk_attachment also has three tags, listed in a different order than
    // activity_creator; HashMap ignores put order. Every other layout has only its plain layout/
    // tag, which matches the single-branch cases in getDataBinder.
    TAG_LAYOUT_ID_LOOKUP.put("layout-sw600dp/activity_zs_sdk_attachment_0", LayoutIds.activityZsSdkAttachment);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_zs_sdk_attachment_0", LayoutIds.activityZsSdkAttachment);
    TAG_LAYOUT_ID_LOOKUP.put("layout-sw600dp-land/activity_zs_sdk_attachment_0", LayoutIds.activityZsSdkAttachment);
    TAG_LAYOUT_ID_LOOKUP.put("layout/activity_zs_sdk_fields_edit_0", LayoutIds.activityZsSdkFieldsEdit);
    TAG_LAYOUT_ID_LOOKUP.put("layout/bottom_sheet_credential_update_chooser_0", LayoutIds.bottomSheetCredentialUpdateChooser);
    TAG_LAYOUT_ID_LOOKUP.put("layout/bottom_sheet_date_picker_0", LayoutIds.bottomSheetDatePicker);
    TAG_LAYOUT_ID_LOOKUP.put("layout/bottom_sheet_print_document_0", LayoutIds.bottomSheetPrintDocument);
    TAG_LAYOUT_ID_LOOKUP.put("layout/bottom_sheet_recipient_action_type_0", LayoutIds.bottomSheetRecipientActionType);
    TAG_LAYOUT_ID_LOOKUP.put("layout/bottom_sheet_recipient_delivery_link_via_0", LayoutIds.bottomSheetRecipientDeliveryLinkVia);
    TAG_LAYOUT_ID_LOOKUP.put("layout/bottom_sheet_recipient_validation_0", LayoutIds.bottomSheetRecipientValidation);
    TAG_LAYOUT_ID_LOOKUP.put("layout/creator_additional_details_item_0", LayoutIds.creatorAdditionalDetailsItem);
    TAG_LAYOUT_ID_LOOKUP.put("layout/dummy_item_sign_sdk_contact_0", LayoutIds.dummyItemSignSdkContact);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_sign_sdk_no_entry_page_0", LayoutIds.fragmentSignSdkNoEntryPage);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_zs_sdk_drawing_pad_0", LayoutIds.fragmentZsSdkDrawingPad);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_zs_sdk_font_picker_0", LayoutIds.fragmentZsSdkFontPicker);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_zs_sdk_otp_fragment_0", LayoutIds.fragmentZsSdkOtpFragment);
    TAG_LAYOUT_ID_LOOKUP.put("layout/fragment_zs_sdk_signing_0", LayoutIds.fragmentZsSdkSigning);
    TAG_LAYOUT_ID_LOOKUP.put("layout/item_sign_sdk_contact_0", LayoutIds.itemSignSdkContact);
    TAG_LAYOUT_ID_LOOKUP.put("layout/item_sign_sdk_drawing_pad_0", LayoutIds.itemSignSdkDrawingPad);
    TAG_LAYOUT_ID_LOOKUP.put("layout/layout_edit_fields_validation_item_0", LayoutIds.layoutEditFieldsValidationItem);
    TAG_LAYOUT_ID_LOOKUP.put("layout/layout_image_with_label_for_profile_wizard_0", LayoutIds.layoutImageWithLabelForProfileWizard);
    TAG_LAYOUT_ID_LOOKUP.put("layout/layout_sign_sdk_checkbox_group_list_item_0", LayoutIds.layoutSignSdkCheckboxGroupListItem);
    TAG_LAYOUT_ID_LOOKUP.put("layout/layout_sign_sdk_drop_down_list_item_0", LayoutIds.layoutSignSdkDropDownListItem);
    TAG_LAYOUT_ID_LOOKUP.put("layout/layout_sign_sdk_header_0", LayoutIds.layoutSignSdkHeader);
    TAG_LAYOUT_ID_LOOKUP.put("layout/layout_sign_sdk_radio_button_list_item_0", LayoutIds.layoutSignSdkRadioButtonListItem);
    TAG_LAYOUT_ID_LOOKUP.put("layout/layout_zs_sdk_authentication_list_item_selection_0", LayoutIds.layoutZsSdkAuthenticationListItemSelection);
    TAG_LAYOUT_ID_LOOKUP.put("layout/layout_zs_sdk_color_circle_0", LayoutIds.layoutZsSdkColorCircle);
    TAG_LAYOUT_ID_LOOKUP.put("layout/layout_zs_sdk_list_item_drop_down_selection_0", LayoutIds.layoutZsSdkListItemDropDownSelection);
    TAG_LAYOUT_ID_LOOKUP.put("layout/layout_zs_sdk_progress_dialog_0", LayoutIds.layoutZsSdkProgressDialog);
    TAG_LAYOUT_ID_LOOKUP.put("layout/list_item_sign_user_0", LayoutIds.listItemSignUser);
    TAG_LAYOUT_ID_LOOKUP.put("layout/sign_sdk_document_forward_alert_layout_0", LayoutIds.signSdkDocumentForwardAlertLayout);
    TAG_LAYOUT_ID_LOOKUP.put("layout/sign_sdk_edit_text_alert_dialog_layout_0", LayoutIds.signSdkEditTextAlertDialogLayout);
    TAG_LAYOUT_ID_LOOKUP.put("layout/sign_sdk_editor_filed_widget_layout_0", LayoutIds.signSdkEditorFiledWidgetLayout);
    TAG_LAYOUT_ID_LOOKUP.put("layout/sign_sdk_fields_count_list_item_layout_0", LayoutIds.signSdkFieldsCountListItemLayout);
    TAG_LAYOUT_ID_LOOKUP.put("layout/zs_sdk_editor_popup_dialog_layout_0", LayoutIds.zsSdkEditorPopupDialogLayout);
  }

  /**
   * Returning the base adapters mapper lets the data binding framework consult that mapper as
   * well, for layouts and ids this one does not cover.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Each call builds a new list and a new mapper instance; nothing is kept between calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for a single-root layout, or null when layoutId is not one of this
   * mapper's layouts. The id picks the layout and the root tag picks the variant. Example:
   * LayoutIds.activityZsSdkAttachment maps to index 3. With the tag
   * "layout/activity_zs_sdk_attachment_0", the sw600dp test fails, the default test passes, and
   * SettingsScreenBinding is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table makes get return 0, and control goes straight to return null,
    // which tells the caller that this layout is not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so a foreign layout with no tag
      // still returns null instead of throwing.
      final Object tag = view.getTag();
      // For a known layout, a root without a tag is an error rather than a miss: it throws instead
      // of falling through to null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 35 cases either returns a new binding or throws, so no known index leaves the
      // switch.
      switch(localizedLayoutId) {
        // Example: a root tagged "layout-sw600dp-land/activity_creator_0" fails the first test,
        // passes the second and gets CreatorDetailsBinding3. The same layoutId with the tag
        // "layout/activity_creator_0" gets CreatorSettingsBinding.
        case  LAYOUT_ACTIVITYCREATOR: {
          // Variants are matched only by exact string equality. Because equals is called on the
          // literal, a tag that is not a String never matches and ends at the exception.
          if ("layout-sw600dp/activity_creator_0".equals(tag)) {
            return new CreatorDetailsBinding2(component, view);
          }
          if ("layout-sw600dp-land/activity_creator_0".equals(tag)) {
            return new CreatorDetailsBinding3(component, view);
          }
          if ("layout/activity_creator_0".equals(tag)) {
            return new CreatorSettingsBinding(component, view);
          }
          // Reached when the id is known but the tag names none of its variants, such as the tag
          // of a different layout; the message includes the received tag.
          throw new IllegalArgumentException("The tag for activity_creator is invalid. Received: " + tag);
        }
        // A single-variant layout like this one accepts only its plain layout/ tag. A sw600dp tag
        // is rejected for it even though other layouts have such variants.
        case  LAYOUT_ACTIVITYSIGNSDKPDFVIEWER: {
          if ("layout/activity_sign_sdk_pdf_viewer_0".equals(tag)) {
            return new ViewPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_sdk_pdf_viewer is invalid. Received: " + tag);
        }
        // The tests run in the order sw600dp, default, sw600dp-land. Each is an exact match, so
        // reordering them would change nothing.
        case  LAYOUT_ACTIVITYZSSDKATTACHMENT: {
          if ("layout-sw600dp/activity_zs_sdk_attachment_0".equals(tag)) {
            return new DetailScreenBinding(component, view);
          }
          if ("layout/activity_zs_sdk_attachment_0".equals(tag)) {
            return new SettingsScreenBinding(component, view);
          }
          if ("layout-sw600dp-land/activity_zs_sdk_attachment_0".equals(tag)) {
            return new DetailScreenBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zs_sdk_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZSSDKFIELDSEDIT: {
          if ("layout/activity_zs_sdk_fields_edit_0".equals(tag)) {
            return new EditFieldsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zs_sdk_fields_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCREDENTIALUPDATECHOOSER: {
          if ("layout/bottom_sheet_credential_update_chooser_0".equals(tag)) {
            return new ProfileWizardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_credential_update_chooser is invalid. Received: " + tag);
        }
        // Each case builds a new binding from the component and view, and nothing is cached, so
        // two calls for the same view yield two binding objects.
        case  LAYOUT_BOTTOMSHEETDATEPICKER: {
          if ("layout/bottom_sheet_date_picker_0".equals(tag)) {
            return new DropDownSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETPRINTDOCUMENT: {
          if ("layout/bottom_sheet_print_document_0".equals(tag)) {
            return new ToggleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_print_document is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETRECIPIENTACTIONTYPE: {
          if ("layout/bottom_sheet_recipient_action_type_0".equals(tag)) {
            return new DropDownSelectionBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_recipient_action_type is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETRECIPIENTDELIVERYLINKVIA: {
          if ("layout/bottom_sheet_recipient_delivery_link_via_0".equals(tag)) {
            return new DropDownSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_recipient_delivery_link_via is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETRECIPIENTVALIDATION: {
          if ("layout/bottom_sheet_recipient_validation_0".equals(tag)) {
            return new AuthenticationSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_recipient_validation is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATORADDITIONALDETAILSITEM: {
          if ("layout/creator_additional_details_item_0".equals(tag)) {
            return new SwitchFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for creator_additional_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DUMMYITEMSIGNSDKCONTACT: {
          if ("layout/dummy_item_sign_sdk_contact_0".equals(tag)) {
            return new MenuItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dummy_item_sign_sdk_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNSDKNOENTRYPAGE: {
          if ("layout/fragment_sign_sdk_no_entry_page_0".equals(tag)) {
            return new ButtonTextRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_sdk_no_entry_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTZSSDKDRAWINGPAD: {
          if ("layout/fragment_zs_sdk_drawing_pad_0".equals(tag)) {
            return new SignSdkDrawingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zs_sdk_drawing_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTZSSDKFONTPICKER: {
          if ("layout/fragment_zs_sdk_font_picker_0".equals(tag)) {
            return new ColorSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zs_sdk_font_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTZSSDKOTPFRAGMENT: {
          if ("layout/fragment_zs_sdk_otp_fragment_0".equals(tag)) {
            return new ItemDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zs_sdk_otp_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTZSSDKSIGNING: {
          if ("layout/fragment_zs_sdk_signing_0".equals(tag)) {
            return new SummaryCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zs_sdk_signing is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIGNSDKCONTACT: {
          if ("layout/item_sign_sdk_contact_0".equals(tag)) {
            return new SummaryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sign_sdk_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIGNSDKDRAWINGPAD: {
          if ("layout/item_sign_sdk_drawing_pad_0".equals(tag)) {
            return new ColorPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sign_sdk_drawing_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEDITFIELDSVALIDATIONITEM: {
          if ("layout/layout_edit_fields_validation_item_0".equals(tag)) {
            return new AvatarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_fields_validation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGEWITHLABELFORPROFILEWIZARD: {
          if ("layout/layout_image_with_label_for_profile_wizard_0".equals(tag)) {
            return new UserCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_image_with_label_for_profile_wizard is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIGNSDKCHECKBOXGROUPLISTITEM: {
          if ("layout/layout_sign_sdk_checkbox_group_list_item_0".equals(tag)) {
            return new CheckableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sign_sdk_checkbox_group_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIGNSDKDROPDOWNLISTITEM: {
          if ("layout/layout_sign_sdk_drop_down_list_item_0".equals(tag)) {
            return new TextFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sign_sdk_drop_down_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIGNSDKHEADER: {
          if ("layout/layout_sign_sdk_header_0".equals(tag)) {
            return new TextCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sign_sdk_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIGNSDKRADIOBUTTONLISTITEM: {
          if ("layout/layout_sign_sdk_radio_button_list_item_0".equals(tag)) {
            return new AvatarFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sign_sdk_radio_button_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTZSSDKAUTHENTICATIONLISTITEMSELECTION: {
          if ("layout/layout_zs_sdk_authentication_list_item_selection_0".equals(tag)) {
            return new ItemDetailBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_zs_sdk_authentication_list_item_selection is invalid. Received: " + tag);
        }
        // ColorCircleBinding comes from the binding package rather than ui.binding, and the switch
        // treats it like the rest.
        case  LAYOUT_LAYOUTZSSDKCOLORCIRCLE: {
          if ("layout/layout_zs_sdk_color_circle_0".equals(tag)) {
            return new ColorCircleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_zs_sdk_color_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTZSSDKLISTITEMDROPDOWNSELECTION: {
          if ("layout/layout_zs_sdk_list_item_drop_down_selection_0".equals(tag)) {
            return new ItemDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_zs_sdk_list_item_drop_down_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTZSSDKPROGRESSDIALOG: {
          if ("layout/layout_zs_sdk_progress_dialog_0".equals(tag)) {
            return new ProgressIndicatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_zs_sdk_progress_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSIGNUSER: {
          if ("layout/list_item_sign_user_0".equals(tag)) {
            return new ProfileHeaderBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_sign_user is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNSDKDOCUMENTFORWARDALERTLAYOUT: {
          if ("layout/sign_sdk_document_forward_alert_layout_0".equals(tag)) {
            return new DropdownFormFieldsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sign_sdk_document_forward_alert_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNSDKEDITTEXTALERTDIALOGLAYOUT: {
          if ("layout/sign_sdk_edit_text_alert_dialog_layout_0".equals(tag)) {
            return new DialogButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sign_sdk_edit_text_alert_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNSDKEDITORFILEDWIDGETLAYOUT: {
          if ("layout/sign_sdk_editor_filed_widget_layout_0".equals(tag)) {
            // EditorFieldWidgetBinding is the other class taken from the binding package.
            return new EditorFieldWidgetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sign_sdk_editor_filed_widget_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNSDKFIELDSCOUNTLISTITEMLAYOUT: {
          if ("layout/sign_sdk_fields_count_list_item_layout_0".equals(tag)) {
            return new GuidelineTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sign_sdk_fields_count_list_item_layout is invalid. Received: " + tag);
        }
        // This is the last case, index 35; a new layout adds a case with the next index.
        case  LAYOUT_ZSSDKEDITORPOPUPDIALOGLAYOUT: {
          if ("layout/zs_sdk_editor_popup_dialog_layout_0".equals(tag)) {
            return new ClickableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for zs_sdk_editor_popup_dialog_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, because every index from 1 to 35 has a case that
    // returns or throws.
    return null;
  }

  /**
   * This overload handles layouts whose binding spans several root views. It returns null for a
   * null or empty array and checks only the first view's tag for a known layout. Every other path
   * also returns null, so no layout of this mapper gets a binding from this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The guard runs first so that views[0] cannot throw on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. A null tag there throws for a known layout, as in the
      // single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the first step of getDataBinder, going from a root tag to the layout resource id.
   * Example: "layout-sw600dp/activity_creator_0" and "layout/activity_creator_0" both give
   * LayoutIds.activityCreator, while any tag not put above gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without a map lookup.
    if(tag == null) {
      return 0;
    }
    // The lookup needs the full tag, including the directory and the _0 suffix; "activity_creator"
    // alone is not a key.
    Integer layoutId = TAG_LAYOUT_ID_LOOKUP.get(tag);
    // 0 leaves a tag this mapper does not know to another mapper.
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This mapper declares no binding variable ids of its own, so it names none.
    return null;
  }
}
