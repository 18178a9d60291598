/*
 * An empty holder object for API constants; it declares no members.
 */
package com.fentetix.common.constant

object ApiConstants
