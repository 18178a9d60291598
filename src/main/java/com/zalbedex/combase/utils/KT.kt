package com.zalbedex.combase.utils
