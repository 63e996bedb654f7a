package com.ralmelor.bc.ui

import org.json.JSONArray
import org.json.JSONObject

/**
 * The array's entries as JSON objects, in order.
 */
fun JSONArray.toList(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }
