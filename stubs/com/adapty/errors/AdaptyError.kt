// Stand-in for the Adapty SDK (not served here): an Adapty failure.
package com.adapty.errors

class AdaptyError(message: String) : Exception(message)
