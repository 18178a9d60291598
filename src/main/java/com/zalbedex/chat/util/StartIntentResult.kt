/*
 * Declares StartIntentResult as an empty class with no members.
 */
package com.zalbedex.chat.util

class StartIntentResult
