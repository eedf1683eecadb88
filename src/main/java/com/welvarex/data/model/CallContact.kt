/*
 * Holds a contact's name, photo URI and number, none of them nullable.
 */
package com.welvarex.data.model

data class CallContact(
    var name: String,
    var photoUri:String,
    var number: String)
