/*
 * Declares LocationClient with only an empty nested Callback interface and no behavior.
 */
package com.zalbedex.chat.util

class LocationClient {

    interface Callback {

    }
}
