package com.callevel.videogen.splash

import screens.Screen
import base.BaseFragment
import databinding.SplashBinding
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import splashui.SplashLayout

internal class SplashFragment :
    BaseFragment<SplashLayout, SplashBinding>(SplashLayout.INSTANCE) {

    override fun getScreenType(): Screen = Screen.Splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            startSplashFirst(navigator = this@SplashFragment)
        }
        lifecycleScope.launch {
            startSplashSecond(navigator = this@SplashFragment)
        }
    }

    override fun applyInsets(topInset: Int, bottomInset: Int) {
        binding.linearProgress.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin += bottomInset
        }
    }
}
