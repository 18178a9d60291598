/*
 * Declares PcmToM4aConverter as a class with no members or behavior.
 */
package com.zalbedex.chat.util

class PcmToM4aConverter {
}
