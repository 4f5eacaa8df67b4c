/*
 * Chooses which generated data-binding class to construct for an inflated layout root. A static
 * SparseIntArray translates 23 app layout resource ids into small internal constants.
 * getDataBinder switches on the constant, then on the root view's tag string, which names the
 * resource folder and layout, so each configuration variant of a layout gets its own binding
 * class. Layout ids outside the table return null, and getBindingMappers supplies two further
 * mappers from other packages. Known layouts whose root lacks a tag, or carries an unexpected one,
 * raise exceptions instead.
 */
package com.zoho.sign.zohosign;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

import app.ui.binding.AccountFormBinding;
import app.ui.binding.BottomSheetInstructionsBinding;
import app.ui.binding.CheckableItemBinding;
import app.ui.binding.ContentFrameBinding;
import app.ui.binding.DetailsItemLayoutBinding;
import app.ui.binding.DropDownSelectionBinding;
import app.ui.binding.EditorBinding;
import app.ui.binding.EditorFormBinding;
import app.ui.binding.ExpandableDetailsBinding;
import app.ui.binding.FormBinding;
import app.ui.binding.FormBindingImpl;
import app.ui.binding.FormBindingImpl2;
import app.ui.binding.FormBindingImpl3;
import app.ui.binding.FormSettingsBinding;
import app.ui.binding.FragmentListBinding;
import app.ui.binding.ProfileCredentialBinding;
import app.ui.binding.ScreenDetailBinding;
import app.ui.binding.SettingsBinding2;
import app.ui.binding.SettingsBindingImpl;
import app.ui.binding.SettingsPanelBinding;
import app.ui.binding.SettingsScreenBinding;
import app.ui.binding.ShapeImageBinding;
import app.ui.binding.StatusCardBinding;
import app.ui.binding.TextItemBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.binding.WebViewToolbarTitleBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout this mapper does not handle. Each constant is used once as
   * a map value and once as a switch label, so the values must stay positive and distinct.
   */
  private static final int LAYOUT_ACTIVITYAPPLOCKENTRY = 1;

  private static final int LAYOUT_ACTIVITYSIGNFORMDEEPLINKING = 2;

  /**
   * The static block, not this constant's name, decides which layout resource id it stands for.
   */
  private static final int LAYOUT_BOTTOMSHEETAPPTICSSETTINGS = 3;

  private static final int LAYOUT_BOTTOMSHEETDROPDOWN = 4;

  private static final int LAYOUT_BOTTOMSHEETINPERSONHOSTINSTRUCTIONS = 5;

  private static final int LAYOUT_BOTTOMSHEETINSTRUCTIONITEM = 6;

  private static final int LAYOUT_BOTTOMSHEETSIGNFORMAUTHENTICATION = 7;

  private static final int LAYOUT_FRAGMENTACCOUNTSETTINGS = 8;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 9;

  private static final int LAYOUT_FRAGMENTGENERALSETTINGS = 10;

  private static final int LAYOUT_FRAGMENTPINAUTHENTICATION = 11;

  private static final int LAYOUT_FRAGMENTPOLICY = 12;

  private static final int LAYOUT_FRAGMENTPROFILE = 13;

  private static final int LAYOUT_FRAGMENTRECIPIENTEXPERIENCE = 14;

  private static final int LAYOUT_FRAGMENTSECURITYANDPRIVACY = 15;

  private static final int LAYOUT_FRAGMENTSENDINGOPTIONS = 16;

  private static final int LAYOUT_FRAGMENTSETTINGSLIST = 17;

  private static final int LAYOUT_FRAGMENTTEMPLATEQUICKSEND = 18;

  private static final int LAYOUT_ITEMDOCUMENTFIELDCHECKBOX = 19;

  private static final int LAYOUT_ITEMDOCUMENTFIELDEDITTEXT = 20;

  private static final int LAYOUT_LAYOUTHOMENAVIGATION = 21;

  private static final int LAYOUT_LAYOUTPROFILECREDENTIAL = 22;

  private static final int LAYOUT_LAYOUTSETTINGSITEM = 23;

  /**
   * Sized for the 23 entries added in the static block. Adding a layout needs a new constant, a
   * put below and a switch case.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Keys are the app's layout resource ids and values are the internal constants above. A layout
    // missing from this table is never bound here, even if a switch case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_APP_LOCK_ENTRY, LAYOUT_ACTIVITYAPPLOCKENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_SIGN_FORM_DEEP_LINKING, LAYOUT_ACTIVITYSIGNFORMDEEPLINKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.BOTTOM_SHEET_ZENNONIX_SETTINGS, LAYOUT_BOTTOMSHEETAPPTICSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.BOTTOM_SHEET_DROP_DOWN, LAYOUT_BOTTOMSHEETDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.BOTTOM_SHEET_IN_PERSON_HOST_INSTRUCTIONS, LAYOUT_BOTTOMSHEETINPERSONHOSTINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.BOTTOM_SHEET_INSTRUCTION_ITEM, LAYOUT_BOTTOMSHEETINSTRUCTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.BOTTOM_SHEET_SIGN_FORM_AUTHENTICATION, LAYOUT_BOTTOMSHEETSIGNFORMAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_ACCOUNT_SETTINGS, LAYOUT_FRAGMENTACCOUNTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_FEEDBACK, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_GENERAL_SETTINGS, LAYOUT_FRAGMENTGENERALSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_PIN_AUTHENTICATION, LAYOUT_FRAGMENTPINAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_POLICY, LAYOUT_FRAGMENTPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_PROFILE, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_RECIPIENT_EXPERIENCE, LAYOUT_FRAGMENTRECIPIENTEXPERIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_SECURITY_AND_PRIVACY, LAYOUT_FRAGMENTSECURITYANDPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_SENDING_OPTIONS, LAYOUT_FRAGMENTSENDINGOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_SETTINGS_LIST, LAYOUT_FRAGMENTSETTINGSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_TEMPLATE_QUICK_SEND, LAYOUT_FRAGMENTTEMPLATEQUICKSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_DOCUMENT_FIELD_CHECK_BOX, LAYOUT_ITEMDOCUMENTFIELDCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_DOCUMENT_FIELD_EDIT_TEXT, LAYOUT_ITEMDOCUMENTFIELDEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_HOME_NAVIGATION, LAYOUT_LAYOUTHOMENAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_PROFILE_CREDENTIAL, LAYOUT_LAYOUTPROFILECREDENTIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LAYOUT_SETTINGS_ITEM, LAYOUT_LAYOUTSETTINGSITEM);
  }

  @Override
  public List<DataBinderMapper> getBindingMappers() {
    // Capacity 2 fits the two mappers added; they cover layouts from other packages, for which
    // this mapper's lookups return null.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zoho.sign.sdk.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, an id absent from the table yields 0, the test below fails, and the method
    // returns null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts in the table. It names the resource folder and layout,
      // ending in _0, and picks the binding class.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag fails here rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Cases are keyed by internal constants rather than resource ids, so the switch labels are
      // always compile-time constants.
      switch(localizedLayoutId) {
        // Three folder variants each get their own binding class. For example, a root tagged
        // layout-sw600dp-land/activity_app_lock_entry_0 yields ProfileSectionBinding, while the
        // plain layout folder yields FormBindingImpl.
        case  LAYOUT_ACTIVITYAPPLOCKENTRY: {
          // equals is called on the string literal, so a tag that is not a String fails every test
          // and reaches the throw.
          if ("layout-sw600dp/activity_app_lock_entry_0".equals(tag)) {
            return new FormBinding(component, view);
          }
          if ("layout/activity_app_lock_entry_0".equals(tag)) {
            return new FormBindingImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_app_lock_entry_0".equals(tag)) {
            return new app.ui.binding.ProfileSectionBinding(component, view);
          }
          // A known layout with an unrecognised tag is an error, and the message carries the tag
          // received.
          throw new java.lang.IllegalArgumentException("The tag for activity_app_lock_entry is invalid. Received: " + tag);
        }
        // Only the sw600dp and default folders are recognised, so a landscape sw600dp tag for this
        // layout reaches the throw.
        case  LAYOUT_ACTIVITYSIGNFORMDEEPLINKING: {
          if ("layout-sw600dp/activity_sign_form_deep_linking_0".equals(tag)) {
            return new ExpandableDetailsBinding(component, view);
          }
          if ("layout/activity_sign_form_deep_linking_0".equals(tag)) {
            return new FormBindingImpl2(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_sign_form_deep_linking is invalid. Received: " + tag);
        }
        // From here on, except for fragment_pin_authentication, each layout is recognised only in
        // its default layout folder, so a tag from any qualified folder throws.
        case  LAYOUT_BOTTOMSHEETAPPTICSSETTINGS: {
          if ("layout/bottom_sheet_zennonix_settings_0".equals(tag)) {
            return new app.ui.binding.SwitchSettingsBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for bottom_sheet_zennonix_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETDROPDOWN: {
          if ("layout/bottom_sheet_drop_down_0".equals(tag)) {
            return new FragmentListBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for bottom_sheet_drop_down is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETINPERSONHOSTINSTRUCTIONS: {
          if ("layout/bottom_sheet_in_person_host_instructions_0".equals(tag)) {
            return new BottomSheetInstructionsBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for bottom_sheet_in_person_host_instructions is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETINSTRUCTIONITEM: {
          if ("layout/bottom_sheet_instruction_item_0".equals(tag)) {
            return new TextItemBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for bottom_sheet_instruction_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSIGNFORMAUTHENTICATION: {
          if ("layout/bottom_sheet_sign_form_authentication_0".equals(tag)) {
            return new DropDownSelectionBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for bottom_sheet_sign_form_authentication is invalid. Received: " + tag);
        }
        // Binding class names do not follow layout names; for example, fragment_account_settings
        // is bound by ToolbarBinding, so trace a layout through its tag string.
        case  LAYOUT_FRAGMENTACCOUNTSETTINGS: {
          if ("layout/fragment_account_settings_0".equals(tag)) {
            return new ToolbarBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_account_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new ScreenDetailBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERALSETTINGS: {
          if ("layout/fragment_general_settings_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_general_settings is invalid. Received: " + tag);
        }
        // The tests use exact equals, so the sw600dp test cannot match a sw600dp-land tag, and the
        // order of the three tests does not change which binding is built.
        case  LAYOUT_FRAGMENTPINAUTHENTICATION: {
          if ("layout-sw600dp-land/fragment_pin_authentication_0".equals(tag)) {
            return new EditorBinding(component, view);
          }
          if ("layout-sw600dp/fragment_pin_authentication_0".equals(tag)) {
            return new AccountFormBinding(component, view);
          }
          if ("layout/fragment_pin_authentication_0".equals(tag)) {
            return new EditorFormBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_pin_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOLICY: {
          if ("layout/fragment_policy_0".equals(tag)) {
            return new WebViewToolbarTitleBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new ProfileCredentialBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECIPIENTEXPERIENCE: {
          if ("layout/fragment_recipient_experience_0".equals(tag)) {
            return new FormSettingsBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_recipient_experience is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSECURITYANDPRIVACY: {
          if ("layout/fragment_security_and_privacy_0".equals(tag)) {
            return new SettingsBinding2(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_security_and_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENDINGOPTIONS: {
          if ("layout/fragment_sending_options_0".equals(tag)) {
            return new FormBindingImpl3(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_sending_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSLIST: {
          if ("layout/fragment_settings_list_0".equals(tag)) {
            return new SettingsPanelBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_settings_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATEQUICKSEND: {
          if ("layout/fragment_template_quick_send_0".equals(tag)) {
            return new SettingsScreenBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for fragment_template_quick_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOCUMENTFIELDCHECKBOX: {
          if ("layout/item_document_field_check_box_0".equals(tag)) {
            return new CheckableItemBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_document_field_check_box is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOCUMENTFIELDEDITTEXT: {
          if ("layout/item_document_field_edit_text_0".equals(tag)) {
            return new ContentFrameBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for item_document_field_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMENAVIGATION: {
          if ("layout/layout_home_navigation_0".equals(tag)) {
            return new StatusCardBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for layout_home_navigation is invalid. Received: " + tag);
        }
        // layout_profile_credential is bound by ShapeImageBinding, while fragment_profile above
        // uses ProfileCredentialBinding; the tag, not the class name, decides.
        case  LAYOUT_LAYOUTPROFILECREDENTIAL: {
          if ("layout/layout_profile_credential_0".equals(tag)) {
            return new ShapeImageBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for layout_profile_credential is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETTINGSITEM: {
          if ("layout/layout_settings_item_0".equals(tag)) {
            return new DetailsItemLayoutBinding(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for layout_settings_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids missing from the table and for any internal constant that has no case in the
    // switch.
    return null;
  }

  /**
   * Overload for layouts whose root is several views; it does the same lookup and tag check but
   * builds nothing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path returns null, so a known layout passed as several views is never bound by this
    // mapper.
    return null;
  }
}
