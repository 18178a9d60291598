package com.zalbedex.combase.ext
