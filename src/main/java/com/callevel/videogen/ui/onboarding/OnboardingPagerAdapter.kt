package com.callevel.videogen.ui.onboarding

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.onboarding.OnboardingPageFragment

class OnboardingPage(val videoUri: String, val prompt: String) {
    companion object {
        val pages = listOf(
            OnboardingPage("file:///android_asset/onboarding_1.mp4", "A red fox running through fresh snow, slow motion"),
            OnboardingPage("file:///android_asset/onboarding_2.mp4", "Neon city street at night in the rain, cinematic")
        )
    }
}

class OnboardingPagerAdapter(fragment: Fragment, val pages: List<OnboardingPage>) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = OnboardingPageFragment().apply {
        arguments = bundleOf(
            "ARGS_POSITION_KEY" to position,
            "ARGS_URI_KEY" to pages[position].videoUri,
            "ARGS_PROMPT_KEY" to pages[position].prompt
        )
    }
}
