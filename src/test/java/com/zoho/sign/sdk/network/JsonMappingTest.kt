/*
 * Checks two JSON mappings. A sub-action response is read with the shared Gson and then mapped to
 * domain objects, keeping array order and renamed fields. Formula rules are read with a Gson that
 * has NetworkFormulaRulesDeserializer registered. It turns nested "type"-tagged objects into a
 * tree of call, identifier, literal and binary-expression nodes.
 */
package com.zoho.sign.sdk.network

import com.google.gson.GsonBuilder
import com.zoho.sign.sdk.network.datatransferobject.NetworkBinaryExpression
import com.zoho.sign.sdk.network.datatransferobject.NetworkCallExpression
import com.zoho.sign.sdk.network.datatransferobject.NetworkFormulaRules
import com.zoho.sign.sdk.network.datatransferobject.NetworkLiteral
import com.zoho.sign.sdk.network.datatransferobject.NetworkSubActionDetails
import com.zoho.sign.sdk.network.datatransferobject.asDomainModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonMappingTest {

    @Test
    fun subActionsMapFromServerJsonToDomainInOrder() {
        // The second sub-action leaves out the name, country codes and SMS mode; only its action
        // id and status are checked.
        val json = """
            {"code":0,"message":"Sub actions fetched","status":"success",
             "sub_actions":[
               {"role":"Witness","recipient_email":"w@example.com","recipient_name":"Wes","action_id":"a2",
                "action_status":"NOACTION","recipient_countrycode":"+44","recipient_countrycode_iso":"gb","has_sms_mode":true},
               {"role":"Approver","recipient_email":"p@example.com","action_id":"a3","action_status":"SIGNED"}]}
        """
        val response = gson.fromJson(json, NetworkSubActionDetails::class.java)
        assertEquals("success", response.status)
        assertEquals("Sub actions fetched", response.message)

        val domain = response.asDomainModel()
        // Domain order follows the sub_actions array: a2 first, then a3.
        assertEquals(listOf("a2", "a3"), domain.map { it.actionId })
        assertEquals("Witness", domain[0].role)
        // recipient_countrycode_iso maps to recipientCountryCodeISO, and has_sms_mode maps to
        // hasSmsMode.
        assertEquals("gb", domain[0].recipientCountryCodeISO)
        assertTrue(domain[0].hasSmsMode)
        assertEquals("SIGNED", domain[1].actionStatus)
    }

    @Test
    fun formulaRulesDeserializeIntoNestedNodes() {
        // A separate Gson registers the custom deserializer for NetworkFormulaRules. The casts
        // below depend on it to build the concrete node class named by each "type".
        val guestGson = GsonBuilder()
            .registerTypeAdapter(NetworkFormulaRules::class.java, NetworkFormulaRulesDeserializer())
            .create()
        // The expression is SUM(2, qty * 3): a call whose second argument is a binary product of
        // an identifier and a literal.
        val json = """
            {"type":"CallExpression","callee":{"type":"Identifier","name":"SUM"},
             "arguments":[{"type":"Literal","value":"2","raw":"2"},
                          {"type":"BinaryExpression","operator":"*",
                           "left":{"type":"Identifier","name":"qty"},"right":{"type":"Literal","value":"3","raw":"3"}}]}
        """
        // This cast throws if the top-level "CallExpression" was built as any other node class.
        val rule = guestGson.fromJson(json, NetworkFormulaRules::class.java) as NetworkCallExpression
        assertEquals("SUM", rule.callee.name)
        // A literal's value stays the string "2"; it is not converted to a number.
        assertEquals("2", (rule.arguments[0] as NetworkLiteral).value)
        val product = rule.arguments[1] as NetworkBinaryExpression
        assertEquals("*", product.operator)
        // The nested right operand is also built as a literal with its raw text, so
        // deserialization reaches into the arguments and their operands.
        assertEquals("3", (product.right as NetworkLiteral).raw)
    }
}
