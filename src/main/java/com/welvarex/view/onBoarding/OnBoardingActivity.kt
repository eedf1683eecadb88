package com.welvarex.view.onBoarding

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import app.call.ui.CallMeActivity
import app.ui.onboarding.OnboardingPagerAdapter
import com.welvarex.R
import com.welvarex.view.login.LoginActivity

/**
 * Shows the onboarding pages; the button marks onboarding as shown and goes on to sign-in.
 */
class OnBoardingActivity : CallMeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)
        findViewById<ViewPager>(R.id.vpPager).adapter = OnboardingPagerAdapter(supportFragmentManager)
        findViewById<Button>(R.id.btButton).setOnClickListener {
            mySharedPref.setOnBoardingShown(true)
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
}
