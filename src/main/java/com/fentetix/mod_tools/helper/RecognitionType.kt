/*
 * Lists the three kinds of subject a captured photo is recognized as.
 */
package com.fentetix.mod_tools.helper

// 识别类型
enum class RecognitionType {
    PLANT, ANIMAL, FRUIT
}
