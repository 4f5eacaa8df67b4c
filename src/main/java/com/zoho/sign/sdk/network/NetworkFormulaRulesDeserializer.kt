/*
 * Gson deserializer that turns a JSON formula tree into NetworkFormulaRules nodes. The object's
 * "type" string picks a call, identifier, binary or literal node. Arguments and the left and right
 * operands are requested from the context as NetworkFormulaRules, so each subtree is built before
 * its parent. The callee is requested as NetworkIdentifier instead.
 */
package com.zoho.sign.sdk.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.zoho.sign.sdk.network.datatransferobject.NetworkBinaryExpression
import com.zoho.sign.sdk.network.datatransferobject.NetworkCallExpression
import com.zoho.sign.sdk.network.datatransferobject.NetworkFormulaRules
import com.zoho.sign.sdk.network.datatransferobject.NetworkIdentifier
import com.zoho.sign.sdk.network.datatransferobject.NetworkLiteral

import java.lang.reflect.Type

internal class NetworkFormulaRulesDeserializer : JsonDeserializer<NetworkFormulaRules> {
    // Picks the concrete formula node from the "type" field and deserializes its children recursively.
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): NetworkFormulaRules {
        // asJsonObject throws IllegalStateException if the element is not a JSON object, such as
        // an array or a bare value.
        val jsonObject = json.asJsonObject
        // A missing "type" gives null, which falls to the else branch and is reported as "Unknown
        // formula type: null".
        return when (val type = jsonObject.get("type")?.asString) {
            "CallExpression" -> {
                val callee = context.deserialize<NetworkIdentifier>(
                    jsonObject.get("callee"),
                    NetworkIdentifier::class.java
                )
                // If "arguments" is missing, get returns null and asJsonArray throws a
                // NullPointerException.
                val argumentsArray =
                    jsonObject.get("arguments").asJsonArray
                // Arguments keep their JSON order, so f(a, 1) yields an identifier followed by a
                // literal.
                val arguments = argumentsArray.map {
                    context.deserialize(
                        it,
                        NetworkFormulaRules::class.java
                    ) as NetworkFormulaRules
                }
                NetworkCallExpression(callee, arguments)
            }

            "Identifier" -> NetworkIdentifier(jsonObject.get("name").asString)
            "BinaryExpression" -> {
                val left = context.deserialize<NetworkFormulaRules>(
                    jsonObject.get("left"),
                    NetworkFormulaRules::class.java
                )
                val right = context.deserialize<NetworkFormulaRules>(
                    jsonObject.get("right"),
                    NetworkFormulaRules::class.java
                )
                // The operator is kept as its raw text, for example "+".
                val operator = jsonObject.get("operator").asString
                NetworkBinaryExpression(left, right, operator)
            }

            "Literal" -> {
                // Both fields are read as strings, so a numeric value 5 is stored as "5".
                NetworkLiteral(
                    jsonObject.get("value").asString,
                    jsonObject.get("raw").asString
                )
            }

            else -> throw JsonParseException("Unknown formula type: $type")
        }
    }
}
