/*
 * Shows a splash layout for four seconds, then opens the next screen. It starts anonymous Firebase
 * sign-in and binds a subject listener during the wait. A "pushNotification" extra equal to "yes"
 * leads to MainActivity, with "currentItem" set to 3; any other value or none leads to
 * AccueilActivity.
 */
package com.fenrevan

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.fenrevan.service.DataManagerImpl
import models.Subject

class SplashScreen: AppCompatActivity() {
    /**
     * Delay in milliseconds: 4000 ms is four seconds.
     */
    private val SPLASH_TIME_OUT = 4000L
    private val handler = Handler()
    private val db = DataManagerImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT


        var subjects: MutableList<Subject> = mutableListOf()
        val auth  = FirebaseAuth.getInstance()


        // Sign-in is started without waiting for its result; the redirect below fires on the timer
        // alone.
        auth.signInAnonymously()
        db.bindSubjectChangedListener(object : DataManagerImpl.SubjectChangedListener{
            override fun onDataReceived(subjectList: MutableList<Subject>) {
                subjects = subjectList
            }
        })

        handler.postDelayed({
            if (intent.getStringExtra("pushNotification") == "yes"){
                val intent = Intent(this, MainActivity::class.java)
                // Index 3 selects which item MainActivity shows first.
                intent.putExtra("currentItem", 3)
                startActivity(intent)
                finish()
            }else {
                val intent = Intent(this, AccueilActivity::class.java)
                startActivity(intent)
                finish()
            }
        }, SPLASH_TIME_OUT)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving before the delay ends opens no next screen.
        handler.removeCallbacksAndMessages(null)
        db.unbindListeners()
    }
}
