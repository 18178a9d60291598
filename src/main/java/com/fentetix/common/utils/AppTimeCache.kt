/*
 * Declares a singleton object that holds no fields or functions.
 */
package com.fentetix.common.utils

object AppTimeCache
