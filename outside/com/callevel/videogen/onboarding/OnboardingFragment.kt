package com.callevel.videogen.onboarding

import analytics.Screen
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2
import base.BaseOnboardingFragment
import databinding.FragmentOnboardingBinding
import onboarding.OnboardingPage
import onboarding.OnboardingPagerAdapter

class OnboardingFragment : BaseOnboardingFragment<FragmentOnboardingBinding>(FragmentOnboardingBinding::inflate) {
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
        }
    }
    lateinit var pagerAdapter: OnboardingPagerAdapter


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.continueButton.setOnClickListener { onContinueClicked() }

        setupPager()
        setupPager()
    }

    override val screen: Screen?
        get() = null

    fun setupPager() = with(binding.pager) {
        isUserInputEnabled = true
        adapter = OnboardingPagerAdapter(this@OnboardingFragment, listOf(OnboardingPage())).also {
            pagerAdapter = it
        }
        registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onApplyBottomInset(top: Int, bottom: Int) {
        binding.continueButton.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin += bottom }
    }
}
