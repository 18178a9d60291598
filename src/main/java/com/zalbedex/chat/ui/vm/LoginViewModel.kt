/*
 * Declares a view model with no members beyond what AhfwViewModel provides.
 */
package com.zalbedex.chat.ui.vm

import com.fentetix.common.base.AhfwViewModel

class LoginViewModel : AhfwViewModel() {

}
