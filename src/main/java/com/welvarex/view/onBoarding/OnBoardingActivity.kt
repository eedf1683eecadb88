/*
 * Sets up the onboarding pager and one button. The button records in shared preferences that
 * onboarding was shown, then opens LoginActivity.
 */
package com.welvarex.view.onBoarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import app.call.ui.CallMeActivity
import app.ui.onboarding.OnboardingPagerAdapter
import com.welvarex.R
import com.welvarex.view.login.LoginActivity

/**
 * Shows the onboarding pages. Its button marks onboarding as done, the flag the splash screen
 * reads, and goes on to sign-in.
 */
class OnBoardingActivity : CallMeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the status bar style is set before the content view is.
        setLightStatusBar()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)
        findViewById<ViewPager>(R.id.vpPager).adapter = OnboardingPagerAdapter(supportFragmentManager)
        findViewById<Button>(R.id.btButton).setOnClickListener { onClick(it) }
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.btButton -> {
                mySharedPref.setOnBoardingShown(true)
                startActivity(Intent(this, LoginActivity::class.java))
                // Finishing removes this screen from the back stack, so Back from sign-in does not
                // show onboarding again.
                finish()
            }
        }
    }
}
