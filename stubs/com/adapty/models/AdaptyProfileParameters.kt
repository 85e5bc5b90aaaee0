// Stand-in for the Adapty SDK (not served here): profile attributes to send.
package com.adapty.models

class AdaptyProfileParameters private constructor(
    val firebaseAppInstanceId: String?,
    val customAttributes: Map<String, String>,
) {
    class Builder {
        private var firebaseAppInstanceId: String? = null
        private val customAttributes = mutableMapOf<String, String>()

        fun withFirebaseAppInstanceId(id: String?) = apply { firebaseAppInstanceId = id }
        fun withCustomAttribute(key: String, value: String) = apply { customAttributes[key] = value }
        fun build() = AdaptyProfileParameters(firebaseAppInstanceId, customAttributes.toMap())
    }
}
