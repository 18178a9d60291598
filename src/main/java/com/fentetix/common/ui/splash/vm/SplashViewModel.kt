/*
 * Runs a 10-second countdown and exposes it as LiveData. countdownTime holds the remaining time in
 * tenths of a second, and isCountdownFinished becomes true when the countdown ends. startCountdown
 * resets the flag and starts a new timer, cancelling any timer already running. cancelCountdown
 * stops the timer, and onCleared does the same when the view model is cleared.
 */
package com.fentetix.common.ui.splash.vm

import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fentetix.common.base.AhfwViewModel

class SplashViewModel : AhfwViewModel() {
    internal val countTime = MutableLiveData<Int>()
    private val _isCountdownFinished = MutableLiveData<Boolean>()
    
    val countdownTime: LiveData<Int> get() = countTime
    val isCountdownFinished: LiveData<Boolean> get() = _isCountdownFinished
    
    private var countDownTimer: CountDownTimer? = null
    
    fun startCountdown() {
        _isCountdownFinished.postValue(false)
        startTimer(10000L)
    }
    
    private fun startTimer(t: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(t, 100L) {
            override fun onTick(l: Long) {
                // The timer ticks every 100 ms, so dividing the remaining milliseconds by 100
                // gives tenths of a second; for example, 9,850 ms posts 98.
                countTime.postValue((l / 100).toInt())
            }

            override fun onFinish() {
                Log.d("Splash", "time_finish")
                countTime.postValue(0)
                _isCountdownFinished.postValue(true)
            }
        }.start()
    }
    
    fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }
    
    fun restartCountdown() {
        cancelCountdown()
        // 重置倒计时为0
        countTime.postValue(0)
        startCountdown()
    }
    
    override fun onCleared() {
        super.onCleared()
        cancelCountdown()
    }
}
