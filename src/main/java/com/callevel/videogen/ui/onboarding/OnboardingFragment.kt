/*
 * Shows the onboarding pages in a ViewPager2 and uses a continue button to step through them.
 * setupPager builds an OnboardingPagerAdapter from OnboardingPage.pages, keeps it in pagerAdapter
 * and registers the page callback. The button handler reads pagerAdapter.pages, so setupPager must
 * have run before the first tap, or the lateinit access throws.
 */
package com.callevel.videogen.ui.onboarding

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import app.layout.FragmentOnboardingBinding
import app.onboarding.OnboardingBindingInflater
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class OnboardingFragment : Hilt_OnboardingFragment<FragmentOnboardingBinding>(OnboardingBindingInflater) {
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
        }
    }
    lateinit var pagerAdapter: OnboardingPagerAdapter


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.continueButton.setOnClickListener {
            val currentItem = binding.pager.currentItem
            // On the last index, pages.size - 1 (2 when there are 3 pages), a tap navigates with a
            // fixed action id. On any other page it moves forward one page, for example from 0 to
            // 1.
            if (currentItem == pagerAdapter.pages.size - 1) {
                findNavController().navigate(ActionOnlyNavDirections(2131361893))
            } else {
                val pager = binding.pager
                pager.currentItem = pager.currentItem + 1
            }
        }

        setupPager()
        setupPager()
    }

    fun setupPager() = with(binding.pager) {
        isUserInputEnabled = true
        // The adapter is kept in pagerAdapter so the button handler can compare the current item
        // against the page count.
        adapter = OnboardingPagerAdapter(this@OnboardingFragment, OnboardingPage.pages).also {
            pagerAdapter = it
        }
        registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onInsetsChanged(top: Int, bottom: Int) {
        // The bottom inset is added to the button's current margin, which lifts the button above
        // the inset area.
        binding.continueButton.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin += bottom }
    }
}
