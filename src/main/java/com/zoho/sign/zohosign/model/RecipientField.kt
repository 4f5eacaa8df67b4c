/*
 * Describes one field placed on a document page: size, position, page, type, value, formatting and
 * validation, with lists of sub-fields, deleted sub-fields, attachments and dropdown values. One
 * constructor takes numeric geometry and a position id. The other parses geometry from strings and
 * takes a field id along with value and format settings. The dateFormat getter falls back to
 * formats held by SignDelegate when none is set. The update methods change geometry and properties
 * after construction.
 */
package com.zoho.sign.zohosign.model

import android.text.TextUtils

import com.zoho.sign.zohosign.util.SignDelegate

import org.json.JSONObject

class RecipientField{

    /**
     * Sets fieldPosId but leaves fieldId, fieldValue, dateFormat and validation null.
     */
    constructor(fieldName:String?, fieldDescription:String?, fieldType: String, height:Float, width:Float,
                isMandatory:Boolean,xValue:Float, yValue:Float, pageNo:Int, id:Int, textProps: JSONObject?, documentId:String?){
        this.fieldName = fieldName
        this.fieldDescription = fieldDescription
        this.fieldType = fieldType
        this.fieldProps = textProps
        this.height = height
        this.width = width
        this.isMandatory = isMandatory
        this.xValue = xValue
        this.fieldPosId = id
        this.yValue = yValue
        this.pageNo = pageNo
        this.documentId = documentId
        return;
    }


    /**
     * Parses height, width, x and y with toFloat, e.g. "12.5" gives 12.5f. A non-numeric string
     * throws NumberFormatException. fieldPosId stays -1 because this constructor never sets it.
     */
    constructor(fieldId: String?, fieldName: String?, fieldDescription: String, fieldType: String, fieldValue:String?, height: String, width:String,
                isMandatory:Boolean,xValue:String, yValue:String, pageNo:Int, textProps: JSONObject?, dateFormat: String?, nameFormat: String?,
                defaultValue: String?, isReadOnly:Boolean, documentId: String?, validation: Validation?){
        this.fieldName = fieldName
        this.fieldDescription = fieldDescription
        this.fieldType = fieldType
        this.fieldProps = textProps
        this.fieldValue = fieldValue
        this.height = height.toFloat()
        this.width = width.toFloat()
        this.isMandatory = isMandatory
        this.xValue = xValue.toFloat()
        this.fieldId = fieldId
        this.yValue = yValue.toFloat()
        this.pageNo = pageNo
        this.dateFormat = dateFormat
        this.defaultValue = defaultValue
        this.nameFormat = nameFormat
        this.isReadOnly = isReadOnly
        this.documentId = documentId
        this.validation = validation
        return
    }


    var isDeleted: Boolean = false
    var isMandatory: Boolean = true;
    var fieldPosId: Int = -1;
    var subFieldArrayList: ArrayList<SubField> = arrayListOf()
    var deletedSubFieldArrayList: ArrayList<SubField> = arrayListOf()
    /**
     * Unlike the other lists this one is nullable, although it starts empty.
     */
    var attachmentsArrayList : ArrayList<Attachments>? = arrayListOf()
    var fieldName: String? = null
    var fieldDescription: String? = null
    /**
     * Has no initializer. Each constructor assigns it, so every instance has it set.
     */
    var fieldType: String?
    var fieldProps: JSONObject? = null
    var height: Float = 0.toFloat()
    var width: Float = 0.toFloat()
    var xValue: Float = 0.toFloat()
    var yValue: Float = 0.toFloat()
    var pageNo: Int = 0
    var documentId: String? = null
    var fieldValue: String? = null
    var fieldId: String? = null
    var fieldLabel: String? = null
    /**
     * When no format is stored, a "CustomDate" field reads SignDelegate's dateFormat and any other
     * type reads profileDateFormat. The fallback is not saved, so each read while unset asks
     * SignDelegate again.
     */
    var dateFormat :String? = null
        get() {
            if(field == null) {
                if (!TextUtils.isEmpty(fieldType) && fieldType == "CustomDate") {
                    return SignDelegate.getInstance().dateFormat
                } else {
                    return SignDelegate.getInstance().profileDateFormat
                }
            }
            return field
        }
    var defaultValue : String? = null
    var nameFormat : String? = null
    var isReadOnly : Boolean = false
    var validation:Validation? = null
    var dropDownValuesArrayList: ArrayList<DropDownValue>?= null

    fun updateHeight(toFloat: Float) {
        height = toFloat
    }

    fun updateWidth(toFloat: Float) {
        width = toFloat
    }

    fun updateXValue(toFloat: Float) {
        xValue = toFloat
    }

    fun updateYValue(toFloat: Float) {
        yValue = toFloat
    }

    fun updateFieldProps(fieldProps: JSONObject?) {
        this.fieldProps = fieldProps
    }

    /**
     * Only appends to the deleted list. The sub-field is not removed from subFieldArrayList here.
     */
    fun addDeletedSubField(subField: SubField) {
        deletedSubFieldArrayList.add(subField)
    }

}
