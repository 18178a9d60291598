/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalbedex.chat;

public class BR {
}
